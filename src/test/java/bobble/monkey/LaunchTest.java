/*
 * Launches the game with Play services and a notification extra, then checks the parts it builds
 * and links, the lifecycle hooks and the cleanup on destroy.
 */
package bobble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchMakesAndJoinsEveryPart() {
		ActivityController<BubbleShooterOriginal> controller = Host.launch(true,
				new Intent().putExtra("fromNotification", true));
		BubbleShooterOriginal activity = controller.get();

		assertTrue(activity.getApplication() instanceof CarnivalApplication);
		assertSame(activity, BubbleShooterOriginal._activity);
		assertNotNull(activity.facebook);
		assertNotNull(BubbleShooterOriginal.progress);
		assertNotNull(activity.gameCenter);
		assertSame(activity.inapp, InAppPurchases.mHelper);
		assertNotNull(activity.mMediationAgent);
		// Launching with Play services leaves the games client connected.
		assertTrue(activity.mGoogleApiClient.isConnected());
		// Exactly one service connection is bound at launch.
		assertEquals(1, shadowOf(activity.getApplication()).getBoundServiceConnections().size());
		assertTrue(BubbleShooterOriginal.getIfFromNotificationOnce());
		// The notification flag is one-shot: the second read answers false.
		assertFalse(BubbleShooterOriginal.getIfFromNotificationOnce());

		ShadowLog.clear();
		controller.pause().resume();
		// One pause and resume gives two Supersonic log lines.
		assertEquals(2, ShadowLog.getLogsForTag("Supersonic").size());

		controller.pause().stop().destroy();
		// Destroying the activity clears the static InAppPurchases helper.
		assertNull(InAppPurchases.mHelper);
	}
}
