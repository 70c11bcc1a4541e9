/*
 * Shows purchase order lines in a flat list, one item_purchase_order row per PurchaseOrderItem in
 * the list passed in, with six text cells filled in getView. Rows are recycled through a
 * ViewHolder kept in each row's tag.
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
import com.lanvania.e3p.android.reports.vo.PurchaseOrderItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PurchaseOrderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private SimpleDateFormat format;
	private List<PurchaseOrderItem> items;
	
	public PurchaseOrderAdapter(Context context, List<PurchaseOrderItem> items) {
		this.inflater = LayoutInflater.from(context);
		// One formatter per adapter, reused for every row; dates print as year-month-day, and
		// Locale.US keeps the output the same whatever the device locale.
		this.format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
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

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already has its holder, so the six lookups happen only on first
		// inflation.
		if (view != null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = this.inflater.inflate(R.layout.item_purchase_order, null);
			viewHolder = new ViewHolder();
			viewHolder.txt1 = (TextView) view.findViewById(R.id.item_1);
			viewHolder.txt2 = (TextView) view.findViewById(R.id.item_2);
			viewHolder.txt3 = (TextView) view.findViewById(R.id.item_3);
			viewHolder.txt4 = (TextView) view.findViewById(R.id.item_4);
			viewHolder.txt5 = (TextView) view.findViewById(R.id.item_5);
			viewHolder.txt6 = (TextView) view.findViewById(R.id.item_6);
			view.setTag(viewHolder);
		}
		
		PurchaseOrderItem item = this.items.get(position);
		// The code is turned into text by concatenation, so this line does not depend on the
		// getter's return type.
		viewHolder.txt1.setText(item.getPurchaseOrderCode()+"");
		viewHolder.txt2.setText(item.getStatusName());
		viewHolder.txt3.setText(this.format.format(item.getPurchaseOrderDate()));
		viewHolder.txt4.setText(item.getProductVariantName());
		// Received and ordered quantities go through ValueHelper for number formatting.
		viewHolder.txt5.setText(ValueHelper.formatToString(item.getInQty()));
		viewHolder.txt6.setText(ValueHelper.formatToString(item.getOrderQty()));
		
		return view;
	}
	
	class ViewHolder {
		TextView txt1;
		TextView txt2;
		TextView txt3;
		TextView txt4;
		TextView txt5;
		TextView txt6;
	}
	
}
