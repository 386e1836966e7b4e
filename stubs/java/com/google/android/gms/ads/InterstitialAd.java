// Stand-in for Google Mobile Ads' InterstitialAd: loads at once; shown, it opens and the viewer closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads synchronously here, while Google Mobile Ads loads over the network and calls
	 * onAdLoaded later.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i("Ads", "interstitial " + adUnitId + " loaded");
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		Log.i("Ads", "interstitial " + adUnitId + " shown");
		if (listener != null)
			listener.onAdOpened();
		loaded = false;
		Log.i("Ads", "interstitial " + adUnitId + " closed");
		if (listener != null)
			listener.onAdClosed();
	}
}
