/*
 * Shows supplier purchase totals as an expandable list: each group is a supplier total row and
 * each child a product row under it. Both kinds of row come from the same inflate helper, so any
 * convertView handed back, group or child, carries a ViewHolder with the six text views, and the
 * two view methods differ only in the supplier column and the data object read.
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
import com.lanvania.e3p.android.reports.vo.SupplierPurchaseGroup;
import com.lanvania.e3p.android.reports.vo.SupplierPurchaseItem;

import java.util.List;

/**
 * 供应商采购统计：组为供应商的总计行，子行为其各商品；组行与子行同用item_supplier_purchase
 */
public class SupplierPurchaseAdapter extends BaseExpandableListAdapter {
	private LayoutInflater mInflater;
	/**
	 * Held by reference; each group's children come from its getChilds() list, read on every count
	 * and lookup.
	 */
	private List<SupplierPurchaseGroup> mData;

	public SupplierPurchaseAdapter(Context ctx, List<SupplierPurchaseGroup> data) {
		mData = data;
		mInflater = LayoutInflater.from(ctx);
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
	public SupplierPurchaseGroup getGroup(int groupPosition) {
		return mData.get(groupPosition);
	}

	@Override
	public SupplierPurchaseItem getChild(int groupPosition, int childPosition) {
		return mData.get(groupPosition).getChilds().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, e.g. the first child of every group is 0, which matches
		// hasStableIds returning false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflate();
		}
		// The tag is set in inflate and group and child rows share that layout, so the cast holds
		// for a view recycled from either kind.
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		SupplierPurchaseGroup group = getGroup(groupPosition);
		// Group rows show the supplier name in the first column and the group's own totals in the
		// rest.
		viewHolder.txt1.setText(group.getSupplierName());
		viewHolder.txt2.setText(group.getVariantName());
		viewHolder.txt3.setText(ValueHelper.formatToString(group.getInQty()));
		viewHolder.txt4.setText(ValueHelper.formatToString(group.getInPaidAmount()));
		viewHolder.txt5.setText(ValueHelper.formatToString(group.getOutQty()));
		viewHolder.txt6.setText(ValueHelper.formatToString(group.getOutPaidAmount()));

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflate();
		}
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();

		SupplierPurchaseItem item = getChild(groupPosition, childPosition);
		// 子行的供应商列留空，组行已显示供应商
		viewHolder.txt1.setText("");
		viewHolder.txt2.setText(item.getVariantName());
		viewHolder.txt3.setText(ValueHelper.formatToString(item.getInQty()));
		viewHolder.txt4.setText(ValueHelper.formatToString(item.getInPaidAmount()));
		viewHolder.txt5.setText(ValueHelper.formatToString(item.getOutQty()));
		viewHolder.txt6.setText(ValueHelper.formatToString(item.getOutPaidAmount()));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets clicks on product rows reach the list's child click listener.
		return true;
	}

	private View inflate() {
		View view = mInflater.inflate(R.layout.item_supplier_purchase, null);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.txt1 = (TextView) view.findViewById(R.id.item_1);
		viewHolder.txt2 = (TextView) view.findViewById(R.id.item_2);
		viewHolder.txt3 = (TextView) view.findViewById(R.id.item_3);
		viewHolder.txt4 = (TextView) view.findViewById(R.id.item_4);
		viewHolder.txt5 = (TextView) view.findViewById(R.id.item_5);
		viewHolder.txt6 = (TextView) view.findViewById(R.id.item_6);
		// Storing the holder as the tag lets later calls reuse the six lookups instead of
		// repeating findViewById.
		view.setTag(viewHolder);
		return view;
	}

	/**
	 * 供应商、商品、进货数量、进货金额、退货数量、退货金额
	 */
	class ViewHolder {
		TextView txt1;
		TextView txt2;
		TextView txt3;
		TextView txt4;
		TextView txt5;
		TextView txt6;
	}

}
