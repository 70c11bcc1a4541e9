/*
 * Shows member search results and either lets the user pick one member or opens a member's
 * details. The results arrive as an Object[] extra named listItem, along with a canSelect flag. In
 * select mode a tap marks a row and reveals the confirm button. Confirm then returns that row's
 * MemberCode with RESULT_OK. Otherwise a tap starts MemberListDetails with that member's name and
 * codes.
 */
package com.lanvania.e3p.android.delivery.members.handler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;
import com.lanvania.e3p.android.delivery.members.view.MemberListAdapter;
import com.lanvania.e3p.android.delivery.members.vo.CustomerMemberVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员返回列表类
 */
public class MemberListActivity extends BaseE3PActivity {

	@ViewInject(R.id.cmn_title_left)
	private View btnLeft;
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;
	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;
	private ListView listView;

	private MemberListAdapter adapter;
	/**
	 * Set from the incoming extras; it decides whether a tap selects a row or opens details.
	 */
	private boolean canSelect = false;
	/**
	 * Stays -1 until a row is tapped in select mode, and the confirm button stays invisible until
	 * then, so confirm only sees a tapped position.
	 */
	private int selected = -1;

	private List<CustomerMemberVO> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_list_main);
		ViewUtils.inject(this);
		btnLeft.setVisibility(View.VISIBLE);
		txtTitle.setText("会员查询结果");
		btnRight.setText("确定");
		btnRight.setVisibility(View.INVISIBLE);

		Bundle bundle = this.getIntent().getExtras();
		// getExtras() must return a bundle here, because the caller always sends canSelect and
		// listItem.
		canSelect = bundle.getBoolean("canSelect");
		// The sender passes list.toArray(), so this arrives as Object[] and each element is cast
		// back to CustomerMemberVO below.
		Object[] items = (Object[]) bundle.getSerializable("listItem");
		list = new ArrayList<CustomerMemberVO>();
		for (int i = 0; i < items.length; i++) {
			CustomerMemberVO item = (CustomerMemberVO) items[i];
			list.add(item);
		}
		listView = (ListView) findViewById(R.id.member_list);
		// The adapter receives canSelect so it can draw rows for select mode.
		adapter = new MemberListAdapter(list, MemberListActivity.this, canSelect);
		listView = (ListView) findViewById(R.id.member_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (canSelect) {
					selected = position;
					btnRight.setVisibility(View.VISIBLE);
					// The adapter is told the index and then redrawn, so the highlight moves to
					// the tapped row.
					adapter.setSelected(selected);
					adapter.notifyDataSetChanged();
				} else {
					Intent newActivity = new Intent(view.getContext(), MemberListDetails.class);
					CustomerMemberVO member = (CustomerMemberVO) MemberListActivity.this.listView
							.getItemAtPosition(position);

					// These keys must match what MemberListDetails reads.
					newActivity.putExtra("name", member.getName());
					newActivity.putExtra("memberCode", member.getMemberCode());
					newActivity.putExtra("memberCardCode", member.getMemberCardCode());

					MemberListActivity.this.startActivity(newActivity);
				}
			}
		});
	}

	@OnClick(R.id.cmn_title_left)
	public void back(View v) {
		onBackPressed();
	}

	@OnClick(R.id.cmn_title_right)
	public void confirm(View v) {
		// Reads the row at the index stored by the last tap; the result key MemberCode is what
		// MemberSearchActivity.onActivityResult reads.
		CustomerMemberVO member = (CustomerMemberVO) listView.getItemAtPosition(selected);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("MemberCode", member.getMemberCode());
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		// Finishing hands the result back to the activity that started this one for a result.
		this.finish();
	}
}
