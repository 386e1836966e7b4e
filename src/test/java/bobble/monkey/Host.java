/*
 * Helpers the tests share: launching, adding Play services, going offline, reading log messages by
 * tag, and the game's default preferences.
 */
package bobble.monkey;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// Launches the game as Android does, on a device with or without Google Play services
final class Host {
	/**
	 * A bare package named com.google.android.gms is enough for the game's availability check to
	 * find Play services.
	 */
	static void installPlayServices() {
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
	}

	static ActivityController<BubbleShooterOriginal> launch(boolean playServices, Intent intent) {
		if (playServices)
			installPlayServices();
		// setup runs the activity through create, start, postCreate, resume and visible before the
		// test sees it.
		return Robolectric.buildActivity(BubbleShooterOriginal.class, intent).setup();
	}

	static BubbleShooterOriginal launch(boolean playServices) {
		return launch(playServices, new Intent()).get();
	}

	static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network is how the game sees being offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		// Messages in logged order since the last ShadowLog.clear.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	static SharedPreferences prefs() {
		// Reads through the static _activity, so a launch must come first.
		return PreferenceManager.getDefaultSharedPreferences(BubbleShooterOriginal._activity);
	}
}
