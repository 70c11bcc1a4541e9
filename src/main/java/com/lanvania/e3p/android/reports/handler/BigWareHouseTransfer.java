package com.lanvania.e3p.android.reports.handler;

import android.view.View;

/**
 * 大仓调拨统计
 */
public class BigWareHouseTransfer extends BaseReportResultActivity {

	@Override
	protected void inflateLeft() {
	}

	@Override
	protected View inflateRight() {
		return null;
	}
}
