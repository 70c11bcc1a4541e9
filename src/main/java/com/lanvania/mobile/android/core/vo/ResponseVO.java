/*
 * Generic envelope with plain accessors. code is a String, so checking it against "0" needs
 * equals, not ==.
 */
package com.lanvania.mobile.android.core.vo;

/**
 * 服务器应答：code为"0"时成功，data为结果，message为说明
 */
public class ResponseVO<T> {
	private String code;
	private String message;
	private T data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
