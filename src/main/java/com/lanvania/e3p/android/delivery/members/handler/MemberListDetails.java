/*
 * Displays one member's name, member code and card code, taken from the Intent extras set by
 * MemberListActivity. It has no actions besides showing text.
 */
package com.lanvania.e3p.android.delivery.members.handler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;

/**
 * 会员详情
 */
public class MemberListDetails extends BaseE3PActivity {

	// 会员名称 会员号 会员卡号
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;

	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;
	@ViewInject(R.id.memberDetail_txtMemberCode)
	private TextView txtMemberCode;
	@ViewInject(R.id.memberDetail_txtName)
	private TextView txtName;

	@ViewInject(R.id.memberDetail_txtMemberCardCode)
	private TextView txtmemberCardCode;
	private String name;
	private String memberCode;
	private String memberCardCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_list_details);
		ViewUtils.inject(this);
		txtTitle.setText("会员详情");
		// The title's right button is hidden because this screen offers no action.
		btnRight.setVisibility(View.INVISIBLE);

		Intent intent = getIntent();
		// The extras were put as Strings, which are Serializable, so the casts hold; a missing
		// extra gives null, and the labels below would then read "null".
		name = (String) intent.getSerializableExtra("name");
		memberCode = (String) intent.getSerializableExtra("memberCode");
		memberCardCode = (String) intent.getSerializableExtra("memberCardCode");

		txtName.setText("会员名称:" + name);
		txtMemberCode.setText("会员号:" + memberCode);
		txtmemberCardCode.setText("会员卡号:" + memberCardCode);

	}
}
