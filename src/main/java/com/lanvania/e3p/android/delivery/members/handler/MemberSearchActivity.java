/*
 * Collects a name, card code and phone, sends a GetMemberList request with the user's branch ID,
 * and opens MemberListActivity with the rows it gets back. A progress dialog covers the request
 * and both callbacks dismiss it. The list screen is started with request code 99. When it returns
 * RESULT_OK, this activity passes the chosen MemberCode on to its own caller and finishes, so a
 * selection flows search → list → original caller.
 */
package com.lanvania.e3p.android.delivery.members.handler;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.delivery.members.vo.CustomerMemberListVO;
import com.lanvania.e3p.android.delivery.members.vo.CustomerMemberVO;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员查询
 */
public class MemberSearchActivity extends BaseE3PActivity {

	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;
	@ViewInject(R.id.cmn_title_left)
	private View btnLeft;
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;
	@ViewInject(R.id.memberSearch_editName)
	private EditText editName;
	@ViewInject(R.id.memberSearch_editMemberCardCode)
	private EditText editMemberCardCode;
	@ViewInject(R.id.memberSearch_editPhone)
	private EditText editPhone;

	/**
	 * Reused for each search; it is cleared before new rows are added, so results from an earlier
	 * query never mix in.
	 */
	private List<CustomerMemberVO> list;

	/**
	 * Passed through unchanged to MemberListActivity; this screen only relays it.
	 */
	private boolean canSelect = false;
	private ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_list_search);
		ViewUtils.inject(this);

		btnLeft.setVisibility(View.VISIBLE);
		txtTitle.setText("会员查询");
		btnRight.setText("查询");
		// Defaults to false when the caller sends no flag, so the list then opens details instead
		// of selecting.
		canSelect = this.getIntent().getBooleanExtra("canSelect", false);
		list = new ArrayList<CustomerMemberVO>();
	}

	@OnClick(R.id.cmn_title_left)
	public void back(View v) {
		onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@OnClick(R.id.cmn_title_right)
	public void search(View v) {
		// At least one field must be non-blank after trimming; a name of only spaces counts as
		// empty, and then no request is sent.
		if (editName.getText().toString().trim().equals("") && editMemberCardCode.getText().toString().trim().equals("")
				&& editPhone.getText().toString().trim().equals("")) {
			Toast.makeText(MemberSearchActivity.this, "请输入查询条件", Toast.LENGTH_LONG).show();
		} else {
			dialog = new ProgressDialog(MemberSearchActivity.this);
			dialog = ProgressDialog.show(MemberSearchActivity.this, "数据加载", "数据加载中，请稍后..");
			// Cancelable lets the user close the dialog with back; the callbacks still call
			// dismiss, which then has no visible effect.
			dialog.setCancelable(true);
			search();
		}

	}

	/**
	 * Sends GetMemberList with the three trimmed inputs and the branch from app.getBestUser().
	 * Results open the list screen.
	 */
	private void search() {
		// The TypeToken supplies the full generic type, ResponseVO<CustomerMemberListVO>, so
		// getData() in onSuccess can be cast to CustomerMemberListVO.
		BaseE3PService service = new BaseE3PService(MemberSearchActivity.this,
				new TypeToken<ResponseVO<CustomerMemberListVO>>() {
				}.getType());
		service.setCallBack(new ServiceCallBackListener() {
			@SuppressWarnings("rawtypes")
			@Override
			public void onSuccess(ResponseVO t) {
				dialog.dismiss();
				CustomerMemberListVO vo = (CustomerMemberListVO) t.getData();
				// A null response body, a null table and an empty table all end the same way: a
				// toast and no list screen.
				if (vo != null && vo.getTable() != null && vo.getTable().size() > 0) {
					list.clear();
					list.addAll(vo.getTable());

					Intent intent = new Intent();
					intent.setClass(MemberSearchActivity.this, MemberListActivity.class);
					// toArray() yields Object[], which is Serializable; MemberListActivity casts
					// each element back to CustomerMemberVO.
					intent.putExtra("listItem", (Serializable) list.toArray());
					intent.putExtra("canSelect", canSelect);
					// Request code 99 is the value onActivityResult checks.
					startActivityForResult(intent, 99);
				} else {
					Toast.makeText(MemberSearchActivity.this, "无此会员信息", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(ServiceException e) {
				dialog.dismiss();
				Toast.makeText(MemberSearchActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		});
		// Blank fields are sent as empty strings, not left out. If put throws, the trace is
		// printed and the request still goes out with only the keys added before the failure.
		JSONObject param = new JSONObject();
		try {
			param.put("Name", editName.getText().toString().trim());
			param.put("BranchID", app.getBestUser().getBranchID());
			param.put("MemberCardCode", editMemberCardCode.getText().toString().trim());
			param.put("Phone", editPhone.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// The request is the method name plus the JSON object as text in one Param value.
		parameters.add(new BasicNameValuePair("Method", "GetMemberList"));
		parameters.add(new BasicNameValuePair("Param", param.toString()));

		// The callback is set before this call so the response is handled by the listener above.
		service.getData(parameters);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick from the list screen passes through; a cancelled list, for example
		// after back, keeps this screen open for another search.
		if (resultCode == RESULT_OK && requestCode == 99) {

			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The key MemberCode is the one MemberListActivity.confirm puts in its result and the
			// one this activity's caller receives.
			bundle.putString("MemberCode", data.getStringExtra("MemberCode"));
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			this.finish();
		}

	}

}
