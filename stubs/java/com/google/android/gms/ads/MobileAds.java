// Stand-in for Google Mobile Ads' MobileAds: the ads' volume.
package com.google.android.gms.ads;

import android.util.Log;

public class MobileAds {
	public static void setAppVolume(float volume) {
		Log.i("Ads", "app volume " + volume);
	}
}
