package bobble.monkey;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchases {
	public static InAppPurchases mHelper;

	public InAppPurchases() {
		mHelper = this;
	}

	// Asks the store for the game's products and keeps each price where the game keeps its coins
	public void GetAllPrices() {
		if (BubbleShooterOriginal.mService == null)
			return;

		Bundle query = new Bundle();
		query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(
				Arrays.asList(BubbleShooterOriginal._activity.getResources().getStringArray(R.array.product_ids))));
		try {
			Bundle details = BubbleShooterOriginal.mService.getSkuDetails(3,
					BubbleShooterOriginal._activity.getPackageName(), "inapp", query);
			if (details.getInt("RESPONSE_CODE") != 0)
				return;

			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(BubbleShooterOriginal._activity).edit();
			for (String thisResponse : details.getStringArrayList("DETAILS_LIST")) {
				JSONObject object = new JSONObject(thisResponse);
				editor.putString(object.getString("productId"), object.getString("price"));
			}
			editor.commit();
		} catch (RemoteException e) {
			Log.e("InAppPurchases", "getSkuDetails failed", e);
		} catch (JSONException e) {
			Log.e("InAppPurchases", "bad sku details", e);
		}
	}

	// No purchase is started here, so no result is billing's
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	// Nothing is held: each price is saved as the store answers
	public void dispose() {
	}
}
