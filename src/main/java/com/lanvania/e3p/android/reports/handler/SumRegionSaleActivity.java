/*
 * Summarises sales per branch and ranks the departments of one branch. showData groups the server
 * rows by branch id into one summary line per branch with its day and month sale totals, then
 * selects the first branch. showTop filters the rows to that branch and to the date type chosen by
 * the type tab, sorts them, keeps at most five and appends an average row. Clicking a branch line
 * or any of the six tabs changes company, type or top and calls showTop again.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.fragment.ConditionSumRegionSaleFragment;
import com.lanvania.e3p.android.reports.util.TabHelper;
import com.lanvania.e3p.android.reports.view.RegionSaleAdapter;
import com.lanvania.e3p.android.reports.view.RegionSaleTopAdapter;
import com.lanvania.e3p.android.reports.vo.SumCityVO;
import com.lanvania.e3p.android.reports.vo.SumRegionSaleTop;
import com.lanvania.e3p.android.reports.vo.SumRegionSaleTopCompare;
import com.lanvania.e3p.android.reports.vo.SumRegionSaleTopList;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


/**
 * 区域销售汇总：各分公司当日与当月的销售金额；所选分公司的部门按当日/当月的销售/应收金额
 * 排名的前5名或后5名，末行为部门平均
 */
public class SumRegionSaleActivity extends ConditionReportActivity {
	/**
	 * 标签：排名类型0-3（当日销售、当日应收、当月销售、当月应收），前5名，后5名
	 */
	private static final int[] TAB_IDS = { R.id.report_sum_region_sale_branch_1_day_sale,
			R.id.report_sum_region_sale_branch_1_day_receive,
			R.id.report_sum_region_sale_branch_1_month_sale,
			R.id.report_sum_region_sale_branch_1_month_receive,
			R.id.report_sum_region_sale_branch_2_top, R.id.report_sum_region_sale_branch_2_bottom };
	private static final int TOP = 5;

	// 服务器返回的全部部门行
	private List<SumRegionSaleTop> rows = new ArrayList<SumRegionSaleTop>();
	/**
	 * Distinct branch ids in first-seen order; companies[i] summarises companyIds[i], so a clicked
	 * list position indexes both.
	 */
	private List<Long> companyIds = new ArrayList<Long>();
	private List<SumCityVO> companies = new ArrayList<SumCityVO>();
	private List<SumRegionSaleTop> tops = new ArrayList<SumRegionSaleTop>();
	private RegionSaleAdapter companyAdapter;
	private RegionSaleTopAdapter topAdapter;
	private ListView lstTop;
	private List<TextView> txtTypes = new ArrayList<TextView>();
	private List<TextView> txtOrders = new ArrayList<TextView>();
	// 所选分公司、排名类型、前（true）或后
	private int company;
	private int type;
	private boolean top = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_SumRegionSale);
	}

	@Override
	protected void inflateLeft() {
		ConditionSumRegionSaleFragment fragment = new ConditionSumRegionSaleFragment();
		fragment.setOnSearchListener(this);
		inflateLeft(fragment);
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(R.layout.report_sum_region_sale, null);
		ListView lstCompany = (ListView) view.findViewById(R.id.report_sum_region_sale_corp_1_list);
		companyAdapter = new RegionSaleAdapter(this, companies);
		lstCompany.setAdapter(companyAdapter);
		lstCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				company = position;
				showTop();
			}
		});
		lstTop = (ListView) view.findViewById(R.id.report_sum_region_sale_branch_2_list);
		topAdapter = new RegionSaleTopAdapter(this, tops);
		lstTop.setAdapter(topAdapter);

		for (int i = 0; i < TAB_IDS.length; i++) {
			final int num = i;
			// The first four tab views go to txtTypes and the last two to txtOrders, so a view's
			// index within its list matches the value TabHelper.select is given in showTop.
			TextView txt = (TextView) view.findViewById(TAB_IDS[i]);
			(i < 4 ? txtTypes : txtOrders).add(txt);
			txt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (num < 4) {
						type = num;
					} else {
						top = num == 4;
					}
					showTop();
				}
			});
		}
		return view;
	}

	/**
	 * 条件的截止日期为当日，开始日期为当月1日
	 */
	@Override
	protected void search() {
		query("SumRegionSale", new TypeToken<ResponseVO<SumRegionSaleTopList>>() {
		}.getType(), param());
	}

	/**
	 * 各分公司的当日（DateType为Day）与当月部门销售金额之和，选中第一个分公司
	 */
	@Override
	protected void showData(Object data) {
		rows.clear();
		if (data != null && ((SumRegionSaleTopList) data).getTable() != null) {
			rows.addAll(((SumRegionSaleTopList) data).getTable());
		}
		companyIds.clear();
		companies.clear();
		for (SumRegionSaleTop row : rows) {
			if (!companyIds.contains(row.getBranchID())) {
				companyIds.add(row.getBranchID());
			}
		}
		// For each branch the name comes from its last row; rows whose DateType is "Day" add to
		// the day total and every other row to the month total. E.g. rows Day 100, Day 50 and
		// Month 900 for one branch give day 150 and month 900.
		for (long id : companyIds) {
			String name = null;
			double day = 0;
			double month = 0;
			for (SumRegionSaleTop row : rows) {
				if (row.getBranchID() == id) {
					name = row.getCompanyName();
					if ("Day".equals(row.getDateType())) {
						day += row.getSaleAmount();
					} else {
						month += row.getSaleAmount();
					}
				}
			}
			companies.add(new SumCityVO(name, day, month));
		}
		// Each new result resets to the first branch; with no rows the index is 0 against an empty
		// companyIds, which showTop checks.
		company = 0;
		showTop();
	}

	/**
	 * 所选分公司的部门按排名类型取前或后TOP个，末行为部门平均
	 */
	private void showTop() {
		companyAdapter.setSelectedPosition(company);
		companyAdapter.notifyDataSetChanged();
		TabHelper.select(this, txtTypes, type);
		TabHelper.select(this, txtOrders, top ? 0 : 1);

		tops.clear();
		// Types 0 and 1 use the day rows, types 2 and 3 the month rows.
		String dateType = type < 2 ? "Day" : "Month";
		for (SumRegionSaleTop row : rows) {
			// The size check keeps an empty result from indexing companyIds, leaving tops empty
			// and skipping the average row.
			if (company < companyIds.size() && row.getBranchID() == companyIds.get(company)
					&& dateType.equals(row.getDateType())) {
				tops.add(row);
			}
		}
		Collections.sort(tops, new SumRegionSaleTopCompare(type, top));
		if (tops.size() > 0) {
			SumRegionSaleTop average = new SumRegionSaleTop();
			average.setDepartmentName(getString(R.string.average_department));
			// The average row takes its values from tops.get(0), the first row after sorting,
			// which is kept by the trim below.
			average.setSaleAmount(tops.get(0).getAvgSaleAmountAmount());
			average.setReceivableAmount(tops.get(0).getAvgReceivableAmount());
			// Drops everything past the first TOP rows: eight rows keep five, then the average
			// makes six; three rows give subList(3, 3), nothing is removed and four rows show.
			tops.subList(Math.min(TOP, tops.size()), tops.size()).clear();
			tops.add(average);
		}
		topAdapter.setType(type);
		topAdapter.notifyDataSetChanged();
		// 条长取自行的测量宽度，新行尚未测量，布局后再刷新一次
		lstTop.post(new Runnable() {

			@Override
			public void run() {
				topAdapter.notifyDataSetChanged();
			}
		});
	}
}
