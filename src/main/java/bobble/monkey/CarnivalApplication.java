/*
 * Creates one Google Analytics tracker per TrackerName on first request, built from the
 * ga_trackingId string resource, and caches it in a map held by the Application object.
 */
package bobble.monkey;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class CarnivalApplication extends Application {
	public enum TrackerName {
		APP_TRACKER
	}

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public synchronized Tracker getTracker(TrackerName trackerId) {
		// Synchronized, so two threads cannot both miss the key and create separate trackers for
		// it.
		if (!mTrackers.containsKey(trackerId)) {
			Tracker t = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId));
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}
}
