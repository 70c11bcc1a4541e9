/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: the request method
 * HttpUtils.send takes (it posts).
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		POST
	}
}
