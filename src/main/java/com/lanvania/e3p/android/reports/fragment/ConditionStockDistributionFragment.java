/*
 * Collects the filter settings for a stock distribution report and starts the search. These
 * settings are the order type, the distribution status, the department, a date range and a search
 * text. onCreate sets default values or restores them from the fragment arguments. onCreateView
 * shows them and asks the service for the status and department lists, and the service callbacks
 * fill those lists. Each picker dialog changes one selection. Changing the order type clears the
 * status and loads a new status list, because which status set is requested depends on the type.
 * search() checks the settings and then either hands them to the listener or opens
 * StockDistributionActivity with the same argument keys that onCreate reads.
 */
package com.lanvania.e3p.android.reports.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.reports.handler.StockDistributionActivity;
import com.lanvania.e3p.android.reports.vo.DepartmentItem;
import com.lanvania.e3p.android.reports.vo.DepartmentItemList;
import com.lanvania.e3p.android.reports.vo.DistributionStatusItem;
import com.lanvania.e3p.android.reports.vo.DistributionStatusItemList;
import com.lanvania.e3p.android.reports.vo.StatusKeyItem;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.util.DateUtil;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ConditionStockDistributionFragment extends BaseCondition {

	@ViewInject(R.id.condition_start_date)
	private TextView txtStart;

	@ViewInject(R.id.condition_end_date)
	private TextView txtEnd;

	@ViewInject(R.id.condition_searchby)
	private EditText edtSearchby;

	@ViewInject(R.id.condition_company_name)
	protected TextView txtBranchName;
	
	@ViewInject(R.id.condition_type)
	private TextView txtType;
	/**
	 * Fixed list of three order types with keys "1" to "3", built in onCreate. The type dialog
	 * shows these entries in the same order.
	 */
	private List<StatusKeyItem> types;
	private StatusKeyItem type;
	
	@ViewInject(R.id.condition_status)
	private TextView txtStatus;
	/**
	 * Filled only by the getStatus callback. It stays empty until the first response arrives, so
	 * the status dialog shows no entries before then.
	 */
	private List<DistributionStatusItem> statuses;
	private DistributionStatusItem status;

	@ViewInject(R.id.condition_stock)
	private TextView txtStock;
	/**
	 * Filled only by the getStocks callback, and each successful response replaces the whole list.
	 */
	private List<DepartmentItem> departs;
	private DepartmentItem depart;
	
	/**
	 * Start and end of the report range. The date pickers change only their year, month and day,
	 * so the time of day set at creation is kept.
	 */
	private Calendar pStart;
	private Calendar pEnd;

	/**
	 * Used only to fill the search box when the view is created. search() reads the box itself,
	 * not this field.
	 */
	private String keySearchby;

	/**
	 * When this is null, search() opens StockDistributionActivity instead of calling back.
	 */
	private OnStockDistributionSearch listener;
	private SimpleDateFormat format;

	public void setOnSearchListener(OnStockDistributionSearch listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		// Example default range: if today is the 15th, end is the 14th and start is the 1st of
		// that month. If today is the 1st, the day is taken from yesterday first, so both dates
		// fall in the previous month and the range covers that whole month.
		pStart = Calendar.getInstance();
		pEnd = Calendar.getInstance();
		pEnd.add(Calendar.DAY_OF_MONTH, -1);
		pStart.add(Calendar.DAY_OF_MONTH, -1);
		pStart.set(Calendar.DAY_OF_MONTH, 1);

		types = new ArrayList<StatusKeyItem>();
		types.add(new StatusKeyItem("1", "派货单查询"));
		types.add(new StatusKeyItem("2", "退货单查询"));
		types.add(new StatusKeyItem("3", "请货单查询"));
		type = types.get(0);
		
		statuses = new ArrayList<DistributionStatusItem>();
		departs = new ArrayList<DepartmentItem>();

		// Restores the settings that search() put in the bundle when it opened the activity. This
		// overrides the defaults set above, including the first type.
		if (getArguments() != null) {
			branchId = getArguments().getString("branchId");
			pStart.setTimeInMillis(getArguments().getLong("start"));
			pEnd.setTimeInMillis(getArguments().getLong("end"));
			keySearchby = getArguments().getString("searchby");
			status = (DistributionStatusItem) getArguments().getSerializable("status");
			type = (StatusKeyItem) getArguments().getSerializable("type");
			depart = (DepartmentItem) getArguments().getSerializable("depart");
		}
	}

	@OnClick(R.id.condition_company)
	public void selectGongsi(View v) {
		selectBranch();
	}

	@Override
	void setBranchText(String companyName) {
		if (txtBranchName != null)
			txtBranchName.setText(companyName);
	}

	/**
	 * Loads the departments for the current branchId. The callback keeps the current department
	 * when one is set, so the placeholder set in onCreateView or a department restored from the
	 * arguments stays shown after a reload. On failure nothing changes and the list keeps its
	 * previous contents.
	 */
	private void getStocks() {
		BaseE3PService service = new BaseE3PService(getActivity(),
				new TypeToken<ResponseVO<DepartmentItemList>>() {
				}.getType());
		service.setCallBack(new ServiceCallBackListener() {
			@Override
			public void onSuccess(ResponseVO ret) {
				departs.clear();
				DepartmentItemList pInfo = (DepartmentItemList) ret.getData();
				departs.addAll(pInfo.getTable());
				if (departs.size() > 0 && depart == null)
					depart = departs.get(0);
				if (depart != null)
					txtStock.setText(depart.getDepartmentName());
			}

			@Override
			public void onFailure(ServiceException e) {
			}
		});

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

	/**
	 * Loads the status list for the current type. Types "1" and "2" request the
	 * StockDistributionStatus set, and any other key, here "3", requests StockApplicationStatus.
	 * The callback picks the first status only when status is null, which is the case after a type
	 * change. A failed call leaves statuses and status unchanged.
	 */
	private void getStatus() {
		BaseE3PService service = new BaseE3PService(getActivity(),
				new TypeToken<ResponseVO<DistributionStatusItemList>>() {
				}.getType());
		service.setCallBack(new ServiceCallBackListener() {
			@Override
			public void onSuccess(ResponseVO ret) {
				statuses.clear();
				DistributionStatusItemList pInfo = (DistributionStatusItemList) ret.getData();
				statuses.addAll(pInfo.getTable());
				if (statuses.size() > 0 && status == null)
					status = statuses.get(0);
				if (status != null) {
					txtStatus.setText(status.getStatus());
				}
			}

			@Override
			public void onFailure(ServiceException e) {
			}
		});

		String key = "StockApplicationStatus";
		if ("1".equals(type.getStatusKey()) || "2".equals(type.getStatusKey())) {
			key = "StockDistributionStatus";
		}
		JSONObject object = new JSONObject();
		try {
			object.put("StatusName", key);
		} catch (JSONException e) {
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("Method", "GetDistributionStatus"));
		params.add(new BasicNameValuePair("Param", object.toString()));
		service.getData(params);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.report_condition_stock_distribution, container, false);
		// The injected view fields are null until this call, so every setText below must come
		// after it.
		ViewUtils.inject(this, v);

		txtBranchName.setText(getBranchName());

		txtStart.setText(format.format(pStart.getTime()));

		txtEnd.setText(format.format(pEnd.getTime()));

		edtSearchby.setText(keySearchby);
		txtType.setText(type.getStatusName());
		if (status != null) {
			txtStatus.setText(status.getStatus());
		}
		if (type != null) {
			txtType.setText(type.getStatusName());
		}
		// Stands for no department chosen, with ID 0. Because depart is never null after this, the
		// getStocks callback will not replace it with the first entry it loads.
		if (depart == null) {
			depart = new DepartmentItem();
			depart.setDepartmentID(0L);
			depart.setDepartmentName("所有部门");
		}
		txtStock.setText(depart.getDepartmentName());

		// Both requests run asynchronously, and their callbacks update the text views injected
		// above when the responses arrive.
		getStatus();
		getStocks();
		return v;
	}

	@Override
	void onBranchSelected() {
		super.onBranchSelected();
		getStocks();
	}

	@OnClick(R.id.condition_start_date_layout)
	public void selectStartDate(View v) {
		Calendar now = Calendar.getInstance();
		int year, month, day;

		// Uses the date currently shown as the dialog's starting value. If the text is empty or
		// does not split into three parts on "-", today is used instead.
		String defaultDate = txtStart.getText().toString().trim();
		if (defaultDate.equals("") || defaultDate.split("-").length != 3) {
			year = now.get(Calendar.YEAR);
			month = now.get(Calendar.MONTH);
			day = now.get(Calendar.DAY_OF_MONTH);
		} else {
			year = Integer.parseInt(defaultDate.split("-")[0]);
			// DatePickerDialog months start at zero, so a shown month part of 03 becomes 2.
			month = Integer.parseInt(defaultDate.split("-")[1]) - 1;
			day = Integer.parseInt(defaultDate.split("-")[2]);
		}

		OnDateSetListener mDateSetListener =
				new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month,
										  int day) {
						pStart.set(Calendar.YEAR, year);
						pStart.set(Calendar.MONTH, month);
						pStart.set(Calendar.DAY_OF_MONTH, day);

						txtStart.setText(format.format(pStart.getTime()));
					}
				};
		DatePickerDialog d =
				new DatePickerDialog(getActivity(),
						mDateSetListener,
						year, month, day);
		d.setTitle(R.string.selct_start_date);
		d.show();
	}

	@OnClick(R.id.condition_end_date_layout)
	public void selectEndDate(View v) {
		Calendar now = Calendar.getInstance();
		int year, month, day;

		// Same parsing as selectStartDate: the shown yyyy-MM-dd text becomes the starting value,
		// with today as the fallback.
		String defaultDate = txtEnd.getText().toString().trim();
		if (defaultDate.equals("") || defaultDate.split("-").length != 3) {
			year = now.get(Calendar.YEAR);
			month = now.get(Calendar.MONTH);
			day = now.get(Calendar.DAY_OF_MONTH);
		} else {
			year = Integer.parseInt(defaultDate.split("-")[0]);
			month = Integer.parseInt(defaultDate.split("-")[1]) - 1;
			day = Integer.parseInt(defaultDate.split("-")[2]);
		}

		OnDateSetListener mDateSetListener =
				new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month,
										  int day) {
						// Only pEnd is changed here. The range is not checked against pStart until
						// search() runs.
						pEnd.set(Calendar.YEAR, year);
						pEnd.set(Calendar.MONTH, month);
						pEnd.set(Calendar.DAY_OF_MONTH, day);

						txtEnd.setText(format.format(pEnd.getTime()));
					}
				};
		DatePickerDialog d =
				new DatePickerDialog(getActivity(),
						// set the OnDateSetListener
						mDateSetListener,
						// set the initial date to be displayed in the date picker
						year, month, day);
		d.setTitle(R.string.selct_end_date);
		d.show();
	}

	/**
	 * Shows the fixed types in a list dialog. Tapping an entry is the only way to change the type,
	 * while cancelling or tapping outside keeps the current one.
	 */
	@OnClick(R.id.status_type_layout)
	public void selectType(View v) {
		//select type
		View view =
				LayoutInflater.from(getActivity())
						.inflate(R.layout.dialog_simple, null);
		ListView listView = (ListView) view.findViewById(R.id.dialog_list);

		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (StatusKeyItem t : types) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("name", t.getStatusName());
			data.add(item);
		}

		SimpleAdapter adapter =
				new SimpleAdapter(getActivity(), data, R.layout.item_simple,
						new String[]{"name"},
						new int[]{R.id.item_simple_name});

		listView.setAdapter(adapter);
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.select_order_type)
				.setView(view)
				.setNegativeButton(R.string.cancel,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
				.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				type = types.get(position);
				txtType.setText(type.getStatusName());
				dialog.cancel();

				//refresh status
				status = null;
				getStatus();
			}
		});
	}

	/**
	 * Lists whatever statuses the last successful getStatus call returned, so the dialog is empty
	 * if no response has arrived yet.
	 */
	@OnClick(R.id.status_layout)
	public void selectStatus(View v) {
		//select status
		View view =
				LayoutInflater.from(getActivity())
						.inflate(R.layout.dialog_simple, null);
		ListView listView = (ListView) view.findViewById(R.id.dialog_list);

		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (DistributionStatusItem t : statuses) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("name", t.getStatus());
			data.add(item);
		}

		SimpleAdapter adapter =
				new SimpleAdapter(getActivity(), data, R.layout.item_simple,
						new String[]{"name"},
						new int[]{R.id.item_simple_name});

		listView.setAdapter(adapter);
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.select_status)
				.setView(view)
				.setNegativeButton(R.string.cancel,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
				.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The rows mirror statuses at the moment the dialog opened. A reload while the
				// dialog is still open could change which status a position refers to.
				status = statuses.get(position);
				txtStatus.setText(status.getStatus());
				dialog.cancel();
			}
		});
	}

	/**
	 * Lists the departments from the last successful getStocks response. The placeholder
	 * department set in onCreateView is not one of these rows.
	 */
	@OnClick(R.id.stock_layout)
	public void selectStock(View v) {
		//select stock
		View view =
				LayoutInflater.from(getActivity())
						.inflate(R.layout.dialog_simple, null);
		ListView listView = (ListView) view.findViewById(R.id.dialog_list);

		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (DepartmentItem t : departs) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("name", t.getDepartmentName());
			data.add(item);
		}

		SimpleAdapter adapter =
				new SimpleAdapter(getActivity(), data, R.layout.item_simple,
						new String[]{"name"},
						new int[]{R.id.item_simple_name});

		listView.setAdapter(adapter);
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.select_stock)
				.setView(view)
				.setNegativeButton(R.string.cancel,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
				.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				depart = departs.get(position);
				txtStock.setText(depart.getDepartmentName());
				dialog.cancel();
			}
		});
	}

	/**
	 * Runs the checks in order and stops at the first one that fails, showing its toast. The first
	 * two checks depend on what DateUtil.compareDate returns for the given pair of dates: (now,
	 * end) first, then (end, start).
	 */
	@OnClick(R.id.search)
	public void search(View v) {
		if (DateUtil.compareDate(Calendar.getInstance().getTime(),
				pEnd.getTime())) {
			Toast.makeText(getActivity(),
					R.string.warn_end_cant_after_today,
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (DateUtil
				.compareDate(pEnd.getTime(),
						pStart.getTime())) {
			Toast.makeText(getActivity(),
					R.string.warn_start_cant_after_end,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (status == null) {
			Toast.makeText(getActivity(),
					R.string.warn_report_status_null,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (type == null) {
			Toast.makeText(getActivity(),
					R.string.warn_report_type_null,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (depart == null) {
			Toast.makeText(getActivity(),
					R.string.warn_stock_null,
					Toast.LENGTH_SHORT).show();
			return;
		}
		//do search
		if (listener == null) {
			Intent intent = new Intent(getActivity(),
					StockDistributionActivity.class);
			Bundle bundle = new Bundle();

			bundle.putString("branchId", branchId);
			bundle.putLong("start", pStart.getTimeInMillis());
			bundle.putLong("end", pEnd.getTimeInMillis());
			bundle.putSerializable("status", status);
			bundle.putSerializable("type", type);
			bundle.putSerializable("depart", depart);
			bundle.putString("searchby", edtSearchby.getText().toString());
			intent.putExtras(bundle);
			startActivity(intent);
			return;
		}
		// Argument order is start, end, branch, status, type, department, then the search text,
		// and doSearch must accept them in this order.
		listener.doSearch(pStart.getTimeInMillis(),
				pEnd.getTimeInMillis(),
				branchId,
				status,
				type,
				depart,
				edtSearchby.getText().toString());
	}
}
