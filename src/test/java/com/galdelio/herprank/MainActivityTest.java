/*
 * Robolectric tests of the start screen: the launcher entry, the cash and energy steppers with
 * their bounds and button images, the name check before generating, and exit on a second back
 * press. Each test gets a freshly set-up MainActivity from the field initializer. text reads a
 * field's text, and image reads the drawable resource an ImageView was created from.
 */
package com.galdelio.herprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private void click(int id, int times) {
		for (int n = 0; n < times; n++) {
			activity.findViewById(id).performClick();
		}
	}

	private String text(int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	private int image(int id) {
		// getCreatedFromResId gives the R.drawable id, so enabled and disabled images can be
		// compared directly.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Steps one value from its minimum past its maximum and back, checking text and button images. */
	private void checkSteps(int field, int minus, int plus, String... values) {
		assertEquals(values[0], text(field));
		assertEquals(R.drawable.bt_disabled_moins, image(minus));
		// One plus click from the minimum gives values[1] and switches minus to its enabled image.
		click(plus, 1);
		assertEquals(values[1], text(field));
		assertEquals(R.drawable.but_moins, image(minus));
		// Clicking plus values.length times always overshoots the top. This checks the value stops
		// at the maximum, for example cash at 50000 stopping at 100000 after four clicks, and that
		// plus turns disabled.
		click(plus, values.length);
		assertEquals(values[values.length - 1], text(field));
		assertEquals(R.drawable.bt_disabled_plus, image(plus));
		// One step down from the top gives the second-to-last value and re-enables plus.
		click(minus, 1);
		assertEquals(values[values.length - 2], text(field));
		assertEquals(R.drawable.but_plus, image(plus));
		// values.length minus clicks likewise overshoot the bottom, checking that the value stops
		// at the minimum.
		click(minus, values.length);
		assertEquals(values[0], text(field));
		assertEquals(R.drawable.bt_disabled_moins, image(minus));
	}

	@Test
	public void launcherIsMainActivity() {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void cashStepsBy25000Within25000To100000() {
		checkSteps(R.id.et_gems, R.id.bt_gems_moins, R.id.bt_gems_plus, "25000", "50000", "75000", "100000");
	}

	@Test
	public void energyStepsBy24Within24To72() {
		checkSteps(R.id.et_gold, R.id.bt_gold_moins, R.id.bt_gold_plus, "24HR", "48HR", "72HR");
	}

	@Test
	public void generateAsksForANameThenStartsLoading() {
		// Both an empty and an all-space name must be rejected with the toast, and nothing may
		// start.
		for (String name : new String[] {"", "   "}) {
			((EditText) activity.findViewById(R.id.et_player)).setText(name);
			click(R.id.btnGenerate, 1);
			assertEquals(activity.getString(R.string.notif_player_account), ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity also removes the intent it returns, so each loop pass checks
			// afresh.
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
		Intent started = LoadingActivityTest.generate(activity, "Ann");
		assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Ann", started.getStringExtra(MainActivity.USER_PLAYER));
		assertEquals("50000", started.getStringExtra(MainActivity.USER_CASH));
		assertEquals("48HR", started.getStringExtra(MainActivity.USER_ENERGY));
	}

	@Test
	public void backTwiceExits() {
		// The first press only warns, and the activity keeps running. The second press comes with
		// no delay and finishes it.
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.press_again_exit_app), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
