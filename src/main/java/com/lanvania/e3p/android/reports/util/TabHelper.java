/*
 * Highlights one tab in a list and resets every other one, by selected state, background and text
 * colour.
 */
package com.lanvania.e3p.android.reports.util;

import android.content.Context;
import android.widget.TextView;

import com.lanvania.e3p.android.R;

import java.util.List;

/**
 * 报表标签：选中的标签蓝底白字，其余透明底黑字
 */
public class TabHelper {

	/**
	 * 选中tabs中第position个标签，其余标签取消选中
	 */
	public static void select(Context context, List<TextView> tabs, int position) {
		for (int i = 0; i < tabs.size(); i++) {
			TextView tab = tabs.get(i);
			// A position outside the list, such as -1, leaves every tab unselected.
			boolean selected = i == position;
			tab.setSelected(selected);
			tab.setBackgroundResource(selected ? R.color.blue : R.color.transparent);
			tab.setTextColor(context.getResources().getColor(
					selected ? R.color.white : R.color.black));
		}
	}
}
