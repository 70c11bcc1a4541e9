/*
 * isBlank treats null and whitespace as blank. isNumber accepts "3." and ".5" but rejects "1e3".
 */
package com.lanvania.mobile.android.core.util;

/**
 * 字符串判断
 */
public class StringUtil {
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isInteger(String s) {
		return s != null && s.matches("[-+]?\\d+");
	}

	public static boolean isNumber(String s) {
		return s != null && s.matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
	}
}
