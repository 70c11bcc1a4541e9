/*
 * Feeds customer members into a list view, one row per entry, reusing recycled row views through a
 * holder stored in each view's tag. Each row shows the name, created date, grade name and member
 * code behind fixed Chinese labels. A check image appears only when the adapter was built with
 * canSelect true. Its background marks the one row whose position equals the selected index.
 */
package com.lanvania.e3p.android.delivery.members.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.members.vo.CustomerMemberVO;

import java.text.SimpleDateFormat;
import java.util.List;

public class MemberListAdapter extends BaseAdapter {
	private List<CustomerMemberVO> memberList;
	private Context context = null;
	
	private boolean canSelect;
	/**
	 * Index of the one checked row; -1 matches no position, so nothing starts checked. setSelected
	 * only stores the index and does not notify, so callers must refresh the list afterwards.
	 */
	private int selected = -1;
	
	public MemberListAdapter(List<CustomerMemberVO> objects,Context context, boolean canSelect){
		this.memberList = objects;
		this.context = context;
		this.canSelect = canSelect;
	}
	
	public void setSelected(int position)
	{
		this.selected = position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled view already carries the holder attached below, so the five findViewById
		// lookups run only once per inflated row.
		if (convertView != null) {
			viewHolder = (ViewHolder)convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.member_list_items, null);
			viewHolder = new ViewHolder();
			viewHolder.imgCheck = (ImageView) convertView.findViewById(R.id.member_check);
			viewHolder.Name = (TextView)convertView.findViewById(R.id.member_txtName);
			viewHolder.MemberGrade = (TextView)convertView.findViewById(R.id.member_txtMemberGrade);
			viewHolder.MemberCardCode = (TextView)convertView.findViewById(R.id.member_txtMemberCardCode);
			viewHolder.CreatedDate = (TextView)convertView.findViewById(R.id.member_dtCreatedDate);
			convertView.setTag(viewHolder);
		}
		
		CustomerMemberVO member = memberList.get(position);
		viewHolder.Name.setText("名称:"+member.getName());
		// Pattern gives a four-digit year and two-digit month and day separated by slashes, using
		// the device's default locale.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		viewHolder.CreatedDate.setText("创建日期:"+formatter.format(member.getCreatedDate()));
		viewHolder.MemberGrade.setText("会员等级:"+member.getCustomerMemberGradeName());
		viewHolder.MemberCardCode.setText("会员号:"+member.getMemberCode());
		// Visibility is set on every bind because a recycled view may come from an adapter state
		// that differed.
		viewHolder.imgCheck.setVisibility(canSelect?View.VISIBLE:View.GONE);
		// The background is set in both branches because a recycled view keeps the previous row's
		// drawable; setting only the checked case would leave stale checkmarks on reused rows.
		if (selected == position){
			viewHolder.imgCheck.setBackgroundResource(R.drawable.ic_checkbox_on);
		}
		else
			viewHolder.imgCheck.setBackgroundResource(R.drawable.bg_checkbox);
		return convertView;
	}

	@Override
	public int getCount() {
		return memberList.size();
	}

	@Override
	public Object getItem(int position) {
		return memberList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, not any member field, so it changes when the list is
		// reordered.
		return position;
	}
	
	/**
	 * Caches the row's child views so binding a recycled row does no view lookups.
	 */
	class ViewHolder
	{
		ImageView imgCheck;
		TextView Name;
		TextView MemberGrade;
		TextView MemberCardCode;
		TextView CreatedDate;
	}
}
