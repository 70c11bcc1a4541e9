/*
 * Writes a trend arrow and percentage change into a text view, coloured by direction.
 */
package com.lanvania.e3p.android.reports.util;

import android.widget.TextView;

import com.lanvania.e3p.android.R;

/**
 * 与之前周期比较：上升为红色“↑”，下降为绿色“↓”，后接变化的百分比（之前为0时没有百分比）
 */
public class TrendHelper {

	/**
	 * 在txt中显示now比before的变化，如120比100为“↑20.00%”
	 */
	public static void show(TextView txt, double now, double before) {
		double diff = now - before;
		String text = diff > 0 ? "↑" : diff < 0 ? "↓" : "";
		if (before != 0) {
			// Dividing by Math.abs(before) keeps the sign right for negative bases: now -50
			// against before -100 gives diff 50 and "↑50.00%"; equal non-zero values give "0.00%"
			// with no arrow in grey.
			text += ValueHelper.formatToString(Math.abs(diff) * 100 / Math.abs(before)) + "%";
		}
		txt.setText(text);
		txt.setTextColor(txt.getResources().getColor(
				diff > 0 ? R.color.text_red : diff < 0 ? R.color.text_green : R.color.grey333));
	}
}
