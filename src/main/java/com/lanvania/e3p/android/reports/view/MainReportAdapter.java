/*
 * Lists report names for the menu and highlights the row at selectedPosition, which starts at 0 so
 * the first row is highlighted before any choice.
 */
package com.lanvania.e3p.android.reports.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.vo.ReportItem;

import java.util.List;

/**
 * 报表菜单：每行一个报表名称，选中的一行加底色
 */
public class MainReportAdapter extends BaseAdapter {
	private int selectedPosition = 0;
	private LayoutInflater inflater;
	private List<ReportItem> items;

	public MainReportAdapter(Context context, List<ReportItem> items) {
		this.inflater = LayoutInflater.from(context);
		// The list is held by reference, so changes the caller makes show after
		// notifyDataSetChanged.
		this.items = items;
	}

	/**
	 * 只记下位置，调用者刷新列表后生效
	 */
	public void setSelectedPosition(int selectedPosition) {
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
		TextView txtName;
		if (view != null) {
			// The row's tag is its name TextView, set when the row is inflated, so a reused row
			// skips findViewById.
			txtName = (TextView) view.getTag();
		} else {
			view = this.inflater.inflate(R.layout.item_main_report, null);
			txtName = (TextView) view.findViewById(R.id.item_main_report_name);
			view.setTag(txtName);
		}

		txtName.setText(this.items.get(position).getName());
		// 复用的行可能带着别的行的底色，两种情况都要设
		if (this.selectedPosition == position) {
			view.setBackgroundResource(R.color.list_item_selected);
		} else {
			view.setBackgroundResource(R.color.transparent);
		}

		return view;
	}

}
