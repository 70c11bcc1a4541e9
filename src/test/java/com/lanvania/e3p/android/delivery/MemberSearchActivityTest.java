/*
 * Drives the member search screen through its outcomes: no condition, no match, a list of matches
 * whose rows open details or pass a name on, and a select mode that hands the chosen member's code
 * back to the caller. The search helper fills both fields, submits and runs queued work. The list
 * helper opens whatever the search started. Rows are clicked with views the adapter builds, so
 * each test follows the same chain of screens a user would.
 */
package com.lanvania.e3p.android.delivery;

import static com.lanvania.e3p.android.delivery.OrderWaitingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.members.handler.MemberListActivity;
import com.lanvania.e3p.android.delivery.members.handler.MemberListDetails;
import com.lanvania.e3p.android.delivery.members.handler.MemberSearchActivity;
import com.lanvania.e3p.android.delivery.members.vo.CustomerMemberVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MemberSearchActivityTest extends E3PTestSupport {

	/**
	 * Opens the screen with canSelect in its intent, so the same form can be checked in browse
	 * mode and in select mode.
	 */
	private MemberSearchActivity search(boolean canSelect, String name, String card) throws Exception {
		loginAs("courier");
		MemberSearchActivity activity = Robolectric.buildActivity(MemberSearchActivity.class,
				new Intent().putExtra("canSelect", canSelect)).setup().get();
		((EditText) activity.findViewById(R.id.memberSearch_editName)).setText(name);
		((EditText) activity.findViewById(R.id.memberSearch_editMemberCardCode)).setText(card);
		activity.findViewById(R.id.cmn_title_right).performClick();
		// Runs queued work so the search's toast or started screen can be checked as soon as this
		// returns.
		idle();
		return activity;
	}

	/**
	 * Asserts the target before building the screen, so a wrong target fails here instead of at
	 * setup.
	 */
	private static MemberListActivity list(Intent intent) {
		assertEquals(MemberListActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MemberListActivity.class, intent).setup().get();
	}

	private static void clickRow(MemberListActivity activity, int position) {
		ListView list = activity.findViewById(R.id.member_list);
		// A row view built by the adapter stands in for the clicked view, and the position doubles
		// as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void searchNeedsACondition() throws Exception {
		// The name is only a space and the card is empty; the screen must still treat this as no
		// condition and start nothing.
		MemberSearchActivity activity = search(false, " ", "");
		assertEquals("请输入查询条件", toast());
		assertNull(nextActivity(activity));
	}

	@Test
	public void noMatchSaysSo() throws Exception {
		// Name 王 lists two members and card C10003 finds M0003 when each is used alone, yet the
		// two together find nobody, so both conditions must hold at once.
		MemberSearchActivity activity = search(false, "王", "C10003");
		assertEquals("无此会员信息", toast());
		assertNull(nextActivity(activity));
	}

	@Test
	public void matchesAreListedAndARowOpensTheDetails() throws Exception {
		// One customer loses its card code first, so the name search must still list a member
		// whose card is null.
		server.db.update("UPDATE member SET MemberCardCode = NULL WHERE CustomerID = 1");
		MemberListActivity activity = list(nextActivity(search(false, "王", "")));
		ListView list = activity.findViewById(R.id.member_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("名称:王强", text(list.getAdapter().getView(1, null, list), R.id.member_txtName));
		// Row 1 opens the details screen with its member and card codes. Row 0 is checked only
		// through the name extra of the intent it starts.
		clickRow(activity, 1);
		MemberListDetails details = Robolectric.buildActivity(MemberListDetails.class, nextActivity(activity)).setup().get();
		assertEquals("会员号:M0002", text(details.getWindow().getDecorView(), R.id.memberDetail_txtMemberCode));
		assertEquals("会员卡号:C10002", text(details.getWindow().getDecorView(), R.id.memberDetail_txtMemberCardCode));
		clickRow(activity, 0);
		assertEquals("王芳", nextActivity(activity).getStringExtra("name"));
	}

	@Test
	public void selectModeReturnsTheChosenMemberCode() throws Exception {
		MemberSearchActivity search = search(true, "", "C10003");
		// Select mode starts the list for a result, so the intent comes from the for-result queue,
		// not from nextActivity.
		ShadowActivity.IntentForResult request = shadowOf(search).getNextStartedActivityForResult();
		MemberListActivity activity = list(request.intent);
		clickRow(activity, 0);
		activity.findViewById(R.id.cmn_title_right).performClick();
		ShadowActivity picked = shadowOf(activity);
		assertEquals(Activity.RESULT_OK, picked.getResultCode());
		// Feeds the list's result back to the search screen, which must pass the member code on
		// and finish itself.
		shadowOf(search).receiveResult(request.intent, picked.getResultCode(), picked.getResultIntent());
		assertEquals("M0003", shadowOf(search).getResultIntent().getStringExtra("MemberCode"));
		assertTrue(search.isFinishing());
	}
}
