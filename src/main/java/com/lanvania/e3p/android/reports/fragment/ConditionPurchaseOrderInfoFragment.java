/*
 * Condition panel for purchase orders that adds an order status and a free-text search field to
 * the branch and date conditions. onCreate builds the fixed status list and picks the starting
 * status. onCreateView shows that status along with any saved text. Search puts the status and the
 * text into the date arguments, either for PurchaseOrderActivity or for the listener. Search
 * writes the keys "status" and "searchby", which are the same keys read back from the fragment
 * arguments, so the Bundle from one search can prefill the next panel.
 */
package com.lanvania.e3p.android.reports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.handler.PurchaseOrderActivity;
import com.lanvania.e3p.android.reports.vo.StatusKeyItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 采购单查询的条件面板：分公司、起止日期、单据状态、单号或商品
 */
public class ConditionPurchaseOrderInfoFragment extends BaseCondition {
	@ViewInject(R.id.condition_company_name)
	protected TextView txtBranchName;
	@ViewInject(R.id.condition_status_name)
	private TextView txtStatus;
	@ViewInject(R.id.condition_searchby)
	private EditText edtSearchby;

	private List<StatusKeyItem> statuses;
	private StatusKeyItem status;
	private OnReportSearch listener;

	public void setOnSearchListener(OnReportSearch listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDates();
		// 键为服务器GetPurchaseOrders的Status，0为所有状态
		statuses = Arrays.asList(new StatusKeyItem("0", "所有状态"), new StatusKeyItem("1", "待审核"),
				new StatusKeyItem("2", "已审核"), new StatusKeyItem("3", "已入库"));
		// The first entry, key 0, is the default; fragment arguments replace it with the status
		// saved under "status".
		status = statuses.get(0);
		if (getArguments() != null) {
			status = (StatusKeyItem) getArguments().getSerializable("status");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.report_condition_purchase_order_info, container, false);
		ViewUtils.inject(this, v);
		txtBranchName.setText(getBranchName());
		bindDates(v);
		txtStatus.setText(status.getStatusName());
		if (getArguments() != null) {
			edtSearchby.setText(getArguments().getString("searchby"));
		}
		return v;
	}

	@Override
	void setBranchText(String text) {
		if (txtBranchName != null) {
			txtBranchName.setText(text);
		}
	}

	@OnClick(R.id.condition_company_lay)
	public void selectGongsi(View v) {
		selectBranch();
	}

	@OnClick(R.id.condition_status_lay)
	public void selectStatus(View v) {
		// Names are built in the same order as statuses, so the tapped position indexes straight
		// back into the list; picking the third row, for example, selects key 2.
		List<String> names = new ArrayList<String>();
		for (StatusKeyItem item : statuses) {
			names.add(item.getStatusName());
		}
		choose(R.string.select_order_status, names, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				status = statuses.get(position);
				txtStatus.setText(status.getStatusName());
			}
		});
	}

	@OnClick(R.id.condition_search)
	public void search(View v) {
		if (!checkDates()) {
			return;
		}
		Bundle b = dateArguments();
		b.putSerializable("status", status);
		// Trimmed, so text made only of spaces is sent as empty.
		b.putString("searchby", edtSearchby.getText().toString().trim());
		if (listener == null) {
			Intent intent = new Intent(getActivity(), PurchaseOrderActivity.class);
			intent.putExtras(b);
			startActivity(intent);
		} else {
			listener.doSearch(b);
		}
	}
}
