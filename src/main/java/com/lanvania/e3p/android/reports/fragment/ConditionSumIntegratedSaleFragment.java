/*
 * Condition panel for the integrated sales summary, whose department list comes from the server
 * for the chosen branch. onCreateView triggers the first GetDepartments request and
 * onBranchSelected repeats it. Each reply replaces departs and selects the first entry unless a
 * department is already chosen. Search requires a department. It then either starts
 * SumIntegratedSaleActivity with the date arguments plus "depart", or hands the start and end
 * times in milliseconds, the branch ID and the department to the listener.
 */
package com.lanvania.e3p.android.reports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.reports.handler.SumIntegratedSaleActivity;
import com.lanvania.e3p.android.reports.vo.DepartmentItem;
import com.lanvania.e3p.android.reports.vo.DepartmentItemList;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 综合销售汇总的条件面板：分公司、起止日期、部门（GetDepartments，首项为所有部门）
 */
public class ConditionSumIntegratedSaleFragment extends BaseCondition {
	@ViewInject(R.id.condition_company_name)
	protected TextView txtBranchName;
	@ViewInject(R.id.condition_stock)
	private TextView txtDepart;
	/**
	 * Filled only by the GetDepartments reply. It is empty until the first reply arrives, so the
	 * chooser shows no rows before then.
	 */
	private List<DepartmentItem> departs = new ArrayList<DepartmentItem>();
	/**
	 * Null until a department is restored from arguments, picked, or taken from a reply; search
	 * refuses to run while it is null.
	 */
	private DepartmentItem depart;
	private OnSumIntegratedSaleListener listener;

	public void setOnSearchListener(OnSumIntegratedSaleListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDates();
		if (getArguments() != null) {
			depart = (DepartmentItem) getArguments().getSerializable("depart");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.report_condition_sumintegrated_sale, container, false);
		ViewUtils.inject(this, v);
		txtBranchName.setText(getBranchName());
		bindDates(v);
		getDepartments();
		return v;
	}

	@Override
	void setBranchText(String text) {
		if (txtBranchName != null) {
			txtBranchName.setText(text);
		}
	}

	@Override
	void onBranchSelected() {
		// 部门属于分公司，换分公司后重新取部门，选回首项
		depart = null;
		getDepartments();
	}

	@OnClick(R.id.condition_company_lay)
	public void selectGongsi(View v) {
		selectBranch();
	}

	private void getDepartments() {
		// The TypeToken gives Gson the full ResponseVO<DepartmentItemList> type, so ret.getData()
		// comes back as a DepartmentItemList for the cast below.
		BaseE3PService service = new BaseE3PService(getActivity(),
				new TypeToken<ResponseVO<DepartmentItemList>>() {
				}.getType());
		service.setCallBack(new ServiceCallBackListener() {
			@Override
			public void onSuccess(ResponseVO ret) {
				// Clearing first stops a later reply, after a branch change, from appending to the
				// old branch's departments.
				departs.clear();
				DepartmentItemList list = (DepartmentItemList) ret.getData();
				if (list != null && list.getTable() != null) {
					departs.addAll(list.getTable());
				}
				// 从参数恢复的部门保留，没有时取首项
				if (depart == null && departs.size() > 0) {
					depart = departs.get(0);
				}
				txtDepart.setText(depart == null ? "" : depart.getDepartmentName());
			}

			// A failed request leaves the current list and label unchanged.
			@Override
			public void onFailure(ServiceException e) {
			}
		});

		// Param carries the branch as the JSON object {"BranchID": branchId}, sent beside
		// Method=GetDepartments.
		JSONObject object = new JSONObject();
		try {
			object.put("BranchID", branchId);
		} catch (JSONException e) {
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("Method", "GetDepartments"));
		params.add(new BasicNameValuePair("Param", object.toString()));
		service.getData(params);
	}

	@OnClick(R.id.condition_stock_lay)
	public void selectDepartment(View v) {
		List<String> names = new ArrayList<String>();
		for (DepartmentItem item : departs) {
			names.add(item.getDepartmentName());
		}
		choose(R.string.select_stock, names, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The names list is built in departs order, so the position maps directly to a
				// department.
				depart = departs.get(position);
				txtDepart.setText(depart.getDepartmentName());
			}
		});
	}

	@OnClick(R.id.condition_search)
	public void search(View v) {
		if (!checkDates()) {
			return;
		}
		// Checked after the dates; when no department has been loaded or chosen, a warning is
		// shown and nothing is opened.
		if (depart == null) {
			Toast.makeText(getActivity(), R.string.warn_stock_null, Toast.LENGTH_SHORT).show();
			return;
		}
		if (listener == null) {
			Bundle b = dateArguments();
			b.putSerializable("depart", depart);
			Intent intent = new Intent(getActivity(), SumIntegratedSaleActivity.class);
			intent.putExtras(b);
			startActivity(intent);
		} else {
			listener.doSearch(pStart.getTimeInMillis(), pEnd.getTimeInMillis(), branchId, depart);
		}
	}
}
