/*
 * Shows product ranking rows grouped by city, one tab per city. search adds category, row count,
 * order field and direction to the base parameters and queries TopProduct. showData keeps the
 * reply, collects each distinct city code with its name in first-seen order, builds the tabs and
 * selects the first; selectTab then lists that city's rows in reply order through a SimpleAdapter.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.fragment.ConditionTopProductFragment;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.vo.StatusKeyItem;
import com.lanvania.e3p.android.reports.vo.TopProductItem;
import com.lanvania.e3p.android.reports.vo.TopProductItemList;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品销售排行：各城市按所选依据排名的商品，每个城市一个标签
 */
public class TopProductActivity extends ConditionReportActivity {
	private LinearLayout layCity;
	private ListView lstView;
	// 城市代码，按行的顺序
	private List<String> citys = new ArrayList<String>();
	/**
	 * Kept from the last reply so selectTab can filter it again on every tab click.
	 */
	private TopProductItemList datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_TopProduct);
	}

	@Override
	protected void inflateLeft() {
		ConditionTopProductFragment fragment = new ConditionTopProductFragment();
		fragment.setOnSearchListener(this);
		inflateLeft(fragment);
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(R.layout.report_topproduct, null);
		layCity = (LinearLayout) view.findViewById(R.id.report_topproduct_city_lay);
		lstView = (ListView) view.findViewById(R.id.report_topproduct_list);
		return view;
	}

	@Override
	protected void search() {
		JSONObject param = param();
		try {
			param.put("ProductCategoryID", categoryId());
			param.put("Top", conditions.getInt("top"));
			param.put("OrderBy", ((StatusKeyItem) conditions.getSerializable("orderBy")).getStatusKey());
			param.put("AscDesc", ((StatusKeyItem) conditions.getSerializable("ascDesc")).getStatusKey());
		} catch (JSONException e) {
		}
		query("TopProduct", new TypeToken<ResponseVO<TopProductItemList>>() {
		}.getType(), param);
	}

	@Override
	protected void showData(Object data) {
		datas = (TopProductItemList) data;
		citys.clear();
		List<String> names = new ArrayList<String>();
		if (datas != null && datas.getTable() != null) {
			for (TopProductItem item : datas.getTable()) {
				// citys and names grow together, so tab position i stands for citys.get(i); only
				// the first row of each city adds a tab and gives its name.
				if (!citys.contains(item.getCityCode())) {
					citys.add(item.getCityCode());
					names.add(item.getCityName());
				}
			}
		}
		showTabs(layCity, names);
		// With an empty reply there are no tabs and selectTab(0) only clears the list.
		selectTab(0);
	}

	/**
	 * 所选城市的商品，按服务器给出的名次
	 */
	@Override
	protected void selectTab(int position) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// The bound check covers empty results and means datas is non-null inside, since citys is
		// only filled from datas.
		if (position < citys.size()) {
			super.selectTab(position);
			for (TopProductItem item : datas.getTable()) {
				if (citys.get(position).equals(item.getCityCode())) {
					Map<String, String> row = new HashMap<String, String>();
					row.put("rank", String.valueOf(item.getSortRank()));
					row.put("code", item.getProductCode());
					row.put("name", item.getVariantName());
					row.put("qty", ValueHelper.formatToString(item.getQTY()));
					row.put("amount", ValueHelper.formatToString(item.getAmountPaid()));
					row.put("gross", ValueHelper.formatToString(item.getGrossProfit()));
					rows.add(row);
				}
			}
		}
		// A new adapter is set on each tab change; the six keys map in order to item_1 through
		// item_6.
		lstView.setAdapter(new SimpleAdapter(this, rows, R.layout.item_top_product,
				new String[] { "rank", "code", "name", "qty", "amount", "gross" },
				new int[] { R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5,
						R.id.item_6 }));
	}
}
