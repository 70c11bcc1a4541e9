/*
 * Holds one delay compensation rule for a branch: a delay range, a level, a discount rate, and
 * lower and upper bounds on the amount. Every field is public and boxed, so it can be read
 * directly or through its getter, and an unset value is null rather than zero.
 */
package com.lanvania.e3p.android.delivery.shipping.vo;

import java.io.Serializable;

public class DelayMakeupRule implements Serializable {

	public Long DelayMakeupRuleID; // 补偿规则ID
	public Integer DelayLevel; // 补偿等级
	/**
	 * No setter checks that DelayTimeMin stays at or below DelayTimeMax, so any pair can be
	 * stored, including null.
	 */
	public Integer DelayTimeMin; // 延迟补偿最小时间
	public Integer DelayTimeMax; // 延迟补偿最大时间
	public Float DiscountRate; // 补偿比例（%）
	/**
	 * MinAmount and MaxAmount are also stored as given, with no ordering check between them.
	 */
	public Float MinAmount; // 最小补偿费用
	public Float MaxAmount; // 最大补偿费用
	public String Note; // 备注
	public Long BranchID; // 所属门店ID

	public Long getDelayMakeupRuleID() {
		return DelayMakeupRuleID;
	}

	public void setDelayMakeupRuleID(Long delayMakeupRuleID) {
		DelayMakeupRuleID = delayMakeupRuleID;
	}

	public Integer getDelayLevel() {
		return DelayLevel;
	}

	public void setDelayLevel(Integer delayLevel) {
		DelayLevel = delayLevel;
	}

	public Integer getDelayTimeMin() {
		return DelayTimeMin;
	}

	public void setDelayTimeMin(Integer delayTimeMin) {
		DelayTimeMin = delayTimeMin;
	}

	public Integer getDelayTimeMax() {
		return DelayTimeMax;
	}

	public void setDelayTimeMax(Integer delayTimeMax) {
		DelayTimeMax = delayTimeMax;
	}

	public Float getDiscountRate() {
		return DiscountRate;
	}

	public void setDiscountRate(Float discountRate) {
		DiscountRate = discountRate;
	}

	public Float getMinAmount() {
		return MinAmount;
	}

	public void setMinAmount(Float minAmount) {
		MinAmount = minAmount;
	}

	public Float getMaxAmount() {
		return MaxAmount;
	}

	public void setMaxAmount(Float maxAmount) {
		MaxAmount = maxAmount;
	}

	public String getNote() {
		return Note;
	}

	public void setNote(String note) {
		Note = note;
	}

	public Long getBranchID() {
		return BranchID;
	}

	public void setBranchID(Long branchID) {
		BranchID = branchID;
	}

}
