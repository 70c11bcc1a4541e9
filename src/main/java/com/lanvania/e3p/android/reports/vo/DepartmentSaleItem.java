/*
 * Per-department figures, each a double array. The getters return the arrays themselves, so a
 * caller writing into one alters this row.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 部门的销售、毛利与营业额（实收金额），各为本期、上期、去年同期三个值
 */
public class DepartmentSaleItem {

	private String DepartmentName;
	private double[] SaleAmount;
	private double[] GrossProfit;
	private double[] Turnover;

	public String getDepartmentName() {
		return DepartmentName;
	}

	public double[] getSaleAmount() {
		return SaleAmount;
	}

	public double[] getGrossProfit() {
		return GrossProfit;
	}

	public double[] getTurnover() {
		return Turnover;
	}
}
