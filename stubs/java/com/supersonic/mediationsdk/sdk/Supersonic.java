// Stand-in for Supersonic's video ad mediation agent: tells the activity's pauses and resumes; no ad network is reached.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;
import android.util.Log;

public class Supersonic {
	public void onPause(Activity activity) {
		Log.i("Supersonic", "onPause");
	}

	public void onResume(Activity activity) {
		Log.i("Supersonic", "onResume");
	}
}
