/*
 * Runs one server query for a report screen and hands the decoded payload to a subclass. query
 * shows a cancelable progress dialog and sends the method name with the caller's JSON parameters;
 * on success the dialog closes and showData receives response.getData(), while on failure the
 * dialog only closes. showTabs builds a row of equal-width tabs whose clicks route to selectTab,
 * which subclasses override to show the chosen tab's rows after calling super for the highlight.
 */
package com.lanvania.e3p.android.reports.handler;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.reports.util.TabHelper;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询一个服务器方法的报表结果界面：查询时显示进度框，应答的data交给showData
 */
public abstract class QueryReportActivity extends BaseReportResultActivity {
	private ProgressDialog dialog;
	// 城市等标签
	protected List<TextView> tabs = new ArrayList<TextView>();

	/**
	 * 以method查询，param另加用户的CorporationID与当前的branchId；应答按responseType转换
	 */
	protected void query(String method, Type responseType, JSONObject param) {
		dialog = ProgressDialog.show(this, getString(R.string.pdialog_title),
				getString(R.string.pdialog_content));
		dialog.setCancelable(true);

		BaseE3PService service = new BaseE3PService(this, responseType);
		service.setCallBack(new ServiceCallBackListener() {

			@Override
			public void onSuccess(ResponseVO response) {
				dialog.dismiss();
				showData(response.getData());
			}

			@Override
			public void onFailure(ServiceException e) {
				dialog.dismiss();
			}
		});

		try {
			// These keys are written into the caller's own JSONObject, so the object passed in is
			// changed; if a put throws, the catch skips it and the request still goes out.
			param.put("CorporationID", app.getBestUser().getCorporationID());
			param.put("BranchID", branchId);
		} catch (JSONException e) {
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Method", method));
		parameters.add(new BasicNameValuePair("Param", param.toString()));
		service.getData(parameters);
	}

	/**
	 * 显示应答的data（可为null）
	 */
	protected abstract void showData(Object data);

	/**
	 * 在lay中按names各放一个标签，点击第i个时调用selectTab(i)
	 */
	protected void showTabs(LinearLayout lay, List<String> names) {
		// Clearing both the layout and the list lets showTabs be called again for new data without
		// tabs piling up.
		lay.removeAllViews();
		tabs.clear();
		for (int i = 0; i < names.size(); i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.item_condition_tab, null);
			TextView txtName = (TextView) view.findViewById(R.id.item_condition_tab_name);
			if (i == 0) {
				view.findViewById(R.id.item_condition_tab_sep).setVisibility(View.GONE);
			}
			txtName.setText(names.get(i));
			final int position = i;
			txtName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectTab(position);
				}
			});
			tabs.add(txtName);
			// The item is inflated with no parent, so its root layout params are not applied;
			// width 0 with weight 1 gives each tab an equal share of the row.
			lay.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}

	/**
	 * 选中第position个标签；子类再显示它的数据
	 */
	protected void selectTab(int position) {
		TabHelper.select(getApplicationContext(), tabs, position);
	}
}
