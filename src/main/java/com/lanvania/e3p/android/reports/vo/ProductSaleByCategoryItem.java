/*
 * Read-only, Serializable row of sales for one city and category. The fields have no setters, so
 * reflection such as JSON mapping fills them, and being Serializable lets the row go through an
 * Intent inside its list.
 */
package com.lanvania.e3p.android.reports.vo;

import java.io.Serializable;

/**
 * 城市内按商品类别的销售
 */
public class ProductSaleByCategoryItem implements Serializable {

	private String CityCode;
	private String CityName;
	// 一级类别
	private String RootProductCategory;
	// 类别
	private String ProductCategory;
	// 品项数
	private long ProductCount;
	// 销售数量
	private long Qty;
	// 平均售价
	private double AvgUnitPrice;
	// 销售金额
	private double AmountPaid;
	// 毛利
	private double GrossProfit;
	// 毛利率（小数）
	private double GrossProfitRate;

	public String getCityCode() {
		return CityCode;
	}

	public String getCityName() {
		return CityName;
	}

	public String getRootProductCategory() {
		return RootProductCategory;
	}

	public String getProductCategory() {
		return ProductCategory;
	}

	public long getProductCount() {
		return ProductCount;
	}

	public long getQty() {
		return Qty;
	}

	/**
	 * The average price is stored, not computed here from AmountPaid over Qty, so no division by
	 * zero happens in this class when Qty is 0.
	 */
	public double getAvgUnitPrice() {
		return AvgUnitPrice;
	}

	public double getAmountPaid() {
		return AmountPaid;
	}

	public double getGrossProfit() {
		return GrossProfit;
	}

	public double getGrossProfitRate() {
		return GrossProfitRate;
	}
}
