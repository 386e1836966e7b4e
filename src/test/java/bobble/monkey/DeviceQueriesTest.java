/*
 * Checks the game's answers about the device and app: the store page intent, network state,
 * version code, new user, price multiplier, device id and Play services.
 */
package bobble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceQueriesTest {
	@Test
	public void rateUsOpensTheGamesStorePage() {
		BubbleShooterOriginal activity = Host.launch(false);
		BubbleShooterOriginal.rateUsClicked();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The store page opens for a result with request code 100.
		assertEquals(100, started.requestCode);
		assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
		assertEquals("market://details?id=bobble.monkey", started.intent.getDataString());
	}

	@Test
	public void internetConnectionFollowsTheNetwork() {
		Host.launch(false);
		// Robolectric starts with an active network; goOffline removes it.
		assertTrue(BubbleShooterOriginal.HasInternetConnection());
		Host.goOffline();
		assertFalse(BubbleShooterOriginal.HasInternetConnection());
	}

	@Test
	public void deviceAnswers() {
		BubbleShooterOriginal activity = Host.launch(false);
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

		assertEquals(1, BubbleShooterOriginal.getCurrentAppVersionCode());
		assertTrue(BubbleShooterOriginal.getIfNewUser());
		assertEquals(1.0, BubbleShooterOriginal.getPriceMultiplier(), 0);
		// The device id is read back from Settings.Secure.ANDROID_ID.
		assertEquals("a1b2c3", BubbleShooterOriginal.getDeviceId_2());
		assertFalse(activity.isGooglePlayServicesAvailable());

		// Moving lastUpdateTime 1000 ms later makes the app count as updated, so it is no longer a
		// new user.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("bobble.monkey").lastUpdateTime += 1000;
		// Installing the Play services package makes the availability check pass.
		Host.installPlayServices();
		assertFalse(BubbleShooterOriginal.getIfNewUser());
		assertTrue(activity.isGooglePlayServicesAvailable());
	}
}
