/*
 * Tests the main menu, which after start fetches the logged-in user's permissions from the server
 * and shows only the sections they allow. loginAs sets the user before start(), and the tests then
 * click sections to check which screen is started. They also cover the cases where the permission
 * fetch fails, where no user is set, and where the exit dialog is confirmed. The last test opens
 * the about screen on its own.
 */
package com.lanvania.e3p.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BestApplication;
import com.lanvania.e3p.android.common.constant.AppConst;
import com.lanvania.e3p.android.login.handler.LoginActivity;
import com.lanvania.e3p.android.main.handler.AppInfoActivity;
import com.lanvania.e3p.android.main.handler.MainDeliverActivity;
import com.lanvania.e3p.android.main.handler.MainReportActivity;
import com.lanvania.e3p.android.main.handler.MainTopActivity;
import com.lanvania.mobile.android.core.util.PropertyUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainTopActivityTest extends E3PTestSupport {

	/**
	 * idle() lets the permission request answer before visibility is checked.
	 */
	private MainTopActivity start() {
		MainTopActivity activity = Robolectric.buildActivity(MainTopActivity.class).setup().get();
		idle();
		return activity;
	}

	@Test
	public void managerSeesReportsAndDelivery() throws Exception {
		loginAs("manager");
		MainTopActivity activity = start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_top_report).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_top_delivery).getVisibility());
		// Today's report entry opens the report menu, and the delivery section opens the delivery
		// menu.
		activity.findViewById(R.id.main_top_report_today).performClick();
		assertEquals(MainReportActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
		activity.findViewById(R.id.main_top_delivery).performClick();
		assertEquals(MainDeliverActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
	}

	@Test
	public void courierSeesOnlyDelivery() throws Exception {
		loginAs("courier");
		MainTopActivity activity = start();
		assertEquals(View.GONE, activity.findViewById(R.id.main_top_report).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_top_delivery).getVisibility());
		// The courier holds a single permission, and only the delivery section is shown for it.
		assertEquals(1, BestApplication.getInstance().getPermissions().size());
	}

	@Test
	public void failedPermissionCallLeavesLayoutVisibility() throws Exception {
		loginAs("manager");
		// The server is stopped before start so the permission request fails; the finally block
		// starts it again for the tests that follow.
		server.stop();
		try {
			MainTopActivity activity = start();
			assertEquals("获取用户权限失败，需要检查网络", toast());
			// After a failed fetch, both sections stay GONE as laid out, so nothing is offered.
			assertEquals(View.GONE, activity.findViewById(R.id.main_top_report).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.main_top_delivery).getVisibility());
		} finally {
			startServer();
		}
	}

	@Test
	public void withoutUserGoesToLoginWithoutAsking() {
		// No user is logged in, so the screen finishes at once and starts the login screen without
		// any idle(), and the permissions stay null.
		MainTopActivity activity = Robolectric.buildActivity(MainTopActivity.class).setup().get();
		assertNull(BestApplication.getInstance().getPermissions());
		assertTrue(activity.isFinishing());
		assertEquals(LoginActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
		// The expected message ends with a space and must match exactly.
		assertEquals("获取用户权限失败 ", toast());
	}

	@Test
	public void exitAsksThenClearsTheUser() throws Exception {
		loginAs("courier");
		MainTopActivity activity = start();
		activity.findViewById(R.id.cmn_title_right).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确认退出系统?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The positive button confirms the exit; after idle() the user is cleared,
		// AppConst.isFirstLogin is false and the activity is finishing.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(BestApplication.getInstance().getBestUser());
		assertFalse(AppConst.isFirstLogin);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutShowsVersionAndServer() {
		// The about screen needs no login; its server line is built from the same ServerUrl
		// property, so the assertion holds whatever the config sets.
		AppInfoActivity activity = Robolectric.buildActivity(AppInfoActivity.class).setup().get();
		assertEquals("版本号:1.0.0", ((TextView) activity.findViewById(R.id.appinfo_version)).getText().toString());
		assertEquals("Server:" + PropertyUtil.getValue("ServerUrl"),
				((TextView) activity.findViewById(R.id.appinfo_server)).getText().toString());
	}
}
