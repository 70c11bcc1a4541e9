/*
 * Lists delivery orders in one of three tabs: waiting (0), on the way (1) and received (2). The
 * tab comes from the "Tab" intent extra, and later from the tab buttons. Every resume reloads the
 * current tab through showTabData, which calls the matching showOrder* method; that method
 * restyles the tab bar, opens a progress dialog and calls doSearch. doSearch posts a
 * GetShppingList request whose JSON depends on currentTab, and WaitingSeviceCallBackListener
 * closes the dialog, refills the shared list and binds the adapter makeAdapter picks. Tapping a
 * row opens OrderConfirmActivity for that order.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;
import com.lanvania.e3p.android.common.application.BaseSeviceBuilder;
import com.lanvania.e3p.android.delivery.shipping.view.OrderReceiveAdapter;
import com.lanvania.e3p.android.delivery.shipping.view.OrderRunningAdapter;
import com.lanvania.e3p.android.delivery.shipping.view.OrderWaitingAdapter;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderShippingListVO;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderShippingVO;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderWaitingActivity extends BaseE3PActivity {
    /**
     * Shared by every adapter makeAdapter creates; cleared before each load and refilled only by a
     * successful reply.
     */
    private List<OrderShippingVO> list;
    @ViewInject(R.id.cmn_title)
    private TextView txtTitle;
    @ViewInject(R.id.cmn_title_right)
    private Button btnRight;
    @ViewInject(R.id.cmn_title_left)
    private View btnLeft;

    @ViewInject(R.id.btnListReceive)
    private TextView btnListRecive;
    @ViewInject(R.id.shipping_list_btnWaitingList)
    private TextView btnWaitingLayout;
    @ViewInject(R.id.shipping_list_btnRunningList)
    private TextView btnRunningLayout;
    @ViewInject(R.id.shipping_list_view)
    private ListView listView;
    /**
     * 0 is waiting, 1 is on the way, any other value is received. The callback and the row click
     * read it when they run, so they follow the tab selected last.
     */
    private int currentTab = 0;
    /**
     * Replaced by each showOrder* call and dismissed by showTabData, by doSearch when offline, and
     * by both callback methods.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shipping_list);
        ViewUtils.inject(this);
        btnLeft.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the title bar keeps the button's space.
        btnRight.setVisibility(View.INVISIBLE);
        list = new ArrayList<OrderShippingVO>();

        // 取得当前从哪个按钮进来的
        Intent intent = getIntent();
        // Without the extra the waiting tab (0) opens; any value other than 0 or 1 opens the
        // received tab.
        currentTab = intent.getIntExtra("Tab", 0);
    }

    @OnClick(R.id.cmn_title_left)
    public void back(View v) {
        this.onBackPressed();
    }

    /**
     * onResume always follows onCreate, so the first load happens here and each return to the
     * screen reloads the current tab.
     */
    private void showTabData() {
        // A load still running when the screen resumes again leaves its dialog to be closed here.
        if (dialog != null) dialog.dismiss();
        if (currentTab == 0) {
            showOrderWaiting(null);
        } else if(currentTab == 1) {
            showOrderRunning(null);
        } else {
            showOrderReceive(null);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        showTabData();
    }

    /**
     * Each call wraps the same list instance in a new adapter, so rows show the list's content at
     * bind time; the received adapter is the fallback for any tab value other than 0 or 1.
     */
    private BaseAdapter makeAdapter(){
        BaseAdapter adapter;
        if(currentTab == 0) {
            adapter = new OrderWaitingAdapter(list, OrderWaitingActivity.this);
        } else if(currentTab == 1) {
            adapter = new OrderRunningAdapter(list, OrderWaitingActivity.this);
        } else {
            adapter = new OrderReceiveAdapter(list, OrderWaitingActivity.this);
        }
        return adapter;
    }

    /**
     * Returns the JSON text sent as the "Param" value. For tab 1 it is Employeeid = the user's
     * employee ID, OrderDelStatusID = "DeliveryOnTheWay" and ChainUnitID = the user's department
     * ID. If a put throws JSONException, the keys already added are still returned.
     */
    private String bulidReqParams() {
        JSONObject param = new JSONObject();
        try {

            String employeeID, status;
            if (currentTab == 0) {
                // 取得所有未派送的订单
                employeeID = "0";
                status = "NotDelivery";
            }
            else if (currentTab == 1) {
                // 取得当前用户正在派送未确认的订单
                employeeID = app.getBestUser().getEmployeeID();
                status = "DeliveryOnTheWay";
            }
            else {
                // 取得当前用户已签收的订单
                employeeID = app.getBestUser().getEmployeeID();
                // One string carrying both status names, sent as written in the single
                // OrderDelStatusID value.
                status = "DeilverCanceledNotInStock','Delivered";
            }

            param.put("Employeeid", employeeID);
            param.put("OrderDelStatusID", status);
            param.put("ChainUnitID", app.getBestUser().getDepartmentID());
        } catch (JSONException e) {

        }
        return param.toString();
    }

    /**
     * Always starts from an empty list, so an offline or failed load shows no rows instead of the
     * previous tab's rows. The reply arrives later in WaitingSeviceCallBackListener, not in this
     * method.
     */
    private void doSearch() {
        list.clear();
        if (!isNetworkConnected()) {
            Toast.makeText(OrderWaitingActivity.this, "当前网络不可用！请检查网络设置", Toast.LENGTH_LONG).show();
            // The dialog must already exist here. Each showOrder* method creates it before calling
            // doSearch. The cleared list is rebound, as after a failed load.
            dialog.dismiss();
            listView.setAdapter(makeAdapter());
        } else {
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("Method", "GetShppingList"));
            parameters.add(new BasicNameValuePair("Param", bulidReqParams()));

            BaseSeviceBuilder bulider = new BaseSeviceBuilder();
            // The TypeToken makes the builder parse the reply as a ResponseVO holding an
            // OrderShippingListVO, which is why onSuccess can cast getData() to that type.
            bulider.setContext(this).setType(new TypeToken<ResponseVO<OrderShippingListVO>>() {
            }.getType()).Build()
                    .setCallBack(new WaitingSeviceCallBackListener()).getData(parameters);
        }
    }

    /**
     * Reads the activity's dialog, list, listView and currentTab when the reply arrives, not when
     * the request was sent.
     */
    private class WaitingSeviceCallBackListener implements ServiceCallBackListener {
        private String Tag = "";
        @Override
        public void onSuccess(ResponseVO t) {
            dialog.dismiss();
            OrderShippingListVO vo = ((OrderShippingListVO) t.getData());
            // A null reply, a null table or an empty table leaves the list empty. The adapter is
            // still rebound, so an empty list is shown. Cleared again, as an earlier load may
            // have filled it meanwhile.
            list.clear();
            if (vo != null && vo.getTable() != null && vo.getTable().size() > 0) {
                list.addAll(vo.getTable());
            }
            BaseAdapter adapter = makeAdapter();
            // 绑定Listview
            listView.setAdapter(adapter);
            // Set after each successful load; the handler reads the row and the tab only when
            // tapped.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击项的处理
                    Intent newActivity = new Intent(view.getContext(), OrderConfirmActivity.class);
                    OrderShippingVO orderShipping = (OrderShippingVO) listView.getItemAtPosition(position);
                    newActivity.putExtra("OrderCode", orderShipping.getOrderCode());
                    newActivity.putExtra("OrderShippingID", orderShipping.getOrderShippingID().toString());
                    // Read at tap time, so the confirm screen learns the tab the row belongs to,
                    // for example 1 for an order on the way.
                    newActivity.putExtra("viewType", currentTab);

                    startActivity(newActivity);
                }
            });
        }

        @Override
        public void onFailure(ServiceException e) {
            // The list is still empty from doSearch, so rebinding clears the rows shown before the
            // error message appears.
            dialog.dismiss();
            BaseAdapter adapter = makeAdapter();
            // 绑定Listview
            listView.setAdapter(adapter);
            Toast.makeText(OrderWaitingActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.btnListReceive)
    public void showOrderReceive(View v) {
        txtTitle.setText("已签收订单");
        currentTab = 2;

        btnWaitingLayout.setClickable(true);
        btnWaitingLayout.setTextColor(getResources().getColor(R.color.txt_blue));
        btnWaitingLayout.setBackgroundResource(R.drawable.bg_tab_left_normal);
        btnRunningLayout.setClickable(true);
        btnRunningLayout.setTextColor(getResources().getColor(R.color.txt_blue));
        btnRunningLayout.setBackgroundResource(R.drawable.bg_tab_middle_normal);
        btnListRecive.setClickable(false);
        btnListRecive.setTextColor(getResources().getColor(R.color.white));
        btnListRecive.setBackgroundResource(R.drawable.bg_tab_right_selected);
        dialog = new ProgressDialog(this);
        // show builds and displays a dialog; its return value replaces the instance from the line
        // above and is the one dismissed later.
        dialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
        doSearch();
    }

    @OnClick(R.id.shipping_list_btnRunningList)
    public void showOrderRunning(View v) {
        txtTitle.setText("派送中订单");
        currentTab = 1;

        btnWaitingLayout.setClickable(true);
        btnWaitingLayout.setTextColor(getResources().getColor(R.color.txt_blue));
        btnWaitingLayout.setBackgroundResource(R.drawable.bg_tab_left_normal);
        btnRunningLayout.setClickable(false);
        btnRunningLayout.setTextColor(getResources().getColor(R.color.white));
        btnRunningLayout.setBackgroundResource(R.drawable.bg_tab_middle_selected);
        btnListRecive.setClickable(true);
        btnListRecive.setTextColor(getResources().getColor(R.color.txt_blue));
        btnListRecive.setBackgroundResource(R.drawable.bg_tab_right_normal);
        dialog = new ProgressDialog(this);
        dialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
        doSearch();
    }

    @OnClick(R.id.shipping_list_btnWaitingList)
    public void showOrderWaiting(View v) {
        txtTitle.setText("待派送订单");
        currentTab = 0;

        btnWaitingLayout.setClickable(false);
        btnWaitingLayout.setTextColor(getResources().getColor(R.color.white));
        btnWaitingLayout.setBackgroundResource(R.drawable.bg_tab_left_selected);
        btnRunningLayout.setClickable(true);
        btnRunningLayout.setTextColor(getResources().getColor(R.color.txt_blue));
        btnRunningLayout.setBackgroundResource(R.drawable.bg_tab_middle_normal);
        btnListRecive.setClickable(true);
        btnListRecive.setTextColor(getResources().getColor(R.color.txt_blue));
        btnListRecive.setBackgroundResource(R.drawable.bg_tab_right_normal);
        dialog = new ProgressDialog(this);
        dialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
        doSearch();
    }
}
