/*
 * Shows one row per SumIntegratedSaleItem, with the sale channel name in the first cell and seven
 * figures formatted by ValueHelper in the rest: sale, payment and receivable amounts, average
 * amount and quantity, refill amount and member card quantity. Rows are reused through a
 * ViewHolder kept in the view's tag, so the eight lookups happen once per inflated row.
 */
package com.lanvania.e3p.android.reports.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.vo.SumIntegratedSaleItem;

import java.util.List;

public class SumIntegratedSaleAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<SumIntegratedSaleItem> items;
	
	public SumIntegratedSaleAdapter(Context context, List<SumIntegratedSaleItem> items) {
		this.inflater = LayoutInflater.from(context);
		// The list is kept by reference, so later changes to it appear only after the adapter is
		// notified.
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.items.get(arg0);
	}

	/**
	 * Ids are just positions, so they change when items are inserted or removed.
	 */
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		// Reuse the holder of a recycled row instead of looking up its cells again.
		if (view != null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = this.inflater.inflate(R.layout.item_sumintegrated_sale, null);
			viewHolder = new ViewHolder();
			viewHolder.txt1 = (TextView) view.findViewById(R.id.item_1);
			viewHolder.txt2 = (TextView) view.findViewById(R.id.item_2);
			viewHolder.txt3 = (TextView) view.findViewById(R.id.item_3);
			viewHolder.txt4 = (TextView) view.findViewById(R.id.item_4);
			viewHolder.txt5 = (TextView) view.findViewById(R.id.item_5);
			viewHolder.txt6 = (TextView) view.findViewById(R.id.item_6);
			viewHolder.txt7 = (TextView) view.findViewById(R.id.item_7);
			viewHolder.txt8 = (TextView) view.findViewById(R.id.item_8);
			view.setTag(viewHolder);
		}
		
		// Every cell is overwritten on each call, so nothing from a recycled row's previous item
		// can remain.
		SumIntegratedSaleItem item = this.items.get(position);
		viewHolder.txt1.setText(item.getSaleChannelName());
		viewHolder.txt2.setText(ValueHelper.formatToString(item.getSaleAmount()));
		viewHolder.txt3.setText(ValueHelper.formatToString(item.getPaymentAmount()));
		viewHolder.txt4.setText(ValueHelper.formatToString(item.getReceivableAmount()));
		viewHolder.txt5.setText(ValueHelper.formatToString(item.getAvgAmount()));
		viewHolder.txt6.setText(ValueHelper.formatToString(item.getAvgQty()));
		viewHolder.txt7.setText(ValueHelper.formatToString(item.getRefillAmount()));
		viewHolder.txt8.setText(ValueHelper.formatToString(item.getMemberCardQty()));
		
		return view;
	}
	
	class ViewHolder {
		TextView txt1;
		TextView txt2;
		TextView txt3;
		TextView txt4;
		TextView txt5;
		TextView txt6;
		TextView txt7;
		TextView txt8;
	}
	
}
