/*
 * Describes one line of an order: the product variant, its unit and retail prices, the quantity,
 * the paid and due amounts, cost and profit, promotion links and creation data. Fields are public
 * and mostly boxed, so unset values read as null, while Version is a primitive int that starts at
 * 0. The getters and setters only copy values in and out and compute nothing, so totals such as
 * Amount, CostAmount or GrossProfit must be filled in consistently by the code that builds the
 * item.
 */
package com.lanvania.e3p.android.delivery.shipping.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单商品明细
 */
public class OrderItem implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized items readable across recompiles, as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = -2505264898901819411L;

	public Float GuidCost;
	public Long OrderItemID;// 订单商品ID
	public String VariantName;
	public String OrderCode;// 订单号
	public Integer ItemIndex;// 商品序号
	public Long ProductVariantID;// 商品ID
	public Float UnitPrice;// 单价
	public Float RetailUnitPrice;// 零售单价
	/**
	 * Qty and RefoundQty are Float, so fractional quantities are allowed, and nothing here keeps
	 * RefoundQty at or below Qty.
	 */
	public Float Qty;// 购买数量
	public Float RefoundQty;// 退货数量
	public Float Amount;// 购买金额
	/**
	 * DiscountPrice has one getter but two setters, setDiscountPrice and setDisconnectPrice. Both
	 * write this field, so whichever runs later decides the value.
	 */
	public Float DiscountPrice;// 被优惠金额
	public Float AmountDue;// 订单金额
	public Float AmountPaid;// 实付金额
	public Float UnitCost;// 成本单价:商品的平均成本单价
	public Float CostAmount;// 成本金额
	public Float GrossProfit;// 毛利
	public Float WipingZero;// 抹零
	public Long PromotionItemID;// 促销ID
	public Long PromotionGiftItemID;// 促销赠品
	/**
	 * PromotionGiftItemIncluded is a Boolean with three states: true, false, and null when never
	 * set. Unboxing a null value into a boolean throws NullPointerException.
	 */
	public Boolean PromotionGiftItemIncluded;// 包含促销赠品
	public Long CreatedBy;// 创建人
	public Date CreatedDate;// 创建时间
	/**
	 * Version is a primitive int, so it is never null and is 0 on a new item; a version that was
	 * never set cannot be told apart from version 0.
	 */
	public int Version;// 版本
	public String ProductTypeKey;
	public Float RetailMemberPrice;

	public String getProductTypeKey() {
		return ProductTypeKey;
	}

	public void setProductTypeKey(String productTypeKey) {
		this.ProductTypeKey = productTypeKey;
	}

	public Float getRetailMemberPrice() {
		return RetailMemberPrice;
	}

	public void setRetailMemberPrice(Float retailMemberPrice) {
		RetailMemberPrice = retailMemberPrice;
	}

	public void setDiscountPrice(Float discountPrice) {
		DiscountPrice = discountPrice;
	}

	public Long getOrderItemID() {
		return OrderItemID;
	}

	public void setOrderItemID(Long orderItemID) {
		OrderItemID = orderItemID;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public Integer getItemIndex() {
		return ItemIndex;
	}

	public void setItemIndex(Integer itemIndex) {
		ItemIndex = itemIndex;
	}

	public Long getProductVariantID() {
		return ProductVariantID;
	}

	public void setProductVariantID(Long productVariantID) {
		ProductVariantID = productVariantID;
	}

	public Float getUnitPrice() {
		return UnitPrice;
	}

	public void setUnitPrice(Float unitPrice) {
		UnitPrice = unitPrice;
	}

	public Float getRetailUnitPrice() {
		return RetailUnitPrice;
	}

	public void setRetailUnitPrice(Float retailUnitPrice) {
		RetailUnitPrice = retailUnitPrice;
	}

	public Float getQty() {
		return Qty;
	}

	public void setQty(Float qty) {
		Qty = qty;
	}

	public Float getRefoundQty() {
		return RefoundQty;
	}

	public void setRefoundQty(Float refoundQty) {
		RefoundQty = refoundQty;
	}

	public Float getAmount() {
		return Amount;
	}

	public void setAmount(Float amount) {
		Amount = amount;
	}

	public Float getAmountDue() {
		return AmountDue;
	}

	public void setAmountDue(Float amountDue) {
		AmountDue = amountDue;
	}

	public Float getAmountPaid() {
		return AmountPaid;
	}

	public void setAmountPaid(Float amountPaid) {
		AmountPaid = amountPaid;
	}

	public Float getUnitCost() {
		return UnitCost;
	}

	public void setUnitCost(Float unitCost) {
		UnitCost = unitCost;
	}

	public Float getCostAmount() {
		return CostAmount;
	}

	public void setCostAmount(Float costAmount) {
		CostAmount = costAmount;
	}

	public Float getGrossProfit() {
		return GrossProfit;
	}

	public void setGrossProfit(Float grossProfit) {
		GrossProfit = grossProfit;
	}

	public Float getGuidCost() {
		return GuidCost;
	}

	public void setGuidCost(Float guidCost) {
		GuidCost = guidCost;
	}

	public Float getWipingZero() {
		return WipingZero;
	}

	public void setWipingZero(Float wipingZero) {
		WipingZero = wipingZero;
	}

	public Long getPromotionItemID() {
		return PromotionItemID;
	}

	public void setPromotionItemID(Long promotionItemID) {
		PromotionItemID = promotionItemID;
	}

	public Long getPromotionGiftItemID() {
		return PromotionGiftItemID;
	}

	public void setPromotionGiftItemID(Long promotionGiftItemID) {
		PromotionGiftItemID = promotionGiftItemID;
	}

	public Boolean getPromotionGiftItemIncluded() {
		return PromotionGiftItemIncluded;
	}

	public void setPromotionGiftItemIncluded(Boolean promotionGiftItemIncluded) {
		PromotionGiftItemIncluded = promotionGiftItemIncluded;
	}

	public Long getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(Long createdBy) {
		CreatedBy = createdBy;
	}

	public Date getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(Date createdDate) {
		CreatedDate = createdDate;
	}

	public int getVersion() {
		return Version;
	}

	public void setVersion(int version) {
		Version = version;
	}

	public String getVariantName() {
		return VariantName;
	}

	public void setVariantName(String variantName) {
		this.VariantName = variantName;
	}

	public Float getDiscountPrice() {
		return DiscountPrice;
	}

	/**
	 * Writes DiscountPrice exactly as setDiscountPrice does; for example, setDiscountPrice(5f)
	 * followed by setDisconnectPrice(2f) leaves getDiscountPrice() returning 2.0.
	 */
	public void setDisconnectPrice(Float disconnectPrice) {
		DiscountPrice = disconnectPrice;
	}
}
