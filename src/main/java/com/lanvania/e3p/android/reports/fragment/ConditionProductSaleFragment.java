package com.lanvania.e3p.android.reports.fragment;

/**
 * 商品销售统计（按类别）的条件面板，大仓调拨统计也用它
 */
public class ConditionProductSaleFragment extends BaseCondition {
	/**
	 * 查询打开的结果界面
	 */
	private Class<?> gotoActivity;

	public void setGotoActivity(Class<?> activity) {
		this.gotoActivity = activity;
	}

	@Override
	void setBranchText(String text) {
	}
}
