/*
 * Shows an "About" screen with the common title bar, the app's version name read from the package
 * manager, and the server address from AppConst.SERVER_URL; the left title button goes back.
 */
package com.lanvania.e3p.android.main.handler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;
import com.lanvania.e3p.android.common.constant.AppConst;

public class AppInfoActivity extends BaseE3PActivity {
	/**
	 * 左上角返回
	 */
	@ViewInject(R.id.cmn_title_left)
	private View btnLeft;

	/**
	 * 标题
	 */
	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;

	/**
	 * 右上角按钮
	 */
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;

	
	@ViewInject(R.id.appinfo_version)
	private TextView txtVersion;
	
	@ViewInject(R.id.appinfo_server)
	private TextView txtServer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_info);
		// Injection must follow setContentView, because the @ViewInject fields are looked up in
		// the inflated layout and are null before this call.
		ViewUtils.inject(this);
		
		btnLeft.setVisibility(View.VISIBLE);
		txtTitle.setText("关于");
		btnRight.setVisibility(View.INVISIBLE);
		
		// getAppVersionCode never returns null, so toString is safe here; if the version cannot be
		// read, the label shows only the prefix.
		txtVersion.setText("版本号:" +getAppVersionCode(this).toString());
		txtServer.setText("Server:" + AppConst.SERVER_URL);
	}
	
	@OnClick(R.id.cmn_title_left)
	public void back(View view){
		onBackPressed();
	}
	
	/**
	 * 获取当前APP版本号
	 * @param context
	 * @return
	 */
	public String getAppVersionCode(Context context) {
		
		// Starts as an empty string so that every path, including the catch, returns a non-null
		// value.
		String versionNumber = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// Reads versionName, the display string from the manifest, not the integer
			// versionCode.
			versionNumber = pi.versionName;
			if (null == versionNumber || versionNumber.length() <= 0) {
				versionNumber = "";
			}
		} catch (Exception e) {
			// A lookup failure is only logged, and the method still returns the empty default.
			Log.e("VersionInfo", "Exception", e);
		}
		return versionNumber;
	}
}
