package com.lanvania.e3p.android.reports.handler;

import android.view.View;

/**
 * 各店库存分布统计
 */
public class StockDistributionActivity extends BaseReportResultActivity {

	@Override
	protected void inflateLeft() {
	}

	@Override
	protected View inflateRight() {
		return null;
	}
}
