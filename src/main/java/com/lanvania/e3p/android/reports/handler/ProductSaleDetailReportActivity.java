/*
 * Shows a product sales breakdown, received as a serialized ProductSaleByCategoryItemList in the
 * "data" extra, grouped by root category under a row of city tabs. onCreate builds the city list
 * from the rows, creates one tab per city and selects the first. Selecting a tab sets
 * currentCityCode and calls retriveData. retriveData first computes city-wide totals in
 * retriveCommonData, then builds one group row per root category, each holding its child rows,
 * into the details list that the expandable adapter shows. The code "ALL" matches every row.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BestApplication;
import com.lanvania.e3p.android.reports.util.TabHelper;
import com.lanvania.e3p.android.reports.view.ProductSaleDetailAdapter;
import com.lanvania.e3p.android.reports.vo.CityVO;
import com.lanvania.e3p.android.reports.vo.ProductSaleByCategoryItem;
import com.lanvania.e3p.android.reports.vo.ProductSaleByCategoryItemDetail;
import com.lanvania.e3p.android.reports.vo.ProductSaleByCategoryItemList;
import com.lanvania.mobile.android.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProductSaleDetailReportActivity extends BaseActivity {

	/**
	 * Fields marked ViewInject are filled by ViewUtils.inject in onCreate, so they are null before
	 * that call.
	 */
	@ViewInject(R.id.cmn_title_left)
	private View btnLeft;
	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;
	@ViewInject(R.id.report_productsale_detail_city_lay)
	private LinearLayout layCity;
	@ViewInject(R.id.report_productsale_detail_list)
	private ExpandableListView lstView;
	protected BestApplication app;
	
	/**
	 * Rows taken from the intent in onCreate; nothing later in this class replaces them.
	 */
	private ProductSaleByCategoryItemList datas;
	/**
	 * Distinct root categories for the current city, in first-seen order.
	 */
	private List<String> catagorys = new ArrayList<String>();
	private List<ProductSaleByCategoryItemDetail> details = new ArrayList<ProductSaleByCategoryItemDetail>();
	/**
	 * Totals over the current city's rows, used as denominators for the group-row percentages.
	 * They are reset and recomputed on every city selection.
	 */
	private long totalQty = 0;
	private float totalPaid = 0;
	private float totalGross = 0;
	private ProductSaleDetailAdapter adapter;
	private List<CityVO> citys = new ArrayList<CityVO>();
	private List<TextView> txtCityNames = new ArrayList<TextView>();
	/**
	 * Either a city code from the data or "ALL" for the all-cities tab.
	 */
	private String currentCityCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_productsale_detail);
		ViewUtils.inject(ProductSaleDetailReportActivity.this);
		app = BestApplication.getInstance();
		btnLeft.setVisibility(View.VISIBLE);
		txtTitle.setText(R.string.report_ProductSale_Detail);
		btnRight.setVisibility(View.INVISIBLE);
		// Starts as "ALL". selectCity(0) below overwrites it when at least one tab exists.
		currentCityCode = "ALL";
		lstView.setGroupIndicator(getResources().getDrawable(R.drawable.expander_floder));
		lstView.setDescendantFocusability(ExpandableListView.FOCUS_AFTER_DESCENDANTS);
		
		adapter = new ProductSaleDetailAdapter(getApplicationContext(), details);
		lstView.setAdapter(adapter);
		
		// Cities are derived before the tabs are built, and the tabs before selection, because
		// selectCity indexes both citys and txtCityNames.
		datas = (ProductSaleByCategoryItemList)getIntent().getExtras().getSerializable("data");
		retriveCity();
		showCityLay();
		selectCity(0);
	}
	
	@OnClick(R.id.cmn_title_left)
	public void back (View btnLeft) {
		onBackPressed();
	}
	
	private void retriveData () {
		details.clear();
		retriveCommonData();
		for (String catagory : catagorys) {
			details.add(retriveByCatagory(catagory));
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Out-of-range positions are ignored. With no rows and no all-cities tab, citys is empty and
	 * the list stays blank.
	 */
	private void selectCity (int position) {
		if (position < citys.size()) {
			CityVO city = citys.get(position);
			this.currentCityCode = city.getCityCode();
			TabHelper.select(getApplicationContext(), txtCityNames, position);
			retriveData();
		}
	}
	
	private void showCityLay () {
		layCity.removeAllViews();
		txtCityNames.clear();
		for (int i = 0; i < citys.size(); i++) {
			View  view = LayoutInflater.from(ProductSaleDetailReportActivity.this).inflate(R.layout.item_condition_tab, null);
			TextView txtSep = (TextView)view.findViewById(R.id.item_condition_tab_sep);
			TextView txtName = (TextView)view.findViewById(R.id.item_condition_tab_name);
			// The first tab hides its separator, so separators appear only between tabs.
			if (i == 0) {
				txtSep.setVisibility(View.GONE);
			}
			txtName.setText(citys.get(i).getCityName());
			// The tab's index is stored as its tag and parsed back in the click listener below.
			txtName.setTag(i);
			txtCityNames.add(txtName);
			// Weight 1 on each tab gives every tab an equal share of the row's width.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 1;
			view.setLayoutParams(lp);
			layCity.addView(view);
			
			txtName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectCity(Integer.parseInt(v.getTag().toString()));
				}
			});
			
		}
	}
	
	/**
	 * Returns every row when the code is "ALL", otherwise the rows whose city code equals it, in
	 * their original order.
	 */
	private List<ProductSaleByCategoryItem> retriveByCity (String cityCode) {
		List<ProductSaleByCategoryItem> result = new ArrayList<ProductSaleByCategoryItem>();
		ProductSaleByCategoryItem item;
		for (int i = 0; i < datas.getTable().size(); i++) {
			item = datas.getTable().get(i);
			if (cityCode.equals("ALL") || cityCode.equals(item.getCityCode())) {
				result.add(item);
			}
		}
		return result;
	}
	
	/**
	 * Adds the all-cities entry first when isCorp holds, then one entry per distinct city code in
	 * first-seen order. The preCity check skips consecutive rows of the same city, and contains,
	 * which relies on CityVO.equals, guards against codes seen earlier.
	 */
	private void retriveCity () {
		ProductSaleByCategoryItem item;
		String cityCode;
		String preCity  = "";
		citys.clear();
		if (isCorp()) {
			CityVO city = new CityVO();
			city.setCityCode("ALL");
			city.setCityName(getString(R.string.all_city));
			citys.add(city);
		}
		for(int i = 0; i < datas.getTable().size(); i++) {
			item = datas.getTable().get(i);
			cityCode = item.getCityCode();
			if (!preCity.equals(cityCode)) {
				CityVO vo = new CityVO();
				vo.setCityCode(cityCode);
				vo.setCityName(item.getCityName());
				preCity = cityCode;
				if (!citys.contains(vo)) {
					citys.add(vo);
				}
			}
		}
	}
	
	/**
	 * True when the signed-in user's corporation ID is null or empty. Only then does retriveCity
	 * offer the all-cities tab.
	 */
	private boolean isCorp () {
		return TextUtils.isEmpty(app.getBestUser().getCorporationID());
	}
	
	/**
	 * Must run before retriveByCatagory, which divides by these totals; retriveData keeps that
	 * order.
	 */
	private void retriveCommonData () {
		catagorys.clear();
		totalQty = 0;
		totalPaid = 0;
		totalGross = 0;
		ProductSaleByCategoryItem line;
		List<ProductSaleByCategoryItem> items = retriveByCity(currentCityCode);
		for (int i = 0; i < items.size(); i++) {
			line = items.get(i);
			String category = line.getRootProductCategory();
			if (!catagorys.contains(category)) {
				catagorys.add(category);
			}
			totalQty = totalQty + line.getQty();
			// The running totals are floats, so each step rounds the double sum back to float
			// precision.
			totalPaid = (float) (totalPaid + line.getAmountPaid());
			totalGross = (float) (totalGross + line.getGrossProfit());
		}
	}
	
	/**
	 * Builds one group row for the category and attaches its child rows. Child percentages are
	 * shares of the category subtotal, while group percentages are shares of the city totals from
	 * retriveCommonData. For two rows with qty 3 and 1 in a city totalling 8, the children get
	 * 0.75 and 0.25 and the group gets 4 / 8 = 0.5.
	 */
	private ProductSaleByCategoryItemDetail retriveByCatagory (String catagory) {
		List<ProductSaleByCategoryItemDetail> result = new ArrayList<ProductSaleByCategoryItemDetail>();
		ProductSaleByCategoryItem line;
		ProductSaleByCategoryItemDetail detail;
		
		long subTotalQty = 0;
		double subTotalPaid = 0;
		double subTotalGross = 0;
		long subTotalProductCount = 0;
		List<ProductSaleByCategoryItem> items = retriveByCity(currentCityCode);
		for (int i = 0; i < items.size(); i++) {
		 	line = items.get(i);
			if (catagory.equals(line.getRootProductCategory())) {
				subTotalQty = subTotalQty + line.getQty();
				subTotalPaid = subTotalPaid + line.getAmountPaid();
				subTotalGross = subTotalGross + line.getGrossProfit();
				subTotalProductCount = subTotalProductCount + line.getProductCount();
			}
		}
		
		// A second pass is needed because the child shares use the finished subtotals from the
		// first pass.
		for (int i = 0; i < items.size(); i++) {
			line = items.get(i);
			if (catagory.equals(line.getRootProductCategory())) {
				detail = new ProductSaleByCategoryItemDetail ();
				detail.setRootProductCategory(line.getRootProductCategory());
				detail.setProductCategory(line.getProductCategory());
				detail.setProductCount(line.getProductCount());
				detail.setQty(line.getQty());
				detail.setAvgUnitPrice(line.getAvgUnitPrice());
				detail.setAmountPaid(line.getAmountPaid());
				detail.setGrossProfitRate(line.getGrossProfitRate());
				detail.setPercentQty((double)line.getQty()/subTotalQty);
				detail.setPercentPaid(line.getAmountPaid()/subTotalPaid);
				detail.setPercentGross(line.getGrossProfit()/subTotalGross);
				detail.setCityCode(line.getCityCode());
				detail.setCityName(line.getCityName());
				detail.setGroup(false);
				result.add(detail);
			}
		}
		
		 detail = new ProductSaleByCategoryItemDetail();
		detail.setRootProductCategory(catagory);
		// The group label is the category name followed by the localized sum suffix.
		detail.setProductCategory(catagory+getString(R.string.all_sum));
		detail.setProductCount(subTotalProductCount);
		detail.setQty(subTotalQty);
		detail.setAmountPaid(subTotalPaid);
		// The group's average price is paid divided by quantity, so 200 paid for 4 units gives 50.
		// The gross rate below is the gross subtotal divided by the paid amount.
		detail.setAvgUnitPrice(detail.getAmountPaid()/detail.getQty());
		detail.setGrossProfit(subTotalGross);
		detail.setGrossProfitRate(subTotalGross/detail.getAmountPaid());
		detail.setPercentQty((double)detail.getQty()/(double)totalQty);
		detail.setPercentPaid(detail.getAmountPaid()/totalPaid);
		detail.setPercentGross(detail.getGrossProfit()/totalGross);
		detail.setGroup(true);
		detail.setChilds(result);
		return detail;
	}

}
