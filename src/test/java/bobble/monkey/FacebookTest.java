package bobble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FacebookTest.ShadowFacebook.class)
public class FacebookTest {
	@Implements(Facebook.class)
	public static class ShadowFacebook {
		/**
		 * Both counts are static, so launch resets them.
		 */
		static int loginSuccess;
		static int publishSuccess;

		@Implementation
		protected static void callBackFBLoginSuccess() {
			loginSuccess++;
		}

		@Implementation
		protected static void publishPermissionSuccess() {
			publishSuccess++;
		}
	}

	private BubbleShooterOriginal activity;

	@Before
	public void launch() {
		activity = Host.launch(false);
		// Logging out first means each test starts with no current token.
		Facebook.Logout();
		ShadowFacebook.loginSuccess = 0;
		ShadowFacebook.publishSuccess = 0;
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void loginAsksForReadPermissionsOnlyAndOnlyOnce() {
		// Only read permissions are asked: publish_actions is dropped and the comma list is split
		// with spaces trimmed.
		Facebook.Login("public_profile, email, publish_actions");
		assertEquals(1, ShadowFacebook.loginSuccess);
		AccessToken token = AccessToken.getCurrentAccessToken();
		assertEquals(Set.of("public_profile", "email"), token.getPermissions());

		// Logging in while a token exists does nothing: no callback, same token object.
		Facebook.Login("public_profile");
		assertEquals(1, ShadowFacebook.loginSuccess);
		assertSame(token, AccessToken.getCurrentAccessToken());
	}

	@Test
	public void loggedInStateAndTokenFollowLoginAndLogout() {
		assertFalse(Facebook.IsLoggedIn());
		// Logged out, the token reads as an empty string, not null.
		assertEquals("", Facebook.GetAccessToken());
		Facebook.Login("public_profile");
		assertTrue(Facebook.IsLoggedIn());
		assertEquals(AccessToken.getCurrentAccessToken().getToken(), Facebook.GetAccessToken());
		assertFalse(Facebook.GetAccessToken().isEmpty());

		assertTrue(Facebook.Logout());
		assertFalse(Facebook.IsLoggedIn());
		assertEquals("", Facebook.GetAccessToken());
	}

	@Test
	public void inviteStartsTheInviteDialogOnlyOnline() {
		Facebook.InviteFriends();
		// The invite intent carries the game's app link URL.
		assertEquals("https://fb.me/YOUR_APP_LINK_ID", nextStarted().getStringExtra("applink_url"));

		Host.goOffline();
		Facebook.InviteFriends();
		assertNull(nextStarted());
	}

	@Test
	public void shareStartsTheShareDialogWithTheOpenGraphActionOnlyOnline() {
		// Arguments run title, description, image, action, object and namespace, so the action
		// becomes bubbles:beat and the object type bubbles:level.
		Facebook.ShareOnFacebook("Level 12", "I beat level 12", "https://img.example/12.png", "beat", "level", "bubbles");
		Intent share = nextStarted();
		assertEquals("bubbles:beat", share.getStringExtra("action_type"));
		assertEquals("level", share.getStringExtra("preview_property_name"));
		Bundle level = share.getBundleExtra("objects").getBundle("level");
		assertEquals("bubbles:level", level.getString("og:type"));
		assertEquals("Level 12", level.getString("og:title"));
		assertEquals("https://img.example/12.png", level.getString("og:image"));
		assertEquals("I beat level 12", level.getString("og:description"));

		Host.goOffline();
		Facebook.ShareOnFacebook("t", "d", "i", "a", "o", "n");
		assertNull(nextStarted());
	}

	@Test
	public void publishPermissionIsAskedForOnlyWhenMissing() {
		// Not logged in, no permission is asked for and no success is reported.
		Facebook.CheckPublishPermissions();
		assertEquals(0, ShadowFacebook.publishSuccess);

		Facebook.Login("public_profile");
		Facebook.CheckPublishPermissions();
		assertEquals(1, ShadowFacebook.publishSuccess);
		assertTrue(AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions"));
		// Once the permission is held a check reports success again, and LoginManager's log stays
		// at two entries.
		Facebook.CheckPublishPermissions();
		assertEquals(2, ShadowFacebook.publishSuccess);
		assertEquals(2, ShadowLog.getLogsForTag("LoginManager").size());

		Host.goOffline();
		// Offline, the check reports nothing.
		Facebook.CheckPublishPermissions();
		assertEquals(2, ShadowFacebook.publishSuccess);
	}

	@Test
	public void appIdAndOpenedRequestIds() {
		assertEquals("000000000000001", Facebook.GetAppId());
		// Launched with no app link, there are no request ids.
		assertEquals("", Facebook.GetOpenedRequestIds());

		Bundle appLinkData = new Bundle();
		appLinkData.putString("target_url", "https://bubbles.example/play?request_ids=111,222");
		// A relaunch with app link data takes the request_ids query value from its target_url.
		Host.launch(false, new Intent().putExtra("al_applink_data", appLinkData));
		assertEquals("111,222", Facebook.GetOpenedRequestIds());
	}
}
