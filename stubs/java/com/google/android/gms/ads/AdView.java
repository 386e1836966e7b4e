// Stand-in for Google Mobile Ads' AdView: a banner View that tells when it loads; no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner " + adUnitId + " loaded, " + adSize.getHeightInPixels(getContext()) + " px high");
	}

	public void destroy() {
		Log.i("Ads", "banner " + adUnitId + " destroyed");
	}
}
