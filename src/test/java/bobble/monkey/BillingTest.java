/*
 * Checks that the game asks a bound billing service for its product prices and saves each one in
 * the default preferences under its product id, and that with no service bound nothing is saved.
 */
package bobble.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	// The store as the test's own: it prices each product it is asked for
	static class Store extends IInAppBillingService.Stub {
		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
			ArrayList<String> details = new ArrayList<String>();
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
				try {
					// Each price comes from the product id's last character, so coins_pack_3 costs
					// $3.99.
					details.add(new JSONObject().put("productId", sku).put("price", "$" + sku.charAt(sku.length() - 1) + ".99")
							.toString());
				} catch (JSONException e) {
					throw new AssertionError(e);
				}
			}
			Bundle answer = new Bundle();
			// The details list is filled whatever the request, so only response code 0, for
			// version 3, inapp and this package, tells the game it may use them.
			boolean known = apiVersion == 3 && "inapp".equals(type) && "bobble.monkey".equals(packageName);
			answer.putInt("RESPONSE_CODE", known ? 0 : 5);
			answer.putStringArrayList("DETAILS_LIST", details);
			return answer;
		}
	}

	@Test
	public void connectedStoreGivesEveryProductsPrice() {
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		// Robolectric hands Store to the game when it binds this intent.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "InAppBillingService"), new Store());
		BubbleShooterOriginal activity = Host.launch(false);
		// Idling lets the service connection and the price query run.
		shadowOf(activity.getMainLooper()).idle();

		assertEquals("$1.99", Host.prefs().getString("coins_pack_1", null));
		assertEquals("$3.99", Host.prefs().getString("coins_pack_3", null));
	}

	@Test
	public void noStoreSavesNothing() {
		BubbleShooterOriginal activity = Host.launch(false);
		shadowOf(activity.getMainLooper()).idle();

		// mService stays null, so GetAllPrices returns before querying.
		assertNull(BubbleShooterOriginal.mService);
		assertFalse(Host.prefs().contains("coins_pack_1"));
	}
}
