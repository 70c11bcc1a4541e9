package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.fragment.ConditionGoodsSaleFragment;
import com.lanvania.e3p.android.reports.fragment.OnSumPaymentMethodSearchListener;
import com.lanvania.e3p.android.reports.util.TabHelper;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.view.ReportListAdapter;
import com.lanvania.e3p.android.reports.vo.GoodsSaleItem;
import com.lanvania.e3p.android.reports.vo.GoodsSaleItemList;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品销售统计：按城市标签显示各商品在起止日期内的销售数量与金额
 */
public class GoodsSaleActivity extends QueryReportActivity {
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	// 查询条件
	private Calendar pStart = Calendar.getInstance();
	private Calendar pEnd = Calendar.getInstance();

	private LinearLayout layCity;
	private List<TextView> txtTabs = new ArrayList<TextView>();
	private ReportListAdapter<GoodsSaleItem> adapter;
	// 全部城市的行
	private List<GoodsSaleItem> items = new ArrayList<GoodsSaleItem>();
	private List<String> citys = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_GoodsSale);
		btnRight.setVisibility(View.INVISIBLE);

		Bundle bundle = getIntent().getExtras();
		branchId = bundle.getString("branchId");
		pStart.setTimeInMillis(bundle.getLong("start"));
		pEnd.setTimeInMillis(bundle.getLong("end"));

		inflateLeft();
		search();
	}

	@Override
	protected void inflateLeft() {
		ConditionGoodsSaleFragment fragment = new ConditionGoodsSaleFragment();
		fragment.setOnSearchListener(new OnSumPaymentMethodSearchListener() {

			@Override
			public void doSearch(long start, long end, String branchId) {
				GoodsSaleActivity.this.branchId = branchId;
				pStart.setTimeInMillis(start);
				pEnd.setTimeInMillis(end);
				search();
				expand();
			}
		});
		// 键同BaseCondition.dateArguments
		fragment.setArguments(getIntent().getExtras());

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.report_base_left_container, fragment);
		t.commit();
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

	private void search() {
		JSONObject param = new JSONObject();
		try {
			param.put("StartDate", dateFormat.format(pStart.getTime()));
			param.put("EndDate", dateFormat.format(pEnd.getTime()));
		} catch (JSONException e) {
		}
		query("GoodsSale", new TypeToken<ResponseVO<GoodsSaleItemList>>() {
		}.getType(), param);
	}

	@Override
	protected void showData(Object data) {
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
		txtTabs.clear();
		layCity.removeAllViews();
		for (GoodsSaleItem item : items) {
			if (!citys.contains(item.getCityName())) {
				citys.add(item.getCityName());
			}
		}
		for (int i = 0; i < citys.size(); i++) {
			final int num = i;
			View view = LayoutInflater.from(this).inflate(R.layout.item_condition_tab, layCity, false);
			// 第一个标签前没有分隔线
			if (i == 0) {
				view.findViewById(R.id.item_condition_tab_sep).setVisibility(View.GONE);
			}
			TextView txtName = (TextView) view.findViewById(R.id.item_condition_tab_name);
			txtName.setText(citys.get(i));
			txtName.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showCity(num);
				}
			});
			txtTabs.add(txtName);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			layCity.addView(view, lp);
		}
		showCity(0);
	}

	/**
	 * 选中第position个城市的标签，列表只显示该城市的行
	 */
	private void showCity(int position) {
		TabHelper.select(this, txtTabs, position);
		List<GoodsSaleItem> showItems = new ArrayList<GoodsSaleItem>();
		for (GoodsSaleItem item : items) {
			if (position < citys.size() && citys.get(position).equals(item.getCityName())) {
				showItems.add(item);
			}
		}
		adapter.setItems(showItems);
	}
}
