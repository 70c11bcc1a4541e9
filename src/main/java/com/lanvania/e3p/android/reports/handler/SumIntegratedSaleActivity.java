/*
 * Shows one sales-by-channel report, split by city, as a pie chart, a colour legend table and a
 * list. search() clears every collection and view, then asks BaseE3PService for the
 * "SaleSumByChannel" method. On a non-empty result, the callback runs retriveCity, initItems,
 * showCityLay and showData in that order. The city names found feed the tab row, and the first
 * city is shown. The condition fragment built in inflateLeft holds the same branch, date range and
 * department as the activity; each of its searches copies those values back and runs search()
 * again.
 */
package com.lanvania.e3p.android.reports.handler;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.infragistics.controls.charts.IndexCollection;
import com.infragistics.controls.charts.OnSliceClickListener;
import com.infragistics.controls.charts.PieChartView;
import com.infragistics.controls.charts.SliceClickEvent;
import com.infragistics.graphics.BrushPalette;
import com.infragistics.graphics.SolidColorBrush;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.common.constant.AppConst;
import com.lanvania.e3p.android.reports.fragment.ConditionSumIntegratedSaleFragment;
import com.lanvania.e3p.android.reports.fragment.OnSumIntegratedSaleListener;
import com.lanvania.e3p.android.reports.util.TabHelper;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.view.SumIntegratedSaleAdapter;
import com.lanvania.e3p.android.reports.vo.CategoryDataItem;
import com.lanvania.e3p.android.reports.vo.DepartmentItem;
import com.lanvania.e3p.android.reports.vo.SumIntegratedSaleItem;
import com.lanvania.e3p.android.reports.vo.SumIntegratedSaleItemList;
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
 * 综合销售汇总：分渠道的销售金额比例
 */
@SuppressLint("InlinedApi")
public class SumIntegratedSaleActivity extends BaseReportResultActivity {

	/**
	 * Rebuilt on each showData call over the rows of one city, so it never refers to rows of other
	 * cities.
	 */
	private SumIntegratedSaleAdapter adapter;

	/**
	 * Left-panel condition form; its arguments mirror pStart, pEnd, branchId and depart when it is
	 * created.
	 */
	private ConditionSumIntegratedSaleFragment fragment;
	// 查询条件
	private Calendar pStart, pEnd;
	/**
	 * Read from the launch extras and replaced by each fragment search; search() sends its
	 * department ID.
	 */
	private DepartmentItem depart;

	/**
	 * Name TextViews of the city tabs, in the same order as citys, so a tab's index is its
	 * position in both lists.
	 */
	private List<TextView> txtTabs;
	// 城市标签
	private LinearLayout layCity;
	// 饼状图控件
	private LinearLayout laySaleAmountPie;
	// 报表形式
	private LinearLayout layoutPie;

	/**
	 * Colour legend; one row per pie slice, rebuilt whenever a CategoryDataSmallSample is
	 * constructed.
	 */
	private TableLayout tablePie;

	/**
	 * Uses Locale.US so the dates sent to the service keep ASCII digits whatever the device locale
	 * is.
	 */
	private SimpleDateFormat dateFormat;

	private ListView lstReport;

	// 数据集合
	private SumIntegratedSaleItemList datas;
	// 全部数据集合
	private List<SumIntegratedSaleItem> items;
	// 城市名称集合
	private List<String> citys = new ArrayList<String>();

	/**
	 * Replaced on every search(); both service callbacks dismiss whichever dialog this field holds
	 * at that moment.
	 */
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_SumIntegratedSale);
		btnRight.setVisibility(View.INVISIBLE);

		// Both calendars default to now when the launch extras omit "start" or "end".
		pStart = Calendar.getInstance();
		pEnd = Calendar.getInstance();
		Bundle bundle = getIntent().getExtras();

		branchId = bundle.getString("branchId");
		pStart.setTimeInMillis(bundle.getLong("start", Calendar.getInstance().getTimeInMillis()));
		pEnd.setTimeInMillis(bundle.getLong("end", Calendar.getInstance().getTimeInMillis()));
		depart = (DepartmentItem) bundle.getSerializable("depart");

		dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		items = new ArrayList<SumIntegratedSaleItem>();
		// inflateLeft reads branchId, the dates and depart, so the extras must be copied into the
		// fields before this call.
		inflateLeft();

		// The first query runs at once with the launch conditions; search() uses views that
		// inflateRight assigned.
		search();
	}

	@Override
	protected void inflateLeft() {
		fragment = new ConditionSumIntegratedSaleFragment();
		fragment.setOnSearchListener(new OnSumIntegratedSaleListener() {

			@Override
			public void doSearch(long start, long end, String branchId, DepartmentItem depart) {
				// Stores the fragment's conditions before search(), because search() reads them
				// from these fields.
				SumIntegratedSaleActivity.this.branchId = branchId;
				SumIntegratedSaleActivity.this.pStart.setTimeInMillis(start);
				SumIntegratedSaleActivity.this.pEnd.setTimeInMillis(end);
				SumIntegratedSaleActivity.this.depart = depart;
				SumIntegratedSaleActivity.this.search();
				expand();
			}
		});

		// Passes the current conditions to the fragment so that its form starts with the same
		// values this activity queries.
		Bundle bundle = new Bundle();
		bundle.putString("branchId", branchId);
		bundle.putLong("start", pStart.getTimeInMillis());
		bundle.putLong("end", pEnd.getTimeInMillis());
		bundle.putSerializable("depart", depart);
		fragment.setArguments(bundle);

		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		t.replace(R.id.report_base_left_container, fragment);
		t.commit();
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.report_sumintegrated_sale, null);

		// 饼状图
		layCity = (LinearLayout) view
				.findViewById(R.id.report_sumintegrated_city_tab);
		laySaleAmountPie = (LinearLayout) view
				.findViewById(R.id.report_sum_integrated_pie);
		lstReport = (ListView) view
				.findViewById(R.id.report_sumintegrated_list);
		tablePie = (TableLayout) view
				.findViewById(R.id.report_sum_integrated_table);
		txtTabs = new ArrayList<TextView>();
		// Container for the whole pie area; search() hides it and showPie shows it again once
		// there is data.
		layoutPie=(LinearLayout)view.findViewById(R.id.linerlayout_pie);

		return view;
	}

	/**
	 * 查询
	 */
	private void search() {
		// Shows a cancelable progress dialog while the request is in flight.
		dialog = new ProgressDialog(this);
		dialog = ProgressDialog.show(this, getString(R.string.pdialog_title),
				getString(R.string.pdialog_content));
		dialog.setCancelable(true);
		// 清空数据
		citys.clear();
		items.clear();
		txtTabs.clear();
		layCity.removeAllViews();
		laySaleAmountPie.removeAllViews();
		lstReport.setAdapter(null);
		tablePie.removeAllViews();
		layoutPie.setVisibility(View.GONE);

		BaseE3PService service = new BaseE3PService(this,
				new TypeToken<ResponseVO<SumIntegratedSaleItemList>>() {
				}.getType());
		service.setCallBack(new ServiceCallBackListener() {

			@Override
			public void onSuccess(ResponseVO response) {
				dialog.dismiss();
				datas = (SumIntegratedSaleItemList) response.getData();
				// When the table is null or empty, nothing is built and the cleared views stay
				// hidden.
				if (datas.getTable() != null && datas.getTable().size() > 0) {
					// Order matters: retriveCity fills citys, initItems copies every row into
					// items, and showCityLay builds one tab per city before the first city is
					// shown.
					retriveCity();
					initItems();
					showCityLay();
					if (citys.size() > 0) {
						showData(citys.get(0));
					}
				}
			}

			@Override
			public void onFailure(ServiceException e) {
				// A failure only closes the dialog; the views stay empty because they were cleared
				// before the request.
				dialog.dismiss();
			}
		});

		// Conditions travel as a JSON string in the "Param" field, next to the method name
		// "SaleSumByChannel".
		JSONObject param = new JSONObject();
		try {
			param.put("CorporationID", app.getBestUser().getCorporationID());
			param.put("BranchID", branchId);
			param.put("DepartmentID", depart.getDepartmentID());
			param.put("StartDate", dateFormat.format(pStart.getTime()));
			param.put("EndDate", dateFormat.format(pEnd.getTime()));
		} catch (JSONException e) {
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters
				.add(new BasicNameValuePair("Method", "SaleSumByChannel"));
		parameters.add(new BasicNameValuePair("Param", param.toString()));

		service.getData(parameters);
	}

	/**
	 * 显示数据
	 * 
	 */
	private void showData(String cityName) {

		// Picks the rows whose city name equals cityName, keeping their response order; the pie
		// and the list use the same subset.
		List<SumIntegratedSaleItem> showItems = new ArrayList<SumIntegratedSaleItem>();
		if (items.size() > 0) {
			for (SumIntegratedSaleItem item : items) {
				if (item.getCityName().equals(cityName)) {
					showItems.add(item);
				}
			}
		}

		showPie(showItems);

		adapter = new SumIntegratedSaleAdapter(getApplicationContext(),
				showItems);
		lstReport.setAdapter(adapter);
	}

	/**
	 * 显示城市标签
	 * 
	 */
	private void showCityLay() {
		layCity.removeAllViews();
		txtTabs.clear();
		// Builds one tab per city; each click listener captures its own index and city name
		// through the final locals.
		if (citys.size() > 0) {
			for (int i = 0; i < citys.size(); i++) {
				final int num = i;
				final String city = citys.get(i);
				View view = LayoutInflater.from(this).inflate(
						R.layout.item_condition_tab, null);
				TextView txtSep = (TextView) view
						.findViewById(R.id.item_condition_tab_sep);
				TextView txtName = (TextView) view
						.findViewById(R.id.item_condition_tab_name);
				if (i == 0) {
					// The first tab has no separator before it.
					txtSep.setVisibility(View.GONE);
				}

				txtName.setText(citys.get(i));
				txtName.setTag(i);
				txtTabs.add(txtName);

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// Weight 1 on every tab splits the free width of the row evenly between the
				// cities.
				lp.weight = 1;
				view.setLayoutParams(lp);

				layCity.addView(view);

				txtName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Highlights the clicked tab, then redraws the pie, legend and list for
						// that city.
						TabHelper.select(getApplicationContext(), txtTabs, num);
						showData(city);
					}
				});
			}
		}
		// Selects the first tab to match onSuccess, which shows citys.get(0).
		TabHelper.select(getApplicationContext(), txtTabs, 0);
	}

	/*
	 * 获取城市名称集合
	 */
	private void retriveCity() {
		// Rows A, A, B, A give [A, B]: preCity skips a run of equal names, and contains() drops
		// names that come back later, so the cities keep the order in which they first appear.
		String preCity = "";
		citys.clear();

		for (int i = 0; i < datas.getTable().size(); i++) {
			SumIntegratedSaleItem item = datas.getTable().get(i);
			String city = item.getCityName();
			if (!preCity.equals(city)) {
				if(!citys.contains(city)) {
				citys.add(city);
				}
				preCity = city;
			}
		}

	}

	/**
	 * 初始化所有数据
	 * 
	 */
	private void initItems() {
		// Copies all rows into items, which showData filters when a tab is clicked.
		items.clear();

		for (SumIntegratedSaleItem item : datas.getTable()) {
			items.add(item);
		}
	}

	/*
	 * 显示饼状图
	 */
	private void showPie(List<SumIntegratedSaleItem> showItems) {
		layoutPie.setVisibility(View.VISIBLE);
		// The chart is built again for each city rather than updated in place.
		laySaleAmountPie.removeAllViews();
		PieChartView view = new PieChartView(this);
		// Building the data source also rebuilds the legend table as a side effect.
		CategoryDataSmallSample smt = new CategoryDataSmallSample(showItems);
		IndexCollection slices = new com.infragistics.controls.charts.IndexCollection();
		slices.add(1);

		view.setDataSource(smt);

		// Palette entry i holds CHART_COLORS[i], the same colour the legend swatch for row i uses.
		BrushPalette brushPalette = new BrushPalette();
		for (int i = 0; i < AppConst.CHART_COLORS.length; i++) {
			SolidColorBrush scb = new SolidColorBrush();
			scb.setColor(getBaseContext().getResources().getColor(
					AppConst.CHART_COLORS[i]));
			brushPalette.getBrushes().add(scb);
		}
		view.setBrushes(brushPalette);

		// These member paths bind the chart to CategoryDataItem's label and value properties, so
		// the slice size is the percentage.
		view.setLabelMemberPath("label");
		view.setValueMemberPath("Value");

		// Enables the user to explode the pie slice by clicking it
		view.setAllowSliceExplosion(true);

		// Define the position of labels
		view.setLabelsPosition(com.infragistics.controls.charts.LabelsPosition.BESTFIT);

		// Define by how much a slice should be exploded.
		view.setExplodedRadius(0.2);

		// Define the radius factor of the pie chart.
		view.setRadiusFactor(0.7);

		// Adds a listener which will be executed when user clicks a slice
		// of the pie chart
		view.setOnSliceClickListener(new OnSliceClickListener() {

			@Override
			public void onSliceClick(PieChartView pieChart, SliceClickEvent event) {
				// Each click toggles both the exploded and the selected state of the slice.
				event.setIsExploded(!event.getIsExploded());
				event.setIsSelected(!event.getIsSelected());
			}
		});

		laySaleAmountPie.addView(view);
	}

	/**
	 * Turns one city's rows into percentage slices for the pie and fills tablePie with one legend
	 * row per slice.
	 */
	class CategoryDataSmallSample extends ArrayList<CategoryDataItem> {

		public CategoryDataSmallSample(List<SumIntegratedSaleItem> showItems) {

			// Cleared first, so a city with no rows or a zero total shows an empty legend.
			tablePie.removeAllViews();
			if (showItems.size() > 0) {
				int num = showItems.size();
				CategoryDataItem newItem;
				TableRow tr;
				TextView tc;
				TextView tx;
				TextView t;
				double sumSaleAmount = 0;

				for (SumIntegratedSaleItem item : showItems) {
					sumSaleAmount += item.getSaleAmount();
				}
				// When the sum is not positive, no slices or legend rows are made, and the
				// percentage division is skipped.
				if (sumSaleAmount > 0) {
					for (int i = 0; i < num; i++) {

						newItem = new CategoryDataItem();
						// Each row's share of the city total: amounts 300 and 100 give a sum of
						// 400, so the slices hold 75 and 25, and the labels show those values
						// formatted by ValueHelper with "%" added.
						newItem.label = ValueHelper
								.formatToString((showItems.get(i)
										.getSaleAmount() / sumSaleAmount) * 100)
								+ "%";
						newItem.setValue((showItems.get(i).getSaleAmount() / sumSaleAmount) * 100);
						newItem.highValue = (showItems.get(i).getSaleAmount() / sumSaleAmount) * 100;

						tr = new TableRow(getBaseContext());
						tr.setGravity(Gravity.CENTER_VERTICAL);
						// 生成颜色块
						tc = new TextView(getBaseContext());
						// Colour swatch for row i, using the same CHART_COLORS index as the chart
						// palette.
						tc.setWidth(30);
						tc.setHeight(15);
						tc.setBackgroundColor(getBaseContext().getResources()
								.getColor(AppConst.CHART_COLORS[i]));
						tr.addView(tc);
						// 插入一个宽度为2的空白文本框
						tx = new TextView(getBaseContext());
						// A 2-pixel-wide blank cell separating the swatch from the channel name.
						tx.setWidth(2);
						tr.addView(tx);
						// 生成标题
						t = new TextView(getBaseContext());
						t.setText(showItems.get(i).getSaleChannelName());
						t.setTextSize(12);
						t.setTextColor(getResources().getColor(R.color.black));
						tr.addView(t);

						tablePie.addView(tr);

						this.add(newItem);
					}
				}

			}

		}
	}

}
