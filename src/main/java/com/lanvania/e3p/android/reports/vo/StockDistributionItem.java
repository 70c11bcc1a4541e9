/*
 * Read-only line of a transfer document, with the quantities sent out and received and two dates.
 * It is filled only by reflection such as JSON mapping, since no setter exists.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.Date;

/**
 * 调拨单（派货、退货、请货）的商品行
 */
public class StockDistributionItem {

	// 单号
	private String StockCode;
	private String Status;
	// 调出仓库
	private String OutWarehouse;
	// 调入仓库
	private String InWarehouse;
	private String ProductVariantName;
	private long OutQty;
	private long InQty;
	// 制单日期
	private Date CreatedDate;
	// 收货日期
	private Date ReceivedDate;

	public String getStockCode() {
		return StockCode;
	}

	public String getStatus() {
		return Status;
	}

	public String getOutWarehouse() {
		return OutWarehouse;
	}

	public String getInWarehouse() {
		return InWarehouse;
	}

	public String getProductVariantName() {
		return ProductVariantName;
	}

	public long getOutQty() {
		return OutQty;
	}

	public long getInQty() {
		return InQty;
	}

	/**
	 * Both Date getters return the stored objects rather than copies, so a caller that modifies
	 * one changes this line.
	 */
	public Date getCreatedDate() {
		return CreatedDate;
	}

	public Date getReceivedDate() {
		return ReceivedDate;
	}
}
