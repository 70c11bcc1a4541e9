/*
 * Shows delivery orders that are still waiting as list rows with code, receiver, order time,
 * delivery deadline, address, note and phone. Each row also has a countdown area, a navigate
 * button and a call button. Rows are built once per position and kept in rowViews.
 * notifyDataSetChanged empties that cache so the next getView calls rebuild rows from the list it
 * was given. Unlike the running-order rows, these rows have no address-map button and no
 * confirmed-delivery state.
 */
package com.lanvania.e3p.android.delivery.shipping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.lanvania.e3p.android.R;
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
public class OrderWaitingAdapter extends BaseAdapter {
	private List<OrderShippingVO> orderWaitingList;
    /**
     * Each row is inflated once per position and cached here. convertView is ignored, so a cached
     * row keeps its first data until the data set is reported changed.
     */
    private Map<Integer, View> rowViews = new HashMap<Integer, View>();
    private Context context = null;
    /**
     * dfday adds a month-day prefix for dates not on the current day; df shows only hours and
     * minutes for the current day.
     */
    SimpleDateFormat dfday =new  SimpleDateFormat("MM-dd HH:mm", Locale.US);   
    SimpleDateFormat df =new  SimpleDateFormat("HH:mm", Locale.US);   
    public OrderWaitingAdapter(List<OrderShippingVO> objects,Context context) {
		orderWaitingList = objects;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A cached row is returned unchanged; a new row is inflated only when this position has
		// none.
		View rowView = rowViews.get(position);
		if(rowView == null){
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			rowView = layoutInflater.inflate(R.layout.shipping_listview_waiting, null);
			TextView orderCode = (TextView) rowView.findViewById(R.id.txtOrderCode);
			TextView receiverCustomerName = (TextView) rowView.findViewById(R.id.TxtReceiverCustomerName);
			TextView submitTime = (TextView) rowView.findViewById(R.id.dtOrderSubmitTime);
			TextView txtNavigate = (TextView)rowView.findViewById(R.id.txtNavigate);
			TextView address = (TextView) rowView.findViewById(R.id.txtAddress);
			TextView note = (TextView) rowView.findViewById(R.id.txtOrderNote);
			TextView phone = (TextView) rowView.findViewById(R.id.txtPhoneNum);
			TextView tv_endShippingTime = (TextView) rowView.findViewById(R.id.tv_endShippingTime);
			TextView tv_call = (TextView) rowView.findViewById(R.id.tv_call);
			CountDownTimeView  tv_remainShippingTime = (CountDownTimeView) rowView.findViewById(R.id.ll_remainShippingTime);
			// The order is captured as final because the navigate and call listeners read its
			// fields when tapped.
			final OrderShippingVO orderWaiting = orderWaitingList.get(position);
			orderCode.setText(orderWaiting.getOrderCode() == null? "编号:" : "编号:"+orderWaiting.getOrderCode());
			receiverCustomerName.setText(orderWaiting.getReceiverCustomerName() == null? "接收人:" : "接收人:"+orderWaiting.getReceiverCustomerName());
			
			if(orderWaiting.getCreatedDate() != null){
				if(DateUtil.dateIsToday(orderWaiting.getCreatedDate())){
					submitTime.setText("下单时间："+ DateUtil.parseDateToString(orderWaiting.getCreatedDate(),df));
				}else{
					submitTime.setText("下单时间："+ DateUtil.parseDateToString(orderWaiting.getCreatedDate(),dfday));
				}
			}
			
			// A deadline on the current day shows as hours and minutes and starts a live countdown
			// to its epoch milliseconds. A deadline on another day gets the month-day format, and
			// its milliseconds go to setTV with no timer started.
			if(orderWaiting.getDeliveryTime()!=null){
				Date d = orderWaiting.getDeliveryTime();
				long distination = orderWaiting.getDeliveryTime().getTime();//订单送达时间
				if(DateUtil.dateIsToday(d)){
					tv_endShippingTime.setText("送达时间："+DateUtil.parseDateToString(d,df));
					tv_remainShippingTime.startCountDownTimer(distination);
				}else{
					tv_endShippingTime.setText("送达时间："+DateUtil.parseDateToString(d,dfday));
					tv_remainShippingTime.setTV(distination);
				}
			}
			
			if(orderWaiting.getAddressDescription() != null)
				address.setText("地址："+orderWaiting.getAddressDescription());
			if(orderWaiting.getOrderNote() != null)
				note.setText("备注："+orderWaiting.getOrderNote());
			if(orderWaiting.getReceiverCustomerPhone() != null)
				phone.setText("电话："+orderWaiting.getReceiverCustomerPhone());
			
			// A null or zero latitude or longitude marks the target as missing and greys the
			// button. setBackgroundDrawable is the older form of the setBackground call used in
			// the running-order adapter.
			if(orderWaiting.getLatitude() == null || 
					orderWaiting.getLongitude() == null ||
					orderWaiting.getLatitude() == 0 ||
					orderWaiting.getLongitude() == 0)
				txtNavigate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_btn_gray));
			// The coordinate test is repeated at click time. A missing target shows a toast;
			// otherwise the route screen opens with the address and a LatLng.
			txtNavigate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(orderWaiting.getLatitude() == null || 
							orderWaiting.getLongitude() == null ||
							orderWaiting.getLatitude() == 0 ||
							orderWaiting.getLongitude() == 0){
						Toast.makeText(context, "未提供目标坐标点，不能进行导航", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent = new Intent();
						double toLat = orderWaiting.getLatitude() == null?0:orderWaiting.getLatitude();
						double toLng = orderWaiting.getLongitude() == null?0:orderWaiting.getLongitude();
						intent.putExtra("target", orderWaiting.getAddressDescription());
						intent.putExtra("pt", new LatLng(toLat,toLng));
						Log.d("经纬度", "维度："+String.valueOf(toLat)+"经度："+String.valueOf(toLng));
						intent.setClass(context, OrderShippingRouteActivity.class);
						context.startActivity(intent);
					}
				}
			});
			// The dial intent only pre-fills the receiver's number in the dialer.
			tv_call.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse("tel:"+orderWaiting.getReceiverCustomerPhone());
					 Intent intent = new Intent(Intent.ACTION_DIAL, uri);  
                     context.startActivity(intent); 
				}
			});
			// The row is cached after binding, so its text, timer and listeners stay as first set
			// until the cache is cleared.
			rowViews.put(position, rowView);
		}
		return rowView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Clearing first means rows rebuilt after the notification read the current list contents.
		rowViews.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, though getItem would still fail on it.
		return orderWaitingList == null?0:orderWaitingList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderWaitingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
