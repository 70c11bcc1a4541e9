/*
 * Results arrive in onSuccess, and errors arrive as a ServiceException in onFailure.
 */
package com.lanvania.mobile.android.core.base;

import com.lanvania.mobile.android.core.exception.ServiceException;

/**
 * 异步调用的回调：成功时得到结果，失败时得到包装后的异常
 */
public interface BaseCallbackListener<T> {
	void onSuccess(T result);

	void onFailure(ServiceException exception);
}
