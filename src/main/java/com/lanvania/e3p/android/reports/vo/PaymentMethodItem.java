/*
 * One row per department that keeps a separate amount for each payment method beside a cost
 * amount. Unlike most report rows it has a setter for every field, so code can build or change
 * rows itself rather than only reading what was mapped in.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 各部门按支付方式汇总的金额
 */
public class PaymentMethodItem {

	private String CityName;
	private String DepartmentName;
	// 部门标识
	private String DepartmentSign;
	// 现金
	private double PayByCashAmount;
	// 银行卡
	private double PayByBankCardAmount;
	// 储值卡
	private double PayByRefillCardAmount;
	// 代金券
	private double PayByVoucherAmount;
	// 网上支付
	private double PayByOnlineAmount;
	// 成本金额
	private double CostAmount;

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public String getDepartmentSign() {
		return DepartmentSign;
	}

	public void setDepartmentSign(String departmentSign) {
		DepartmentSign = departmentSign;
	}

	/**
	 * The five PayBy amounts are kept apart, and nothing here adds them up, so a total across
	 * payment methods must be summed by the caller. They are doubles, so NumberUtil.moneyFormat
	 * can render each to two decimals.
	 */
	public double getPayByCashAmount() {
		return PayByCashAmount;
	}

	public void setPayByCashAmount(double payByCashAmount) {
		PayByCashAmount = payByCashAmount;
	}

	public double getPayByBankCardAmount() {
		return PayByBankCardAmount;
	}

	public void setPayByBankCardAmount(double payByBankCardAmount) {
		PayByBankCardAmount = payByBankCardAmount;
	}

	public double getPayByRefillCardAmount() {
		return PayByRefillCardAmount;
	}

	public void setPayByRefillCardAmount(double payByRefillCardAmount) {
		PayByRefillCardAmount = payByRefillCardAmount;
	}

	public double getPayByVoucherAmount() {
		return PayByVoucherAmount;
	}

	public void setPayByVoucherAmount(double payByVoucherAmount) {
		PayByVoucherAmount = payByVoucherAmount;
	}

	public double getPayByOnlineAmount() {
		return PayByOnlineAmount;
	}

	public void setPayByOnlineAmount(double payByOnlineAmount) {
		PayByOnlineAmount = payByOnlineAmount;
	}

	/**
	 * The cost is held beside the payment amounts and is not included in any of them by this
	 * class.
	 */
	public double getCostAmount() {
		return CostAmount;
	}

	public void setCostAmount(double costAmount) {
		CostAmount = costAmount;
	}
}
