package com.lanvania.e3p.android.reports.handler;

import android.view.View;

/**
 * 部门销售统计
 */
public class DepartmentSaleActivity extends BaseReportResultActivity {

	@Override
	protected void inflateLeft() {
	}

	@Override
	protected View inflateRight() {
		return null;
	}
}
