/*
 * Maps each statistics period to the code sent as a query parameter and a display label, and looks
 * a period up from its code.
 */
package com.lanvania.e3p.android.reports.fragment;

/**
 * 统计周期：code为查询参数，text为显示名称；Day须另填天数
 */
public enum EnumCircleType {
	WEEK("Week", "周"),
	MONTH("Month", "月"),
	SEASON("Season", "季度"),
	YEAR("Year", "年"),
	Day("Day", "天");

	private final String code;
	private final String text;

	EnumCircleType(String code, String text) {
		this.code = code;
		this.text = text;
	}

	public String getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

	/**
	 * 按code取周期，没有对应的周期时为null
	 */
	public static EnumCircleType valueof(String code) {
		for (EnumCircleType type : values()) {
			// The match is case-sensitive, so "week" gives null; a null argument gives null
			// because equals is called on the constant's own code.
			if (type.code.equals(code)) {
				return type;
			}
		}
		return null;
	}
}
