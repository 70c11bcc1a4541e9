package com.lanvania.e3p.android.reports.handler;

import android.view.View;

/**
 * 商品销售统计（按类别）
 */
public class ProductSaleReportActivity extends BaseReportResultActivity {

	@Override
	protected void inflateLeft() {
	}

	@Override
	protected View inflateRight() {
		return null;
	}
}
