/*
 * Hosts a report screen in a two-pane layout. onCreate inflates report_base, asks the subclass for
 * the report view through inflateRight and adds it at full size to the right container, then
 * injects the annotated views and click handlers. The left condition pane is a scroll view that
 * expand hides and toggleLeft shows or hides, and the title bar's left button acts as back.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BestApplication;
import com.lanvania.mobile.android.core.base.BaseFragmentActivity;

/**
 * 报表结果界面基类（布局report_base）：左侧为条件面板，右侧为inflateRight给出的报表。
 * 子类设好查询条件后调用inflateLeft放入条件面板；从面板再次查询后调用expand收起面板，
 * 点击report_base_right_top可收起或展开面板。
 */
public abstract class BaseReportResultActivity extends BaseFragmentActivity {
	protected BestApplication app;
	/**
	 * 当前查询的分公司
	 */
	protected String branchId;

	@ViewInject(R.id.cmn_title_left)
	private View btnLeft;
	@ViewInject(R.id.cmn_title)
	protected TextView txtTitle;
	@ViewInject(R.id.cmn_title_right)
	protected Button btnRight;
	/**
	 * 条件面板
	 */
	@ViewInject(R.id.report_base_left_scroll)
	private View layLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_base);
		app = BestApplication.getInstance();
		// 报表先放入右侧，之后子类即可使用inflateRight中取得的控件
		ViewGroup container = (ViewGroup) findViewById(R.id.report_base_right_container);
		container.addView(inflateRight(), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// btnLeft and the other injected fields stay null until this line runs, so inflateRight
		// must not touch them.
		ViewUtils.inject(this);
		btnLeft.setVisibility(View.VISIBLE);
	}

	/**
	 * 把条件面板放入report_base_left_container
	 */
	protected abstract void inflateLeft();

	/**
	 * 报表的视图，放入report_base_right_container
	 */
	protected abstract View inflateRight();

	/**
	 * 收起条件面板，报表占满界面
	 */
	protected void expand() {
		layLeft.setVisibility(View.GONE);
	}

	@OnClick(R.id.report_base_right_top)
	public void toggleLeft(View v) {
		// Any state other than VISIBLE, INVISIBLE included, counts as hidden, so a click reopens
		// the pane.
		if (layLeft.getVisibility() == View.VISIBLE) {
			expand();
		} else {
			layLeft.setVisibility(View.VISIBLE);
		}
	}

	@OnClick(R.id.cmn_title_left)
	public void back(View v) {
		onBackPressed();
	}
}
