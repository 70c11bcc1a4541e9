/*
 * Holds one sales order: branch, staff, customer and register identifiers, money amounts, discount
 * and cancellation details, and created and updated stamps. Each field is public and also has a
 * getter and setter that read or assign it directly with no checks, so both ways of access see the
 * same value. Every field is a boxed number, Boolean, String or java.sql.Date, so any of them may
 * be null until set.
 */
package com.lanvania.e3p.android.delivery.order.vo;

import java.sql.Date;

public class Order {
	public String OrderCode;
	public Long BranchID;// 分公司ID
	public Long CreatedByChainUnitID;
	public Long SalesEmployeeID;// 销售人员ID
	public Long PayeeChainUnitID;
	public Integer SaleTypeID;
	public Long CasherEmployeeID;
	/**
	 * WorkingShiftID is a Short, so setWorkingShiftID(3) does not compile; pass (short) 3 or
	 * Short.valueOf((short) 3).
	 */
	public Short WorkingShiftID;
	public Long CashRegisterID;
	public Long CustomerID;
	/**
	 * The amounts are Float objects: arithmetic on one unboxes it and throws NullPointerException
	 * while it is unset, and float rounds decimal values such as 0.1.
	 */
	public Float AmountDue;
	public Float ChangeFund;
	public Float AmountPaid;

	public Float AmountReceivables;
	public Float WipingZero;
	public Float ItemQty;
	/**
	 * DiscountAmount is an Integer while the other amounts are Float, so a fractional value must
	 * be converted explicitly before it is stored.
	 */
	public Integer DiscountAmount;
	public Long DiscountCardID;// 优惠卡ID
	public String TicketNo;
	public String OrderNote;
	public String CancelledReason;// 订单作废的原因
	public String SaleChannelID;// 销售渠道
	public Integer SaleProductTypeCount;// 本次销售的产品种类数
	public Long CreatedBy;// 订单创建人
	/**
	 * The dates are java.sql.Date, whose toString prints only the year, month and day.
	 */
	public Date CreatedDate;// 订单被创建的时间
	public Long UpdatedBy;
	public Date UpdatedDate;// 本记录最后一次的修改时间
	/**
	 * Version is plain data here; nothing in this class changes it when other fields are set.
	 */
	public Integer Version;
	/**
	 * IsHanded and IsOrderCancelled are Boolean objects, so a test such as if (order.IsHanded)
	 * throws NullPointerException while unset; Boolean.TRUE.equals(order.IsHanded) treats null as
	 * false.
	 */
	public Boolean IsHanded;
	public Boolean IsOrderCancelled;
	/**
	 * IsOrderCancelledBy holds a Long, like CreatedBy and UpdatedBy, not a flag.
	 */
	public Long IsOrderCancelledBy;
	public Date  OrderCancelledDate;

	/**
	 * The accessors below pass straight through to the public fields, so a value set through a
	 * field is read back by its getter and the reverse.
	 */
	public Integer getSaleTypeID() {
		return SaleTypeID;
	}

	/**
	 * Any value, null included, is stored as given.
	 */
	public void setSaleTypeID(Integer saleTypeID) {
		this.SaleTypeID = saleTypeID;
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

	public Float getAmountReceivables() {
		return AmountReceivables;
	}

	public void setAmountReceivables(Float amountReceivables) {
		AmountReceivables = amountReceivables;
	}



	public Long getBranchID() {
		return BranchID;
	}

	public void setBranchID(Long branchID) {
		BranchID = branchID;
	}

	public String getCancelledReason() {
		return CancelledReason;
	}

	public void setCancelledReason(String cancelledReason) {
		CancelledReason = cancelledReason;
	}

	public Long getCasherEmployeeID() {
		return CasherEmployeeID;
	}

	public void setCasherEmployeeID(Long casherEmployeeID) {
		CasherEmployeeID = casherEmployeeID;
	}

	public Long getCashRegisterID() {
		return CashRegisterID;
	}

	public void setCashRegisterID(Long cashRegisterID) {
		CashRegisterID = cashRegisterID;
	}

	public Float getChangeFund() {
		return ChangeFund;
	}

	public void setChangeFund(Float changeFund) {
		ChangeFund = changeFund;
	}

	

	public Long getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(Long createdBy) {
		CreatedBy = createdBy;
	}

	public Long getCreatedByChainUnitID() {
		return CreatedByChainUnitID;
	}

	public void setCreatedByChainUnitID(Long createdByChainUnitID) {
		CreatedByChainUnitID = createdByChainUnitID;
	}

	public Date getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(Date createdDate) {
		CreatedDate = createdDate;
	}

	public Long getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(Long customerID) {
		CustomerID = customerID;
	}

	public Integer getDiscountAmount() {
		return DiscountAmount;
	}

	public void setDiscountAmount(Integer discountAmount) {
		DiscountAmount = discountAmount;
	}

	public Long getDiscountCardID() {
		return DiscountCardID;
	}

	public void setDiscountCardID(Long discountCardID) {
		DiscountCardID = discountCardID;
	}

	public Boolean getIsHanded() {
		return IsHanded;
	}

	public void setIsHanded(Boolean isHanded) {
		IsHanded = isHanded;
	}

	/**
	 * Returns the boxed value; a caller that needs a primitive boolean must handle null first.
	 */
	public Boolean getIsOrderCancelled() {
		return IsOrderCancelled;
	}

	public void setIsOrderCancelled(Boolean isOrderCancelled) {
		IsOrderCancelled = isOrderCancelled;
	}

	public Long getIsOrderCancelledBy() {
		return IsOrderCancelledBy;
	}

	public void setIsOrderCancelledBy(Long isOrderCancelledBy) {
		IsOrderCancelledBy = isOrderCancelledBy;
	}

	public Float getItemQty() {
		return ItemQty;
	}

	public void setItemQty(Float itemQty) {
		ItemQty = itemQty;
	}

	public Date getOrderCancelledDate() {
		return OrderCancelledDate;
	}

	public void setOrderCancelledDate(Date orderCancelledDate) {
		OrderCancelledDate = orderCancelledDate;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}



	public String getOrderNote() {
		return OrderNote;
	}

	public void setOrderNote(String orderNote) {
		OrderNote = orderNote;
	}

	public Long getPayeeChainUnitID() {
		return PayeeChainUnitID;
	}

	public void setPayeeChainUnitID(Long payeeChainUnitID) {
		PayeeChainUnitID = payeeChainUnitID;
	}

	

	public String getSaleChannelID() {
		return SaleChannelID;
	}

	public void setSaleChannelID(String saleChannelID) {
		SaleChannelID = saleChannelID;
	}

	public Integer getSaleProductTypeCount() {
		return SaleProductTypeCount;
	}

	public void setSaleProductTypeCount(Integer saleProductTypeCount) {
		SaleProductTypeCount = saleProductTypeCount;
	}

	public Long getSalesEmployeeID() {
		return SalesEmployeeID;
	}

	public void setSalesEmployeeID(Long salesEmployeeID) {
		SalesEmployeeID = salesEmployeeID;
	}

	public String getTicketNo() {
		return TicketNo;
	}

	public void setTicketNo(String ticketNo) {
		TicketNo = ticketNo;
	}

	public Long getUpdatedBy() {
		return UpdatedBy;
	}

	public void setUpdatedBy(Long updatedBy) {
		UpdatedBy = updatedBy;
	}

	public Date getUpdatedDate() {
		return UpdatedDate;
	}

	public void setUpdatedDate(Date updatedDate) {
		UpdatedDate = updatedDate;
	}

	public Integer getVersion() {
		return Version;
	}

	public void setVersion(Integer version) {
		Version = version;
	}

	public Float getWipingZero() {
		return WipingZero;
	}

	public void setWipingZero(Float wipingZero) {
		WipingZero = wipingZero;
	}

	public Short getWorkingShiftID() {
		return WorkingShiftID;
	}

	public void setWorkingShiftID(Short workingShiftID) {
		WorkingShiftID = workingShiftID;
	}

	
}
