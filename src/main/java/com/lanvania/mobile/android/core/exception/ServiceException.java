package com.lanvania.mobile.android.core.exception;

import com.lanvania.mobile.android.core.user.vo.ErrorVO;

/**
 * 服务调用异常，消息取自ErrorVO的errormessage
 */
public class ServiceException extends Exception {
	private final ErrorVO error;

	public ServiceException(ErrorVO error) {
		super(error.getErrormessage());
		this.error = error;
	}

	public ErrorVO getError() {
		return error;
	}
}
