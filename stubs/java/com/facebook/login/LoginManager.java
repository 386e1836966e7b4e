// Stand-in for the Facebook SDK's LoginManager: a login grants what it asks at once, with no Facebook server.
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

public class LoginManager {
	private static final LoginManager instance = new LoginManager();

	private FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	/**
	 * The Facebook SDK opens a login screen and answers later through the CallbackManager; this
	 * stub sets a random token and calls onSuccess at once.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), new HashSet<String>(permissions)));
		granted(permissions);
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		if (AccessToken.getCurrentAccessToken() == null)
			AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), new HashSet<String>()));
		AccessToken.getCurrentAccessToken().getPermissions().addAll(permissions);
		granted(permissions);
	}

	private void granted(Collection<String> permissions) {
		Log.i("LoginManager", "granted " + permissions);
		if (callback != null)
			callback.onSuccess(new LoginResult());
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
	}
}
