/*
 * Lists shipping orders with their code, receiver, address, note and phone, and with times shown
 * as HH:mm. The order's status and its delivery-confirmation flag decide which of the
 * cancellation, receipt, arrival and delay fields are shown. Rows are built once per position and
 * kept in rowViews, and notifyDataSetChanged is overridden to empty that cache, so every refresh
 * rebuilds all rows from the current list. getCount treats a null list as empty.
 */
package com.lanvania.e3p.android.delivery.shipping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderShippingVO;
import com.lanvania.mobile.android.core.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class OrderReceiveAdapter extends BaseAdapter {

	/**
	 * Kept by reference; after changing it, the caller must call notifyDataSetChanged so that the
	 * cached rows are rebuilt.
	 */
	private List<OrderShippingVO> orderReciveList;
	private Map<Integer, View> rowViews = new HashMap<Integer, View>();
	private Context context = null;

	public OrderReceiveAdapter(List<OrderShippingVO> objects, Context context) {
		this.orderReciveList = objects;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Built on every call and keeps only the hour and minute, so the date is dropped; 2:05 pm
		// shows as "14:05".
		SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.US);
		// Rows are cached per position and convertView is never used. Once a position's row is
		// built, it is reused as is until the data set is reported changed.
		View rowView = rowViews.get(position);
		if (rowView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			rowView = layoutInflater.inflate(R.layout.shipping_listview_receive,
					null);

			TextView orderCode = (TextView) rowView
					.findViewById(R.id.txtOrderCode);
			TextView receiverCustomerName = (TextView) rowView
					.findViewById(R.id.TxtReceiverCustomerName);
			TextView createDate = (TextView) rowView
					.findViewById(R.id.dtOrderSubmitTime);
			TextView orderDelStartTime = (TextView) rowView
					.findViewById(R.id.dtOrderDelStartTime);
			TextView address = (TextView) rowView.findViewById(R.id.txtAddress);
			TextView note = (TextView) rowView.findViewById(R.id.txtOrderNote);
			TextView phone = (TextView) rowView.findViewById(R.id.txtPhoneNum);
			TextView tv_ActualArrivalTime = (TextView) rowView
					.findViewById(R.id.tv_ActualArrivalTime);
			TextView tv_DelayMinutes = (TextView) rowView
					.findViewById(R.id.tv_DelayMinutes);

			TextView reciveTime = (TextView) rowView
					.findViewById(R.id.txtReciveTime);

			TextView cancelTime = (TextView) rowView
					.findViewById(R.id.txtCancelTime);

			OrderShippingVO orderReceive = orderReciveList.get(position);
			// A missing code or receiver leaves just the label with nothing after it.
			orderCode
					.setText(orderReceive.getOrderCode() == null ? "编号："
							: "编号：" + orderReceive.getOrderCode());
			receiverCustomerName
					.setText(orderReceive.getReceiverCustomerName() == null ? "接收人："
							: "接收人：" + orderReceive.getReceiverCustomerName());

			// When a time is null, the view keeps whatever text the layout gives it.
			if (orderReceive.OrderSubmitTime != null) {
				createDate.setText(
						"下单时间：" + DateUtil.parseDateToString(orderReceive
								.getOrderSubmitTime(), df));
			}

			if (orderReceive.getOrderDelStartTime() != null) {
				orderDelStartTime.setText(
						"配送时间：" + DateUtil
												.parseDateToString(
					orderReceive.getOrderDelStartTime(), df));
			}

			// The status key must be non-null, because equals is called on it. A cancelled order
			// has its code shown in red and its cancellation time shown, and its receipt time is
			// hidden.
			if (orderReceive.getOrderDelStatusKey().equals("DeilverCanceledNotInStock")) {
				orderCode.setTextColor(Color.RED);
				cancelTime.setVisibility(View.VISIBLE);
				if (orderReceive.getCancelledTime() != null) {
					cancelTime.setText("撤销时间："
							+ DateUtil.parseDateToString(orderReceive
									.getCancelledTime(), df));
				}
				reciveTime.setVisibility(View.GONE);
			} else {
				// For any other status, the receipt time is filled in when present and the
				// cancellation view is left as the layout has it.
				if (orderReceive.getOrderReceivedTime() != null) {
					reciveTime.setText("签收时间："
							+ DateUtil.parseDateToString(orderReceive
									.getOrderReceivedTime(), df));
				}
			}
			
			// Only a flag of 1 fills in the arrival time and the delay. Any other value hides both
			// views.
			if (1 == orderReceive.getIsConfirmDelivery()) {
				if (orderReceive.getActualArrivalTime() != null) {
					tv_ActualArrivalTime.setText("送达时间："
							+ DateUtil.parseDateToString(orderReceive
									.getActualArrivalTime(), df));
				}
				if (orderReceive.getDelayMinutes() != null) {
					// The delay is shown in whole minutes as stored, for example 12 gives
					// "超时时间：12分钟".
					tv_DelayMinutes.setText(
							"超时时间：" + orderReceive.getDelayMinutes() + "分钟");
				}
				
			} else {
				tv_ActualArrivalTime.setVisibility(View.GONE);
				tv_DelayMinutes.setVisibility(View.GONE);
			}

			if (orderReceive.getAddressDescription() != null) {
				address.setText("地址：" + orderReceive.getAddressDescription());
			}
			if (orderReceive.getOrderNote() != null) {
				note.setText("备注：" + orderReceive.getOrderNote());
			}
			if (orderReceive.getReceiverCustomerPhone() != null) {
				phone.setText("电话：" + orderReceive.getReceiverCustomerPhone());
			}
			rowViews.put(position, rowView);

		}

		return rowView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The cache must be emptied before the redraw, or getView would return rows built from the
		// old data.
		rowViews.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows. getItem still reads the list directly.
		return orderReciveList == null ? 0 : orderReciveList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderReciveList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
