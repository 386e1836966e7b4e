// Stand-in for Firebase Analytics: logs each event with its params and their types.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class FirebaseAnalytics {
	private static final FirebaseAnalytics instance = new FirebaseAnalytics();

	public static FirebaseAnalytics getInstance(Context context) {
		return instance;
	}

	/**
	 * A null params throws here; Firebase Analytics takes null params as an event without params.
	 */
	public void logEvent(String name, Bundle params) {
		StringBuilder text = new StringBuilder();
		for (String key : new TreeSet<String>(params.keySet())) {
			Object value = params.get(key);
			text.append(' ').append(key).append('=').append(value).append(" (").append(value.getClass().getSimpleName()).append(')');
		}
		Log.i("FA", "Logging event: " + name + text);
	}
}
