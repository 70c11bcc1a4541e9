/*
 * Stand-in for the analytics SDK's log (com.umeng.common.Log), which no registry serves: hands
 * each message on to android.util.Log.
 */
package com.umeng.common;

public class Log {
	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
