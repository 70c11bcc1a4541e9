/*
 * Base activity that gives subclasses short toasts and a connectivity check.
 */
package com.lanvania.mobile.android.core.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Activity基类：提供提示与网络判断
 */
public class BaseActivity extends Activity {

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void toast(String text) {
		showToast(text);
	}

	public boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the result is null, so this returns false when offline. A network
		// that exists but is still connecting also returns false.
		return info != null && info.isConnected();
	}
}
