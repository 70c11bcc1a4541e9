/*
 * Holds the purchase order lines in Table and returns them without copying.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * GetPurchaseOrders的结果：Table为采购单的商品行
 */
public class PurchaseOrderItemList {

	private List<PurchaseOrderItem> Table;

	public List<PurchaseOrderItem> getTable() {
		return Table;
	}
}
