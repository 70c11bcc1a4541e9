package com.lanvania.mobile.android.core.http;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * 全局共用的HttpClient
 */
public class HttpManager {
	private static final CloseableHttpClient client = HttpClients.createSystem();

	/**
	 * The reply's body is read into memory before this returns, so the connection goes back to the
	 * pool at once.
	 */
	public static HttpResponse execute(HttpUriRequest request) throws IOException {
		HttpResponse response = client.execute(request);
		if (response.getEntity() != null) {
			response.setEntity(new org.apache.http.entity.BufferedHttpEntity(response.getEntity()));
		}
		return response;
	}
}
