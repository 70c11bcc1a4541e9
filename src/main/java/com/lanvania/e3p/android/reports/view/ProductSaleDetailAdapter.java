/*
 * Feeds a two-level expandable list of product sales by category. Each group is one
 * ProductSaleByCategoryItemDetail from the list given to the constructor, and its children come
 * from that object's getChilds(). Group and child rows share one ten-column layout and the same
 * ViewHolder, so the list recycles inflated rows and only their texts are rewritten. Counts and
 * items are read live from mData, so changes to that list show only after the adapter is notified.
 */
package com.lanvania.e3p.android.reports.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.vo.ProductSaleByCategoryItemDetail;

import java.util.List;

public class ProductSaleDetailAdapter extends BaseExpandableListAdapter {
	/**
	 * Taken from the Context's LAYOUT_INFLATER_SERVICE once in the constructor and reused for
	 * every row inflated.
	 */
	private LayoutInflater mInflater;
	/**
	 * The caller's list, kept by reference rather than copied; every count and lookup reads it
	 * directly.
	 */
	private List<ProductSaleByCategoryItemDetail> mData;
	private Context mContext;

	public ProductSaleDetailAdapter(Context ctx,
			List<ProductSaleByCategoryItemDetail> data) {
		mContext = ctx;
		mData = data;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getGroupCount() {
		return mData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mData.get(groupPosition).getChilds().size();
	}

	@Override
	public ProductSaleByCategoryItemDetail getGroup(int groupPosition) {
		return mData.get(groupPosition);
	}

	@Override
	public ProductSaleByCategoryItemDetail getChild(int groupPosition,
			int childPosition) {
		// Children are read from the group's own getChilds() list and cast to the same detail type
		// as the group, so a child row can show the same fields.
		return (ProductSaleByCategoryItemDetail) mData.get(groupPosition)
				.getChilds().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions; with hasStableIds returning false the list does not rely on
		// them surviving data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only the child index is returned, so the same child id recurs in every group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder in its tag, so the ten findViewById
		// lookups run only when a row is first inflated.
		if (null != convertView) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.item_sale_detail, null);
			viewHolder = new ViewHolder();
			viewHolder.txtRootCatagory = (TextView) convertView
					.findViewById(R.id.item_sale_detail1);
			viewHolder.txtCatagory = (TextView) convertView
					.findViewById(R.id.item_sale_detail2);
			viewHolder.txtCount = (TextView) convertView
					.findViewById(R.id.item_sale_detail3);
			viewHolder.txtQty = (TextView) convertView
					.findViewById(R.id.item_sale_detail4);
			viewHolder.txtAvgUnitPrice = (TextView) convertView
					.findViewById(R.id.item_sale_detail5);
			viewHolder.txtAmountPaid = (TextView) convertView
					.findViewById(R.id.item_sale_detail6);
			viewHolder.txtGrossProfitRate = (TextView) convertView
					.findViewById(R.id.item_sale_detail7);
			viewHolder.txtPerQty = (TextView) convertView
					.findViewById(R.id.item_sale_detail8);
			viewHolder.txtPerPaid = (TextView) convertView
					.findViewById(R.id.item_sale_detail9);
			viewHolder.txtPerGross = (TextView) convertView
					.findViewById(R.id.item_sale_detail10);

			// Storing the holder in the tag is what lets the recycled branch above find it;
			// without this, getTag would return null when the row is reused.
			convertView.setTag(viewHolder);
		}

		ProductSaleByCategoryItemDetail level1 = getGroup(groupPosition);
		viewHolder.txtRootCatagory.setText(level1.getRootProductCategory());
		viewHolder.txtCatagory.setText(level1.getProductCategory());
		viewHolder.txtCount.setText(ValueHelper.formatToString(level1
				.getProductCount()));
		viewHolder.txtQty.setText(ValueHelper.formatToString(level1.getQty()));
		viewHolder.txtAvgUnitPrice.setText(ValueHelper.formatToString(level1
				.getAvgUnitPrice()));
		viewHolder.txtAmountPaid.setText(ValueHelper.formatToString(level1
				.getAmountPaid()));
		// Rates and percentages arrive as fractions: a rate of 0.125 becomes 12.5, is formatted by
		// ValueHelper, then gets a % sign appended.
		viewHolder.txtGrossProfitRate.setText(ValueHelper
				.formatToString(level1.getGrossProfitRate() * 100.0) + "%");
		viewHolder.txtPerQty.setText(ValueHelper.formatToString(level1
				.getPercentQty() * 100.0) + "%");
		viewHolder.txtPerPaid.setText(ValueHelper.formatToString(level1
				.getPercentPaid() * 100.0) + "%");
		viewHolder.txtPerGross.setText(ValueHelper.formatToString(level1
				.getPercentGross() * 100.0) + "%");

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null != convertView) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			// Same inflation and lookups as the group rows, so a change to the layout ids must be
			// made in both methods.
			convertView = mInflater.inflate(R.layout.item_sale_detail, null);
			viewHolder = new ViewHolder();
			viewHolder.txtRootCatagory = (TextView) convertView
					.findViewById(R.id.item_sale_detail1);
			viewHolder.txtCatagory = (TextView) convertView
					.findViewById(R.id.item_sale_detail2);
			viewHolder.txtCount = (TextView) convertView
					.findViewById(R.id.item_sale_detail3);
			viewHolder.txtQty = (TextView) convertView
					.findViewById(R.id.item_sale_detail4);
			viewHolder.txtAvgUnitPrice = (TextView) convertView
					.findViewById(R.id.item_sale_detail5);
			viewHolder.txtAmountPaid = (TextView) convertView
					.findViewById(R.id.item_sale_detail6);
			viewHolder.txtGrossProfitRate = (TextView) convertView
					.findViewById(R.id.item_sale_detail7);
			viewHolder.txtPerQty = (TextView) convertView
					.findViewById(R.id.item_sale_detail8);
			viewHolder.txtPerPaid = (TextView) convertView
					.findViewById(R.id.item_sale_detail9);
			viewHolder.txtPerGross = (TextView) convertView
					.findViewById(R.id.item_sale_detail10);

			convertView.setTag(viewHolder);
		}

		ProductSaleByCategoryItemDetail level2 = getChild(groupPosition,
				childPosition);
		// Child rows leave the root category column blank so the top-level name shows only on its
		// group row, and a reused row never keeps an old name.
		viewHolder.txtRootCatagory.setText("");
		viewHolder.txtCatagory.setText(level2.getProductCategory());
		// Count and quantity are turned into text by string concatenation here, not by ValueHelper
		// as on the group row, so children show them in Java's default form.
		viewHolder.txtCount.setText(level2.getProductCount() + "");
		viewHolder.txtQty.setText(level2.getQty() + "");
		viewHolder.txtAvgUnitPrice.setText(ValueHelper.formatToString(level2
				.getAvgUnitPrice()));
		viewHolder.txtAmountPaid.setText(ValueHelper.formatToString(level2
				.getAmountPaid()));
		viewHolder.txtGrossProfitRate.setText(ValueHelper
				.formatToString(level2.getGrossProfitRate() * 100.0) + "%");
		viewHolder.txtPerQty.setText(ValueHelper.formatToString(level2
				.getPercentQty() * 100.0) + "%");
		viewHolder.txtPerPaid.setText(ValueHelper.formatToString(level2
				.getPercentPaid() * 100.0) + "%");
		viewHolder.txtPerGross.setText(ValueHelper.formatToString(level2
				.getPercentGross() * 100.0) + "%");

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children can be selected, so the list delivers clicks on them.
		return true;
	}

	/**
	 * Holds the ten text cells of one inflated row so they are looked up once per view.
	 */
	private class ViewHolder {
		TextView txtRootCatagory;// 一级类别名称
		TextView txtCatagory;// 类别名称
		TextView txtCount;// 品项数
		TextView txtQty;// 销售数量
		TextView txtAvgUnitPrice;// 平均售价
		TextView txtAmountPaid;// 销售金额
		TextView txtGrossProfitRate;// 毛利率
		TextView txtPerQty;// 数量百分比
		TextView txtPerPaid;// 金额百分比
		TextView txtPerGross;// 毛利百分比
	}

}
