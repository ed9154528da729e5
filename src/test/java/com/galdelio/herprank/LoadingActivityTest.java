/*
 * Robolectric tests that drive MainActivity to build the loading intent, start LoadingActivity
 * with it, and poll the main looper until the result panel shows. runToResult records each
 * distinct tv_progress text, so a test can check the order of the status messages. generate is
 * static and shared with MainActivityTest. With one plus click each, cash is 50000 and energy
 * 48HR, and the result and share text must contain both.
 */
package com.galdelio.herprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	/**
	 * Filled by runToResult. JUnit makes a new instance for each test, so the list starts empty
	 * every time.
	 */
	private final List<String> statuses = new ArrayList<>();

	/** Enters a name, steps cash and energy up once and clicks generate; returns the started intent. */
	static Intent generate(MainActivity main, String player) {
		((EditText) main.findViewById(R.id.et_player)).setText(player);
		// One plus click moves cash from 25000 to 50000 and energy from 24HR to 48HR, the values
		// the assertions expect.
		main.findViewById(R.id.bt_gems_plus).performClick();
		main.findViewById(R.id.bt_gold_plus).performClick();
		main.findViewById(R.id.btnGenerate).performClick();
		// Gives null if nothing was started, as happens for a blank name.
		return shadowOf(main).getNextStartedActivity();
	}

	/** Starts the loading screen as MainActivity does and waits for the result, recording each status. */
	private LoadingActivity runToResult() throws InterruptedException {
		Intent intent = generate(Robolectric.setupActivity(MainActivity.class), "Ann");
		// setup() runs create, start and resume, so the loading screen begins with the intent's
		// extras.
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
		TextView progress = loading.findViewById(R.id.tv_progress);
		View result = loading.findViewById(R.id.linearResult);
		// Polls at most 400 times at 100 ms, about 40 seconds, and stops early once linearResult
		// is visible.
		for (int wait = 0; wait < 400 && result.getVisibility() != View.VISIBLE; wait++) {
			Thread.sleep(100);
			// idle() runs what is queued on the main looper, so posted text and visibility changes
			// apply before they are read.
			shadowOf(Looper.getMainLooper()).idle();
			String status = progress.getText().toString();
			// Keeps a status only when it differs from the last one, so a text seen on several
			// polls is stored once.
			if (statuses.isEmpty() || !statuses.get(statuses.size() - 1).equals(status)) {
				statuses.add(status);
			}
		}
		// Fails if all 400 polls pass before the result shows.
		assertEquals(View.VISIBLE, result.getVisibility());
		return loading;
	}

	@Test
	public void loadingRunEndsInTheResult() throws InterruptedException {
		LoadingActivity loading = runToResult();
		String console = ((TextView) loading.findViewById(R.id.tv_console)).getText().toString();
		assertTrue(console.contains(">Preparing Generator!"));
		assertTrue(console.contains("Congratulations! You have generated"));
		// indexOf gives -1 for a status never seen. Requiring requesting >= 0 and each later index
		// to be strictly larger makes all four required, in this order.
		int requesting = statuses.indexOf("Requesting Servers...");
		int attempting = statuses.indexOf("Attemping Connection for Ann...");
		int waiting = statuses.indexOf("Waiting for Server...");
		int established = statuses.indexOf("Connection established");
		// The recorded sequence is the failure message.
		assertTrue(statuses.toString(), 0 <= requesting && requesting < attempting
				&& attempting < waiting && waiting < established);
		assertEquals(View.GONE, loading.findViewById(R.id.progressBar1).getVisibility());
		String result = ((TextView) loading.findViewById(R.id.tv_result)).getText().toString();
		assertTrue(result, result.contains("50000") && result.contains("48HR"));
	}

	@Test
	public void shareSendsTheResult() throws InterruptedException {
		LoadingActivity loading = runToResult();
		loading.findViewById(R.id.btnShare).performClick();
		// The chooser is the started intent, and the send intent sits inside it as EXTRA_INTENT.
		Intent chooser = shadowOf(loading).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("50000") && text.contains("48HR"));
	}
}
