/*
 * Shows product sales for one city at a time behind city tabs. search queries GoodsSale with only
 * the date range. showData copies the returned rows into items, which holds every city, then
 * builds one tab per distinct city name and selects the first. selectTab filters items down to the
 * chosen city and gives that subset to the adapter, so items and citys are rebuilt together for
 * each result.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.fragment.ConditionGoodsSaleFragment;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.view.ReportListAdapter;
import com.lanvania.e3p.android.reports.vo.GoodsSaleItem;
import com.lanvania.e3p.android.reports.vo.GoodsSaleItemList;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.util.ArrayList;
import java.util.List;


/**
 * 商品销售统计：按城市标签显示各商品在起止日期内的销售数量与金额
 */
public class GoodsSaleActivity extends ConditionReportActivity {
	private LinearLayout layCity;
	private ReportListAdapter<GoodsSaleItem> adapter;
	// 全部城市的行
	private List<GoodsSaleItem> items = new ArrayList<GoodsSaleItem>();
	/**
	 * Holds the distinct city names in first-seen order, so tab position i maps to citys.get(i).
	 */
	private List<String> citys = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_GoodsSale);
	}

	@Override
	protected void inflateLeft() {
		ConditionGoodsSaleFragment fragment = new ConditionGoodsSaleFragment();
		fragment.setOnSearchListener(this);
		inflateLeft(fragment);
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(R.layout.report_goods_sale, null);
		layCity = (LinearLayout) view.findViewById(R.id.report_goodssale_city_tab);
		adapter = new ReportListAdapter<GoodsSaleItem>(this, R.layout.item_goods_sale) {

			@Override
			protected void bind(View view, GoodsSaleItem item) {
				text(view, R.id.item_1, item.getProductCode());
				text(view, R.id.item_2, item.getProductName());
				text(view, R.id.item_3, ValueHelper.formatToString(item.getSaleQty()));
				text(view, R.id.item_4, ValueHelper.formatToString(item.getSaleAmount()));
			}
		};
		((ListView) view.findViewById(R.id.report_goodssale_list)).setAdapter(adapter);
		return view;
	}

	@Override
	protected void search() {
		query("GoodsSale", new TypeToken<ResponseVO<GoodsSaleItemList>>() {
		}.getType(), param());
	}

	@Override
	protected void showData(Object data) {
		// items is reused, not replaced, so it is cleared first; a null result or null table
		// leaves it empty, and citys then ends up empty as well.
		items.clear();
		if (data != null && ((GoodsSaleItemList) data).getTable() != null) {
			items.addAll(((GoodsSaleItemList) data).getTable());
		}
		showCityLay();
	}

	/**
	 * 每个城市一个标签（按行中首次出现的顺序），选中第一个
	 */
	private void showCityLay() {
		citys.clear();
		for (GoodsSaleItem item : items) {
			// contains keeps out duplicates: rows from cities A, B, A give the tabs A and then B.
			if (!citys.contains(item.getCityName())) {
				citys.add(item.getCityName());
			}
		}
		showTabs(layCity, citys);
		selectTab(0);
	}

	/**
	 * 选中第position个城市的标签，列表只显示该城市的行
	 */
	@Override
	protected void selectTab(int position) {
		super.selectTab(position);
		List<GoodsSaleItem> showItems = new ArrayList<GoodsSaleItem>();
		for (GoodsSaleItem item : items) {
			// The bounds check means selectTab(0) with no cities produces an empty list instead of
			// an index error.
			if (position < citys.size() && citys.get(position).equals(item.getCityName())) {
				showItems.add(item);
			}
		}
		adapter.setItems(showItems);
	}
}
