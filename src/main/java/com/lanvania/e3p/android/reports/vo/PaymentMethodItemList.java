/*
 * Carries the department payment rows in Table, which getTable returns as is.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.List;

/**
 * SummaryPaymentMethod的结果：Table为部门行
 */
public class PaymentMethodItemList {

	private List<PaymentMethodItem> Table;

	public List<PaymentMethodItem> getTable() {
		return Table;
	}
}
