package com.lanvania.mobile.android.core.base;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 含Fragment的Activity基类：提供提示与网络判断
 */
public class BaseFragmentActivity extends FragmentActivity {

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
		return BaseActivity.isNetworkConnected(this);
	}
}
