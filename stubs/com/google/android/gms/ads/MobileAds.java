// Stand-in for the Google Mobile Ads SDK: reaches no network and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/**
	 * The SDK's initialize starts the ads library before any load.
	 */
	public static void initialize(Context context, String applicationCode) {
	}
}
