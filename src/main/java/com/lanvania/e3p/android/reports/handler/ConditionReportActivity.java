package com.lanvania.e3p.android.reports.handler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.reports.fragment.OnReportSearch;
import com.lanvania.e3p.android.reports.util.TabHelper;
import com.lanvania.e3p.android.reports.vo.ProductCategoryItem;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询条件为一个Bundle的报表结果界面：extras即条件面板给出的条件（branchId、start、end与各报表
 * 自己的条件），左侧面板再次查询时换用新的条件。子类在search中调用post，结果交给showData。
 */
public abstract class ConditionReportActivity extends BaseReportResultActivity implements OnReportSearch {
	protected Bundle conditions;
	// 城市等标签
	protected List<TextView> tabs = new ArrayList<TextView>();
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		btnRight.setVisibility(View.INVISIBLE);
		conditions = getIntent().getExtras();
		inflateLeft();
		search();
	}

	@Override
	public void doSearch(Bundle b) {
		conditions = b;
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

	protected abstract void showData(Object data);

	/**
	 * 条件中的公司、分公司与起止日期
	 */
	protected JSONObject param() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		JSONObject param = new JSONObject();
		try {
			param.put("CorporationID", app.getUser_2().getCorporationID());
			param.put("BranchID", conditions.getString("branchId"));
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
		return ((ProductCategoryItem) conditions.getSerializable("category")).getCategoryID();
	}

	/**
	 * 以param查询method，应答的data按type转换后交给showData
	 */
	protected void post(String method, Type type, JSONObject param) {
		dialog = ProgressDialog.show(this, getString(R.string.pdialog_title),
				getString(R.string.pdialog_content));
		dialog.setCancelable(true);
		BaseE3PService service = new BaseE3PService(this, type);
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
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Method", method));
		parameters.add(new BasicNameValuePair("Param", param.toString()));
		service.getData(parameters);
	}

	/**
	 * 在lay中按names各放一个标签，点击第i个时调用selectTab(i)
	 */
	protected void showTabs(LinearLayout lay, List<String> names) {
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
