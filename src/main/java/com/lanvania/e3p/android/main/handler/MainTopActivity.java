/*
 * Shows the home screen and reveals its report and delivery entries according to the user's
 * permissions. onCreate lays out and injects the views, then getPermissions posts a GetPermissions
 * request built from the logged-in user. On success the returned list is stored in the application
 * object, and showModule turns on the entries it grants. With no logged-in user the screen opens
 * login and finishes instead. The back key and the title-bar exit button both go through a
 * confirmation dialog that clears the user before finishing.
 */
package com.lanvania.e3p.android.main.handler;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.common.constant.AppConst;
import com.lanvania.e3p.android.common.vo.PermissionItem;
import com.lanvania.e3p.android.common.vo.PermissionItemList;
import com.lanvania.e3p.android.login.handler.LoginActivity;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页activity
 */
public class MainTopActivity extends BaseE3PActivity {
	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;
	@ViewInject(R.id.main_top_report)
	private View viewReport;
	@ViewInject(R.id.main_top_delivery)
	private View viewDelivery;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.main_top);
		// Injection must come before getPermissions, because the success path runs showModule,
		// which changes the injected report and delivery views.
		ViewUtils.inject(this);
		getPermissions();

		txtTitle.setText(R.string.app_name);
		btnRight.setText(R.string.exit);
	}

	/**
	 * Bound to the report_today view, while showModule changes the separate main_top_report view.
	 */
	@OnClick(R.id.main_top_report_today)
	public void moveToReport(View v) {
		Intent intent = new Intent(this, MainReportActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.main_top_delivery)
	public void moveToDeliver(View v) {
		Intent intent = new Intent(this, MainDeliverActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.cmn_title_right)
	public void exitApp(View v) {
		// Goes through onBackPressed, so the exit button gets the same confirmation dialog as the
		// back key.
		onBackPressed();
	}

	/**
	 * Progress dialog shown while permissions load; both callbacks and the no-user path dismiss
	 * it.
	 */
	private ProgressDialog dialog;

	private void getPermissions() {
		dialog = new ProgressDialog(this);
		dialog = ProgressDialog.show(MainTopActivity.this, "获取权限",
				"获取用户权限中，请稍后..");
		// The TypeToken captures the generic type so the service parses the reply into
		// ResponseVO<PermissionItemList>, which is what makes the cast of getData() below hold.
		Type type = new TypeToken<ResponseVO<PermissionItemList>>() {
		}.getType();
		BaseE3PService service = new BaseE3PService(this, type);
		service.setCallBack(new ServiceCallBackListener() {
			@Override
			public void onSuccess(ResponseVO response) {
				dialog.dismiss();
				PermissionItemList vo = (PermissionItemList) response.getData();
				// A missing list only shows a toast; permissions already stored in the application
				// are kept, and showModule still runs against them.
				if (vo != null && vo.getTable() != null) {
					app.setPermissions(vo.getTable());
				} else {
					Toast.makeText(MainTopActivity.this, "获取用户权限失败 ",
							Toast.LENGTH_LONG).show();
				}
				showModule();
			}

			@Override
			public void onFailure(ServiceException e) {
				// On failure showModule is not called, so both entries keep the visibility the
				// layout gives them.
				dialog.dismiss();
				Toast.makeText(MainTopActivity.this, "获取用户权限失败，需要检查网络",
						Toast.LENGTH_LONG).show();
			}
		});
		JSONObject param = new JSONObject();
		try {
			// Without a logged-in user a toast is shown, the login screen is started, this
			// activity is finished and no request is sent.
			if (app.getBestUser() != null) {
				param.put("BranchID", app.getBestUser().getBranchID());
				param.put("UserName", app.getBestUser().getUserName());
				param.put("ApplicationKey", "E3P");
			} else {
				Toast.makeText(this, "获取用户权限失败 ", Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
				dialog.dismiss();
				finish();
				return;
			}
		} catch (JSONException e) {
		}

		// Sent as two form pairs: the method name, and the JSON parameters (BranchID, UserName,
		// ApplicationKey) as one string.
		List<NameValuePair> par = new ArrayList<NameValuePair>();
		par.add(new BasicNameValuePair("Method", "GetPermissions"));
		par.add(new BasicNameValuePair("Param", param.toString()));
		service.getData(par);
	}

	private void showModule() {
		// Visibility is only ever set to VISIBLE here, never hidden. For example, a single item
		// with parent module ReportE3P and an unrelated code shows the report entry and leaves
		// delivery as it was.
		List<PermissionItem> permissions = app.getPermissions();
		List<String> permissionCodes = new ArrayList<String>();
		if (permissions != null && permissions.size() > 0) {
			for (PermissionItem permissionItem : permissions) {
				permissionCodes.add(permissionItem.getPermissionCode());
			}
		}
		// Distinct parent module IDs, so any permission under the ReportE3P module reveals the
		// report entry even without the ReportE3PRead code.
		List<String> parents = new ArrayList<String>();
		if (permissions != null && permissions.size() > 0) {
			for (PermissionItem permissionItem : permissions) {
				if (! parents.contains(permissionItem.getParentModuleID())) {
					parents.add(permissionItem.getParentModuleID());
				}
			}
		}
		if (permissionCodes.contains("ReportE3PRead")) {
			viewReport.setVisibility(View.VISIBLE);
		}
		if (parents.contains("ReportE3P")) {
			viewReport.setVisibility(View.VISIBLE);
		}

		if (permissionCodes.contains("DeliveryE3PRead")) {
			viewDelivery.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认退出系统?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Confirming clears the first-login flag and drops the user from the
						// application before this activity closes.
						AppConst.isFirstLogin = false;
						app.setUser(null);
						finish();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}
}
