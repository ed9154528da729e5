// Stand-in for the Google Mobile Ads SDK: the listener of an ad's events.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here, while the SDK's AdListener has other callbacks too.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
