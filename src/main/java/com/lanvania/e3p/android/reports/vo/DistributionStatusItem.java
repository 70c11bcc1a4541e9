/*
 * A single status name, read-only and Serializable so it can be placed in a Bundle.
 */
package com.lanvania.e3p.android.reports.vo;

import java.io.Serializable;

/**
 * 单据状态
 */
public class DistributionStatusItem implements Serializable {

	// 状态名称
	private String Status;

	public String getStatus() {
		return Status;
	}
}
