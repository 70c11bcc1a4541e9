/*
 * Immutable: the constructor sets the city name and both totals, and no setter changes them
 * afterwards.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 城市的当日与当月合计
 */
public class SumCityVO {

	private String CityName;
	// 当日
	private double Day;
	// 当月
	private double Month;

	public SumCityVO(String cityName, double day, double month) {
		CityName = cityName;
		Day = day;
		Month = month;
	}

	public String getCityName() {
		return CityName;
	}

	public double getDay() {
		return Day;
	}

	public double getMonth() {
		return Month;
	}
}
