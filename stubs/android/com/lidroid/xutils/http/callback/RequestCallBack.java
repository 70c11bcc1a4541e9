/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: receives, on the main
 * thread, the body of a request sent by HttpUtils.send or the failure that ended it.
 */
package com.lidroid.xutils.http.callback;

public abstract class RequestCallBack<T> {
	public abstract void onSuccess(T result);

	public abstract void onFailure(Exception error, String msg);
}
