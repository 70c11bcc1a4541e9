/*
 * Carries one member's identifiers, grade and prepaid balance, all held as strings behind plain
 * getters and setters.
 */
package com.lanvania.e3p.android.delivery.shipping.vo;

public class MemberVO {

	private String CustomerId;
	private String MemberCode;
	private String MemberCardCode;
	private String CustomerGrade;
	/**
	 * CustomerGrade and CustomerMemberGradeID are separate fields, and setting one leaves the
	 * other unchanged.
	 */
	private String CustomerMemberGradeID;
	/**
	 * PrepaidBalance is a String, not a number, so any arithmetic on it needs parsing first and
	 * must cope with null or non-numeric text.
	 */
	private String PrepaidBalance;

	public String getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(String customerId) {
		CustomerId = customerId;
	}

	public String getMemberCode() {
		return MemberCode;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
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

	public String getCustomerMemberGradeID() {
		return CustomerMemberGradeID;
	}

	public void setCustomerMemberGradeID(String customerMemberGradeID) {
		CustomerMemberGradeID = customerMemberGradeID;
	}

	public String getPrepaidBalance() {
		return PrepaidBalance;
	}

	public void setPrepaidBalance(String prepaidBalance) {
		PrepaidBalance = prepaidBalance;
	}
}
