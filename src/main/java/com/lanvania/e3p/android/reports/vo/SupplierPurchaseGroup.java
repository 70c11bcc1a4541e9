/*
 * Holds a supplier's purchase totals for one product variant, with inbound and outbound quantities
 * and paid amounts. It also keeps a childs list of SupplierPurchaseItem rows that share the same
 * field set. Setters store values as given, and the class never computes its totals from its
 * children, so the caller must keep them consistent.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

public class SupplierPurchaseGroup {

	private String SupplierType;
	private String SupplierName;
	private long ProductVariantID;
	private String VariantName;
	private long InQty;
	private float InPaidAmount;
	private long OutQty;
	private float OutPaidAmount;
	/**
	 * setChilds keeps the caller's list reference and getChilds returns that same reference, so
	 * changes to the list show through the group; it is null until set.
	 */
	private List<SupplierPurchaseItem> childs;
	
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
	public List<SupplierPurchaseItem> getChilds() {
		return childs;
	}
	public void setChilds(List<SupplierPurchaseItem> childs) {
		this.childs = childs;
	}
}
