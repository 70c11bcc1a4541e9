/*
 * Provides a department-sale condition panel: a branch, an end date, a period type and, for the
 * Day type, a day count. onCreate sets the defaults of yesterday and the SEASON type, and
 * onCreateView overrides them from arguments. Those argument keys are the same extras search
 * writes, so a result screen can reopen the panel with its earlier choices. search checks the end
 * date and day count, then either calls an attached listener or starts gotoActivity with the
 * conditions. The end date is edited with this class's own picker, not the base date helpers.
 */
package com.lanvania.e3p.android.reports.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.handler.DepartmentSaleActivity;
import com.lanvania.mobile.android.core.util.DateUtil;
import com.lanvania.mobile.android.core.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ConditionDepartmentSaleFragment extends BaseCondition {
	@ViewInject(R.id.department_sale_search)
	private Button department_sale_search;
	@ViewInject(R.id.condition_company_name)
	protected TextView txtBranchName;
	@ViewInject(R.id.condition_company_lay)
	private LinearLayout department_sale_company_lay;
	@ViewInject(R.id.department_sale_days)
	private EditText department_sale_days;
	@ViewInject(R.id.condition_company_name)
	private TextView department_sale_company_name;
	@ViewInject(R.id.department_sale_end_date)
	private TextView department_sale_end_date;
	@ViewInject(R.id.department_sale_end_date_lay)
	private LinearLayout department_sale_end_date_lay;
	/**
	 * This format and the pEnd below are separate from the base class's fields of the same names,
	 * which this panel does not use.
	 */
	private SimpleDateFormat format;
	@ViewInject(R.id.department_sale_circle_type)
	private TextView department_sale_circle_type;
	@ViewInject(R.id.department_sale_circle_type_lay)
	private LinearLayout department_sale_circle_type_lay;

	private Calendar pEnd;
	EnumCircleType selectedenumCircleType;
    /**
     * Screen that search opens when no listener is set; setGotoActivity replaces it.
     */
    Class<?> gotoActivity = DepartmentSaleActivity.class;

    private OnDepartmentSaleSearchListener listener;

	public void setGotoActivity(Class<?> activity) {
        this.gotoActivity = activity;
    }

    public void setOnSearchListener(OnDepartmentSaleSearchListener listener) {
        this.listener = listener;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        pEnd = Calendar.getInstance();
        // The default end date is yesterday, at the current time of day.
        pEnd.add(Calendar.DATE, -1);
        selectedenumCircleType = EnumCircleType.SEASON;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.report_condition_department_sale, container, false);
        ViewUtils.inject(this, v);
        if (getArguments() != null) {
            branchId = getArguments().getString("branchId");
			// Missing keys give the Bundle defaults, so a dateEnd of 0 millis and a null period
			// text and code.
			pEnd.setTimeInMillis(getArguments().getLong("dateEnd"));
			department_sale_circle_type
					.setText(getArguments().getString("periodTypeText"));
			selectedenumCircleType = EnumCircleType.valueof(getArguments()
					.getString("periodType"));
			department_sale_end_date.setText(format.format(pEnd.getTime()));
			// A days value of 0 means none was set, so the field keeps its layout text.
			if(getArguments().getInt("days")!= 0){
				department_sale_days.setText(getArguments().getInt("days") +"");
			}
		} else {
			department_sale_end_date.setText(format.format(pEnd.getTime()));
		}
		// Runs after the period type is known, so the days field matches it.
		enableEdtDay();
		txtBranchName.setText(getBranchName());
        // The search button also gets a direct listener that calls the same search method.
        department_sale_search.setOnClickListener(new View.OnClickListener() {

            @Override
			public void onClick(View view) {
				search(view);
			}
		});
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

	@OnClick(R.id.department_sale_end_date_lay)
	public void selectStartDate(View v) {
		Calendar now = Calendar.getInstance();
		String defaultDate = department_sale_end_date.getText().toString()
				.trim();
		int year;
		int month;
		int dayOfMonth;
		// The picker starts from the shown text rather than from pEnd. If the text is empty or not
		// three dash-separated parts, it starts from today.
		if (defaultDate.equals("") || defaultDate.split("-").length != 3) {
			year = now.get(Calendar.YEAR);
			month = now.get(Calendar.MONTH);
			dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
		} else {
			year = Integer.parseInt(defaultDate.split("-")[0]);
			// Text months are 1-based and the picker's are 0-based, so a shown month of 7 opens as
			// 6.
			month = Integer.parseInt(defaultDate.split("-")[1]) - 1;
			dayOfMonth = Integer.parseInt(defaultDate.split("-")[2]);
		}
		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker datePicker, int year,
							int month, int dayOfMonth) {
						// Only year, month and day change; the time of day in pEnd is kept.
						pEnd.set(Calendar.YEAR, year);
						pEnd.set(Calendar.MONTH, month);
						pEnd.set(Calendar.DAY_OF_MONTH, dayOfMonth);
						department_sale_end_date
								.setText(format.format(pEnd.getTime()));
					}
				}, year, month, dayOfMonth);
		datePickerDialog.setTitle(R.string.selct_end_date);
		datePickerDialog.show();
	}

	@OnClick(R.id.department_sale_circle_type_lay)
	public void SelectCircleType(View v) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_simple, null);
		ListView listView = (ListView) view.findViewById(R.id.dialog_list);
		List<EnumCircleType> list = new ArrayList<>();
		// Offers every EnumCircleType value in declaration order.
		for (EnumCircleType enumCircleType : EnumCircleType.values()) {
			list.add(enumCircleType);
		}
		CirleTypeAdapter adapter = new CirleTypeAdapter(list);
		listView.setAdapter(adapter);
		final AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.select_circle).setView(view)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// The adapter's getItem returns the enum at that position, so the cast holds.
				selectedenumCircleType = (EnumCircleType) adapterView.getItemAtPosition(position);
				enableEdtDay();
				department_sale_circle_type.setText(selectedenumCircleType
						.getText());
				dialog.cancel();
			}
		});
	}
	private void enableEdtDay() {
		// The days field is editable only for the Day type; for other types it keeps any text it
		// already has.
		department_sale_days.setEnabled(selectedenumCircleType == EnumCircleType.Day);
	}
	@OnClick(R.id.department_sale_search)
	public void search(View v) {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		// When DateUtil.compareDate(yesterday, pEnd) holds, the search stops with a warning and
		// the later checks are skipped.
		if (DateUtil.compareDate(yesterday.getTime(), pEnd.getTime())) {
			Toast.makeText(getActivity(),
					R.string.warn_end_cant_after_yesterday, Toast.LENGTH_SHORT)
					.show();
		} else if (selectedenumCircleType == EnumCircleType.Day) {
			// For the Day type, an empty field or the exact trimmed text 0 is rejected before
			// searching.
			if (TextUtils.isEmpty(department_sale_days.getText().toString())) {
				Toast.makeText(getActivity(), R.string.warn_days_null,
						Toast.LENGTH_SHORT).show();
			} else if (department_sale_days.getText().toString().trim()
					.equals("0")) {
				Toast.makeText(getActivity(), R.string.warn_days_zero,
						Toast.LENGTH_SHORT).show();
			} else {
				// When StringUtil.isInteger rejects the text, days stays 0 and the search still
				// goes ahead.
				int days = 0;
				if (StringUtil
						.isInteger(department_sale_days.getText().toString())){
					days = Integer.parseInt(department_sale_days
						.getText().toString());
				}
				if (listener == null) {
                    Intent intent = new Intent(getActivity(), gotoActivity);
                    // The extras use the same keys onCreateView reads, so the opened screen can
                    // pass them back as arguments.
                    Bundle b = new Bundle();
                    b.putString("branchId", branchId);
                    b.putLong("dateEnd", pEnd.getTimeInMillis());
                    b.putString("periodType", selectedenumCircleType.getCode());
                    b.putString("periodTypeText", selectedenumCircleType.getText());
                    b.putInt("days", days);
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    // The listener receives the period code, not its display text.
                    listener.doSearch(branchId, pEnd.getTimeInMillis(), selectedenumCircleType.getCode(), days);
                }
			}
		} else {
			// For other period types, days is still read from the disabled field and sent; it is 0
			// when the field holds no integer.
			int days = 0;
			if (StringUtil
					.isInteger(department_sale_days.getText().toString())){
				days = Integer.parseInt(department_sale_days
	                    .getText().toString());
			}
			if (listener == null) {
                Intent intent = new Intent(getActivity(), gotoActivity);
                Bundle b = new Bundle();
                b.putString("branchId", branchId);
                b.putLong("dateEnd", pEnd.getTimeInMillis());
                b.putString("periodType", selectedenumCircleType.getCode());
                b.putString("periodTypeText", selectedenumCircleType.getText());
                b.putInt("days", days);
                intent.putExtras(b);
                startActivity(intent);
            } else {
                listener.doSearch(branchId, pEnd.getTimeInMillis(), selectedenumCircleType.getCode(), days);
            }
		}
	}

	/**
	 * Lists the period types by their display text and reuses convertView rows.
	 */
	private class CirleTypeAdapter extends BaseAdapter {
		List<EnumCircleType> list;

		CirleTypeAdapter(List<EnumCircleType> listEnumCircleType) {
			list = listEnumCircleType;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// IDs are not used; selection goes by position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.item_simple, null);
			}
			TextView item_simple_name = (TextView) convertView
					.findViewById(R.id.item_simple_name);
			item_simple_name.setText(list.get(position).getText());
			return convertView;
		}
	}
}
