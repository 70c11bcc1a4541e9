/*
 * Holds one supplier purchase row for a product variant: supplier type and name, variant id and
 * name, and inbound and outbound quantities and paid amounts. It repeats SupplierPurchaseGroup's
 * fields without the child list, so it serves both as that group's child row and as the element of
 * SupplierPurchaseItemList.
 */
package com.lanvania.e3p.android.reports.vo;

public class SupplierPurchaseItem {

	private String SupplierType;
	private String SupplierName;
	private long ProductVariantID;
	private String VariantName;
	/**
	 * Quantities are whole numbers (long) while paid amounts are float; unset fields read 0.
	 */
	private long InQty;
	private float InPaidAmount;
	private long OutQty;
	private float OutPaidAmount;
	
	public String getSupplierType() {
		return SupplierType;
	}
	public void setSupplierType(String supplierType) {
		SupplierType = supplierType;
	}
	public String getSupplierName() {
		return SupplierName;
	}
	public void setSupplierName(String supplierName) {
		SupplierName = supplierName;
	}
	public long getProductVariantID() {
		return ProductVariantID;
	}
	public void setProductVariantID(long productVariantID) {
		ProductVariantID = productVariantID;
	}
	public String getVariantName() {
		return VariantName;
	}
	public void setVariantName(String variantName) {
		VariantName = variantName;
	}
	public long getInQty() {
		return InQty;
	}
	public void setInQty(long inQty) {
		InQty = inQty;
	}

	public float getInPaidAmount() {
		return InPaidAmount;
	}
	public void setInPaidAmount(float inPaidAmount) {
		InPaidAmount = inPaidAmount;
	}
	public long getOutQty() {
		return OutQty;
	}
	public void setOutQty(long outQty) {
		OutQty = outQty;
	}
	public float getOutPaidAmount() {
		return OutPaidAmount;
	}
	public void setOutPaidAmount(float outPaidAmount) {
		OutPaidAmount = outPaidAmount;
	}
}
