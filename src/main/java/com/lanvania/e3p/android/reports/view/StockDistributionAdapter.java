/*
 * Lists stock distribution records with one of three column layouts chosen by the string type.
 * Every layout shows the stock code and status in the first two cells. The rest depend on type,
 * and cells a layout does not use are hidden along with their separators. Type defaults to "1" and
 * is compared as a string, so setType must pass "1", "2" or "3" for a layout to apply.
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
import com.lanvania.e3p.android.reports.vo.StockDistributionItem;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class StockDistributionAdapter extends BaseAdapter {
	private String type = "1";
	private LayoutInflater inflater;
	private SimpleDateFormat format;
	private List<StockDistributionItem> items;
	
	public StockDistributionAdapter(Context context, List<StockDistributionItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		this.items = items;
	}
	
	/**
	 * Only stores the value; rows already on screen keep their old layout until the list is
	 * redrawn.
	 */
	public void setType( String type ) {
		this.type = type;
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
		if (view != null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = this.inflater.inflate(R.layout.item_stock_distribution, null);
			viewHolder = new ViewHolder();
			viewHolder.txt1 = (TextView) view.findViewById(R.id.item_1);
			viewHolder.txt2 = (TextView) view.findViewById(R.id.item_2);
			viewHolder.txt3 = (TextView) view.findViewById(R.id.item_3);
			viewHolder.txt4 = (TextView) view.findViewById(R.id.item_4);
			viewHolder.txt5 = (TextView) view.findViewById(R.id.item_5);
			viewHolder.txt6 = (TextView) view.findViewById(R.id.item_6);
			viewHolder.txt7 = (TextView) view.findViewById(R.id.item_7);
			viewHolder.txt8 = (TextView) view.findViewById(R.id.item_8);
			// The separators are TextViews too and are hidden or shown together with cells 7 and
			// 8.
			viewHolder.sep7 = (TextView) view.findViewById(R.id.sep_7);
			viewHolder.sep8 = (TextView) view.findViewById(R.id.sep_8);
			view.setTag(viewHolder);
		}
		
		StockDistributionItem item = this.items.get(position);
		viewHolder.txt1.setText(item.getStockCode());
		viewHolder.txt2.setText(item.getStatus());
		
		// For any type other than "1", "2" or "3" only the first two cells are written, so the
		// rest keep whatever the inflated or recycled row held.
		if ("3".equals(this.type)) {
			viewHolder.txt3.setText(item.getInWarehouse());
			viewHolder.txt4.setText(item.getProductVariantName());
			viewHolder.txt5.setText(ValueHelper.formatToString(item.getOutQty()));
			// A missing created date shows as an empty cell instead of being passed to the
			// formatter.
			viewHolder.txt6.setText(item.getCreatedDate() == null ? "" : this.format.format(item.getCreatedDate()));
			// Visibility is set in every branch, since a recycled row may come from a layout that
			// showed these cells.
			viewHolder.txt7.setVisibility(View.GONE);
			viewHolder.sep7.setVisibility(View.GONE);
			viewHolder.txt8.setVisibility(View.GONE);
			viewHolder.sep8.setVisibility(View.GONE);
		} else if ("1".equals(this.type)) {
			viewHolder.txt3.setText(item.getInWarehouse());
			viewHolder.txt4.setText(item.getProductVariantName());
			viewHolder.txt5.setText(ValueHelper.formatToString(item.getOutQty()));
			viewHolder.txt6.setText(ValueHelper.formatToString(item.getInQty()));
			viewHolder.txt7.setText(item.getCreatedDate() == null ? "" : this.format.format(item.getCreatedDate()));
			viewHolder.txt7.setVisibility(View.VISIBLE);
			viewHolder.sep7.setVisibility(View.VISIBLE);
			viewHolder.txt8.setVisibility(View.GONE);
			viewHolder.sep8.setVisibility(View.GONE);
		}
		else if ("2".equals(this.type)) {
			viewHolder.txt3.setText(item.getCreatedDate() == null ? "" : this.format.format(item.getCreatedDate()));
			viewHolder.txt4.setText(item.getReceivedDate() == null ? "" : this.format.format(item.getReceivedDate()));
			viewHolder.txt5.setText(item.getOutWarehouse());
			viewHolder.txt6.setText(item.getProductVariantName());
			viewHolder.txt7.setText(ValueHelper.formatToString(item.getOutQty()));
			viewHolder.txt8.setText(ValueHelper.formatToString(item.getInQty()));
			viewHolder.txt7.setVisibility(View.VISIBLE);
			viewHolder.txt8.setVisibility(View.VISIBLE);
			viewHolder.sep7.setVisibility(View.VISIBLE);
			viewHolder.sep8.setVisibility(View.VISIBLE);
		}
		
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
		
		TextView sep7;
		TextView sep8;
	}
	
}
