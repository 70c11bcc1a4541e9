/*
 * Read-only row of a warehouse-transfer result. No constructor or setter assigns the fields, so
 * they are filled only by reflection, such as JSON mapping, and read through the getters.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 大仓调拨：调入部门的一种商品的调拨数量与金额
 */
public class BigWareHouseTransferItem {

	// 调入部门
	private String DepartmentName;
	private String ProductCode;
	private String ProductName;
	private long Qty;
	private double Amount;

	public String getDepartmentName() {
		return DepartmentName;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public String getProductName() {
		return ProductName;
	}

	public long getQty() {
		return Qty;
	}

	public double getAmount() {
		return Amount;
	}
}
