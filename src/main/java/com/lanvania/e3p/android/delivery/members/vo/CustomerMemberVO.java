/*
 * Carries one customer member's record: identity, status flags, note, member and card codes, grade
 * ID and name, points, prepaid balance and creation date. Every field has a getter and setter that
 * read or assign it directly, with no checks. Most fields are wrapper types and so may be null;
 * only the grade ID is a primitive int, which reads 0 when never set.
 */
package com.lanvania.e3p.android.delivery.members.vo;

import java.io.Serializable;
import java.util.Date;

public class CustomerMemberVO implements Serializable {

	/**
	 * Fixed version ID for Java serialization; changing it makes instances serialized under the
	 * old value fail to deserialize into this class.
	 */
	private static final long serialVersionUID = 4184796865275255762L;
	private Long CustomerID; //客户ID
	private String Name;//客户姓名
	private String IdentificationNo;//身份证号
	private Boolean IsActive;//是否有效
	private Boolean IsLocked;//是否锁定
	private String Note;//备注
	private String MemberCode;//会员编号
	private String MemberCardCode;//会员卡号
	private int CustomerMemberGradeID;//等级ID
	private String CustomerMemberGradeName;//等级名称
	/**
	 * Points and balance are Float, so amounts are held at single precision.
	 */
	private Float EarnedPoints;//积分
	private Float PrepaidBalance;//预付款金额
	/**
	 * Date is mutable and the getter returns the stored reference, so a caller that changes it
	 * alters this record too.
	 */
	private Date CreatedDate;//创建日期
	
	public Long getCustomerID() {
		return CustomerID;
	}
	public void setCustomerID(Long customerID) {
		CustomerID = customerID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getIdentificationNo() {
		return IdentificationNo;
	}
	public void setIdentificationNo(String identificationNo) {
		IdentificationNo = identificationNo;
	}
	public Boolean getIsActive() {
		return IsActive;
	}
	public void setIsActive(Boolean isActive) {
		IsActive = isActive;
	}
	public Boolean getIsLocked() {
		return IsLocked;
	}
	public void setIsLocked(Boolean isLocked) {
		IsLocked = isLocked;
	}
	public String getNote() {
		return Note;
	}
	public void setNote(String note) {
		Note = note;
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
	public int getCustomerMemberGradeID() {
		return CustomerMemberGradeID;
	}
	public void setCustomerMemberGradeID(int customerMemberGradeID) {
		CustomerMemberGradeID = customerMemberGradeID;
	}
	public String getCustomerMemberGradeName() {
		return CustomerMemberGradeName;
	}
	public void setCustomerMemberGradeName(String customerMemberGradeName) {
		CustomerMemberGradeName = customerMemberGradeName;
	}
	public Float getEarnedPoints() {
		return EarnedPoints;
	}
	public void setEarnedPoints(Float earnedPoints) {
		EarnedPoints = earnedPoints;
	}
	public Float getPrepaidBalance() {
		return PrepaidBalance;
	}
	public void setPrepaidBalance(Float prepaidBalance) {
		PrepaidBalance = prepaidBalance;
	}
	public Date getCreatedDate() {
		return CreatedDate;
	}
	public void setCreatedDate(Date createdDate) {
		CreatedDate = createdDate;
	}
}
