/*
 * Shows a master-detail report screen: on the left, a list of the reports the logged-in user may
 * read; on the right, a condition fragment for the selected report. onCreate starts an
 * asynchronous branch request, builds the list from the application's permission codes, and
 * selects the first entry. selectReport maps a permission code to an inflate method that swaps the
 * right-hand fragment. When the branch request succeeds, the branches are stored on the
 * application and the first report is selected again, so its fragment is rebuilt once branches
 * exist.
 */
package com.lanvania.e3p.android.main.handler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.common.application.BestApplication;
import com.lanvania.e3p.android.common.vo.BranchItem;
import com.lanvania.e3p.android.common.vo.BranchItemList;
import com.lanvania.e3p.android.common.vo.PermissionItem;
import com.lanvania.e3p.android.reports.fragment.ConditionCallSumFragment;
import com.lanvania.e3p.android.reports.fragment.ConditionDepartmentSaleFragment;
import com.lanvania.e3p.android.reports.fragment.ConditionGoodsSaleFragment;
import com.lanvania.e3p.android.reports.fragment.ConditionProductSaleFragment;
import com.lanvania.e3p.android.reports.fragment.ConditionPurchaseOrderInfoFragment;
import com.lanvania.e3p.android.reports.fragment.ConditionStockDistributionFragment;
import com.lanvania.e3p.android.reports.fragment.ConditionSumIntegratedSaleFragment;
import com.lanvania.e3p.android.reports.fragment.ConditionSumRegionSaleFragment;
import com.lanvania.e3p.android.reports.fragment.ConditionSummaryPaymentMethodFragment;
import com.lanvania.e3p.android.reports.fragment.ConditionSupplierPurchaseFragment;
import com.lanvania.e3p.android.reports.fragment.ConditionTopProductFragment;
import com.lanvania.e3p.android.reports.handler.BigWareHouseTransfer;
import com.lanvania.e3p.android.reports.handler.CustomerNumberAcitivity;
import com.lanvania.e3p.android.reports.handler.DepartmentSaleActivity;
import com.lanvania.e3p.android.reports.handler.ProductSaleReportActivity;
import com.lanvania.e3p.android.reports.view.MainReportAdapter;
import com.lanvania.e3p.android.reports.vo.ReportItem;
import com.lanvania.mobile.android.core.base.BaseFragmentActivity;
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
 * <p>
 * ClassName: MainReportActivity <br>
 * Function: 数据统计.
 * <p>
 * Report: 数据统计.
 */
public class MainReportActivity extends BaseFragmentActivity {
	/**
	 * 报表列表
	 */
	private List<ReportItem> reports;

	/**
	 * Shared application singleton that supplies permissions and the current user, and receives
	 * the branch list fetched here.
	 */
	private BestApplication application;

	/**
	 * Progress dialog shown for the branch request; it is dismissed in both onSuccess and
	 * onFailure.
	 */
	private ProgressDialog dialog;

	/**
	 * 左上角返回
	 */
	@ViewInject(R.id.cmn_title_left)
	private View btnLeft;

	/**
	 * 标题
	 */
	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;

	/**
	 * 右上角抬头
	 */
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;

	/**
	 * 功能列表
	 */
	@ViewInject(R.id.main_report_list)
	private ListView lstReports;

	/**
	 * Built over the same reports list, so a list position indexes directly into reports; it also
	 * remembers which row to highlight.
	 */
	private MainReportAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_report);

		// Must be set before getBranchIDs and the permission read below, since both dereference
		// it.
		application = BestApplication.getInstance();
		ViewUtils.inject(this);

		btnLeft.setVisibility(View.VISIBLE);
		txtTitle.setText(R.string.app_report_name);
		btnRight.setVisibility(View.INVISIBLE);

		reports = new ArrayList<ReportItem>();

		// Only starts the request; the list below is built without waiting for it, and the success
		// callback later reselects report 0.
		getBranchIDs();

		List<PermissionItem> permissions = application.getPermissions();
		List<String> permissionCodes = new ArrayList<String>();
		// Null or empty permissions leave permissionCodes empty, so no report is added and nothing
		// is selected.
		if (permissions != null && permissions.size() > 0) {
			for (PermissionItem permissionItem : permissions) {
				permissionCodes.add(permissionItem.getPermissionCode());
			}
		}

		// Each report appears only if its exact code is present, and the order of these checks
		// fixes the list order. For example, a user holding CallSumRead and TopProductRead sees
		// TopProduct first, then CallSum. Each code string here must match the one tested in
		// selectReport, or the row does nothing when picked.
		if (permissionCodes.contains("SumRegionSaleRead")) {
			reports.add(new ReportItem("SumRegionSaleRead",
					getString(R.string.report_SumRegionSale)));
		}
		if (permissionCodes.contains("ProductSaleRead")) {
			reports.add(new ReportItem("ProductSaleRead",
					getString(R.string.report_ProductSale)));
		}
		if (permissionCodes.contains("DeparmentSaleRead")) {
			reports.add(new ReportItem("DeparmentSaleRead",
					getString(R.string.report_DepartmentSale)));
		}
		if (permissionCodes.contains("TopProductRead")) {
			reports.add(new ReportItem("TopProductRead",
					getString(R.string.report_TopProduct)));
		}
		if (permissionCodes.contains("CustomerNumberRead")) {
			reports.add(new ReportItem("CustomerNumberRead",
					getString(R.string.report_CustomerNumber)));
		}
		if (permissionCodes.contains("CallSumRead")) {
			reports.add(new ReportItem("CallSumRead",
					getString(R.string.report_CallSumReport)));
		}
		if (permissionCodes.contains("PurchaseOrderE3PRead")) {
			reports.add(new ReportItem("PurchaseOrderE3PRead",
					getString(R.string.report_PurchaseOrder)));
		}
		if (permissionCodes.contains("SumPaymentRead")) {
			reports.add(new ReportItem("SumPaymentRead",
					getString(R.string.report_PaymentMethod)));
		}
		if (permissionCodes.contains("BigWareHouseTransferRead")) {
			reports.add(new ReportItem("BigWareHouseTransferRead",
					getString(R.string.report_BigWareHouseTransfer)));
		}
		
		if (permissionCodes.contains("SupplierPurchaseRead")) {
			reports.add(new ReportItem("SupplierPurchaseRead",
					getString(R.string.report_SupplierPurchase)));
		}

		// 各店库存分布统计 StockDistributionRead
		if (permissionCodes.contains("StockDistributionRead")) {
			reports.add(new ReportItem("StockDistributionRead",
					getString(R.string.report_StockDistribution)));
		}
		// 商品销售统计 GoodsSaleRead
		if (permissionCodes.contains("GoodsSaleRead")) {
			reports.add(new ReportItem("GoodsSaleRead",
					getString(R.string.report_GoodsSale)));
		}
		// 商品综合销售统计 SumIntegratedSaleRead
		if (permissionCodes.contains("SumIntegratedSaleRead")) {
			reports.add(new ReportItem("SumIntegratedSaleRead",
					getString(R.string.report_SumIntegratedSale)));
		}

		// The adapter holds the reports list built above, so the list must be complete before this
		// line.
		adapter = new MainReportAdapter(getApplicationContext(), reports);
		lstReports.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lstReports.requestFocus();
		lstReports.setAdapter(adapter);
		lstReports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The clicked position maps straight to reports.get(position) inside selectReport.
				selectReport(position);
			}
		});

		// Preselects the first report so the right pane is not blank; when reports is empty, no
		// fragment is added.
		if (reports.size() > 0) {
			selectReport(0);
		}
	}

	private void getBranchIDs() {
		dialog = new ProgressDialog(this);
		// show creates and displays the dialog in one call, and its result is the instance later
		// dismissed.
		dialog = ProgressDialog.show(this, "获取分公司", "获取分公司中，请稍后..");

		// The TypeToken carries the full generic type, so the response data is deserialized as a
		// BranchItemList.
		BaseE3PService service = new BaseE3PService(this,
				new TypeToken<ResponseVO<BranchItemList>>() {
				}.getType());
		service.setCallBack(new ServiceCallBackListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseVO response) {
				dialog.dismiss();

				BranchItemList vo = (BranchItemList) response.getData();
				
				// Synthetic "all subsidiaries" entry with CompanyID "0", placed first only for
				// users without a corporation ID.
				BranchItem item = new BranchItem();
				item.setCompanyID("0");
				item.setCompanyName("所有子公司");
				
				// On missing data, the stored branch list holds just the synthetic entry, or is
				// empty if the user has a corporation ID.
				if (vo == null || vo.getTable() == null) {
					Toast.makeText(MainReportActivity.this, "获取分公司失败 ",
							Toast.LENGTH_LONG).show();
					List<BranchItem> items = new ArrayList<BranchItem>();
					// 当前登陆用户有分公司信息。不需要显示所有子公司
					if (TextUtils.isEmpty(application.getBestUser()
							.getCorporationID())) {
						items.add(0, item);
					}
					application.setBranchs(items);
				} else {
					// The synthetic entry is inserted at index 0 of the list returned by getTable,
					// so the server order of the real branches follows it.
					List<BranchItem> items = vo.getTable();
					// 当前登陆用户有分公司信息。不需要显示所有子公司
					if (TextUtils.isEmpty(application.getBestUser()
							.getCorporationID())) {
						items.add(0, item);
					}
					application.setBranchs(items);
				}

				// Reselecting recreates the current condition fragment after the branches are
				// stored on the application.
				if (reports.size() > 0) {
					selectReport(0);
				}
			}

			@Override
			public void onFailure(ServiceException e) {
				// On failure, the application's branch list is not touched.
				dialog.dismiss();
				Toast.makeText(MainReportActivity.this, "获取分公司失败，需要检查网络",
						Toast.LENGTH_LONG).show();
			}
		});

		// If put throws, the request is still sent with whatever fields were added.
		JSONObject param = new JSONObject();
		try {
			param.put("UserID", application.getBestUser().getUserID());
			param.put("ApplicationKey", "E3P");
		} catch (JSONException e) {

		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// The request names the server method in "Method" and sends the JSON arguments as a string
		// in "Param".
		parameters.add(new BasicNameValuePair("Method", "GetBranchs"));
		parameters.add(new BasicNameValuePair("Param", param.toString()));
		// Runs asynchronously; results arrive only through the callback set above.
		service.getData(parameters);
	}

	@OnClick(R.id.cmn_title_left)
	public void back(View view) {
		onBackPressed();
	}

	/**
	 * Highlights the row, then dispatches on the permission code; an unmatched code changes only
	 * the highlight and leaves the current fragment in place.
	 */
	private void selectReport( int position) {
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();

		String permissionCode = reports.get(position).getCode();

		if ("SumRegionSaleRead".equals(permissionCode)) {
			inflateSumRegionSale();
		} else if ("ProductSaleRead".equals(permissionCode)) {
			// 商品销售统计
			inflateConditionProductSale(ProductSaleReportActivity.class);
		} else if ("DeparmentSaleRead".equals(permissionCode)) {
			// Department sale and customer number share one condition fragment and differ only in
			// the activity class passed in.
			inflateConditionDeparmentSale(DepartmentSaleActivity.class);
		} else if ("TopProductRead".equals(permissionCode)) {
			inflateConditionTopProduct();
		} else if ("CustomerNumberRead".equals(permissionCode)) {
			inflateConditionDeparmentSale(CustomerNumberAcitivity.class);
		} else if ("CallSumRead".equals(permissionCode)) {
			inflateConditionCallSum();
		} else if ("PurchaseOrderE3PRead".equals(permissionCode)) {
			// The following helpers each replace the right container with a new instance of a
			// different condition fragment.
			infaleConditionPurchaseOrder();
		} else if ("SumPaymentRead".equals(permissionCode)) {
			infaleConditionSumPayment();
		} else if ("BigWareHouseTransferRead".equals(permissionCode)) {
			// 大仓调拨统计
			inflateConditionProductSale(BigWareHouseTransfer.class);
		} else if ("SupplierPurchaseRead".equals(permissionCode)) {
			// 供应商进货统计
			infaleConditionSupplierPurchase();
		}else if("StockDistributionRead".equals(permissionCode)){
			// 各店库存分布统计
			inflateStockDistribution();
		}else if("GoodsSaleRead".equals(permissionCode)){
			// 商品销售统计
			inflateConditionGoodsSale();
		}else if("SumIntegratedSaleRead".equals(permissionCode)){
			// 商品综合销售统计
			inflateSumIntegratedSale();
		}
	}

	/**
	 * Each inflate helper replaces whatever fragment occupies main_report_right_container; commit
	 * schedules the change rather than applying it at once.
	 */
	private void inflateSumRegionSale() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		fragmentTransaction.replace(R.id.main_report_right_container,
				new ConditionSumRegionSaleFragment());
		fragmentTransaction.commit();
	}

	/**
	 * Shared by the product-sale and warehouse-transfer reports; setGotoActivity runs before
	 * commit, so the fragment holds its target class when it is attached.
	 */
	private void inflateConditionProductSale(Class<?> gotoActivity) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		ConditionProductSaleFragment conditionProductSaleFragment = new ConditionProductSaleFragment();
		// The class given here is the activity that the fragment is told to open.
		conditionProductSaleFragment.setGotoActivity(gotoActivity);

		fragmentTransaction.replace(R.id.main_report_right_container,
				conditionProductSaleFragment);
		fragmentTransaction.commit();
	}

	/**
	 * Same pattern as inflateConditionProductSale, but with ConditionDepartmentSaleFragment.
	 */
	private void inflateConditionDeparmentSale(Class<?> gotoActivity) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		ConditionDepartmentSaleFragment conditionDepartmentSaleFragment = new ConditionDepartmentSaleFragment();
		conditionDepartmentSaleFragment.setGotoActivity(gotoActivity);

		fragmentTransaction.replace(R.id.main_report_right_container,
				conditionDepartmentSaleFragment);
		fragmentTransaction.commit();
	}

	/**
	 * A fresh fragment is created on every selection, so conditions entered earlier are not kept
	 * when reselecting.
	 */
	private void inflateConditionTopProduct() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		fragmentTransaction.replace(R.id.main_report_right_container,
				new ConditionTopProductFragment());
		fragmentTransaction.commit();
	}

	private void inflateConditionCallSum() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		fragmentTransaction.replace(R.id.main_report_right_container,
				new ConditionCallSumFragment());
		fragmentTransaction.commit();
	}

	/**
	 * Shown for the PurchaseOrderE3PRead code.
	 */
	private void infaleConditionPurchaseOrder() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		fragmentTransaction.replace(R.id.main_report_right_container,
				new ConditionPurchaseOrderInfoFragment());
		fragmentTransaction.commit();
	}

	/**
	 * Shown for the SumPaymentRead code.
	 */
	private void infaleConditionSumPayment() {

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		fragmentTransaction.replace(R.id.main_report_right_container,
				new ConditionSummaryPaymentMethodFragment());
		fragmentTransaction.commit();
	}

	/**
	 * Shown for the SupplierPurchaseRead code.
	 */
	private void infaleConditionSupplierPurchase() {

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		fragmentTransaction.replace(R.id.main_report_right_container,
				new ConditionSupplierPurchaseFragment());
		fragmentTransaction.commit();
	}
	
	/**
	 * Shown for the StockDistributionRead code.
	 */
	private void inflateStockDistribution(){
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		fragmentTransaction.replace(R.id.main_report_right_container,
				new ConditionStockDistributionFragment());
		fragmentTransaction.commit();
	}
	
	/**
	 * Shown for GoodsSaleRead; this is a separate fragment from the ProductSaleRead one.
	 */
	private void inflateConditionGoodsSale(){
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		fragmentTransaction.replace(R.id.main_report_right_container,
				new ConditionGoodsSaleFragment());
		fragmentTransaction.commit();
	}
	
	/**
	 * Shown for the SumIntegratedSaleRead code, the last entry in the permission order.
	 */
	private void inflateSumIntegratedSale(){
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();

		fragmentTransaction.replace(R.id.main_report_right_container,
				new ConditionSumIntegratedSaleFragment());
		fragmentTransaction.commit();
	}
}
