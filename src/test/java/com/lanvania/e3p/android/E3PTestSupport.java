package com.lanvania.e3p.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanvania.e3p.android.common.application.BestApplication;
import com.lanvania.e3p.android.common.constant.AppConst;
import com.lanvania.e3p.android.login.vo.BestUserVO;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import erpstub.ErpServer;

/**
 * Runs the app under Robolectric against the stub ERP server started in this JVM. AsyncTasks run
 * their background part at once, so after an action idle() has the server's answer handled.
 */
@RunWith(E3PTestSupport.Runner.class)
public abstract class E3PTestSupport {

	/**
	 * android-all carries old copies of a few org.apache.http classes; the app's code takes the
	 * HttpClient library it is built with instead.
	 */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("org.apache.http").build();
		}
	}
	protected ErpServer server;

	@Before
	public void startServer() throws Exception {
		server = ErpServer.start();
		server.reset();
		AppConst.isFirstLogin = true;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Puts the user in the application as a login would. */
	protected BestUserVO loginAs(String userName) throws Exception {
		BestUserVO user = new Gson().fromJson(server.db.rows("SELECT UserID, UserName, EmployeeID, BranchID, "
				+ "DepartmentID, CorporationID FROM users WHERE UserName = ?", userName).get(0), BestUserVO.class);
		BestApplication.getInstance().setUser(user);
		return user;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (for work on threads of their own). */
	protected static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Intent nextActivity(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
