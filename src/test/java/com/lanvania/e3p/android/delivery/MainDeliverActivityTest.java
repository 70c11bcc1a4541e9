/*
 * Checks that each button on the courier's main delivery screen starts the expected screen: the
 * first two open the waiting orders on tabs 0 and 1, the next two open the order list and member
 * search with no extras, and the title's right button opens app info.
 */
package com.lanvania.e3p.android.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.members.handler.MemberSearchActivity;
import com.lanvania.e3p.android.delivery.order.handler.OrderListActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderWaitingActivity;
import com.lanvania.e3p.android.main.handler.AppInfoActivity;
import com.lanvania.e3p.android.main.handler.MainDeliverActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainDeliverActivityTest extends E3PTestSupport {

	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		loginAs("courier");
		MainDeliverActivity activity = Robolectric.buildActivity(MainDeliverActivity.class).setup().get();
		Intent next = click(activity, R.id.button1, OrderWaitingActivity.class);
		// The -1 default makes a missing Tab extra fail here instead of passing as tab 0.
		assertEquals(0, next.getIntExtra("Tab", -1));
		next = click(activity, R.id.button2, OrderWaitingActivity.class);
		assertEquals(1, next.getIntExtra("Tab", -1));
		assertNull(click(activity, R.id.button3, OrderListActivity.class).getExtras());
		assertNull(click(activity, R.id.button4, MemberSearchActivity.class).getExtras());
		click(activity, R.id.cmn_title_right, AppInfoActivity.class);
	}

	/**
	 * Clicks the view and takes the intent it started. Asserts that the intent names the target
	 * class, then returns it so the caller can check its extras.
	 */
	private Intent click(MainDeliverActivity activity, int id, Class<?> target) {
		activity.findViewById(id).performClick();
		Intent next = nextActivity(activity);
		assertEquals(target.getName(), next.getComponent().getClassName());
		return next;
	}
}
