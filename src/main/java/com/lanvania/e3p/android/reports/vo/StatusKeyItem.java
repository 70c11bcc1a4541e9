/*
 * Immutable and Serializable. The key is a String, so comparing it with a value such as "1" needs
 * equals, not ==.
 */
package com.lanvania.e3p.android.reports.vo;

import java.io.Serializable;

/**
 * 单据类型：类型键（1派货单、2退货单、3请货单）与名称
 */
public class StatusKeyItem implements Serializable {

	private String StatusKey;
	private String StatusName;

	public StatusKeyItem(String statusKey, String statusName) {
		StatusKey = statusKey;
		StatusName = statusName;
	}

	public String getStatusKey() {
		return StatusKey;
	}

	public String getStatusName() {
		return StatusName;
	}
}
