/*
 * Shows sales by top-level product category for a chosen city. search sends the date range and the
 * selected category to ProductSaleByCategory. showData keeps the whole result in datas, builds the
 * city tab list and selects the first tab. selectTab adds up the chosen city's rows per root
 * category and shows them in a new SimpleAdapter. The detail button hands the unfiltered result to
 * ProductSaleDetailReportActivity.
 */
package com.lanvania.e3p.android.reports.handler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.fragment.ConditionProductSaleFragment;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.vo.CityVO;
import com.lanvania.e3p.android.reports.vo.ProductSaleByCategoryItem;
import com.lanvania.e3p.android.reports.vo.ProductSaleByCategoryItemList;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品销售统计（按类别）：各城市一级类别的销售数量、金额与毛利；明细按钮把全部行以"data"交给明细界面
 */
public class ProductSaleReportActivity extends ConditionReportActivity {
	private LinearLayout layCity;
	private ListView lstView;
	private List<CityVO> citys = new ArrayList<CityVO>();
	/**
	 * Holds the last result in full, so tab switches and the detail screen work from the same
	 * rows; it is null before the first response and after a null one.
	 */
	private ProductSaleByCategoryItemList datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_ProductSale);
	}

	@Override
	protected void inflateLeft() {
		ConditionProductSaleFragment fragment = new ConditionProductSaleFragment();
		fragment.setOnSearchListener(this);
		inflateLeft(fragment);
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(R.layout.report_productsale, null);
		layCity = (LinearLayout) view.findViewById(R.id.report_productsale_city_lay);
		lstView = (ListView) view.findViewById(R.id.report_productsale_catagory_list);
		view.findViewById(R.id.report_productsale_detail_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Nothing happens before a result arrives or when the result was null.
						if (datas != null) {
							Intent intent = new Intent(ProductSaleReportActivity.this,
									ProductSaleDetailReportActivity.class);
							// Passing datas as an intent extra compiles only because
							// ProductSaleByCategoryItemList is Serializable or Parcelable.
							intent.putExtra("data", datas);
							startActivity(intent);
						}
					}
				});
		return view;
	}

	@Override
	protected void search() {
		JSONObject param = param();
		try {
			param.put("ProductCategoryID", categoryId());
		} catch (JSONException e) {
		}
		query("ProductSaleByCategory", new TypeToken<ResponseVO<ProductSaleByCategoryItemList>>() {
		}.getType(), param);
	}

	/**
	 * 城市标签与明细界面相同：用户无所属公司时第一个为所有城市（ALL），其后按行的顺序各城市一个
	 */
	@Override
	protected void showData(Object data) {
		datas = (ProductSaleByCategoryItemList) data;
		citys.clear();
		// A user without a corporation ID gets the synthetic ALL tab at position 0, which shifts
		// every city tab along by one.
		if (TextUtils.isEmpty(app.getBestUser().getCorporationID())) {
			CityVO all = new CityVO();
			all.setCityCode("ALL");
			all.setCityName(getString(R.string.all_city));
			citys.add(all);
		}
		if (datas != null && datas.getTable() != null) {
			for (ProductSaleByCategoryItem item : datas.getTable()) {
				CityVO city = new CityVO();
				city.setCityCode(item.getCityCode());
				city.setCityName(item.getCityName());
				// This dedup depends on how CityVO defines equals, because a new CityVO is built
				// for every row.
				if (!citys.contains(city)) {
					citys.add(city);
				}
			}
		}
		List<String> names = new ArrayList<String>();
		for (CityVO city : citys) {
			names.add(city.getCityName());
		}
		showTabs(layCity, names);
		selectTab(0);
	}

	/**
	 * 所选城市（ALL为全部）各一级类别的数量、金额与毛利，按类别出现的顺序
	 */
	@Override
	protected void selectTab(int position) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// With no data, or a position past the end of the tab list, super.selectTab is skipped,
		// but an empty adapter is still set, which clears the list.
		if (position < citys.size() && datas != null && datas.getTable() != null) {
			super.selectTab(position);
			String cityCode = citys.get(position).getCityCode();
			Map<String, double[]> sums = new LinkedHashMap<String, double[]>();
			for (ProductSaleByCategoryItem item : datas.getTable()) {
				// ALL matches every row; otherwise rows are matched by city code, not by city
				// name.
				if ("ALL".equals(cityCode) || cityCode.equals(item.getCityCode())) {
					double[] sum = sums.get(item.getRootProductCategory());
					if (sum == null) {
						sum = new double[3];
						sums.put(item.getRootProductCategory(), sum);
					}
					// Example: two Food rows with quantities 2 and 3 and amounts 10.5 and 4 add up
					// to one Food row with quantity 5 and amount 14.5, and LinkedHashMap keeps the
					// categories in first-seen order.
					sum[0] += item.getQty();
					sum[1] += item.getAmountPaid();
					sum[2] += item.getGrossProfit();
				}
			}
			for (Map.Entry<String, double[]> e : sums.entrySet()) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("name", e.getKey());
				// The quantity sum is truncated to a long for display, so 5.7 shows as 5.
				row.put("qty", ValueHelper.formatToString((long) e.getValue()[0]));
				row.put("amount", ValueHelper.formatToString(e.getValue()[1]));
				row.put("gross", ValueHelper.formatToString(e.getValue()[2]));
				rows.add(row);
			}
		}
		lstView.setAdapter(new SimpleAdapter(this, rows, R.layout.item_catagory,
				new String[] { "name", "qty", "amount", "gross" },
				new int[] { R.id.item_catagory_name, R.id.item_1, R.id.item_2, R.id.item_3 }));
	}
}
