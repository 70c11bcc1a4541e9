/*
 * Result holder with a single result code string.
 */
package com.lanvania.e3p.android.common.vo;

/**
 * 服务器操作结果：Code为结果代码
 */
public class OutPutPara {
	private String Code;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}
}
