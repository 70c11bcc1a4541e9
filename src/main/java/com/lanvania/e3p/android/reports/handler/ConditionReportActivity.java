/*
 * Base for reports whose query conditions travel as one Bundle. onCreate takes the intent extras
 * as the conditions, builds the left panel and runs the first search. doSearch swaps in a new
 * bundle, runs search again and collapses the panel. The helpers turn the bundle's start and end
 * into yyyy-MM-dd strings and read the selected category.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.fragment.OnReportSearch;
import com.lanvania.e3p.android.reports.vo.ProductCategoryItem;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询条件为一个Bundle的报表结果界面：extras即条件面板给出的条件（branchId、start、end与各报表
 * 自己的条件），左侧面板再次查询时换用新的条件。子类在search中调用query，结果交给showData。
 */
public abstract class ConditionReportActivity extends QueryReportActivity implements OnReportSearch {
	protected Bundle conditions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btnRight.setVisibility(View.INVISIBLE);
		// The extras must be non-null, and this same Bundle becomes the panel's arguments in
		// inflateLeft.
		conditions = getIntent().getExtras();
		branchId = conditions.getString("branchId");
		inflateLeft();
		search();
	}

	@Override
	public void doSearch(Bundle b) {
		conditions = b;
		branchId = b.getString("branchId");
		search();
		expand();
	}

	/**
	 * 把条件面板放入左侧，面板的参数为当前条件
	 */
	protected void inflateLeft(Fragment fragment) {
		fragment.setArguments(conditions);
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.report_base_left_container, fragment);
		t.commit();
	}

	protected abstract void search();

	/**
	 * 条件中的起止日期（分公司由query加上）
	 */
	protected JSONObject param() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		JSONObject param = new JSONObject();
		try {
			// start and end are read as epoch milliseconds, and a missing key gives 0, which
			// formats as the epoch day in the default time zone.
			param.put("StartDate", format.format(conditions.getLong("start")));
			param.put("EndDate", format.format(conditions.getLong("end")));
		} catch (JSONException e) {
		}
		return param;
	}

	/**
	 * 条件中的商品类别ID（0为所有类别）
	 */
	protected long categoryId() {
		// The conditions must hold a "category" entry of type ProductCategoryItem.
		return ((ProductCategoryItem) conditions.getSerializable("category")).getCategoryID();
	}
}
