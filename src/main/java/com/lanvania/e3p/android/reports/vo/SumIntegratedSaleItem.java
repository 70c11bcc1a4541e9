/*
 * Read-only row of sales for one city and sales channel. Amounts and averages are doubles and the
 * card count is a long, and since no setter exists, reflection such as JSON mapping fills them.
 */
package com.lanvania.e3p.android.reports.vo;

/**
 * 城市内一个销售渠道的综合销售
 */
public class SumIntegratedSaleItem {

	private String CityName;
	// 销售渠道
	private String SaleChannelName;
	// 销售金额
	private double SaleAmount;
	// 实收金额
	private double PaymentAmount;
	// 应收金额
	private double ReceivableAmount;
	// 客单价
	private double AvgAmount;
	// 客单量
	private double AvgQty;
	// 储值卡充值金额
	private double RefillAmount;
	// 售卡数量
	private long MemberCardQty;

	public String getCityName() {
		return CityName;
	}

	public String getSaleChannelName() {
		return SaleChannelName;
	}

	public double getSaleAmount() {
		return SaleAmount;
	}

	public double getPaymentAmount() {
		return PaymentAmount;
	}

	public double getReceivableAmount() {
		return ReceivableAmount;
	}

	/**
	 * Averages arrive already in the row. Nothing here divides amounts by customers, so no
	 * zero-count case arises in this class.
	 */
	public double getAvgAmount() {
		return AvgAmount;
	}

	public double getAvgQty() {
		return AvgQty;
	}

	public double getRefillAmount() {
		return RefillAmount;
	}

	public long getMemberCardQty() {
		return MemberCardQty;
	}
}
