/*
 * Callback contract for service results: onSuccess takes a ResponseVO, onFailure a
 * ServiceException.
 */
package com.lanvania.mobile.android.core.service;

import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.vo.ResponseVO;

public interface ServiceCallBackListener {
	void onSuccess(ResponseVO result);

	void onFailure(ServiceException exception);
}
