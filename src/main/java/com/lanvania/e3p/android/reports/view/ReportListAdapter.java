/*
 * Generic list adapter that keeps its own copy of the rows and leaves drawing each row to a
 * subclass's bind.
 */
package com.lanvania.e3p.android.reports.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表的简单列表：每行由layout生成，bind显示一项
 */
public abstract class ReportListAdapter<T> extends BaseAdapter {
	private LayoutInflater inflater;
	private int layout;
	private List<T> items = new ArrayList<T>();

	public ReportListAdapter(Context context, int layout) {
		this.inflater = LayoutInflater.from(context);
		this.layout = layout;
	}

	/**
	 * 换为data中的行并刷新，data为null时清空
	 */
	public void setItems(List<T> data) {
		// Rows are copied into the adapter's own list, so later changes to data do not show until
		// setItems is called again.
		items.clear();
		if (data != null) {
			items.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflating against the parent without attaching gives the row the list's layout
			// params.
			view = inflater.inflate(layout, parent, false);
		}
		// bind runs for new and reused rows alike, so it must set every view it touches.
		bind(view, items.get(position));
		return view;
	}

	protected abstract void bind(View view, T item);

	/**
	 * 行中控件id显示text
	 */
	protected static TextView text(View view, int id, String text) {
		TextView txt = (TextView) view.findViewById(id);
		txt.setText(text);
		return txt;
	}
}
