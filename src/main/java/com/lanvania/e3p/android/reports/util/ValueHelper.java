/*
 * Formats report numbers with comma grouping and a decimal point, using US symbols so output does
 * not change with the device locale.
 */
package com.lanvania.e3p.android.reports.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 报表数值格式：数量为千分位整数，金额与比例为千分位两位小数
 */
public class ValueHelper {

	/**
	 * 数量，如1234567为"1,234,567"
	 */
	public static String formatToString(long value) {
		return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US))
				.format(value);
	}

	/**
	 * 金额与比例，如1234.5为"1,234.50"
	 */
	public static String formatToString(double value) {
		// The 0 before the point keeps a leading zero: 0.5 gives "0.50", and a negative such as
		// -1234.5 gives "-1,234.50".
		return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US))
				.format(value);
	}
}
