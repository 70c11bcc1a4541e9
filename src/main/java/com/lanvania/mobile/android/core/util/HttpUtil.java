/*
 * Sends POST requests in three ways: through the xUtils HttpUtils client to the configured
 * ServerUrl with extra fields added, asynchronously through AjaxUtil, and synchronously with a
 * fresh Apache HttpClient that returns the body as a string. readResponse drains the body stream
 * for the synchronous path.
 */
package com.lanvania.mobile.android.core.util;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lanvania.mobile.android.core.base.BaseCallbackListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class HttpUtil {
	/**
	 * Line terminators are dropped, so a multi-line body comes back joined with no newlines; the
	 * reader decodes with the platform default charset.
	 */
	private static final String readResponse(InputStream stream) throws Exception {
		StringBuilder sbResult = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		while (true) {
			String line = reader.readLine();
			if (line == null) break;
			sbResult.append(line);
		}
		reader.close();
		return sbResult.toString();
	}

	public static final void post(String serviceMethod, RequestParams params,
			RequestCallBack<String> callBack) {
		// A null or empty serviceMethod sends nothing and never calls the callback.
		if (serviceMethod != null && !serviceMethod.isEmpty()) {
			if (params == null)
				params = new RequestParams();

			// Platform, Version and the method name are added to every request, on the given
			// params or on a new RequestParams when none is passed.
			params.addBodyParameter("Platform", "Android");
			params.addBodyParameter("Version", "0.0.1");
			params.addBodyParameter("Method", serviceMethod);

			HttpUtils httpUtils = new HttpUtils();
			// ServerUrl is read again on each call, and the reply reaches callBack through the
			// xUtils callback.
			httpUtils.send(HttpRequest.HttpMethod.POST, PropertyUtil.getValue("ServerUrl"), params, callBack);
		}
	}

	/**
	 * 异步执行HttpPost
	 */
	public static final void post(String url, List<NameValuePair> parameters, BaseCallbackListener<String> callbackListener) {
		// Returns at once; the body or error arrives later through callbackListener.
		new AjaxUtil(url, parameters, callbackListener).execute();
	}

	/**
	 * 同步执行HttpPost
	 */
	public static final String post(String url, List<NameValuePair> parameters) {
		// Stays empty on a non-200 status or any exception, so an empty result cannot be told
		// apart from an empty body.
		String result = "";
		CloseableHttpClient httpClient = HttpClients.createDefault();
		try {
			HttpPost post = new HttpPost(url);
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(parameters, "UTF-8");
			post.setEntity(formEntity);
			try {
				CloseableHttpResponse response = httpClient.execute(post);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity entity = response.getEntity();
					InputStream stream = entity.getContent();
					result = readResponse(stream);
				}
			} catch (HttpResponseException e) {
			}
		} catch (Exception e) {
			Log.e("HttpUtil", String.valueOf(e.getMessage()));
		} finally {
			// Each call builds its own client and shuts its connection manager down here, whether
			// or not the request succeeded.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
}
