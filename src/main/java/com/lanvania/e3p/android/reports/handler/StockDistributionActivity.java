/*
 * Shows transfer-document rows for a chosen type, status, warehouse, branch and date range.
 * Conditions arrive in the intent extras, are copied into the left condition fragment's arguments,
 * and are replaced whenever that fragment reports a new search. search sends them to
 * GetStockDistribution; on success the shared items list is refilled in place, the header row is
 * relabelled for the type key the query used, and the adapter is given that key and refreshed.
 */
package com.lanvania.e3p.android.reports.handler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.reports.fragment.ConditionStockDistributionFragment;
import com.lanvania.e3p.android.reports.fragment.OnStockDistributionSearch;
import com.lanvania.e3p.android.reports.view.StockDistributionAdapter;
import com.lanvania.e3p.android.reports.vo.DepartmentItem;
import com.lanvania.e3p.android.reports.vo.DistributionStatusItem;
import com.lanvania.e3p.android.reports.vo.StatusKeyItem;
import com.lanvania.e3p.android.reports.vo.StockDistributionItem;
import com.lanvania.e3p.android.reports.vo.StockDistributionItemList;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各店库存分布统计：所选类型（派货、退货、请货）、状态、仓库与日期内的单据行
 */
public class StockDistributionActivity extends BaseReportResultActivity {
	/**
	 * 各类型的列名，顺序同StockDistributionAdapter中类型"1"、"2"、"3"的列
	 */
	private static final String[][] TITLES = {
			{ "单号", "状态", "调入仓库", "商品", "派货数量", "收货数量", "制单日期" },
			{ "单号", "状态", "制单日期", "收货日期", "调出仓库", "商品", "退货数量", "收货数量" },
			{ "单号", "状态", "请货仓库", "商品", "请货数量", "制单日期" } };
	/**
	 * Eight header cells, enough for the widest title set; txtTitles[i] is found from TITLE_IDS[i]
	 * in inflateRight.
	 */
	private static final int[] TITLE_IDS = { R.id.item_title1, R.id.item_title2,
			R.id.item_title3, R.id.item_title4, R.id.item_title5, R.id.item_title6,
			R.id.item_title7, R.id.item_title8 };

	private ConditionStockDistributionFragment fragment;
	private StockDistributionAdapter adapter;
	/**
	 * The adapter is built over this same list, so it must be cleared and refilled rather than
	 * replaced.
	 */
	private List<StockDistributionItem> items = new ArrayList<StockDistributionItem>();
	/**
	 * Locale.US keeps ASCII digits in the yyyy-MM-dd dates sent to the server whatever the device
	 * locale.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	// 查询条件
	private Calendar pStart, pEnd;
	private DistributionStatusItem status;
	private StatusKeyItem type;
	private DepartmentItem depart;
	private String searchby;

	private TextView[] txtTitles = new TextView[TITLE_IDS.length];
	private ListView lstReport;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_StockDistribution);
		btnRight.setVisibility(View.INVISIBLE);

		pStart = Calendar.getInstance();
		pEnd = Calendar.getInstance();
		// The extras must be read before inflateLeft, which copies these fields into the condition
		// fragment's arguments.
		Bundle bundle = getIntent().getExtras();
		branchId = bundle.getString("branchId");
		pStart.setTimeInMillis(bundle.getLong("start"));
		pEnd.setTimeInMillis(bundle.getLong("end"));
		status = (DistributionStatusItem) bundle.getSerializable("status");
		type = (StatusKeyItem) bundle.getSerializable("type");
		depart = (DepartmentItem) bundle.getSerializable("depart");
		searchby = bundle.getString("searchby");

		inflateLeft();
		adapter = new StockDistributionAdapter(getApplicationContext(), items);
		// lstReport is only assigned in inflateRight, so this line relies on inflateRight having
		// run before it.
		lstReport.setAdapter(adapter);
		// The first query runs straight away with the conditions from the extras.
		search();
	}

	@Override
	protected void inflateLeft() {
		fragment = new ConditionStockDistributionFragment();
		fragment.setOnSearchListener(new OnStockDistributionSearch() {

			@Override
			public void doSearch(long start, long end, String branchId,
					DistributionStatusItem status, StatusKeyItem type,
					DepartmentItem depart, String searchby) {
				// New conditions from the panel overwrite the fields before search reads them, so
				// the next query and any later inflateLeft use them.
				StockDistributionActivity.this.branchId = branchId;
				pStart.setTimeInMillis(start);
				pEnd.setTimeInMillis(end);
				StockDistributionActivity.this.status = status;
				StockDistributionActivity.this.type = type;
				StockDistributionActivity.this.depart = depart;
				StockDistributionActivity.this.searchby = searchby;
				search();
				expand();
			}
		});

		// 键同ConditionStockDistributionFragment读取的参数
		Bundle bundle = new Bundle();
		bundle.putString("branchId", branchId);
		bundle.putLong("start", pStart.getTimeInMillis());
		bundle.putLong("end", pEnd.getTimeInMillis());
		bundle.putSerializable("status", status);
		bundle.putSerializable("type", type);
		bundle.putSerializable("depart", depart);
		bundle.putString("searchby", searchby);
		fragment.setArguments(bundle);

		// replace swaps out any panel already in the container rather than stacking a second one.
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.report_base_left_container, fragment);
		t.commit();
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(R.layout.report_stock_distribution, null);
		for (int i = 0; i < TITLE_IDS.length; i++) {
			txtTitles[i] = (TextView) view.findViewById(TITLE_IDS[i]);
		}
		lstReport = (ListView) view.findViewById(R.id.report_stock_distribution_list);
		return view;
	}

	private void search() {
		dialog = ProgressDialog.show(this, getString(R.string.pdialog_title),
				getString(R.string.pdialog_content));
		dialog.setCancelable(true);

		BaseE3PService service = new BaseE3PService(this,
				new TypeToken<ResponseVO<StockDistributionItemList>>() {
				}.getType());
		// 结果按查询时的类型显示
		final String key = type.getStatusKey();
		// key is read once, before the request; if the type changes before the reply, showTitles
		// and setType still get the key this request was sent with. It must be "1", "2" or "3"
		// because showTitles turns it into a TITLES index.
		service.setCallBack(new ServiceCallBackListener() {

			@Override
			public void onSuccess(ResponseVO response) {
				dialog.dismiss();
				StockDistributionItemList data = (StockDistributionItemList) response.getData();
				// A null reply or null table leaves the list empty, and the header is still
				// relabelled for key.
				items.clear();
				if (data != null && data.getTable() != null) {
					items.addAll(data.getTable());
				}
				// Titles and adapter type are set before notifyDataSetChanged so the redrawn rows
				// and the header use the same column set.
				showTitles(key);
				adapter.setType(key);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(ServiceException e) {
				dialog.dismiss();
			}
		});

		JSONObject param = new JSONObject();
		try {
			param.put("CorporationID", app.getBestUser().getCorporationID());
			param.put("BranchID", branchId);
			param.put("StartDate", dateFormat.format(pStart.getTime()));
			param.put("EndDate", dateFormat.format(pEnd.getTime()));
			param.put("Type", key);
			param.put("Status", status.getStatus());
			param.put("DepartmentID", depart.getDepartmentID());
			param.put("SearchBy", searchby);
		} catch (JSONException e) {
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Method", "GetStockDistribution"));
		parameters.add(new BasicNameValuePair("Param", param.toString()));
		service.getData(parameters);
	}

	/**
	 * 表头按类型显示列名，多余的列隐藏
	 */
	private void showTitles(String key) {
		// Key "1" maps to TITLES[0]; e.g. key "3" picks the six request columns, so cells 0 to 5
		// are shown and cells 6 and 7 are GONE, taking no width.
		String[] titles = TITLES[Integer.parseInt(key) - 1];
		for (int i = 0; i < txtTitles.length; i++) {
			txtTitles[i].setVisibility(i < titles.length ? View.VISIBLE : View.GONE);
			if (i < titles.length) {
				txtTitles[i].setText(titles[i]);
			}
		}
	}
}
