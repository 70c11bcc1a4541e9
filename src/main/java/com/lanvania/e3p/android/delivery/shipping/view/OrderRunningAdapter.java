/*
 * Shows in-progress delivery orders as list rows: each row gives the order code, receiver, order,
 * start and delivery times, address, note and phone, plus a countdown or overdue figure. Three
 * buttons on each row open a route screen, the phone dialer and an address-map screen. getView
 * builds and fills a row only the first time a position is asked for, and keeps it in rowViews.
 * notifyDataSetChanged clears that cache so rows are rebuilt from the list. The constructor keeps
 * the caller's list itself, so edits to that list reach cached rows only after
 * notifyDataSetChanged.
 */
package com.lanvania.e3p.android.delivery.shipping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.handler.AddMyAddressMap;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderShippingRouteActivity;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderShippingVO;
import com.lanvania.mobile.android.core.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class OrderRunningAdapter extends BaseAdapter {
	private List<OrderShippingVO> orderRunningList;
    /**
     * Each row is inflated once per position and kept here. Later getView calls return the stored
     * row until the data set is reported changed.
     */
    private Map<Integer, View> rowViews = new HashMap<Integer, View>();
    private Context context = null;
    /**
     * Dates that fall on the current day are shown as hours and minutes only (df); other dates add
     * a month-day prefix (dfday). Both formatters are shared by every row of this adapter.
     */
    SimpleDateFormat df =new  SimpleDateFormat("HH:mm", Locale.US);
    SimpleDateFormat dfday =new  SimpleDateFormat("MM-dd HH:mm", Locale.US);
    /**
     * The context is kept for inflating rows, loading drawables, showing toasts and starting
     * activities from the click listeners.
     */
    public OrderRunningAdapter(List<OrderShippingVO> objects,Context context) {
		orderRunningList = objects;
		this.context = context;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cached row is returned as is and convertView is never used, so each position keeps its
		// own row object.
		View rowView = rowViews.get(position);
		if(rowView == null){
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			rowView = layoutInflater.inflate(
					R.layout.shipping_listview_running, null);
			TextView orderCode = (TextView) rowView.findViewById(R.id.txtOrderCode);
			TextView receiverCustomerName = (TextView) rowView.findViewById(R.id.TxtReceiverCustomerName);
			TextView createDate = (TextView) rowView.findViewById(R.id.dtOrderSubmitTime);
			TextView orderDelStartTime = (TextView) rowView.findViewById(R.id.dtOrderDelStartTime);
			TextView address = (TextView) rowView.findViewById(R.id.txtAddress);
			TextView note = (TextView) rowView.findViewById(R.id.txtOrderNote);
			TextView phone = (TextView) rowView.findViewById(R.id.txtPhoneNum);
			TextView txtNavigate = (TextView)rowView.findViewById(R.id.txtNavigate);
			TextView tv_call = (TextView) rowView.findViewById(R.id.tv_call);
			TextView sendAddress = (TextView) rowView.findViewById(R.id.sendAddress);
			TextView tv_endShippingTime = (TextView) rowView.findViewById(R.id.tv_endShippingTime);
			CountDownTimeView  tv_remainShippingTime = (CountDownTimeView) rowView.findViewById(R.id.ll_remainShippingTime);
			// The order is captured as final so each click listener reads its fields at click
			// time, not at bind time.
			final OrderShippingVO orderRunning = orderRunningList.get(position);
			// A null code or name still shows the bare label, which keeps the row layout filled.
			orderCode.setText(orderRunning.getOrderCode() == null? "编号:" : "编号:"+orderRunning.getOrderCode());
			receiverCustomerName.setText(orderRunning.getReceiverCustomerName() == null? "接收人：" : "接收人："+orderRunning.getReceiverCustomerName());
		
			if(orderRunning.OrderSubmitTime != null){
				if(DateUtil.dateIsToday(orderRunning.getCreatedDate())){
					createDate.setText("下单时间："+ DateUtil.parseDateToString(orderRunning.getCreatedDate(),df));
				}else{
					createDate.setText("下单时间："+ DateUtil.parseDateToString(orderRunning.getCreatedDate(),dfday));
				}
			}
			
			if(orderRunning.getOrderDelStartTime() != null){
				if(DateUtil.dateIsToday(orderRunning.getOrderDelStartTime())){
					orderDelStartTime.setText("配送时间："+DateUtil.parseDateToString(orderRunning.getOrderDelStartTime(),df));
				}else{
					orderDelStartTime.setText("配送时间："+DateUtil.parseDateToString(orderRunning.getOrderDelStartTime(), dfday));
				}
			}
			
			// The delivery time drives two fields: the end-time text and the countdown view below
			// it.
			if(orderRunning.getDeliveryTime()!=null){
				Date d = orderRunning.getDeliveryTime();
				if(DateUtil.dateIsToday(d)){
					tv_endShippingTime.setText("送达时间："+DateUtil.parseDateToString(d,df));
				}else{
					tv_endShippingTime.setText("送达时间："+DateUtil.parseDateToString(d,dfday));
				}
				// A value of 1 marks a confirmed delivery. The end time is then overwritten with
				// the actual arrival time, and the countdown view shows delay minutes instead of
				// ticking. Empty delay text is shown as 0.
				if(1 == orderRunning.getIsConfirmDelivery()){
					Date arrival = orderRunning.getActualArrivalTime();
					tv_endShippingTime.setText("送达时间："+DateUtil.parseDateToString(arrival, arrival != null && DateUtil.dateIsToday(arrival) ? df : dfday));
					if(TextUtils.isEmpty(orderRunning.getDelayMinutes())){
						tv_remainShippingTime.setTV("超时时间：", "0分");
					}else{
						tv_remainShippingTime.setTV("超时时间：", orderRunning.getDelayMinutes()+"分");
					}
				}else{
					// The epoch milliseconds of the delivery time feed the countdown view. A
					// deadline on the current day starts a live timer; a deadline on any other day
					// is only passed to setTV.
					long distination = orderRunning.getDeliveryTime().getTime();//订单送达时间
					if(DateUtil.dateIsToday(d)){
						tv_remainShippingTime.startCountDownTimer(distination);
					}else{
						tv_remainShippingTime.setTV(distination);
					}
				}
			}
			
			if(orderRunning.getAddressDescription() != null)
				address.setText("地址："+orderRunning.getAddressDescription());
			if(orderRunning.getOrderNote() != null)
				note.setText("备注："+orderRunning.getOrderNote());
			if(orderRunning.getReceiverCustomerPhone() != null)
				phone.setText("电话："+orderRunning.getReceiverCustomerPhone());
			
			// A null or zero latitude or longitude counts as having no target. The button is only
			// greyed here; the same test is repeated on click, so taps still show a toast instead
			// of navigating.
			if(orderRunning.getLatitude() == null || 
					orderRunning.getLongitude() == null ||
					orderRunning.getLatitude() == 0 ||
					orderRunning.getLongitude() == 0)
				txtNavigate.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_gray));
			txtNavigate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(orderRunning.getLatitude() == null || 
							orderRunning.getLongitude() == null ||
							orderRunning.getLatitude() == 0 ||
							orderRunning.getLongitude() == 0){
						Toast.makeText(context, "未提供目标坐标点，不能进行导航", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent();
						// These null fallbacks cannot take effect, because this branch runs only
						// when both coordinates are non-null and non-zero.
						double toLat = orderRunning.getLatitude() == null?0:orderRunning.getLatitude();
						double toLng = orderRunning.getLongitude() == null?0:orderRunning.getLongitude();
						intent.putExtra("target", orderRunning.getAddressDescription());
						// The route screen receives the address text as "target" and the
						// coordinates as an AMap LatLng under "pt".
						intent.putExtra("pt", new LatLng(toLat,toLng));
						Log.d("经纬度", "维度："+String.valueOf(toLat)+"经度："+String.valueOf(toLng));
						intent.setClass(context, OrderShippingRouteActivity.class);
						context.startActivity(intent);
					}
				}
			});
			
			tv_call.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// has to place the call.
					Uri uri = Uri.parse("tel:"+orderRunning.getReceiverCustomerPhone());
					 Intent intent = new Intent(Intent.ACTION_DIAL, uri);  
                      context.startActivity(intent); 
				}
			});
			
			sendAddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The address-map screen gets the order code, the receiver phone and the
					// branch ID of this row's order.
					Intent intent = new Intent(context,AddMyAddressMap.class);
					intent.putExtra("OrderCode", orderRunning.getOrderCode());
					intent.putExtra("MobilePhone", orderRunning.getReceiverCustomerPhone());
					intent.putExtra("BranchID", orderRunning.getBranchID());
					context.startActivity(intent);
				}
			});
			
			// The row is cached only after all its views and listeners are set, so later calls
			// reuse a complete row.
			rowViews.put(position, rowView);
		}
		
		
		return rowView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The cache is cleared before the base notification, so any getView that the notification
		// triggers builds fresh rows from the current list.
		rowViews.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem has no such guard.
		return orderRunningList == null?0:orderRunningList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderRunningList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids are not stable if the list is reordered.
		return position;
	}

}
