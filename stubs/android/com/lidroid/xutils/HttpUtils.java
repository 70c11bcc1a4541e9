/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: posts a form off the main
 * thread with Apache HttpClient and answers its callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * The method argument is ignored and every request is a form POST, unlike xUtils, which sends
	 * the method given; this stub also returns nothing, where xUtils returns a handler for the
	 * request.
	 */
	public void send(HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				Exception error = null;
				int status = 0;
				try (CloseableHttpClient client = HttpClients.createDefault()) {
					HttpPost post = new HttpPost(url);
					post.setEntity(new UrlEncodedFormEntity(params.getBodyParams(), "UTF-8"));
					HttpResponse response = client.execute(post);
					status = response.getStatusLine().getStatusCode();
					body = EntityUtils.toString(response.getEntity(), "UTF-8");
				} catch (Exception e) {
					error = e;
				}
				final String result = body;
				final Exception failure = error;
				final int code = status;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (failure != null) callBack.onFailure(failure, failure.getMessage());
						else if (code != 200) callBack.onFailure(null, "HTTP " + code + ": " + result);
						else callBack.onSuccess(result);
					}
				});
			}
		});
	}
}
