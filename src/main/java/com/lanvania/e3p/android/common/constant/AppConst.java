/*
 * Application-wide constants plus one mutable login flag; the server address and the storage path
 * are computed once, when the class is first loaded.
 */
package com.lanvania.e3p.android.common.constant;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lanvania.e3p.android.R;
import com.lanvania.mobile.android.core.util.PropertyUtil;

/**
 * 常量
 */
public class AppConst {
	/** ERP服务器地址，取自config.properties的ServerUrl */
	public static final String SERVER_URL = PropertyUtil.getValue("ServerUrl");

	/** 下载更新包的目录 */
	public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/E3P/";

	/** 为false时（用户退出后）不再自动登录 */
	public static boolean isFirstLogin = true;

	/** 饼图各块的颜色 */
	public static final int[] CHART_COLORS = { R.color.pie_color1, R.color.pie_color2, R.color.pie_color3,
			R.color.pie_color4, R.color.pie_color5, R.color.pie_color6, R.color.pie_color7,
			R.color.pie_color8, R.color.pie_color9, R.color.pie_color10 };

	/**
	 * Reads versionName for this package from the package manager, returning empty text instead of
	 * throwing when the lookup fails.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
