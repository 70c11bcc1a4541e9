/*
 * Top-product condition panel that adds a category, a rank count, a sort field and a sort
 * direction to the branch and dates. Each chooser writes its choice into a field and into its
 * label. Search validates the dates and the category, then writes every condition into the date
 * Bundle under "category", "top", "orderBy" and "ascDesc", for TopProductActivity or for the
 * listener. onCreate reads the same keys back from the fragment arguments, so the Bundle from one
 * search can restore the panel.
 */
package com.lanvania.e3p.android.reports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.handler.TopProductActivity;
import com.lanvania.e3p.android.reports.vo.StatusKeyItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品销售排行的条件面板：分公司、起止日期、商品类别、名次数、排序依据（数量、金额、毛利）与升降序
 */
public class ConditionTopProductFragment extends BaseCondition {
	/**
	 * Rank counts offered in the chooser, kept as strings for display and parsed to int when
	 * picked.
	 */
	private static final List<String> TOPS = Arrays.asList("3", "5", "10", "20", "50");

	@ViewInject(R.id.condition_company_name)
	protected TextView txtBranchName;
	@ViewInject(R.id.condition_catagory_name)
	private TextView txtCategory;
	@ViewInject(R.id.condition_top)
	private TextView txtTop;
	@ViewInject(R.id.condition_orderby_type)
	private TextView txtOrderBy;
	@ViewInject(R.id.condition_ascdesc_type)
	private TextView txtAscDesc;

	private List<StatusKeyItem> orderBys;
	private List<StatusKeyItem> ascDescs;
	/**
	 * Default rank count before any choice or restored argument.
	 */
	private int top = 10;
	private StatusKeyItem orderBy;
	private StatusKeyItem ascDesc;
	private OnReportSearch listener;

	public void setOnSearchListener(OnReportSearch listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDates();
		// 键为服务器TopProduct的OrderBy、AscDesc
		orderBys = Arrays.asList(new StatusKeyItem("QTY", "销售数量"),
				new StatusKeyItem("AmountPaid", "销售金额"), new StatusKeyItem("GrossProfit", "毛利"));
		ascDescs = Arrays.asList(new StatusKeyItem("DESC", "降序"), new StatusKeyItem("ASC", "升序"));
		// The defaults are the first entries: sort by quantity, descending.
		orderBy = orderBys.get(0);
		ascDesc = ascDescs.get(0);
		// Restoring from arguments replaces all three defaults at once, each from the key that
		// search writes.
		if (getArguments() != null) {
			top = getArguments().getInt("top");
			orderBy = (StatusKeyItem) getArguments().getSerializable("orderBy");
			ascDesc = (StatusKeyItem) getArguments().getSerializable("ascDesc");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.report_condition_top_product, container, false);
		ViewUtils.inject(this, v);
		txtBranchName.setText(getBranchName());
		bindDates(v);
		loadCategories(txtCategory);
		// top is an int, so it is turned back into text for the label.
		txtTop.setText(String.valueOf(top));
		txtOrderBy.setText(orderBy.getStatusName());
		txtAscDesc.setText(ascDesc.getStatusName());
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

	@OnClick(R.id.condition_catagory_lay)
	public void selectCatagory(View v) {
		selectCategory(txtCategory);
	}

	@OnClick(R.id.condition_top)
	public void selectTop(View v) {
		choose(R.string.title_top_no, TOPS, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking the fourth row, for example, sets top to 20, parsed from the string
				// "20".
				top = Integer.parseInt(TOPS.get(position));
				txtTop.setText(TOPS.get(position));
			}
		});
	}

	@OnClick(R.id.condition_orderby_lay)
	public void selectOrderBy(View v) {
		choose(R.string.title_order_by, names(orderBys), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				orderBy = orderBys.get(position);
				txtOrderBy.setText(orderBy.getStatusName());
			}
		});
	}

	@OnClick(R.id.condition_ascdesc_lay)
	public void selectAscDesc(View v) {
		choose(R.string.select_asc_desc, names(ascDescs), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ascDesc = ascDescs.get(position);
				txtAscDesc.setText(ascDesc.getStatusName());
			}
		});
	}

	/**
	 * Builds the chooser labels in list order, so a tapped position indexes the same StatusKeyItem
	 * list.
	 */
	private static List<String> names(List<StatusKeyItem> items) {
		List<String> names = new ArrayList<String>();
		for (StatusKeyItem item : items) {
			names.add(item.getStatusName());
		}
		return names;
	}

	@OnClick(R.id.condition_search)
	public void search(View v) {
		if (!checkDates() || !checkCategory()) {
			return;
		}
		Bundle b = dateArguments();
		// The StatusKeyItem objects themselves are stored, so the receiver gets both the key and
		// the display name.
		b.putSerializable("category", category);
		b.putInt("top", top);
		b.putSerializable("orderBy", orderBy);
		b.putSerializable("ascDesc", ascDesc);
		if (listener == null) {
			Intent intent = new Intent(getActivity(), TopProductActivity.class);
			intent.putExtras(b);
			startActivity(intent);
		} else {
			listener.doSearch(b);
		}
	}
}
