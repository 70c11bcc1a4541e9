/*
 * Records one payment against an order, with its method ID, post ID, description, amount and an
 * online flag.
 */
package com.lanvania.e3p.android.delivery.shipping.vo;

public class PaymentMethod {
	public Long PaymentMethodID; // 支付方式ID
	public Long PostID; // 岗位ID
	public String Description; // 描述
	/**
	 * PaymentAmount is a boxed Float, so it stays null until a value is set.
	 */
	public Float PaymentAmount; // 收款
	public String OrderCode; // 订单号
	/**
	 * isOnline is a private primitive boolean, so it defaults to false. Unlike the public fields
	 * above, it is reached only through getIsOnline and setIsOnline.
	 */
	private boolean isOnline; // 是否在线支付

	public String getOrderCode() {
		return OrderCode;
	}

	public void setOrderCode(String orderCode) {
		OrderCode = orderCode;
	}

	public Long getPaymentMethodID() {
		return PaymentMethodID;
	}

	public void setPaymentMethodID(Long paymentMethodID) {
		PaymentMethodID = paymentMethodID;
	}

	public Long getPostID() {
		return PostID;
	}

	public void setPostID(Long postID) {
		PostID = postID;
	}

	public Float getPaymentAmount() {
		return PaymentAmount;
	}

	public void setPaymentAmount(Float paymentAmount) {
		PaymentAmount = paymentAmount;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public boolean getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}
}
