/*
 * Per-city call counts held as longs. With no setters, only reflection such as JSON mapping fills
 * them.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 城市本月的来电数、订购来电数与成交数
 */
public class CallSumItem {

	private String CityName;
	private long InCalls;
	private long OrderCalls;
	private long Deals;

	public String getCityName() {
		return CityName;
	}

	public long getInCalls() {
		return InCalls;
	}

	public long getOrderCalls() {
		return OrderCalls;
	}

	public long getDeals() {
		return Deals;
	}
}
