/*
 * Shares a generated cash and energy pair as plain text: both values fill the share_text format,
 * and the send intent goes out through a chooser titled by share_title.
 */
package com.galdelio.herprank.data;

import android.content.Context;
import android.content.Intent;

import com.galdelio.herprank.R;

/**
 * Shared helpers
 */
public class Tools {

	/**
	 * Share the generated cash and energy as text through the chooser
	 * @param context
	 * @param cash
	 * @param energy
	 */
	public static void methodShare(Context context, String cash, String energy)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text, cash, energy));
		// The chooser wraps the send intent as its EXTRA_INTENT, which is what the share test
		// unpacks.
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
	}
}
