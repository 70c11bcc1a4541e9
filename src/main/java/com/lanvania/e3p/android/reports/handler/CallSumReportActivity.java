package com.lanvania.e3p.android.reports.handler;

import android.view.View;

/**
 * 话务统计
 */
public class CallSumReportActivity extends BaseReportResultActivity {

	@Override
	protected void inflateLeft() {
	}

	@Override
	protected View inflateRight() {
		return null;
	}
}
