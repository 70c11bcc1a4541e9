/*
 * Lists order items for confirmation. Each row shows the name, the quantity, the retail price, the
 * selling price and a line total, with the prices formatted by NumberUtil.moneyFormat. Rows are
 * built once per position and kept in rowViews, and the convertView passed in is ignored. A cached
 * row is returned unchanged until refreshDate replaces the list, empties the cache and tells the
 * list to redraw.
 */
package com.lanvania.e3p.android.delivery.shipping.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderItem;
import com.lanvania.mobile.android.core.util.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderConfirmAdapter extends BaseAdapter {

	public List<OrderItem> orderItemList;
	/**
	 * Holds one built row per position. It is used in place of convertView recycling, so every row
	 * stays in memory until the next refreshDate.
	 */
	private Map<Integer, View> rowViews = new HashMap<Integer, View>();
	private Context context = null;

	public OrderConfirmAdapter(List<OrderItem> listItem, Context context) {
		// Copies the caller's list, so later changes to that list are not seen. refreshDate, by
		// contrast, keeps the list it is given by reference.
		List<OrderItem> list = new ArrayList<OrderItem>();
		list.addAll(listItem);
		this.orderItemList = list;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItem orderItem = orderItemList.get(position);
		// When a row is cached, its text is not refreshed from orderItemList; only refreshDate
		// clears these rows.
		View rowView = rowViews.get(position);
		if (rowView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			rowView = layoutInflater.inflate(
					R.layout.shipping_listview_items, null);

			TextView txtItemName = (TextView) rowView
					.findViewById(R.id.txtItemName);
			TextView txtItemQty = (TextView) rowView.findViewById(R.id.txtQty);
			TextView txtItemUnitPrice = (TextView) rowView
					.findViewById(R.id.txtItemUnitPrice);
			TextView txtItemSumUnitPrice = (TextView) rowView
					.findViewById(R.id.txtItemSumUnitPrice);

			TextView txtItemRetailUnitPrice = (TextView) rowView
					.findViewById(R.id.txtItemRetailUnitPrice);

			txtItemName.setText("名称:" + orderItem.getVariantName());
			txtItemQty.setText("数量:" + orderItem.getQty());
			txtItemRetailUnitPrice.setText("原价:"
					+ NumberUtil.moneyFormat(orderItem.getRetailUnitPrice()
							.toString()));
			txtItemUnitPrice.setText("售价:"
					+ NumberUtil.moneyFormat(orderItem.getUnitPrice()
							.toString()));

			// The line total is the unit price times the quantity, for example 12.5 × 3 = 37.5,
			// formatted from the string "37.5".
			Float amount = orderItem.getUnitPrice() * orderItem.getQty();
			txtItemSumUnitPrice.setText("合计:"
					+ NumberUtil.moneyFormat(amount.toString()));
			rowViews.put(position, rowView);
		}
		return rowView;
	}

	@Override
	public int getCount() {
		return orderItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// 更新orderItemList
	public void refreshDate(List<OrderItem> list) {
		orderItemList = list;
		// Without clearing, rows built from the old list would be shown again at the same
		// positions.
		rowViews.clear();
		notifyDataSetChanged();
	}

}
