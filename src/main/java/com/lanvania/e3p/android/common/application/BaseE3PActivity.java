/*
 * Base activity that, once created, holds the application singleton in app so subclasses can read
 * the shared login state through it.
 */
package com.lanvania.e3p.android.common.application;

import android.os.Bundle;

import com.lanvania.mobile.android.core.base.BaseActivity;

/**
 * E3P界面基类：app为当前应用
 */
public class BaseE3PActivity extends BaseActivity {
	protected BestApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = BestApplication.getInstance();
	}
}
