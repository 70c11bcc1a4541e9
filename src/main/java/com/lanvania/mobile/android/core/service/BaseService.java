/*
 * Abstract base for API data access: a subclass gets the endpoint address at construction, a
 * listener through setCallBack, and fetches in getData.
 */
package com.lanvania.mobile.android.core.service;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * API接口数据访问基类
 */
public abstract class BaseService {
	/**
	 * 访问API的地址
	 */
	protected String url;
	/**
	 * 回调函数监听
	 */
	protected ServiceCallBackListener listener;

	public BaseService(String urlParam) {
		url = urlParam;
	}

	/**
	 * Returns this so setting the listener can be chained onto the constructor call.
	 */
	public BaseService setCallBack(ServiceCallBackListener listener) {
		this.listener = listener;
		return this;
	}

	public abstract void getData(List<NameValuePair> params);
}
