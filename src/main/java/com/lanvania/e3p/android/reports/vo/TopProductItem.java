/*
 * Holds one product row of a top-products report: city code and name, variant, product code, root
 * and leaf category names, quantity sold, amount paid, gross profit and a sort rank. Each field is
 * a plain private value behind an unchecked getter and setter, and TopProductItemList collects
 * these rows.
 */
package com.lanvania.e3p.android.reports.vo;

public class TopProductItem {

	private String CityCode;
	private String CityName;
	private String VariantName;
	private String ProductCode;
	private String RootProductCategory;
	private String ProductCategory;
	/**
	 * QTY is a whole count (long), and its accessors keep the all-caps name as getQTY and setQTY.
	 */
	private long QTY;
	private float AmountPaid;
	private float GrossProfit;
	/**
	 * SortRank is an int, unlike the long ranks of SumRegionSaleTop; no method here sorts by it,
	 * and it only stores the value given.
	 */
	private int SortRank;
	
	public String getCityCode() {
		return CityCode;
	}
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public String getVariantName() {
		return VariantName;
	}
	public void setVariantName(String variantName) {
		VariantName = variantName;
	}
	public String getProductCode() {
		return ProductCode;
	}
	public void setProductCode(String productCode) {
		ProductCode = productCode;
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
	public long getQTY() {
		return QTY;
	}
	public void setQTY(long qTY) {
		QTY = qTY;
	}
	public float getAmountPaid() {
		return AmountPaid;
	}
	public void setAmountPaid(float amountPaid) {
		AmountPaid = amountPaid;
	}
	public float getGrossProfit() {
		return GrossProfit;
	}
	public void setGrossProfit(float grossProfit) {
		GrossProfit = grossProfit;
	}
	public int getSortRank() {
		return SortRank;
	}
	public void setSortRank(int sortRank) {
		SortRank = sortRank;
	}
}
