package com.lanvania.e3p.android.reports.handler;

import android.view.View;

/**
 * 客流统计
 */
public class CustomerNumberAcitivity extends BaseReportResultActivity {

	@Override
	protected void inflateLeft() {
	}

	@Override
	protected View inflateRight() {
		return null;
	}
}
