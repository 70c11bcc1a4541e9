/*
 * ConditionReportActivity implements this by replacing its conditions and branch, querying again,
 * then collapsing the panel.
 */
package com.lanvania.e3p.android.reports.fragment;

import android.os.Bundle;

/**
 * 结果界面中条件面板的再次查询：conditions与面板打开结果界面时的extras相同
 */
public interface OnReportSearch {
	void doSearch(Bundle conditions);
}
