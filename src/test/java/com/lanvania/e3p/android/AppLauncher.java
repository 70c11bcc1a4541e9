/*
 * Test that finds the launcher activity through the package manager, creates and resumes it, and
 * runs pending main-thread work. It then prints the server address, the activity name and the
 * visible text of the first screen, walking the view tree depth first.
 */
package com.lanvania.e3p.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvania.e3p.android.common.constant.AppConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/**
 * Starts the app as a launcher would: the activity the manifest declares for MAIN/LAUNCHER, under
 * Robolectric, against the server that config.properties names; then prints what its first
 * screen shows. Run it alone: mvn -q test -Dtest=AppLauncher
 */
@RunWith(E3PTestSupport.Runner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Runs AsyncTask background work at once on the calling thread, so the later idle()
		// delivers the results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Takes the first match. With no match, get(0) throws and the test fails.
		String name = launchers.get(0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Server: " + AppConst.SERVER_URL);
		System.out.println("Launcher: " + name);
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// A hidden view skips its whole subtree as well.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String kind = view instanceof EditText ? "[input] " : view.isClickable() ? "[button] " : "";
			// Text wins over the hint, and a hint shows in parentheses. For example, an empty
			// field with hint Password prints "[input] (Password)".
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() == null ? "" : "(" + text.getHint() + ")";
			// Unmarked views with no text print nothing.
			if (!kind.isEmpty() || !shown.isEmpty()) System.out.println(kind + shown);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
