/*
 * Per-city customer figures, each held as a double array rather than a single value. The getters
 * return the arrays themselves, so writing into a returned array changes this row.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 城市的下单客户数、新客户数、客单价与客单量，各为本期、上期、去年同期三个值
 */
public class CustomerNumberItem {

	private String CityName;
	private double[] OrderCustomers;
	private double[] NewCustomers;
	private double[] AvgOrderAmount;
	private double[] AvgOrderQty;

	public String getCityName() {
		return CityName;
	}

	public double[] getOrderCustomers() {
		return OrderCustomers;
	}

	public double[] getNewCustomers() {
		return NewCustomers;
	}

	public double[] getAvgOrderAmount() {
		return AvgOrderAmount;
	}

	public double[] getAvgOrderQty() {
		return AvgOrderQty;
	}
}
