/*
 * Editable row for a grouped category table. A group row carries a root category's totals and
 * holds its child rows in Childs, while a child row carries one category. Setters let code build
 * both kinds of row, and the city fields and the Group flag can be written but have no getters
 * here.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * 商品类别销售明细行：一级类别为组（合计），类别为其子行；百分比为小数
 */
public class ProductSaleByCategoryItemDetail {

	private String CityCode;
	private String CityName;
	private String RootProductCategory;
	private String ProductCategory;
	private long ProductCount;
	private long Qty;
	private double AvgUnitPrice;
	private double AmountPaid;
	private double GrossProfit;
	private double GrossProfitRate;
	// 数量百分比
	private double PercentQty;
	// 金额百分比
	private double PercentPaid;
	// 毛利百分比
	private double PercentGross;
	// 是否为组行
	private boolean Group;
	// 组行的子行
	private List<?> Childs;

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getRootProductCategory() {
		return RootProductCategory;
	}

	public void setRootProductCategory(String rootProductCategory) {
		RootProductCategory = rootProductCategory;
	}

	public String getProductCategory() {
		return ProductCategory;
	}

	public void setProductCategory(String productCategory) {
		ProductCategory = productCategory;
	}

	public long getProductCount() {
		return ProductCount;
	}

	public void setProductCount(long productCount) {
		ProductCount = productCount;
	}

	public long getQty() {
		return Qty;
	}

	public void setQty(long qty) {
		Qty = qty;
	}

	public double getAvgUnitPrice() {
		return AvgUnitPrice;
	}

	public void setAvgUnitPrice(double avgUnitPrice) {
		AvgUnitPrice = avgUnitPrice;
	}

	public double getAmountPaid() {
		return AmountPaid;
	}

	public void setAmountPaid(double amountPaid) {
		AmountPaid = amountPaid;
	}

	public double getGrossProfit() {
		return GrossProfit;
	}

	public void setGrossProfit(double grossProfit) {
		GrossProfit = grossProfit;
	}

	public double getGrossProfitRate() {
		return GrossProfitRate;
	}

	public void setGrossProfitRate(double grossProfitRate) {
		GrossProfitRate = grossProfitRate;
	}

	/**
	 * The percentages are fractions, like the rate. For example, a row with 30 of its group's 120
	 * units would hold 0.25 here. This class only stores the value and does not compute it.
	 */
	public double getPercentQty() {
		return PercentQty;
	}

	public void setPercentQty(double percentQty) {
		PercentQty = percentQty;
	}

	public double getPercentPaid() {
		return PercentPaid;
	}

	public void setPercentPaid(double percentPaid) {
		PercentPaid = percentPaid;
	}

	public double getPercentGross() {
		return PercentGross;
	}

	public void setPercentGross(double percentGross) {
		PercentGross = percentGross;
	}

	/**
	 * Group has no getter in this class, so only this setter touches it.
	 */
	public void setGroup(boolean group) {
		Group = group;
	}

	public List<?> getChilds() {
		return Childs;
	}

	public void setChilds(List<?> childs) {
		Childs = childs;
	}
}
