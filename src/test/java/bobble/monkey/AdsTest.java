/*
 * Robolectric tests of the game's ad calls: the banner popup and its removal, two interstitial
 * units and the mute switch. A shadow swaps the game's ad-finished callback for a counter, and
 * each test reads what the ads code logged under the Ads tag since launch.
 */
package bobble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import cocos2dx.host.ShadowNativeActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdsTest.ShadowGame.class)
public class AdsTest {
	@Implements(BubbleShooterOriginal.class)
	public static class ShadowGame extends ShadowNativeActivity {
		/**
		 * Static, so launch zeroes it before every test.
		 */
		static int adsFinished;

		@Implementation
		protected static void callBackAdFinished() {
			adsFinished++;
		}
	}

	private BubbleShooterOriginal activity;

	@Before
	public void launch() {
		activity = Host.launch(true);
		ShadowGame.adsFinished = 0;
		ShadowLog.clear();
	}

	/**
	 * Latest popup the application has shown, or null when none was.
	 */
	private PopupWindow popup() {
		return shadowOf(activity.getApplication()).getLatestPopupWindow();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void bannerPopupShowsItsLoadedAdViewUntilAdsAreRemoved() {
		BubbleShooterOriginal.showAdPopup();
		assertTrue(popup().isShowing());
		View banner = ((ViewGroup) popup().getContentView()).getChildAt(0);
		assertTrue(banner instanceof AdView && banner.isEnabled() && banner.getVisibility() == View.VISIBLE);
		assertEquals(List.of("banner ca-app-pub-0000000000000000/0000000001 loaded, 100 px high"), Host.log("Ads"));
		// The reported height is the 100 px the banner logged when it loaded.
		assertEquals(100, BubbleShooterOriginal.getBannerHeight());

		BubbleShooterOriginal.removeAds();
		assertFalse(popup().isShowing());
		assertFalse(banner.isEnabled());
		assertEquals(View.INVISIBLE, banner.getVisibility());

		activity.showPopupProgress(false);
		// One task is run, and the popup stays hidden because the game's window is not yet
		// visible.
		shadowOf(activity.getMainLooper()).runOneTask();
		assertFalse(popup().isShowing());
		// the window manager shows the game's window: until then the popup waits
		activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		// Idling runs every task left, so the waiting popup now shows.
		shadowOf(activity.getMainLooper()).idle();
		assertTrue(popup().isShowing());
	}

	@Test
	public void removeAdsBeforeAnyBannerLeavesNothingShown() {
		// With no banner yet, removing ads creates no popup, and a later showAdPopup still shows
		// one.
		BubbleShooterOriginal.removeAds();
		assertNull(popup());
		BubbleShooterOriginal.showAdPopup();
		assertTrue(popup().isShowing());
	}

	@Test
	public void interstitialShowsOnceLoadedAndTellsTheGameWhenClosed() {
		BubbleShooterOriginal.loadFullScreenAdPopup();
		BubbleShooterOriginal.showFullScreenAdPopup();
		// Loading then showing fires the game's callback once, after the ad closes.
		assertEquals(1, ShadowGame.adsFinished);
		String unit = "interstitial ca-app-pub-0000000000000000/0000000002 ";
		assertEquals(List.of(unit + "loaded", unit + "shown", unit + "closed"), Host.log("Ads"));

		// A second show with no new load still calls back but logs nothing, so no ad is shown.
		BubbleShooterOriginal.showFullScreenAdPopup();
		assertEquals(2, ShadowGame.adsFinished);
		assertEquals(3, Host.log("Ads").size());
	}

	@Test
	public void moreGamesLoadsAndShowsItsInterstitial() {
		BubbleShooterOriginal.moreGamesClicked();
		String unit = "interstitial ca-app-pub-0000000000000000/0000000003 ";
		assertEquals(List.of(unit + "loaded", unit + "shown", unit + "closed"), Host.log("Ads"));
		// The more games unit loads and shows on its own and does not call the game back.
		assertEquals(0, ShadowGame.adsFinished);
	}

	@Test
	public void muteSetsTheAdsVolume() {
		BubbleShooterOriginal.setMobileAdsMute(true);
		BubbleShooterOriginal.setMobileAdsMute(false);
		assertEquals(List.of("app volume 0.0", "app volume 1.0"), Host.log("Ads"));
	}
}
