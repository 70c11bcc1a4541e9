/*
 * Builds one list row per OrderShippingVO, showing its code, receiver name and its submit,
 * dispatch and receipt times. getView inflates and fills a row the first time a position is asked
 * for and keeps it in rowViews, so later calls for that position return the same view unchanged.
 * notifyDataSetChanged empties that cache, so the rows are rebuilt from the list as it now stands.
 */
package com.lanvania.e3p.android.delivery.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderShippingVO;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderListAdapter extends BaseAdapter {
	private List<OrderShippingVO> orderList;
	/**
	 * Rows are cached by position and filled only when first built; the cache is emptied when the
	 * data set is reported changed.
	 */
	private Map<Integer,View> rowViews = new HashMap<Integer,View>();
	private Context context = null;	
	
	public OrderListAdapter(List<OrderShippingVO> objects,Context context) {

		// The caller's list is held by reference, so edits to it show only after
		// notifyDataSetChanged clears the cached rows.
		this.orderList=objects;

		this.context=context;
		

	}

	@Override
	public View getView(int position,View convertView, ViewGroup parent) {
		// convertView is ignored; each position keeps its own view in the cache instead of
		// recycling one.
		View rowView= rowViews.get(position);
		if(rowView==null)
		{
			rowView=LayoutInflater.from(context).inflate(R.layout.order_list_items, null);
			TextView txtOrderCode=(TextView) rowView.findViewById(R.id.txtOrderCode);
			TextView txtSubmitDate=(TextView) rowView.findViewById(R.id.txtSubmitDate);	
			TextView txtReceiverName=(TextView) rowView.findViewById(R.id.txtReceiverName);
			TextView txtSubmitTime=(TextView)rowView.findViewById(R.id.txtSubmitTime);
			TextView txtSendTime=(TextView)rowView.findViewById(R.id.txtSendTime);
			TextView txtReceiveTime=(TextView)rowView.findViewById(R.id.txtReceiveTime);
			OrderShippingVO orderItem = orderList.get(position);
			txtOrderCode.setText("编号:"+orderItem.OrderCode);
			// The submit time feeds two views: the date part here as yyyy/MM/dd, and the 24-hour
			// HH:mm part below, so a submit at 14:05 shows "下单时间:14:05". A null time leaves that
			// view with its layout text.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
			if(orderItem.OrderSubmitTime!=null)
			txtSubmitDate.setText(formatter.format(orderItem.OrderSubmitTime));
			txtReceiverName.setText("接收人:"+orderItem.ReceiverCustomerName);
			formatter = new SimpleDateFormat("HH:mm", Locale.US); 
			if(orderItem.OrderSubmitTime!=null)
			txtSubmitTime.setText("下单时间:"+formatter.format(orderItem.OrderSubmitTime));
			if(orderItem.OrderDelStartTime!=null)
			txtSendTime.setText("派送时间:"+formatter.format(orderItem.OrderDelStartTime));
			if(orderItem.OrderReceivedTime!=null)
			txtReceiveTime.setText("接收时间:"+formatter.format(orderItem.OrderReceivedTime));
			rowViews.put(position, rowView);
		}
		
		return rowView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The cache is cleared before the list is told to redraw, so the getView calls that follow
		// rebuild rows from current data.
		rowViews.clear();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// A null list counts as zero rows.
		return orderList == null ? 0 : orderList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
}
