// Stand-in for Google Play services' GoogleApiClient: connects at once when Play services are installed, else fails.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final Context context;
		private ConnectionCallbacks callbacks;
		private OnConnectionFailedListener failedListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			this.failedListener = listener;
			return this;
		}

		public Builder addApi(Object api) {
			return this;
		}

		public Builder addScope(Object scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}

	private final Builder builder;
	private boolean connected;

	private GoogleApiClient(Builder builder) {
		this.builder = builder;
	}

	public Context getContext() {
		return builder.context;
	}

	/**
	 * Finishes synchronously and calls onConnected before returning, while Play services connects
	 * asynchronously.
	 */
	public void connect() {
		if (connected)
			return;
		int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(builder.context);
		Log.i("GoogleApiClient", "connect: " + code);
		if (code == ConnectionResult.SUCCESS) {
			connected = true;
			if (builder.callbacks != null)
				builder.callbacks.onConnected(null);
		} else if (builder.failedListener != null) {
			builder.failedListener.onConnectionFailed(new ConnectionResult(code));
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Always false here, since connect finishes before returning; the real client reports true
	 * while a connect is pending.
	 */
	public boolean isConnecting() {
		return false;
	}
}
