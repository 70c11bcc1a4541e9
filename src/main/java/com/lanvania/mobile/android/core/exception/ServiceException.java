/*
 * Exception whose message is the error message of an ErrorVO. A null error throws
 * NullPointerException.
 */
package com.lanvania.mobile.android.core.exception;

import com.lanvania.mobile.android.core.user.vo.ErrorVO;

/**
 * 服务调用异常，消息取自ErrorVO的errormessage
 */
public class ServiceException extends Exception {
	public ServiceException(ErrorVO error) {
		super(error.getErrormessage());
	}
}
