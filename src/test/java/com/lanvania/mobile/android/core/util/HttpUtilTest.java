/*
 * Tests of HttpUtil's post overloads against the test server's CheckVersionNew method and against
 * endpoints that fail. Results and failures from the listener land in the answer and failure
 * fields, and each test reads them only after the callbacks have run. The I/O test uses its own
 * local socket that drops every connection and counts the attempts.
 */
package com.lanvania.mobile.android.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.mobile.android.core.base.BaseCallbackListener;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpUtilTest extends E3PTestSupport {
	/**
	 * A one-element array lets the anonymous callbacks set the answer while the field stays final.
	 */
	private final String[] answer = new String[1];
	private ServiceException failure;

	private final BaseCallbackListener<String> listener = new BaseCallbackListener<String>() {
		public void onSuccess(String result) {
			answer[0] = result;
		}

		public void onFailure(ServiceException exception) {
			failure = exception;
		}
	};

	/**
	 * Form parameters that call the server's CheckVersionNew method.
	 */
	private static List<NameValuePair> checkVersion() {
		return Arrays.<NameValuePair>asList(new BasicNameValuePair("Method", "CheckVersionNew"));
	}

	@Test
	public void postsReachTheServerAndAnswer() throws Exception {
		String url = PropertyUtil.getValue("ServerUrl");
		// The blocking overload returns the response body directly.
		assertTrue(HttpUtil.post(url, checkVersion()).contains("\"ServerVersion\":\"1.0.0\""));

		HttpUtil.post(url, checkVersion(), listener);
		idle();
		assertTrue(answer[0].contains("\"ServerVersion\":\"1.0.0\""));

		answer[0] = null;
		// This overload takes an xUtils RequestCallBack, a bare method name and no parameters.
		// Both callbacks write answer[0], so a failure also ends the wait, and the assertion then
		// shows that message.
		HttpUtil.post("CheckVersionNew", null, new RequestCallBack<String>() {
			public void onSuccess(String result) {
				answer[0] = result;
			}

			public void onFailure(Exception error, String msg) {
				answer[0] = msg;
			}
		});
		// Waits on the condition rather than calling idle.
		await(() -> answer[0] != null);
		assertTrue(answer[0], answer[0].contains("\"ServerVersion\":\"1.0.0\""));
	}

	@Test
	public void aStatusOtherThanOkFails() {
		// Pointing at files/none gets a 404, and the listener's failure carries the status line as
		// its message.
		HttpUtil.post(PropertyUtil.getValue("ServerUrl").replace("Index.aspx", "files/none"), checkVersion(), listener);
		idle();
		assertNull(answer[0]);
		assertEquals("HTTP/1.1 404 Not Found", failure.getMessage());
	}

	@Test
	public void ioFailureIsRetriedRetryTimesInAllThenFails() throws Exception {
		// Port 0 picks any free port on the loopback interface. The thread accepts each
		// connection, counts it and closes it at once, so every attempt fails with an I/O error.
		// Closing the socket in finally makes accept throw, and the empty catch ends the thread.
		ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		AtomicInteger attempts = new AtomicInteger();
		new Thread(() -> {
			try {
				while (true) {
					Socket client = socket.accept();
					attempts.incrementAndGet();
					client.close();
				}
			} catch (Exception e) {
			}
		}).start();
		try {
			HttpUtil.post("http://127.0.0.1:" + socket.getLocalPort() + "/Index.aspx", checkVersion(), listener);
			idle();
			assertNotNull(failure);
			// Three connections in all: the first try plus its retries.
			assertEquals(3, attempts.get());
		} finally {
			socket.close();
		}
	}
}
