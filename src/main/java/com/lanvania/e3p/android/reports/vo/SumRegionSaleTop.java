/*
 * Carries one row of a regional sales ranking: branch, company and department identity, a date
 * type label, four rank positions, and sale and receivable amounts with their averages. Every
 * field is private and reached only through a plain getter and setter pair with no checks, so any
 * value, including null strings or negative ranks, is stored as given. SumRegionSaleTopCompare
 * orders these rows by the rank fields, and SumRegionSaleTopList groups them in one list.
 */
package com.lanvania.e3p.android.reports.vo;

public class SumRegionSaleTop {
	private long BranchID;
	private String CompanyName;
	private long DepartmentID;
	private String DepartmentName;
	private String DateType;
	/**
	 * The top and bottom ranks for sale and receivable amounts are the only fields the comparator
	 * reads; it picks one of them by its type and asc values.
	 */
	private long TopSaleAmountRank;
	private long BottomSaleAmountRank;
	private long TopReceivableAmountRank;
	private long BottomReceivableAmountRank;
	
	/**
	 * The averages and amounts sit beside the ranks, but no method here derives them; each holds
	 * whatever its setter last stored, or 0 if none ran.
	 */
	private float AvgReceivableAmount;
	private float AvgSaleAmountAmount;
	private float SaleAmount;
	private float ReceivableAmount;
	
	public long getBranchID() {
		return BranchID;
	}
	public void setBranchID(long branchID) {
		BranchID = branchID;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public long getDepartmentID() {
		return DepartmentID;
	}
	public void setDepartmentID(long departmentID) {
		DepartmentID = departmentID;
	}
	public String getDepartmentName() {
		return DepartmentName;
	}
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}
	public String getDateType() {
		return DateType;
	}
	public void setDateType(String dateType) {
		DateType = dateType;
	}
	public long getTopSaleAmountRank() {
		return TopSaleAmountRank;
	}
	public void setTopSaleAmountRank(long topSaleAmountRank) {
		TopSaleAmountRank = topSaleAmountRank;
	}
	public long getBottomSaleAmountRank() {
		return BottomSaleAmountRank;
	}
	public void setBottomSaleAmountRank(long bottomSaleAmountRank) {
		BottomSaleAmountRank = bottomSaleAmountRank;
	}
	public long getTopReceivableAmountRank() {
		return TopReceivableAmountRank;
	}
	public void setTopReceivableAmountRank(long topReceivableAmountRank) {
		TopReceivableAmountRank = topReceivableAmountRank;
	}
	public long getBottomReceivableAmountRank() {
		return BottomReceivableAmountRank;
	}
	public void setBottomReceivableAmountRank(long bottomReceivableAmountRank) {
		BottomReceivableAmountRank = bottomReceivableAmountRank;
	}
	public float getAvgReceivableAmount() {
		return AvgReceivableAmount;
	}
	public void setAvgReceivableAmount(float avgReceivableAmount) {
		AvgReceivableAmount = avgReceivableAmount;
	}
	public float getAvgSaleAmountAmount() {
		return AvgSaleAmountAmount;
	}
	public void setAvgSaleAmountAmount(float avgSaleAmountAmount) {
		AvgSaleAmountAmount = avgSaleAmountAmount;
	}
	public float getSaleAmount() {
		return SaleAmount;
	}
	public void setSaleAmount(float saleAmount) {
		SaleAmount = saleAmount;
	}
	public float getReceivableAmount() {
		return ReceivableAmount;
	}
	public void setReceivableAmount(float receivableAmount) {
		ReceivableAmount = receivableAmount;
	}
}
