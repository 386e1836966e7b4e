// Stand-in for the Facebook SDK's AppEventsLogger: tells that the app was activated.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
	public static void activateApp(Context context) {
		Log.i("AppEventsLogger", "app activated: " + context.getPackageName());
	}
}
