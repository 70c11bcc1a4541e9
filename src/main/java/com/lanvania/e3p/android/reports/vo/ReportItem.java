/*
 * Immutable: the code and name are set only by the constructor and have no setters.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 报表菜单项：权限代码与报表名称
 */
public class ReportItem {

	// 权限代码，如SumRegionSaleRead
	private String Code;
	// 报表名称
	private String Name;

	public ReportItem(String code, String name) {
		Code = code;
		Name = name;
	}

	public String getCode() {
		return Code;
	}

	public String getName() {
		return Name;
	}
}
