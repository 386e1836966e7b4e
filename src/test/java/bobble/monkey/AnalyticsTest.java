/*
 * Checks that Analytics calls come out as Google Analytics hits logged under GAv4 and Firebase
 * events logged under FA, with the log cleared at each launch.
 */
package bobble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Before
	public void launch() {
		Host.launch(false);
		ShadowLog.clear();
	}

	@Test
	public void hitsGoThroughTheAppTrackerWithTheUser() {
		Analytics.trackScreen("Menu");
		Analytics.setUser("player42");
		Analytics.trackEvent("game", "win", "level 3");
		// The four-argument form adds the value as &ev.
		Analytics.trackEvent("game", "win", "level 3", 5);
		Analytics.ecommerceTrans("Coins", 1.99, "USD");
		Analytics.ecommerceItem("Coins", "coins_pack_1", "coins", 1.99, 2, "USD");

		// Every hit carries the screen name from trackScreen; only hits after setUser carry &uid,
		// and the transaction and item share &ti, the package name.
		assertEquals(List.of("Hit sent: {&cd=Menu, &t=screenview, &tid=UA-00000000-1}",
				"Hit sent: {&cd=Menu, &ea=win, &ec=game, &el=level 3, &t=event, &tid=UA-00000000-1, &uid=player42}",
				"Hit sent: {&cd=Menu, &ea=win, &ec=game, &el=level 3, &ev=5, &t=event, &tid=UA-00000000-1, &uid=player42}",
				"Hit sent: {&cd=Menu, &cu=USD, &t=transaction, &ta=Coins, &ti=bobble.monkey, &tid=UA-00000000-1, &tr=1.99, "
						+ "&ts=0.0, &tt=0.0, &uid=player42}",
				"Hit sent: {&cd=Menu, &cu=USD, &ic=coins_pack_1, &in=Coins, &ip=1.99, &iq=2, &iv=coins, &t=item, "
						+ "&ti=bobble.monkey, &tid=UA-00000000-1, &uid=player42}"),
				Host.log("GAv4"));
	}

	@Test
	public void firebaseEventGoesWithTypedParamsEvenWhenTheyDoNotParse() {
		Analytics.firebaseEvent("level_up", "{\"won\": true, \"level\": 3, \"name\": \"Ann\", \"score\": 2.5}");
		Analytics.firebaseEvent("banner_tap", null);
		Analytics.firebaseEvent("broken", "{not json");
		// Params take their JSON types, so 3 is an Integer and 2.5 a Double; null or unparsable
		// JSON still logs the bare event name.
		assertEquals(List.of("Logging event: level_up level=3 (Integer) name=Ann (String) score=2.5 (Double) won=true (Boolean)",
				"Logging event: banner_tap", "Logging event: broken"), Host.log("FA"));
	}
}
