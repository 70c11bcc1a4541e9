/*
 * label and highValue are public fields set directly, while Value alone goes through a getter and
 * setter.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 饼状图的一块：label为块上的文字，Value为块的大小（百分比）
 */
public class CategoryDataItem {

	public String label;
	public double highValue;
	private double Value;

	public double getValue() {
		return Value;
	}

	public void setValue(double value) {
		Value = value;
	}
}
