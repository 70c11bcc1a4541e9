/*
 * Holds one order's delivery data: receiver and member details, address and coordinates, status ID
 * and key, the timestamps from creation through dispatch, arrival or cancellation, the delay, the
 * amount due and a delivery confirmation flag. Most fields are public alongside their getters, so
 * code may bypass the accessors. The coordinates and the confirmation flag are private and can
 * only be reached through their accessors. The status ID is read and written under two accessor
 * pairs that share one field.
 */
package com.lanvania.e3p.android.delivery.shipping.vo;

import java.util.Date;

public class OrderShippingVO {
	public String CustomerGrade; // 客户等级
	public String MemberCardCode;// 会员卡编码
	public String AddressDescription; // 收货人地址描述
	public String OrderCode; // 订单号
	/**
	 * OrderDelStatusID and OrderDelStatusKey are independent fields, and setting one never updates
	 * the other, so a status change has to set both.
	 */
	public String OrderDelStatusID; // 出库状态ID
	public String OrderNote;// 订单备注
	public String OrderDelStatusKey; // 订单状态Key
	public Date OrderDelStartTime; // 派送时间
	public Date DeliveryTime;
	public Date OrderSubmitTime;// 接单时间
	public Date CancelledTime; // 取消时间
	/**
	 * BranchID is a String here, unlike the Long BranchID in DelayMakeupRule, so comparing the two
	 * needs a conversion.
	 */
	public String BranchID; // 门店ID
	public Date ActualArrivalTime; // 实际送达时间
	/**
	 * DelayMinutes is stored as text, so any numeric use has to parse it first and deal with null
	 * or non-numeric values.
	 */
	public String DelayMinutes; // 超时时间
	public String ReceiverCustomerName;// 收货人姓名

	public Date OrderReceivedTime; // 订单接收时间
	public String ReceiverCustomerPhone;// 收货人电话
	public Float AmountDue;// 订单金额
	public Date CreatedDate;// 订单创建时间

	public Long OrderShippingID; // 物流单ID
	/**
	 * Longitude and Latitude start at 0.0 instead of null, so a position that was never set reads
	 * as 0.0, 0.0. They become null only through an explicit setLongitude(null) or
	 * setLatitude(null).
	 */
	private Double Longitude = 0.0; // 经度
	private Double Latitude = 0.0; // 纬度
	/**
	 * IsConfirmDelivery is a primitive int that defaults to 0, and nothing in this class limits it
	 * to 0 or 1.
	 */
	private int IsConfirmDelivery; // 是否确认了妥投

	public int getIsConfirmDelivery() {
		return IsConfirmDelivery;
	}

	public void setIsConfirmDelivery(int isConfirmDelivery) {
		IsConfirmDelivery = isConfirmDelivery;
	}

	public String getBranchID() {
		return BranchID;
	}

	public void setBranchID(String BranchID) {
		this.BranchID = BranchID;
	}

	public Date getActualArrivalTime() {
		return ActualArrivalTime;
	}

	public void setActualArrivalTime(Date ActualArrivalTime) {
		this.ActualArrivalTime = ActualArrivalTime;
	}

	public String getDelayMinutes() {
		return DelayMinutes;
	}

	public void setDelayMinutes(String DelayMinutes) {
		this.DelayMinutes = DelayMinutes;
	}

	public Date getDeliveryTime() {
		return DeliveryTime;
	}

	public void setDeliveryTime(Date deliveryTime) {
		DeliveryTime = deliveryTime;
	}

	public Double getLongitude() {
		return Longitude;
	}

	public void setLongitude(Double longitude) {
		Longitude = longitude;
	}

	public Double getLatitude() {
		return Latitude;
	}

	public void setLatitude(Double latitude) {
		Latitude = latitude;
	}

	public String getOrderDelStatusKey() {
		return OrderDelStatusKey;
	}

	public void setOrderDelStatusKey(String orderDelStatusKey) {
		OrderDelStatusKey = orderDelStatusKey;
	}

	public Date getCancelledTime() {
		return CancelledTime;
	}

	public void setCancelledTime(Date cancelledTime) {
		CancelledTime = cancelledTime;
	}

	public Date getOrderReceivedTime() {
		return OrderReceivedTime;
	}

	public void setOrderReceivedTime(Date orderReceivedTime) {
		OrderReceivedTime = orderReceivedTime;
	}

	public String getOrderDelStatusID() {
		return OrderDelStatusID;
	}

	public void setOrderDelStatusID(String orderDelStatusID) {
		OrderDelStatusID = orderDelStatusID;
	}

	/**
	 * getOrderDelStatus and setOrderDelStatus are a second name for OrderDelStatusID: after
	 * setOrderDelStatus("3"), getOrderDelStatusID() also returns "3", and the reverse holds too.
	 */
	public String getOrderDelStatus() {
		return OrderDelStatusID;
	}

	public void setOrderDelStatus(String orderDelStatus) {
		OrderDelStatusID = orderDelStatus;
	}

	public Date getOrderSubmitTime() {
		return OrderSubmitTime;
	}

	public void setOrderSubmitTime(Date orderSubmitTime) {
		OrderSubmitTime = orderSubmitTime;
	}

	public Long getOrderShippingID() {
		return OrderShippingID;
	}

	public void setOrderShippingID(Long orderShippingID) {
		OrderShippingID = orderShippingID;
	}

	public Date getOrderDelStartTime() {
		return OrderDelStartTime;
	}

	public void setOrderDelStartTime(Date orderDelStartTime) {
		OrderDelStartTime = orderDelStartTime;
	}

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public Date getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(Date createdDate) {
		CreatedDate = createdDate;
	}

	public String getReceiverCustomerName() {
		return ReceiverCustomerName;
	}

	public void setReceiverCustomerName(String receiverCustomerName) {
		ReceiverCustomerName = receiverCustomerName;
	}

	public String getAddressDescription() {
		return AddressDescription;
	}

	public void setAddressDescription(String address) {
		AddressDescription = address;
	}

	public String getReceiverCustomerPhone() {
		return ReceiverCustomerPhone;
	}

	public void setReceiverCustomerPhone(String phoneNumber) {
		ReceiverCustomerPhone = phoneNumber;
	}

	public String getMemberCardCode() {
		return MemberCardCode;
	}

	public void setMemberCardCode(String memberCardCode) {
		MemberCardCode = memberCardCode;
	}

	public String getCustomerGrade() {
		return CustomerGrade;
	}

	public void setCustomerGrade(String customerGrade) {
		CustomerGrade = customerGrade;
	}

	public Float getAmountDue() {
		return AmountDue;
	}

	public void setAmountDue(Float amountDue) {
		AmountDue = amountDue;
	}

	public String getOrderNote() {
		return OrderNote;
	}

	public void setOrderNote(String orderNote) {
		OrderNote = orderNote;
	}
}
