/*
 * Shows orders for the date range handed in by the custom search screen. onCreate reads the
 * startDate and endDate extras, shows a progress dialog and binds an empty list to the adapter. It
 * then sends one request with method GetShppingList and a JSON Param holding employee, status
 * FinishInAccount, department and the range. Both callbacks dismiss the dialog. On success any
 * returned rows are appended and the adapter notified, and only then are row taps wired to open
 * the order confirmation screen in view mode. On failure the exception message is shown as a
 * toast.
 */
package com.lanvania.e3p.android.delivery.order.handler;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.delivery.order.view.OrderListAdapter;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderConfirmActivity;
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

public class OrderCustomSearchResultActivity extends BaseE3PActivity {
	@ViewInject(R.id.cmn_title_left) private View btnLeft;
	@ViewInject(R.id.cmn_title) private TextView txtTitle;
	@ViewInject(R.id.cmn_title_right) private Button btnRight;
	@ViewInject(R.id.order_list_items) private ListView listView;
	@ViewInject(R.id.txtDate)private TextView txtDate;

	private ProgressDialog dialog;
	/**
	 * Shared by reference with the adapter, so it must be changed in place, not reassigned, for
	 * notifyDataSetChanged to show new rows.
	 */
	private List<OrderShippingVO> list;
	
	private OrderListAdapter adapter;
	private String startDate;
	private String endDate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list_custom);
        ViewUtils.inject(this); //注入view和事件        

        btnLeft.setVisibility(View.VISIBLE);
        txtTitle.setText("查询结果");
        btnRight.setVisibility(View.INVISIBLE);
        
        list = new ArrayList<OrderShippingVO>();
        
        // The sender put String extras, and String is Serializable, so the cast holds. A missing
        // extra yields null, which the label below renders as the text null.
        startDate = (String)this.getIntent().getSerializableExtra("startDate");
        endDate = (String)this.getIntent().getSerializableExtra("endDate");
        
        // Example: start and end from the form join as start-end after the label, both in
        // yyyy/MM/dd.
        txtDate.setText("起止日期:"+startDate+"-"+endDate);
        
        dialog = new ProgressDialog(this);
		dialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
        
        // The adapter starts on the empty list; rows appear only after the success callback fills
        // it and notifies.
        adapter = new OrderListAdapter(list, this);
        listView.setAdapter(adapter);
        
        // The anonymous TypeToken subclass captures the full generic type, so the response data
        // comes back typed as OrderShippingListVO, which onSuccess then casts.
        BaseE3PService service = new BaseE3PService(this, new TypeToken<ResponseVO<OrderShippingListVO>>() {}.getType());
         
    		service.setCallBack(new ServiceCallBackListener() {
    			@Override
    			public void onSuccess(ResponseVO t) {
    				dialog.dismiss();
    				OrderShippingListVO vo = (OrderShippingListVO) t.getData();
    				// A null response, a null table or an empty table all leave the list empty and
    				// set no click listener, so the screen shows no rows.
    				if (vo!=null && vo.getTable()!=null && vo.getTable().size()>0)
    				{
    					list.addAll(vo.getTable());
    					adapter.notifyDataSetChanged();
    					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    						@Override
    						public void onItemClick(AdapterView<?> parent, View view,
    								int position, long id) {
    							Intent newActivity = new Intent(view.getContext(), OrderConfirmActivity.class);
    							// The row object is read back through the list view's adapter, and
    							// its shipping ID is passed as a String extra.
    							OrderShippingVO orderShipping = (OrderShippingVO) listView.getItemAtPosition(position);
    							newActivity.putExtra("OrderCode", orderShipping.getOrderCode());
    							newActivity.putExtra("OrderShippingID", orderShipping.getOrderShippingID().toString());
    							newActivity.putExtra("viewType", "view");
    							startActivity(newActivity);
    						}
    					});
    				}
    			}
    			
    			@Override
    			public void onFailure(ServiceException e) {
    				dialog.dismiss();
    				Toast.makeText(OrderCustomSearchResultActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
    			}
    		});
    		
    		
    		// A JSONException is caught and dropped, so the request still goes out with whichever
    		// keys were added before it.
    		JSONObject param = new JSONObject();
    		try {
    			param.put("Employeeid", app.getBestUser().getEmployeeID());
    			param.put("OrderDelStatusID", "FinishInAccount"); //已签收
    			param.put("ChainUnitID", app.getBestUser().getDepartmentID());
    			param.put("StartTime", startDate);
    			param.put("EndTime", endDate);
    		} catch (JSONException e) {
    		}
    		
    		// The server method name and the JSON string travel as two form pairs, Method and
    		// Param.
    		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    		parameters.add(new BasicNameValuePair("Method", "GetShppingList"));
    		parameters.add(new BasicNameValuePair("Param",param.toString()));
    		service.getData(parameters);
        
	}
	
	 @OnClick(R.id.cmn_title_left)
	 public void back(View v)
	 {
		 this.onBackPressed();
	 }
	 
	 
}
