/*
 * Lists call counts per city with two derived ratios. onCreate reads branchId from the intent
 * extras, places the call-sum panel in the left container and queries CallSum at once. The panel's
 * callback stores the new branch, queries again and collapses the panel. The adapter created in
 * inflateRight binds each CallSumItem into six text fields, and showData hands it the returned
 * table.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.fragment.ConditionCallSumFragment;
import com.lanvania.e3p.android.reports.fragment.OnCallSumSearchListener;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.view.ReportListAdapter;
import com.lanvania.e3p.android.reports.vo.CallSumItem;
import com.lanvania.e3p.android.reports.vo.CallSumItemList;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import org.json.JSONObject;

/**
 * 来电统计：各城市本月的来电数、订购来电数及其占来电的比例、成交数及其占订购来电的比例
 */
public class CallSumReportActivity extends QueryReportActivity {
	private ReportListAdapter<CallSumItem> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_CallSumReport);
		btnRight.setVisibility(View.INVISIBLE);
		// The starting intent must carry extras, because getExtras() is dereferenced directly; if
		// the branchId key is missing, the field is set to null.
		branchId = getIntent().getExtras().getString("branchId");
		inflateLeft();
		search();
	}

	@Override
	protected void inflateLeft() {
		ConditionCallSumFragment fragment = new ConditionCallSumFragment();
		fragment.setOnSearchListener(new OnCallSumSearchListener() {

			@Override
			public void doSearch(String branchId) {
				CallSumReportActivity.this.branchId = branchId;
				search();
				expand();
			}
		});
		Bundle bundle = new Bundle();
		// The current branch goes to the panel under the same "branchId" key that the intent used.
		bundle.putString("branchId", branchId);
		fragment.setArguments(bundle);

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.report_base_left_container, fragment);
		t.commit();
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(R.layout.report_callsum, null);
		adapter = new ReportListAdapter<CallSumItem>(this, R.layout.item_call_sum) {

			@Override
			protected void bind(View view, CallSumItem item) {
				text(view, R.id.item_1, item.getCityName());
				text(view, R.id.item_2, ValueHelper.formatToString(item.getInCalls()));
				text(view, R.id.item_3, ValueHelper.formatToString(item.getOrderCalls()));
				// The order share is order calls divided by incoming calls, while the deal share
				// further down is deals divided by order calls, not by all calls.
				text(view, R.id.item_4, percent(item.getOrderCalls(), item.getInCalls()));
				text(view, R.id.item_5, ValueHelper.formatToString(item.getDeals()));
				text(view, R.id.item_6, percent(item.getDeals(), item.getOrderCalls()));
			}
		};
		((ListView) view.findViewById(R.id.report_callsum_list)).setAdapter(adapter);
		return view;
	}

	/**
	 * part占all的百分比，all为0时为0
	 */
	private static String percent(long part, long all) {
		// Example: part 3 and all 8 give 37.5 before ValueHelper formats it and the % sign is
		// added; when all is 0 the result is 0, not the Infinity or NaN that the double division
		// would give.
		return ValueHelper.formatToString(all == 0 ? 0 : part * 100.0 / all) + "%";
	}

	private void search() {
		query("CallSum", new TypeToken<ResponseVO<CallSumItemList>>() {
		}.getType(), new JSONObject());
	}

	@Override
	protected void showData(Object data) {
		// A null result is passed to setItems as null instead of being cast.
		adapter.setItems(data == null ? null : ((CallSumItemList) data).getTable());
	}
}
