/*
 * Draws a horizontal bar chart as a list. Each SumRegionSaleTop row shows a department name, a bar
 * whose width is scaled against the largest value in the list, and the value itself. The type set
 * by setType picks which amount is charted: sale amount for 0 or 2, and receivable amount for
 * anything else. The same choice is made in retriveMax and getView, so bars and maximum agree.
 */
package com.lanvania.e3p.android.reports.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.vo.SumRegionSaleTop;

import java.util.List;

public class RegionSaleTopAdapter extends BaseAdapter {
	/**
	 * Defaults to 0, so sale amounts are charted until setType is called; changing it needs a
	 * refresh to redraw the rows.
	 */
	private int type;
	private LayoutInflater inflater;
	private List<SumRegionSaleTop> items;
	private Context context;
	
	public RegionSaleTopAdapter(Context context, List<SumRegionSaleTop> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}
	
	public void setType( int type ) {
		this.type = type;
	}
	
	/**
	 * Scans every item on each call starting from 0, so a list whose values are all 0 or below
	 * yields 0.
	 */
	private double retriveMax() {
		double max = 0;
		for (SumRegionSaleTop item : items) {
			if (type == 0 || type == 2) {
				if (item.getSaleAmount() > max) {
					max = item.getSaleAmount();
				}
			}
			else {
				if (item.getReceivableAmount() > max) {
					max = item.getReceivableAmount();
				}
			}
		}
		return max;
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
			view = this.inflater.inflate(R.layout.item_top_department, null);
			viewHolder = new ViewHolder();
			viewHolder.txt1 = (TextView) view.findViewById(R.id.item_1);
			viewHolder.txt2 = (TextView) view.findViewById(R.id.item_2);
			viewHolder.txt3 = (TextView) view.findViewById(R.id.item_3);
			viewHolder.lay = (RelativeLayout) view.findViewById(R.id.item_lay);
			view.setTag(viewHolder);
		}
		
		SumRegionSaleTop item = this.items.get(position);
		// The maximum is recomputed for every row drawn, so each bar is scaled against the current
		// list contents.
		double max = retriveMax();
		double d = 0;
		if (this.type == 0 || this.type == 2) {
			d = item.getSaleAmount();
		}
		else {
			d = item.getReceivableAmount();
		}
		// The bar length scales with the container width. With a width of 300, a value of 50 and a
		// maximum of 200, the bar is 75 wide. A row not yet measured is measured to the list's width.
		if (viewHolder.lay.getMeasuredWidth() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.UNSPECIFIED);
		}
		int totalLength = viewHolder.lay.getMeasuredWidth();
		viewHolder.txt1.setText(item.getDepartmentName());
		viewHolder.txt3.setText(ValueHelper.formatToString(d));
		// bar width is proportional to the largest value in the list
		viewHolder.txt2.setWidth((int) Math.round(totalLength * d / max));
		
		// The last row's bar gets chart_color1 and every other bar gets chart_color2; both
		// branches set it because rows are recycled.
		if (position == this.items.size() - 1) {
			viewHolder.txt2.setBackgroundColor(this.context.getResources().getColor(R.color.chart_color1));
		}
		else {
			viewHolder.txt2.setBackgroundColor(this.context.getResources().getColor(R.color.chart_color2));
		}
		
		return view;
	}
	
	class ViewHolder {
		TextView txt1;
		TextView txt2;
		TextView txt3;
		RelativeLayout lay;
	}
	
}
