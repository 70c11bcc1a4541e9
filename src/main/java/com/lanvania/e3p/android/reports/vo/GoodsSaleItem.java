/*
 * Read-only row keyed by city and product, with quantity as a long and amount as a double. No
 * setter exists, so only reflection such as JSON mapping fills them.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 城市中一种商品的销售数量与金额
 */
public class GoodsSaleItem {

	private String CityName;
	private String ProductCode;
	private String ProductName;
	private long SaleQty;
	private double SaleAmount;

	public String getCityName() {
		return CityName;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public String getProductName() {
		return ProductName;
	}

	public long getSaleQty() {
		return SaleQty;
	}

	public double getSaleAmount() {
		return SaleAmount;
	}
}
