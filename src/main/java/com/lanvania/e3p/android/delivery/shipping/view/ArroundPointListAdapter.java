/*
 * Shows a list of PositionEntity rows, each with an address and a detail address, and paints one
 * selected row white and all others grey. getView reuses the convertView it is given and keeps its
 * looked-up TextViews and layout in a ViewHolder stored as the view's tag. setSelectedPos moves
 * the highlight and redraws the list. setPositionEntities swaps the list but does not redraw it,
 * so the caller must call notifyDataSetChanged afterwards.
 */
package com.lanvania.e3p.android.delivery.shipping.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.vo.PositionEntity;

import java.util.List;

public class ArroundPointListAdapter extends BaseAdapter {

	private List<PositionEntity> mPositionEntities;
	private Context mContext;
	/**
	 * Starts at 0, so the first row is highlighted until setSelectedPos is called.
	 */
	private int mSelectedPos;
	LayoutInflater inflater;

	public ArroundPointListAdapter(Context context,
			List<PositionEntity> mPositionEntitie) {
		super();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		this.mPositionEntities = mPositionEntitie;
	}

	public void setPositionEntities(List<PositionEntity> mPositionEntities) {
		this.mPositionEntities = mPositionEntities;
	}

	@Override
	public int getCount() {
		// The list must be non-null; getCount, getItem and getView all read it directly.
		return mPositionEntities.size();
	}

	@Override
	public PositionEntity getItem(int position) {
		return mPositionEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PositionEntity item = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_arround_point, parent, false);
		}

		// A freshly inflated view has no tag yet, so holder is null and the lookups below run once
		// per row view.
		holder = (ViewHolder) convertView.getTag();

		if (holder == null) {
			holder = new ViewHolder();
			holder.text_point = (TextView) convertView
					.findViewById(R.id.text_point);
			holder.text_point_detail = (TextView) convertView
					.findViewById(R.id.text_point_detail);
			holder.itemPostionId = (LinearLayout) convertView
					.findViewById(R.id.itemPostionId);
			convertView.setTag(holder);
		}

		// Compares against the current selection on every bind, so a recycled view that was white
		// gets reset to grey.
		if (mSelectedPos == position) {
			holder.itemPostionId.setBackgroundColor(mContext.getResources()
					.getColor(R.color.white));

		} else {
			holder.itemPostionId.setBackgroundColor(mContext.getResources()
					.getColor(R.color.greyf7f));
		}
		holder.text_point_detail.setText(item.getDetailAddress());
		holder.text_point.setText(item.getAddress());
		return convertView;
	}

	public void setSelectedPos(int pos) {
		// Any index is accepted; one outside the list simply leaves every row grey.
		mSelectedPos = pos;
		// 刷新
		notifyDataSetChanged();
	}

	protected class ViewHolder {
		TextView text_point;
		TextView text_point_detail;
		LinearLayout itemPostionId;
	}

}
