/*
 * Shows a payment-method summary for one branch and period, either as rows per department or as
 * one summed row per city. onCreate reads the branch and the start and end times from the intent,
 * builds the condition fragment and the list adapter, then runs search. search sends the period to
 * the service under the method name SummaryPaymentMethod. On success the reply is stored in datas,
 * the city list is rebuilt from it, and selectType(0) refills the shared items list that the
 * adapter draws from. The condition fragment's search listener updates the branch and period and
 * runs search again.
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
import com.lanvania.e3p.android.reports.fragment.ConditionSummaryPaymentMethodFragment;
import com.lanvania.e3p.android.reports.fragment.OnSumPaymentMethodSearchListener;
import com.lanvania.e3p.android.reports.util.TabHelper;
import com.lanvania.e3p.android.reports.view.PaymentMethodAdapter;
import com.lanvania.e3p.android.reports.vo.PaymentMethodItem;
import com.lanvania.e3p.android.reports.vo.PaymentMethodItemList;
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

public class PaymentMethodReportActivity extends BaseReportResultActivity {

	/**
	 * Last successful server reply. It is null until the first search succeeds and stays unchanged
	 * when a later search fails.
	 */
	private PaymentMethodItemList datas;
	/**
	 * Backing list handed to the adapter. selectType clears and refills it in place rather than
	 * replacing it, since the adapter was built around this instance.
	 */
	private List<PaymentMethodItem> items;
	/**
	 * Distinct city names in order of first appearance in datas, rebuilt by retriveCity after each
	 * successful search.
	 */
	private List<String> citys = new ArrayList<String>();
	private PaymentMethodAdapter adapter;
	private ConditionSummaryPaymentMethodFragment fragment;
	private Calendar pStart;
	private Calendar pEnd;
	private SimpleDateFormat dateFormat;
	
	private List<TextView> txtTabs;
	private TextView txtDepartment;
	private TextView txtCity;
	// Right
	private TextView txtItem2;
	private TextView txtItem3;
	
	private ListView lstReport;
	private ProgressDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_PaymentMethod);
		btnRight.setVisibility(View.INVISIBLE);
		pStart = Calendar.getInstance();
		pEnd = Calendar.getInstance();
		Bundle paras = getIntent().getExtras();
		branchId = paras.getString("branchId");
		// A missing start or end extra falls back to the current time, so with both absent both
		// dates format to today.
		pStart.setTimeInMillis(paras.getLong("start", Calendar.getInstance().getTimeInMillis()));
		pEnd.setTimeInMillis(paras.getLong("end", Calendar.getInstance().getTimeInMillis()));
		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// Must follow the reads above, because inflateLeft copies branchId, pStart and pEnd into
		// the fragment's arguments.
		inflateLeft();
		items = new ArrayList<PaymentMethodItem>();
		adapter = new PaymentMethodAdapter(getApplicationContext(), items);
		// lstReport is assigned only in inflateRight, so that method has to have run before this
		// point.
		lstReport.setAdapter(adapter);
		search();
	}

	@Override
	protected void inflateLeft () {
		fragment = new ConditionSummaryPaymentMethodFragment();
		fragment.setOnSearchListener(new OnSumPaymentMethodSearchListener() {
			
			@Override
			public void doSearch(long start, long end, String branchId) {
				// Sets the inherited branchId so that search sends the newly chosen branch.
				PaymentMethodReportActivity.this.branchId = branchId;
				pStart.setTimeInMillis(start);
				pEnd.setTimeInMillis(end);
				search();
				expand();
    		}
		});
		Bundle paras = new Bundle();
		paras.putString("branchId", branchId);
		paras.putLong("start", pStart.getTimeInMillis());
		paras.putLong("end", pEnd.getTimeInMillis());
		fragment.setArguments(paras);
		FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
		fm.replace(R.id.report_base_left_container, fragment);
		fm.commit();
	}
	
	@Override
	protected View inflateRight() {
		
		View layout = LayoutInflater.from(PaymentMethodReportActivity.this).inflate(R.layout.report_payment_method, null);
		txtDepartment = (TextView)layout.findViewById(R.id.report_payment_method_department);
		txtCity = (TextView)layout.findViewById(R.id.report_payment_method_city);
		lstReport = (ListView)layout.findViewById(R.id.report_payment_method_list);
		txtItem2 = (TextView)layout.findViewById(R.id.report_payment_method_item_2);
		txtItem3 = (TextView)layout.findViewById(R.id.report_payment_method_item_3);
		
		// Each tag equals the tab's index in txtTabs and the type that its click passes to
		// selectType.
		txtDepartment.setTag(0);
		txtCity.setTag(1);
		txtTabs = new ArrayList<TextView>();
		txtTabs.add(txtDepartment);
		txtTabs.add(txtCity);
		
		txtDepartment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectType(0);
			}
		});
		
		txtCity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectType(1);
			}
		});
		
		return layout;
	}

	/**
	 * Type 0 lists the raw rows per department with both extra columns shown. Any other value
	 * lists one summed row per city with those columns hidden. Before the first successful search
	 * both views stay empty, because datas is null and citys has no entries.
	 */
	private void selectType (int type) {
		adapter.setType(type);
		TabHelper.select(getApplicationContext(), txtTabs, type);
		items.clear();
		if (type == 0) {
			txtItem2.setVisibility(View.VISIBLE);
			txtItem3.setVisibility(View.VISIBLE);
			// Nothing to show before a search has answered.
			if (datas != null) items.addAll(datas.getTable());
		} else {
			txtItem2.setVisibility(View.GONE);
			txtItem3.setVisibility(View.GONE);
			for (String city : citys) {
				items.add(retriveByCity(city));
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Collects distinct city names in first-seen order. The preCity check cheaply skips runs of
	 * the same name, and contains catches names that return later, so rows A, A, B, A give [A, B].
	 */
	private void retriveCity () {
		PaymentMethodItem item;
		String city;
		String preCity = "";
		citys.clear();
		for(int i = 0; i < datas.getTable().size(); i++) {
			item = datas.getTable().get(i);
			city = item.getCityName();
			if (!preCity.equals(city)) {
				if (!citys.contains(city)) {
					citys.add(city);
				}
				preCity = city;
			}
		}
	}
	
	/**
	 * Sums the six amounts over every row of datas whose city name matches and returns one
	 * synthetic row with empty department fields. Two rows for city A with cash 10 and 5 give a
	 * cash total of 15.
	 */
	private PaymentMethodItem retriveByCity (String city) {
		PaymentMethodItem result = new PaymentMethodItem();
		PaymentMethodItem item;
		double cash = 0, bank = 0, card = 0, voucher = 0, online = 0, cost = 0;
		for (int i = 0; i < datas.getTable().size(); i++) {
			item = datas.getTable().get(i);
			if (city.equals(item.getCityName())) {
				cash = cash + item.getPayByCashAmount();
				bank = bank + item.getPayByBankCardAmount();
				card = card + item.getPayByRefillCardAmount();
				voucher = voucher + item.getPayByVoucherAmount();
				online = online + item.getPayByOnlineAmount();
				cost = cost + item.getCostAmount();
			}
		}
		result.setCityName(city);
		result.setCostAmount(cost);
		result.setDepartmentName("");
		result.setDepartmentSign("");
		result.setPayByBankCardAmount(bank);
		result.setPayByCashAmount(cash);
		result.setPayByOnlineAmount(online);
		result.setPayByRefillCardAmount(card);
		result.setPayByVoucherAmount(voucher);
		return result;
	}
	
	private void search () {
		dialog = new ProgressDialog(PaymentMethodReportActivity.this);
    	dialog = ProgressDialog.show(PaymentMethodReportActivity.this, getString(R.string.pdialog_title), getString(R.string.pdialog_content));
    	dialog.setCancelable(true);
    	
    	// The TypeToken carries the full generic type ResponseVO<PaymentMethodItemList>, which
    	// lets onSuccess cast the reply's data to PaymentMethodItemList.
    	BaseE3PService taskrun = new BaseE3PService(PaymentMethodReportActivity.this, new TypeToken<ResponseVO<PaymentMethodItemList>>(){}.getType());
		taskrun.setCallBack(new ServiceCallBackListener() {
			
			@Override
			public void onSuccess(ResponseVO responseVO) {
				dialog.dismiss();
				datas = (PaymentMethodItemList) responseVO.getData();
				// The city list is rebuilt before selectType, so a later switch to the city view
				// sums over the new data.
				retriveCity();
				selectType(0);
			}
			
			@Override
			public void onFailure(ServiceException e) {
				// Only the dialog is closed here, and the list keeps showing the previous results.
				dialog.dismiss();
			}
		});
		
		JSONObject parameter = new JSONObject();
		try {
			parameter.put("CorporationID", app.getBestUser().getCorporationID());
			parameter.put("BranchID", branchId);
			// Dates go out as yyyy-MM-dd with Locale.US, so the digits are ASCII whatever the
			// device locale. Only the day of each Calendar is sent, not the time.
			parameter.put("StartDate", dateFormat.format(pStart.getTime()));
			parameter.put("EndDate", dateFormat.format(pEnd.getTime()));
		} catch (JSONException e) {
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Method", "SummaryPaymentMethod"));
		parameters.add(new BasicNameValuePair("Param", parameter.toString()));
		taskrun.getData(parameters);
	}

}
