/*
 * Sends game analytics to the Google Analytics app tracker and to Firebase Analytics. Every method
 * reaches the platform through the static BubbleShooterOriginal._activity, so that activity must
 * be set before any call. Most methods post their work to the UI thread, while the two ecommerce
 * methods send on the calling thread. Transaction and item hits both use the package name as
 * transaction id, which ties items to the transaction. Firebase events take their parameters as
 * JSON object text and turn it into a Bundle.
 */
package bobble.monkey;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Analytics
{
	/**
	 * Stores the id in the tracker's "&uid" field, so hits sent afterwards through this tracker
	 * carry it.
	 */
	public static void setUser(final String uid)
	{
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication())
						.getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
				t.set("&uid", uid);
			}
		});
	}

	/**
	 * The screen name stays set on the tracker after the view hit, so later hits also report it.
	 */
	public static void trackScreen(final String screen_name)
	{
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication())
						.getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
				t.setScreenName(screen_name);
				t.send(new HitBuilders.AppViewBuilder().build());
			}
		});
	}

	public static void trackEvent(final String category, final String action, final String label)
	{
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication())
						.getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
				t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
			}
		});

	}

	/**
	 * Same as the three-argument version, with an integer value attached to the event.
	 */
	public static void trackEvent(final String category, final String action, final String label, final int value)
	{
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication())
						.getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
				t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label)
						.setValue(value).build());
			}
		});
	}
	public static void trackEventAppsFlyerCoins(final int coin_id)
	{
	}
	
	public static void trackEventAppsFlyerLevel(final int level, final int score)
	{
	}
	
	/**
	 * Tax and shipping are always sent as zero, so the revenue is the full amount.
	 */
	public static void ecommerceTrans(String Name, double Revenue, String CurrencyCode) {
		Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication())
				.getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
	    t.send(new HitBuilders.TransactionBuilder()
        .setTransactionId(BubbleShooterOriginal._activity.getPackageName())
        .setAffiliation(Name)
	        .setRevenue(Revenue)
        .setTax(0.0)
        .setShipping(0.0)
        .setCurrencyCode(CurrencyCode)
         .build());
	}
	
	/**
	 * Uses the same transaction id as ecommerceTrans, so this item is grouped under that
	 * transaction.
	 */
	public static void ecommerceItem(String Name,String Sku,String Category, double Price,long Quantity,String CurrencyCode) {
		Tracker t = ((CarnivalApplication) BubbleShooterOriginal._activity.getApplication())
				.getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
	    t.send(new HitBuilders.ItemBuilder()
		        .setTransactionId(BubbleShooterOriginal._activity.getPackageName())
        .setName(Name)
        .setSku(Sku)
        .setCategory(Category)
        .setPrice(Price)
        .setQuantity(Quantity)
        .setCurrencyCode(CurrencyCode)
        .build());
	}
	
	/**
	 * Parms is JSON object text, or null to log the event without parameters.
	 */
	public static void firebaseEvent(final String EventName, final String Parms) {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Log.d("Tamsin", "Tamsin firebaseEvent: " + EventName + " " + Parms);

				// Copy the JSON parameters into a Bundle by value type
				Bundle params = new Bundle();
				if (null != Parms) {

					JSONObject json;
					try {
						json = new JSONObject(Parms);

						JSONArray names = json.names();
						// The loop runs json.length() times, so for "{}" it does nothing and the
						// names array is never read.
						for (int i = 0; i < json.length(); i++) {
							Object o = json.get(names.getString(i));
							// For {"level":3,"won":true} this stores level as int 3 and won as
							// boolean true; values of other types, such as Long, arrays or nested
							// objects, are dropped.
							if (o instanceof Boolean) {
								params.putBoolean(names.getString(i),(Boolean) o);
							} else if (o instanceof Integer) {
								params.putInt(names.getString(i),(Integer) o);
							} else if (o instanceof String) {
								params.putString(names.getString(i), o.toString());
							} else if (o instanceof Character) {
								params.putChar(names.getString(i),(Character) o);
							} else if (o instanceof Double) {
								params.putDouble(names.getString(i),(Double) o);
							} else if (o instanceof Float) {
								params.putFloat(names.getString(i),(Float) o);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				FirebaseAnalytics.getInstance(BubbleShooterOriginal._activity).logEvent(EventName, params);
			}
		});
	}

}
