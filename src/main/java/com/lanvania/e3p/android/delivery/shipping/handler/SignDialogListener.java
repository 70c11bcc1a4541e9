/*
 * Single-method callback interface whose implementers receive an arbitrary object through
 * refreshActivity.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

/**
 * 定义dismiss dialog后对相应Activity的刷新接口
 */
public interface SignDialogListener {
	public void refreshActivity(Object object);
}
