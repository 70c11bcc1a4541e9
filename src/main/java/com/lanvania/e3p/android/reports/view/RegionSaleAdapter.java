/*
 * Lists city sales totals, one row per SumCityVO with the city name and two values from getDay and
 * getMonth formatted by ValueHelper, and highlights one selected row.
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
import com.lanvania.e3p.android.reports.vo.SumCityVO;

import java.util.List;

public class RegionSaleAdapter extends BaseAdapter  {
	/**
	 * Starts at 0, so the first row is highlighted until the caller picks another.
	 */
	private int selectedPosition = 0;
	private LayoutInflater inflater;
	private List<SumCityVO> items;
	
	public RegionSaleAdapter(Context context, List<SumCityVO> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	/**
	 * Only stores the index; the new highlight appears after the caller notifies the adapter of a
	 * change or the rows are redrawn.
	 */
	public void setSelectedPosition( int selectedPosition) {
		this.selectedPosition = selectedPosition;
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
			view = this.inflater.inflate(R.layout.item_region_sale, null);
			viewHolder = new ViewHolder();
			viewHolder.txt1 = (TextView) view.findViewById(R.id.item_1);
			viewHolder.txt2 = (TextView) view.findViewById(R.id.item_2);
			viewHolder.txt3 = (TextView) view.findViewById(R.id.item_3);
			view.setTag(viewHolder);
		}
		
		SumCityVO item = this.items.get(position);
		viewHolder.txt1.setText(item.getCityName());
		viewHolder.txt2.setText(ValueHelper.formatToString(item.getDay()));
		viewHolder.txt3.setText(ValueHelper.formatToString(item.getMonth()));
		
		// Both branches set a background because recycled rows would otherwise keep the highlight
		// of the row they last showed.
		if ( this.selectedPosition == position ) {
			view.setBackgroundResource(R.color.pie_color1);
		} else {
			view.setBackgroundResource(R.color.white);
		}
		
		return view;
	}
	
	class ViewHolder {
		TextView txt1;
		TextView txt2;
		TextView txt3;
	}
	
}
