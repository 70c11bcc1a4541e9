/*
 * Formats money to two decimals and rounds floats half-up.
 */
package com.lanvania.mobile.android.core.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public class NumberUtil {
	/**
	 * 金额显示为两位小数，如 12.5 为 "12.50"；空或非数字的值为 "0.00"
	 */
	public static String moneyFormat(Object value) {
		double number = 0;
		if (value != null) {
			try {
				// toString then trim lets numbers and padded strings both parse. For example, "
				// 3.456 " formats as "3.46".
				number = Double.parseDouble(value.toString().trim());
			} catch (NumberFormatException e) {
			}
		}
		return new DecimalFormat("0.00").format(number);
	}

	/**
	 * 四舍五入到给定的小数位数
	 */
	public static float formatDigits(float value, int digits) {
		// Going through Float.toString keeps the short decimal form. So 2.675f rounded to 2 digits
		// gives 2.68, not the 2.67 its binary value would round to.
		return new BigDecimal(Float.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).floatValue();
	}
}
