/*
 * Shows supplier purchase totals as an expandable list: one group per supplier, whose children are
 * that supplier's rows, plus grand totals in four footer views. search() sends the date range,
 * branch, and supplier and product keywords to the "GetSupplierPurchase" method. On success,
 * showData regroups the flat response table. The adapter is created once over the items list, and
 * showData refills that same list and notifies the adapter. The condition fragment from
 * inflateLeft starts with the activity's conditions and writes its searches back to them before
 * searching again.
 */
package com.lanvania.e3p.android.reports.handler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.reports.fragment.ConditionSupplierPurchaseFragment;
import com.lanvania.e3p.android.reports.fragment.OnSupplierPurchaseSearch;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.view.SupplierPurchaseAdapter;
import com.lanvania.e3p.android.reports.vo.SupplierPurchaseGroup;
import com.lanvania.e3p.android.reports.vo.SupplierPurchaseItem;
import com.lanvania.e3p.android.reports.vo.SupplierPurchaseItemList;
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
 * 供应商采购统计
 */
public class SupplierPurchaseActivity extends BaseReportResultActivity {
	private ExpandableListView lstView;
	private SupplierPurchaseAdapter adapter;
	private ConditionSupplierPurchaseFragment fragment;
	private SimpleDateFormat dateFormat;

	private SupplierPurchaseItemList data;
	/**
	 * The adapter holds this list, so it is cleared and refilled, never replaced.
	 */
	private List<SupplierPurchaseGroup> items;

	// 查询条件
	private Calendar pStart, pEnd;
	private String keySupplier, keyProduct;

	private ProgressDialog dialog;

	/**
	 * Footer views for the grand totals: in quantity, in amount, out quantity and out amount, in
	 * that order.
	 */
	private TextView txtSum3, txtSum4, txtSum5, txtSum6;

	// 合计数值
	private float sumInAmount, sumOutAmount;
	/**
	 * Quantities are summed as long and amounts as float, both for each group and for the footer.
	 */
	private long sumInQty, sumOutQty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_SupplierPurchase);
		btnRight.setVisibility(View.INVISIBLE);

		items = new ArrayList<SupplierPurchaseGroup>();

		pStart = Calendar.getInstance();
		pEnd = Calendar.getInstance();
		Bundle bundle = getIntent().getExtras();

		branchId = bundle.getString("branchId");
		pStart.setTimeInMillis(bundle.getLong("start", Calendar.getInstance()
				.getTimeInMillis()));
		pEnd.setTimeInMillis(bundle.getLong("end", Calendar.getInstance()
				.getTimeInMillis()));
		keySupplier = bundle.getString("supplier");
		keyProduct = bundle.getString("product");

		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		// The extras must be copied into the fields before this call, because the fragment's
		// arguments are built from them.
		inflateLeft();

		// lstView comes from inflateRight, so it must be assigned before these calls configure it.
		lstView.setGroupIndicator(getResources().getDrawable(
				R.drawable.expander_floder));
		lstView.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);

		// Bound once; every later update goes through items.clear(), items.add(...) and
		// notifyDataSetChanged().
		adapter = new SupplierPurchaseAdapter(getApplicationContext(), items);
		lstView.setAdapter(adapter);

		search();
	}

	@Override
	protected void inflateLeft() {
		fragment = new ConditionSupplierPurchaseFragment();
		fragment.setOnSearchListener(new OnSupplierPurchaseSearch() {

			@Override
			public void doSearch(long start, long end, String branchId,
					String supplier, String product) {
				// Copies the fragment's conditions into the fields that search() reads to build
				// its request.
				SupplierPurchaseActivity.this.branchId = branchId;
				SupplierPurchaseActivity.this.pStart.setTimeInMillis(start);
				SupplierPurchaseActivity.this.pEnd.setTimeInMillis(end);
				SupplierPurchaseActivity.this.keySupplier = supplier;
				SupplierPurchaseActivity.this.keyProduct = product;
				SupplierPurchaseActivity.this.search();
				expand();
			}
		});

		Bundle bundle = new Bundle();
		bundle.putString("branchId", branchId);
		bundle.putLong("start", pStart.getTimeInMillis());
		bundle.putLong("end", pEnd.getTimeInMillis());
		bundle.putString("supplier", keySupplier);
		bundle.putString("product", keyProduct);

		fragment.setArguments(bundle);

		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		t.replace(R.id.report_base_left_container, fragment);
		t.commit();
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.report_supplier_purchase, null);
		lstView = (ExpandableListView) view
				.findViewById(R.id.report_supplier_purchase_list);
		txtSum3 = (TextView) view.findViewById(R.id.item3);
		txtSum4 = (TextView) view.findViewById(R.id.item4);
		txtSum5 = (TextView) view.findViewById(R.id.item5);
		txtSum6 = (TextView) view.findViewById(R.id.item6);
		return view;
	}

	private void search() {
		// Unlike the sales report, the old groups stay on screen while the request runs and stay
		// after a failure.
		dialog = new ProgressDialog(this);
		dialog = ProgressDialog.show(this, getString(R.string.pdialog_title),
				getString(R.string.pdialog_content));
		dialog.setCancelable(true);

		BaseE3PService service = new BaseE3PService(this,
				new TypeToken<ResponseVO<SupplierPurchaseItemList>>() {
				}.getType());
		service.setCallBack(new ServiceCallBackListener() {

			@Override
			public void onSuccess(ResponseVO response) {
				dialog.dismiss();
				data = (SupplierPurchaseItemList) response.getData();
				showData();
			}

			@Override
			public void onFailure(ServiceException e) {
				dialog.dismiss();
			}
		});

		// Keywords are sent as given, including null when the extras or the fragment supply none.
		JSONObject param = new JSONObject();
		try {
			param.put("CorporationID", app.getBestUser().getCorporationID());
			param.put("BranchID", branchId);
			param.put("StartDate", dateFormat.format(pStart.getTime()));
			param.put("EndDate", dateFormat.format(pEnd.getTime()));
			param.put("SupplierSearch", keySupplier);
			param.put("ProductSearch", keyProduct);
		} catch (JSONException e) {
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Method", "GetSupplierPurchase"));
		parameters.add(new BasicNameValuePair("Param", param.toString()));

		service.getData(parameters);
	}

	/**
	 * 显示数据
	 * 
	 */
	private void showData() {
		// 清空数据
		items.clear();
		// Totals are reset so that repeated searches do not add to the previous result.
		sumInAmount = 0;
		sumInQty = 0;
		sumOutAmount = 0;
		sumOutQty = 0;

		// A null response or table leaves an empty list and all four footers at zero.
		if (data != null && data.getTable() != null) {
			List<String> suppliers = retriveSuppliers();
			// Rescans the whole table once per supplier. Rows (X, in 2, 10.0), (Y, in 1, 5.0), (X,
			// in 3, 7.0) give group X with in quantity 5, in amount 17.0 and two children, and
			// group Y with 1 and 5.0. The footer then shows 6 and 22.0.
			for (String supplier : suppliers) {
				SupplierPurchaseGroup group = new SupplierPurchaseGroup();

				List<SupplierPurchaseItem> childs = new ArrayList<SupplierPurchaseItem>();
				long inQty = 0;
				float inAmount = 0;
				long outQty = 0;
				float outAmount = 0;

				for (SupplierPurchaseItem item : data.getTable()) {
					// Compares with supplier.equals(...), so rows are matched by exact name.
					if (supplier.equals(item.getSupplierName())) {
						inQty += item.getInQty();
						inAmount += item.getInPaidAmount();
						outQty += item.getOutQty();
						outAmount += item.getOutPaidAmount();
						childs.add(item);
					}
				}

				sumInAmount += inAmount;
				sumInQty += inQty;
				sumOutAmount += outAmount;
				sumOutQty += outQty;

				group.setInPaidAmount(inAmount);
				group.setInQty(inQty);
				group.setOutPaidAmount(outAmount);
				group.setOutQty(outQty);
				group.setSupplierName(supplier);
				// The group row shows "总计" (total) in the variant column, since its figures are
				// sums over its children.
				group.setVariantName("总计");
				group.setChilds(childs);

				items.add(group);
			}
		}
		// Redraws the list from the refilled items list.
		adapter.notifyDataSetChanged();

		txtSum3.setText(ValueHelper.formatToString(sumInQty));
		txtSum4.setText(ValueHelper.formatToString(sumInAmount));
		txtSum5.setText(ValueHelper.formatToString(sumOutQty));
		txtSum6.setText(ValueHelper.formatToString(sumOutAmount));
	}

	/**
	 * 获取供应商名称集合
	 */
	private List<String> retriveSuppliers() {
		List<String> suppliers = new ArrayList<String>();

		if (data == null || data.getTable() == null) {
			return suppliers;
		}

		// Each supplier name is listed once, in order of first appearance. Example: rows X, Y, X
		// give [X, Y].
		String pre = "";
		for (SupplierPurchaseItem item : data.getTable()) {
			if (!pre.equals(item.getSupplierName()) && !suppliers.contains(item.getSupplierName())) {
				suppliers.add(item.getSupplierName());
				pre = item.getSupplierName();
			}
		}

		return suppliers;
	}
}
