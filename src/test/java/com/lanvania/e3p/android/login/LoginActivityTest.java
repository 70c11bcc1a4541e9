/*
 * Tests the login screen, which on start asks the server for the app version and may show an
 * update dialog. If credentials are saved in the login preferences, it then logs in on its own and
 * opens the main menu. serverVersion inserts app_version rows into the test server's database, and
 * saveLogin writes the preferences, both before start() creates the screen. Other tests fill the
 * user name and password fields, and then check the toasts, the stored preferences and the next
 * activity.
 */
package com.lanvania.e3p.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BestApplication;
import com.lanvania.e3p.android.common.constant.AppConst;
import com.lanvania.e3p.android.login.handler.LoginActivity;
import com.lanvania.e3p.android.main.handler.MainTopActivity;
import com.lanvania.mobile.android.core.util.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Date;

public class LoginActivityTest extends E3PTestSupport {

	/**
	 * setup() runs the whole creation lifecycle, and idle() lets the version check and any
	 * automatic login finish before the caller inspects the screen.
	 */
	private LoginActivity start() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		idle();
		return activity;
	}

	/**
	 * commit() writes synchronously, so the values are in place before the activity reads them at
	 * start.
	 */
	private static void saveLogin(String userName, String password) {
		RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("userName", userName).putString("Password", password).commit();
	}

	private void serverVersion(String version, int state) throws Exception {
		// "\\n" in Java source is a backslash followed by n; the dialog is later expected to show
		// a real line break, which means the screen turns that escape into a new line.
		server.db.update("INSERT INTO app_version (ServerVersion, FileName, UpdateInfo, UpdateState) VALUES (?, 'E3P.apk', ?, ?)",
				version, "修复问题\\n新增功能", state);
	}

	@Test
	public void startChecksVersionThenLogsInWithSavedCredentials() throws Exception {
		// UpdateInfo is nulled on every existing version row, and the start must still go on to
		// the automatic login.
		server.db.update("UPDATE app_version SET UpdateInfo = NULL");
		saveLogin("courier", "c123456");
		LoginActivity activity = start();
		Intent next = nextActivity(activity);
		assertEquals(MainTopActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("courier", BestApplication.getInstance().getBestUser().getUserName());
	}

	@Test
	public void startWithoutSavedCredentialsStaysOnLogin() {
		LoginActivity activity = start();
		// Without saved credentials and with no newer version, nothing is started and no dialog is
		// shown.
		assertNull(nextActivity(activity));
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("用户登录", ((TextView) activity.findViewById(R.id.cmn_title)).getText().toString());
	}

	@Test
	public void newerVersionShowsDialogAndLaterRemembersIt() throws Exception {
		// UpdateState 1 gives the optional dialog with later and download buttons, while state 2
		// gives the update-or-exit dialog checked in forcedUpdateOffersOnlyUpdateOrExit.
		serverVersion("1.1.0", 1);
		saveLogin("courier", "c123456");
		LoginActivity activity = start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("发现新版本1.1.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("修复问题\n新增功能", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
		Button later = dialog.findViewById(R.id.btn_cancel);
		assertEquals("以后再说", later.getText().toString());
		// While the dialog is open, the automatic login does not move on.
		assertNull(nextActivity(activity));

		// Choosing later stores the offered version and today's date in the CheckVersion
		// preferences, closes the dialog and only then opens the main menu.
		later.performClick();
		idle();
		SharedPreferences sp = activity.getSharedPreferences("CheckVersion", Context.MODE_PRIVATE);
		assertEquals("1.1.0", sp.getString("server_version", ""));
		assertEquals(DateUtil.parseToYYYYMMDD(new Date()), sp.getString("current_time", ""));
		assertFalse(dialog.isShowing());
		assertEquals(MainTopActivity.class.getName(), nextActivity(activity).getComponent().getClassName());

		// 同一版本以后不再提示
		LoginActivity again = start();
		assertEquals(MainTopActivity.class.getName(), nextActivity(again).getComponent().getClassName());
	}

	@Test
	public void downloadFetchesApkWithProgressAndDeletesUnsignedFile() throws Exception {
		serverVersion("1.1.0", 1);
		start();
		final Dialog dialog = ShadowDialog.getLatestDialog();
		Button download = dialog.findViewById(R.id.btn_comfirm);
		assertEquals("下载更新", download.getText().toString());
		// The click shows the progress bar and disables the button; await polls until the dialog
		// closes, then checks that progress passed 90 and that the file at AppConst.SD_PATH +
		// "Mall.apk" does not exist.
		download.performClick();
		NumberProgressBar progress = dialog.findViewById(R.id.progressBar);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertFalse(download.isEnabled());
		await(() -> !dialog.isShowing());
		assertTrue(progress.getProgress() > 90);
		assertFalse(new File(AppConst.SD_PATH + "Mall.apk").exists());
	}

	@Test
	public void forcedUpdateOffersOnlyUpdateOrExit() throws Exception {
		serverVersion("2.0.0", 2);
		start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("更新", ((Button) dialog.findViewById(R.id.btn_comfirm)).getText().toString());
		assertEquals("退出", ((Button) dialog.findViewById(R.id.btn_cancel)).getText().toString());
	}

	/**
	 * Each call builds a fresh login screen, and without saved credentials that screen stays put
	 * until the title button submits the fields.
	 */
	private LoginActivity tryLogin(String userName, String password) {
		LoginActivity activity = start();
		((EditText) activity.findViewById(R.id.login_editUserName)).setText(userName);
		((EditText) activity.findViewById(R.id.login_editPassword)).setText(password);
		activity.findViewById(R.id.cmn_title_right).performClick();
		idle();
		return activity;
	}

	@Test
	public void loginChecksFieldsAndPassword() {
		tryLogin("", "c123456");
		assertEquals("用户名不能为空", toast());
		// A password of a single space is refused like an empty one.
		tryLogin("courier", " ");
		assertEquals("密码不能为空", toast());
		LoginActivity wrong = tryLogin("courier", "wrong");
		// The expected message ends with a space and must match exactly.
		assertEquals("登陆失败，请检查用户名及密码是否正确 ", toast());
		assertNull(nextActivity(wrong));
	}

	@Test
	public void rightLoginSavesCredentialsAndOpensMainMenu() {
		LoginActivity activity = tryLogin("manager", "m123456");
		assertEquals(MainTopActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
		SharedPreferences sp = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
		assertEquals("manager", sp.getString("userName", ""));
		assertEquals("m123456", sp.getString("Password", ""));
		// Backup is switched off for the app, so the password saved in plain preferences is not
		// included in its backups.
		assertEquals(0, activity.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);
		assertEquals("1", BestApplication.getInstance().getBestUser().getUserID());
	}
}
