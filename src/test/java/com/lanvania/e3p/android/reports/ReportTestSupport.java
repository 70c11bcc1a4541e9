package com.lanvania.e3p.android.reports;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.main.handler.MainReportActivity;
import com.lanvania.e3p.android.main.handler.MainTopActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Opens the report menu as the app does and walks its condition panels to the result screens. */
abstract class ReportTestSupport extends E3PTestSupport {
	/** The report menu that menu(user) opened last. */
	MainReportActivity menu;

	/** The user's report menu, its permissions loaded by the main menu as the app does. */
	MainReportActivity menu(String user) throws Exception {
		loginAs(user);
		Robolectric.buildActivity(MainTopActivity.class).setup();
		idle();
		menu = Robolectric.buildActivity(MainReportActivity.class).setup().get();
		idle();
		return menu;
	}

	/** Opens a row of the menu and answers its condition panel. */
	View open(int row) {
		((ListView) menu.findViewById(R.id.main_report_list)).performItemClick(null, row, row);
		idle();
		return panel(menu, R.id.main_report_right_container);
	}

	static View panel(FragmentActivity a, int container) {
		return a.getSupportFragmentManager().findFragmentById(container).getView();
	}

	/** Picks a row of the list dialog that the panel's view opens. */
	static void choose(View panel, int view, int row) {
		panel.findViewById(view).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, row, row);
		idle();
	}

	/** Searches from the menu's panel and starts the result screen it asks for. */
	<T extends Activity> T search(View panel, int button, Class<T> screen) {
		panel.findViewById(button).performClick();
		return start(menu, screen);
	}

	/** Starts the screen that the activity asked for. */
	static <T extends Activity> T start(Activity from, Class<T> screen) {
		Intent intent = nextActivity(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static View row(Activity a, int list, int count, int position) {
		ListView l = (ListView) a.findViewById(list);
		assertEquals(count, l.getAdapter().getCount());
		return l.getAdapter().getView(position, null, l);
	}

	static void setDate(View panel, int view, int daysFromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, daysFromToday);
		panel.findViewById(view).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}
}
