/*
 * Lists orders for quick ranges (today, the last 7 days, the last 30 days) chosen by three
 * tab-like buttons, and opens the custom range screen from the title bar. onCreate binds an empty
 * shared list to the adapter and runs the today search at once. Each tab handler restyles the
 * tabs, shows a progress dialog, formats the start and end as yyyy/MM/dd and calls doSearch.
 * doSearch clears the list and sends the same GetShppingList request as the custom result screen.
 * Its callbacks dismiss the dialog stored in the shared field and refresh the list.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends BaseE3PActivity {
	
	@ViewInject(R.id.cmn_title_left) private View btnLeft;
	@ViewInject(R.id.cmn_title) private TextView txtTitle;
	@ViewInject(R.id.cmn_title_right) private Button btnRight;
	@ViewInject(R.id.order_shipping_list) private ListView listView;
	/**
	 * Set by each tab handler before doSearch; both service callbacks dismiss whatever this field
	 * holds when the response arrives.
	 */
	private ProgressDialog dialog;
	/**
	 * Shared by reference with the adapter; it is cleared and refilled in place, never reassigned.
	 */
	private List<OrderShippingVO> list;
	private OrderListAdapter adapter;
	
	@ViewInject(R.id.search_btnToday) private TextView btnTodayLayout;
	@ViewInject(R.id.search_btnWeek) private TextView btnWeekLayout;
	@ViewInject(R.id.search_btnMonth) private TextView btnMonthLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list);
        ViewUtils.inject(this); //注入view和事件        
        
        btnLeft.setVisibility(View.VISIBLE);
        txtTitle.setText("订单查询");
        btnRight.setText("自定义查询");
        
        list = new ArrayList<OrderShippingVO>();
        
        adapter = new OrderListAdapter(list, this);
        listView.setAdapter(adapter);
        
        // The handler ignores its view argument, so null works; this also styles the today tab as
        // selected on first display.
        this.showToday(null);
	}
	
	 @OnClick(R.id.cmn_title_left)
	 public void back(View v)
	 {
		 this.onBackPressed();
	 }
	 
	 private void doSearch(String startDate, String endDate)
	 {
		 // The list is cleared here and the adapter told at once; the callbacks tell it again.
		 list.clear();
		 // Clearing before the request means rows from the previous range are gone even if the new
		 // request fails.
		 adapter.notifyDataSetChanged();
		 BaseE3PService service = new BaseE3PService(OrderListActivity.this, 
	        		new TypeToken<ResponseVO<OrderShippingListVO>>() {}.getType());
	         
	    		service.setCallBack(new ServiceCallBackListener() {
	    			@Override
	    			public void onSuccess(ResponseVO t) {
	    				dialog.dismiss();
	    				OrderShippingListVO vo = (OrderShippingListVO) t.getData();
	    				if (vo!=null && vo.getTable()!=null && vo.getTable().size()>0)
	    				{
	    					// No notify here; the single notify after the if covers both the
	    					// filled and the empty outcome.
	    					list.addAll(vo.getTable());
	    					
	    					// A new listener replaces the old one on each non-empty result. Rows
	    					// stay unclickable until the first non-empty response arrives.
	    					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        						@Override
        						public void onItemClick(AdapterView<?> parent, View view,
        								int position, long id) {
        							Intent newActivity = new Intent(view.getContext(), OrderConfirmActivity.class);
        							OrderShippingVO orderShipping = (OrderShippingVO) listView.getItemAtPosition(position);
        							newActivity.putExtra("OrderCode", orderShipping.getOrderCode());
        							newActivity.putExtra("OrderShippingID", orderShipping.getOrderShippingID().toString());
        							newActivity.putExtra("viewType", "view");
        							startActivity(newActivity);
        						}
        					});
	    				}
	    				// Runs even when nothing came back, so the list cleared in doSearch is
	    				// redrawn as empty.
	    				adapter.notifyDataSetChanged();
	    			}
	    			
	    			@Override
	    			public void onFailure(ServiceException e) {
	    				dialog.dismiss();
	    				// Redraws the cleared list before the error toast, so a failed search
	    				// shows no rows rather than old ones.
	    				adapter.notifyDataSetChanged();
	    				Toast.makeText(OrderListActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
	    			}
	    		});
	    		
	    		
	    		// Same body as the custom result screen; only StartTime and EndTime differ between
	    		// tabs.
	    		JSONObject param = new JSONObject();
	    		try {
	    			param.put("Employeeid", app.getBestUser().getEmployeeID());
	    			param.put("OrderDelStatusID", "FinishInAccount"); //已签收
	    			param.put("ChainUnitID", app.getBestUser().getDepartmentID());
	    			param.put("StartTime", startDate);
	    			param.put("EndTime", endDate);
	    		} catch (JSONException e) {
	    		}
	    		
	    		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
	    		parameters.add(new BasicNameValuePair("Method", "GetShppingList"));
	    		parameters.add(new BasicNameValuePair("Param",param.toString()));
	    		// Start and end are the formatted strings from the tab handlers, e.g. both the
	    		// same day for today.
	    		service.getData(parameters);
	 }
	 
	 @OnClick(R.id.search_btnToday)
	 public void showToday(View v)
	 {
			// The active tab is made unclickable so tapping it again does not repeat the same
			// search; the other two are re-enabled.
			btnTodayLayout.setClickable(false);
		 	btnTodayLayout.setTextColor(this.getResources().getColor(R.color.white));
		 	btnTodayLayout.setBackgroundResource(R.drawable.bg_tab_left_selected);
			btnWeekLayout.setClickable(true);
			btnWeekLayout.setTextColor(this.getResources().getColor(R.color.txt_blue));
			btnWeekLayout.setBackgroundResource(R.drawable.bg_tab_middle_normal);
			btnMonthLayout.setClickable(true);
			btnMonthLayout.setTextColor(this.getResources().getColor(R.color.txt_blue));
			btnMonthLayout.setBackgroundResource(R.drawable.bg_tab_right_normal);
			// The dialog is shown and stored before doSearch so the callbacks find it in the
			// field.
			dialog = new ProgressDialog(this);
			dialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US);
			// Start and end are the same formatted day, so the range covers today only.
			this.doSearch(formatter.format(new Date()),formatter.format(new Date()));			
	 }
	 
	 @OnClick(R.id.search_btnWeek)
	 public void showWeek(View v)
	 {
		 	btnTodayLayout.setClickable(true);
		 	btnTodayLayout.setTextColor(this.getResources().getColor(R.color.txt_blue));
		 	btnTodayLayout.setBackgroundResource(R.drawable.bg_tab_left_normal);
			btnWeekLayout.setClickable(false);
			btnWeekLayout.setTextColor(this.getResources().getColor(R.color.white));
			btnWeekLayout.setBackgroundResource(R.drawable.bg_tab_middle_selected);
			btnMonthLayout.setClickable(true);
			btnMonthLayout.setTextColor(this.getResources().getColor(R.color.txt_blue));
			btnMonthLayout.setBackgroundResource(R.drawable.bg_tab_right_normal);
			dialog = new ProgressDialog(this);
			dialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US);
			Calendar strDate = java.util.Calendar.getInstance();
			// add() rolls back across month ends. Example: day 3 minus 7 lands on day 27 when the
			// previous month has 31 days.
			strDate.add(Calendar.DAY_OF_MONTH, -7);
			this.doSearch(formatter.format(strDate.getTime()),formatter.format(new Date()));
	 }
	 
	 @OnClick(R.id.search_btnMonth)
	 public void showMonth(View v)
	 {
		 	btnTodayLayout.setClickable(true);
		 	btnTodayLayout.setTextColor(this.getResources().getColor(R.color.txt_blue));
		 	btnTodayLayout.setBackgroundResource(R.drawable.bg_tab_left_normal);
			btnWeekLayout.setClickable(true);
			btnWeekLayout.setTextColor(this.getResources().getColor(R.color.txt_blue));
			btnWeekLayout.setBackgroundResource(R.drawable.bg_tab_middle_normal);
			btnMonthLayout.setClickable(false);
			btnMonthLayout.setTextColor(this.getResources().getColor(R.color.white));
			btnMonthLayout.setBackgroundResource(R.drawable.bg_tab_right_selected);
			dialog = new ProgressDialog(this);
			dialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US);
			Calendar strDate = java.util.Calendar.getInstance();
			// Thirty days, not one calendar month. Example: from day 31 of a 31-day month it lands
			// on day 1 of the same month.
			strDate.add(Calendar.DAY_OF_MONTH, -30);
			this.doSearch(formatter.format(strDate.getTime()),formatter.format(new Date()));
	 }
	 
	 @OnClick(R.id.cmn_title_right)
	 public void customSearch(View v)
	 {
		 // Opens the form with no extras; its results show on the separate result screen, not back
		 // in this list.
		 Intent intent = new Intent();
		 intent.setClass(this, OrderCustomSearchActivity.class);
		 startActivity(intent);
	 }
}
