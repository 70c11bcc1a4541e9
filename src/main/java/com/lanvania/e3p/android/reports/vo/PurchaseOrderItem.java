/*
 * Read-only line of a purchase order. The order's code, status and date repeat on each product
 * line, and InQty sits beside OrderQty for comparison.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.Date;

/**
 * 采购单的商品行
 */
public class PurchaseOrderItem {

	// 采购单号
	private String PurchaseOrderCode;
	// 单据状态
	private String StatusName;
	// 采购日期
	private Date PurchaseOrderDate;
	private String ProductVariantName;
	// 入库数量
	private long InQty;
	// 采购数量
	private long OrderQty;

	public String getPurchaseOrderCode() {
		return PurchaseOrderCode;
	}

	public String getStatusName() {
		return StatusName;
	}

	/**
	 * Returns the stored Date itself, so changing it changes this line.
	 */
	public Date getPurchaseOrderDate() {
		return PurchaseOrderDate;
	}

	public String getProductVariantName() {
		return ProductVariantName;
	}

	public long getInQty() {
		return InQty;
	}

	public long getOrderQty() {
		return OrderQty;
	}
}
