// Stand-in for Ilyon's cross-promotion library: tells when it starts and when the app opens a screen of its own.
package com.ilyon.crosspromotion;

import android.app.Activity;
import android.util.Log;

public class CrossPromotion {
	public static void initCrossPromotion(Activity activity) {
		Log.i("CrossPromotion", "initialized for " + activity.getPackageName());
	}

	public static void nativeOpened() {
		Log.i("CrossPromotion", "native screen opened");
	}
}
