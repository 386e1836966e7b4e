/*
 * Hosts a native game library inside an Android NativeActivity and gives it Java services: banner,
 * interstitial and "more games" ads, Play Games screens and quest rewards, in-app billing binding,
 * store rating and device or install queries. Most static methods forward through the static
 * _activity, which onCreate assigns, to instance methods that post their UI work with
 * runOnUiThread. The Games client connects in onStart and disconnects in onStop. The mShow flags
 * ask onConnected, or onConnectionFailed on failure, to open a Games screen. Full-screen ad
 * outcomes go back to native code through callBackAdFinished.
 */
package bobble.monkey;

import android.app.NativeActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.JsonReader;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import bolts.AppLinks;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.ilyon.crosspromotion.CrossPromotion;
import com.ilyon.crosspromotion.CrossPromotionTracker;
import com.ilyon.crosspromotion.PromotionalAd;
import com.supersonic.mediationsdk.sdk.Supersonic;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class BubbleShooterOriginal extends NativeActivity
	implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, QuestUpdateListener,
	CrossPromotionTracker {
	/**
	 * Static handle to the running activity. Static entry points and most anonymous callbacks
	 * reach the activity through it, so they need onCreate to have run first.
	 */
	public static BubbleShooterOriginal _activity;
	/**
	 * Banner popup, built lazily on the first _showAdPopup. _removeAds checks it for null before
	 * dismissing it.
	 */
	private PopupWindow popUp;
	/**
	 * layout holds the AdView inside the popup. mainLayout becomes the activity's content view and
	 * is the anchor the popup is shown against.
	 */
	private LinearLayout layout;
	private LinearLayout mainLayout;
	public static GameProgress progress;

	public GameCenter gameCenter;
	public Supersonic mMediationAgent;

	public InAppPurchases inapp;
	private final static String M_RATE_LINK = "market://details?id=bobble.monkey";
	/**
	 * App Link target read from the launching intent in onCreate; null when the intent carries
	 * none.
	 */
	public static Uri target = null;

	public static CallbackManager callbackManager;
	/**
	 * Set from the launch intent's "fromNotification" extra and cleared by
	 * getIfFromNotificationOnce, so each setting is reported true at most once.
	 */
	static private boolean isFromNotification = false;

	/**
	 * Bounds of an install-time window used by getPriceMultiplier. While either bound is 0, the
	 * multiplier stays 1.
	 */
	static private long begin_timestamp = 0;
	static private long end_timestamp = 0;
	static private double price_multiplier = 1.0;
	static private String user_property = "";

	private GooglePlayServices googlePlay;
	public Facebook facebook;
	private Intent serviceIntent;

	protected GoogleApiClient mGoogleApiClient;
	/**
	 * True while an error dialog or resolution activity is in flight. It stops onConnectionFailed
	 * from starting another one until onActivityResult sees request code 12321 or the resolution
	 * send fails.
	 */
	private boolean mResolvingError;
	/**
	 * Requests to open a Games screen once the client connects. onConnected serves the first flag
	 * that is set and clears it.
	 */
	public boolean mShowLeaderBoard = false;
	public boolean mShowAchievements = false;
	public boolean mShowQuests = false;

	private InterstitialAd interstitial;

	private AdView adView;
	/**
	 * True while a "more games" interstitial is on screen. It keeps onAdLoaded from showing
	 * another on top of it.
	 */
	private boolean isMoreGamesOpened;
	/**
	 * Billing service proxy. It is set when the binding connects and cleared on disconnect, and
	 * onDestroy unbinds only while it is non-null.
	 */
	public static IInAppBillingService mService;

	private long startTime = 0;

	/**
	 * Receives the result of bindServiceCon asynchronously, on the main thread.
	 */
	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// GetAllPrices runs only after mService is assigned, so the price query starts once
			// the billing binder exists.
			mService = IInAppBillingService.Stub.asInterface(service);
			inapp.GetAllPrices();

			JSONObject json = new JSONObject();
			try {
				json.put("sign_up_method", "google_loggin");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	static {
		// Loads the native library once, when the class is first initialised, so native methods
		// such as callBackAdFinished can be bound.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen stays on for as long as this window is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Assigned first so that every later step in onCreate that goes through _activity sees
		// this instance.
		BubbleShooterOriginal._activity = this;
		BubbleShooterOriginal._activity.facebook = new Facebook();
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		target = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());

		progress = new GameProgress();
		BubbleShooterOriginal._activity.gameCenter = new GameCenter();

		// setPackage makes the intent explicit, which bindService requires from Android 5.0 on.
		serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// inapp must exist before the bind, because onServiceConnected calls inapp.GetAllPrices.
		BubbleShooterOriginal._activity.inapp = new InAppPurchases();
		bindServiceCon();
		FacebookSdk.sdkInitialize(BubbleShooterOriginal._activity.getApplicationContext());

		new VideoAds();

		// When the app was opened through an App Link, the target is logged. Otherwise the
		// Facebook SDK is asked for deferred link data.
		Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
		if (targetUrl != null)
			Log.i("Activity", "App Link Target URL: " + targetUrl.toString());
		else {
			AppLinkData.fetchDeferredAppLinkData(BubbleShooterOriginal._activity,
					new AppLinkData.CompletionHandler() {
						@Override
						public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {

						}
					});
		}
		// onActivityResult forwards results to this manager whenever result data is present.
		callbackManager = CallbackManager.Factory.create();

		googlePlay = new GooglePlayServices();
		// This activity receives both the connection and the failure callbacks. onStart connects
		// the client and onStop disconnects it.
		BubbleShooterOriginal._activity.mGoogleApiClient = new GoogleApiClient.Builder(
				BubbleShooterOriginal._activity)
						.addConnectionCallbacks(BubbleShooterOriginal._activity)
						.addOnConnectionFailedListener(BubbleShooterOriginal._activity).addApi(Games.API)
						.addScope(Games.SCOPE_GAMES).build();
		setupMainWindowDisplayMode();
		CrossPromotion.initCrossPromotion(BubbleShooterOriginal._activity);

		// The ad objects are created in a posted runnable, so they may still be null right after
		// onCreate. The ad methods below check for that.
		createAds();

		// The notification flag is only read when the launch intent has extras; otherwise it keeps
		// its previous static value.
		if (getIntent().getExtras() != null)
			isFromNotification = getIntent().getExtras().getBoolean("fromNotification");
	}

	void bindServiceCon() {
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Builds the views only, without loading. The banner is loaded on the first _showAdPopup and
	 * the interstitial in _loadFullScreenAdPopup.
	 */
	private void createAds() {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Create an ad.
				BubbleShooterOriginal.this.adView = new AdView(BubbleShooterOriginal._activity);
				BubbleShooterOriginal.this.adView
						.setBackgroundColor(getResources().getColor(android.R.color.transparent));
				BubbleShooterOriginal.this.adView.setAdSize(AdSize.SMART_BANNER);
				BubbleShooterOriginal.this.adView
						.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));

				BubbleShooterOriginal.this.interstitial = new InterstitialAd(BubbleShooterOriginal._activity);
				BubbleShooterOriginal.this.interstitial
						.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
			}
		});
	}

	/**
	 * The mediation agent gets pause and resume events only when it has been set.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (this.mMediationAgent != null)
			this.mMediationAgent.onPause(BubbleShooterOriginal._activity);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (this.mMediationAgent != null)
			this.mMediationAgent.onResume(BubbleShooterOriginal._activity);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			BubbleShooterOriginal._activity.setSystemUiVisibilityMode();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
				BubbleShooterOriginal._activity.setSystemUiVisibilityMode();
		}
	}

	private void setupMainWindowDisplayMode() {
	}

	private View setSystemUiVisibilityMode() {
		View decorView = getWindow().getDecorView();
		return decorView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_VOLUME_DOWN == keyCode
				|| KeyEvent.KEYCODE_VOLUME_UP == keyCode)
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					BubbleShooterOriginal.this.setSystemUiVisibilityMode();
				}
			}, 500);

		// The key event always reaches the superclass, whatever was scheduled above.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Clears pending leaderboard and achievement requests before connecting. mShowQuests keeps its
	 * value across the restart.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		BubbleShooterOriginal._activity.mShowLeaderBoard = false;
		BubbleShooterOriginal._activity.mShowAchievements = false;

		BubbleShooterOriginal._activity.mGoogleApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		BubbleShooterOriginal._activity.mGoogleApiClient.disconnect();
	}

	/**
	 * The banner is destroyed before super.onDestroy. After that, the billing helper is disposed
	 * and its static reference cleared.
	 */
	@Override
	protected void onDestroy() {
		if (this.adView != null)
			this.adView.destroy();

		super.onDestroy();

		if (InAppPurchases.mHelper != null)
			InAppPurchases.mHelper.dispose();
		InAppPurchases.mHelper = null;

		if (mService != null)
			this.unbindService(mServiceConn);
	}

	/**
	 * Request code 12321 matches the one onConnectionFailed passes to startResolutionForResult. On
	 * RESULT_OK the client reconnects, unless it is already connecting or connected.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 10001) {
			mGoogleApiClient.disconnect();
		}
		if (requestCode == 12321) {
			BubbleShooterOriginal._activity.mResolvingError = false;
			if (resultCode == RESULT_OK) {
				if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
					CrossPromotion.nativeOpened();
					mGoogleApiClient.connect();
				}
			}
		}

		// The billing helper gets the first chance at the result. Results it does not claim go to
		// the superclass.
		if (!InAppPurchases.mHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);

		// The Facebook callback manager sees only results that carry data.
		if (data != null)
			if (BubbleShooterOriginal.callbackManager != null)
				BubbleShooterOriginal.callbackManager.onActivityResult(requestCode, resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns true only when an active network exists and it is both connected and available. With
	 * no active network, getActiveNetworkInfo gives null and the result is false.
	 */
	public static boolean HasInternetConnection() {
		ConnectivityManager cm = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
	}

	public static void rateUsClicked() {
		BubbleShooterOriginal._activity._rateUsClicked();
	}

	/**
	 * Opens the store page through the market URI on the UI thread, with request code 100.
	 */
	public void _rateUsClicked() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CrossPromotion.nativeOpened();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(BubbleShooterOriginal.M_RATE_LINK));
				startActivityForResult(browserIntent, 100);
			}
		});
	}

	/**
	 * Acts only when a Games screen was requested and no resolution is running. For example, a
	 * failed automatic connect from onStart with no flags set shows nothing. With a resolution,
	 * the resolution activity starts and its result comes back under 12321. Without one, a Play
	 * Services error dialog is shown.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		if (!BubbleShooterOriginal._activity.mResolvingError && (BubbleShooterOriginal._activity.mShowLeaderBoard
				|| BubbleShooterOriginal._activity.mShowAchievements || BubbleShooterOriginal._activity.mShowQuests)) {
			CrossPromotion.nativeOpened();
			if (!result.hasResolution()) {
				BubbleShooterOriginal._activity.mResolvingError = true;
				GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), BubbleShooterOriginal._activity, 0)
						.show();
			} else {
				try {
					BubbleShooterOriginal._activity.mResolvingError = true;
					result.startResolutionForResult(BubbleShooterOriginal._activity, 12321);
				} catch (IntentSender.SendIntentException e) {
					// The resolution intent could not be started: later failures are handled again
					BubbleShooterOriginal._activity.mResolvingError = false;
				}
			}
		}
	}

	/**
	 * Saves progress through the connected client first. Then at most one pending screen opens, in
	 * the order leaderboard, achievements, quests. The quest listener is registered on every
	 * connect.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		googlePlay.progress.Save(BubbleShooterOriginal._activity.mGoogleApiClient);

		if (BubbleShooterOriginal._activity.mShowLeaderBoard) {
			CrossPromotion.nativeOpened();
			googlePlay._showLeaderBoard();
			BubbleShooterOriginal._activity.mShowLeaderBoard = false;
		} else if (BubbleShooterOriginal._activity.mShowAchievements) {
			CrossPromotion.nativeOpened();
			googlePlay._showAchievements();
			BubbleShooterOriginal._activity.mShowAchievements = false;
		} else if (BubbleShooterOriginal._activity.mShowQuests) {
			CrossPromotion.nativeOpened();
			googlePlay._showQuests();
			BubbleShooterOriginal._activity.mShowQuests = false;
		}

		Games.Quests.registerQuestUpdateListener(mGoogleApiClient, this);
	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	/**
	 * Claims the completed milestone, then treats its reward data as a JSON object whose first
	 * value is an integer coin amount. Only the first name/value pair is read, and its name is not
	 * checked. For example, reward {"coins":50} with 120 coins stored in the default preferences
	 * leaves 170.
	 */
	@Override
	public void onQuestCompleted(final Quest quest) {
		// claim quest immediately
		Games.Quests.claim(mGoogleApiClient, quest.getQuestId(), quest.getCurrentMilestone().getMilestoneId());

		// receive quest reward
		String rawData = new String(quest.getCurrentMilestone().getCompletionRewardData(), Charset.forName("UTF-8"));

		JsonReader r = new JsonReader(new InputStreamReader(new ByteArrayInputStream(rawData.getBytes())));

		try {
			r.beginObject();
			r.nextName();
			int amount = r.nextInt();

			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(_activity);

			int coins = settings.getInt("coins", 0);

			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("coins", coins + amount);
			// commit writes the new coin total synchronously before the reader is closed.
			editor.commit();

			r.endObject();
			r.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Implemented in the native library. Java calls it when a full-screen ad closes, fails to
	 * load, or is not ready when asked to show.
	 */
	public static native void callBackAdFinished();

	/**
	 * Posts to the UI thread, and _moreGamesClicked posts once more, so the ad work runs two
	 * main-loop turns later.
	 */
	public static void moreGamesClicked() {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BubbleShooterOriginal._activity._moreGamesClicked();
			}
		});
	}

	public void _moreGamesClicked() {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each click builds and loads a fresh interstitial that is not kept in a field. It
				// is shown as soon as it loads.
				final InterstitialAd moreGames = new InterstitialAd(BubbleShooterOriginal._activity);
				moreGames.setAdUnitId(getResources().getString(R.string.more_games_ad_unit_id));
				moreGames.setAdListener(new AdListener() {
					@Override
					public void onAdOpened() {
						BubbleShooterOriginal._activity.isMoreGamesOpened = true;
					}

					@Override
					public void onAdClosed() {
						BubbleShooterOriginal._activity.isMoreGamesOpened = false;
						super.onAdClosed();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						BubbleShooterOriginal._activity.isMoreGamesOpened = false;
						super.onAdFailedToLoad(errorCode);
					}

					@Override
					public void onAdLeftApplication() {
						BubbleShooterOriginal._activity.isMoreGamesOpened = false;
						super.onAdLeftApplication();
					}

					@Override
					public void onAdLoaded() {
						BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The isMoreGamesOpened check stops a second load from showing
								// over an ad that is already open.
								if (moreGames != null && moreGames.isLoaded()
										&& !BubbleShooterOriginal._activity.isMoreGamesOpened) {
									CrossPromotion.nativeOpened();
									moreGames.show();
								}
							}
						});
					}
				});
				AdRequest adRequest = new AdRequest.Builder().build();
				moreGames.loadAd(adRequest);
			}
		});

	}

	/**
	 * Returns the pixel height of a smart banner on this device, computed from AdSize, whether or
	 * not a banner is loaded or ads were removed.
	 */
	public static int getBannerHeight() {
		return BubbleShooterOriginal._activity._getBannerHeight();
	}

	public int _getBannerHeight() {

		return AdSize.SMART_BANNER.getHeightInPixels(BubbleShooterOriginal._activity);
	}

	public static void removeAds() {
		BubbleShooterOriginal._activity._removeAds();
	}

	/**
	 * Hides and disables the banner and dismisses the popup. The popup object is kept, so a later
	 * _showAdPopup reuses it and shows the banner again.
	 */
	public void _removeAds() {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (BubbleShooterOriginal._activity.adView != null) {
					BubbleShooterOriginal._activity.adView.setEnabled(false);
					BubbleShooterOriginal._activity.adView.setVisibility(View.INVISIBLE);
				}
				if (BubbleShooterOriginal._activity.popUp != null)
					BubbleShooterOriginal._activity.popUp.dismiss();
			}
		});
	}

	public static void showAdPopup() {
		BubbleShooterOriginal._activity._showAdPopup();
	}

	public static void showFullScreenAdPopup() {
		BubbleShooterOriginal._activity._showFullScreenAdPopup();
	}

	/**
	 * When the interstitial is loaded, a listener is installed and the ad is shown. Native code is
	 * told the ad finished when it closes or fails. When it is not loaded, native code is told at
	 * once, so the game does not wait on an ad that never appears.
	 */
	public void _showFullScreenAdPopup() {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (BubbleShooterOriginal._activity.interstitial != null
						&& BubbleShooterOriginal._activity.interstitial.isLoaded()) {
					BubbleShooterOriginal._activity.interstitial.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();
							BubbleShooterOriginal.callBackAdFinished();
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
							BubbleShooterOriginal.callBackAdFinished();
						}

						@Override
						public void onAdLeftApplication() {
							// Leaving the app from the interstitial sends the "interstital_tap"
							// event, spelled as in the code, to Analytics.
							Log.i("NORI", "nori onAdLeftApplication before interstital_tap");
							Analytics.firebaseEvent("interstital_tap", null);
							super.onAdLeftApplication();
						}
					});
					CrossPromotion.nativeOpened();
					BubbleShooterOriginal._activity.interstitial.show();
				} else {
					BubbleShooterOriginal.callBackAdFinished();
				}
			}
		});

	}

	/**
	 * Returns early until createAds' runnable has created the AdView. The first call builds the
	 * popup. The window layout mode then overrides the 320x50 size with full width and content
	 * height.
	 */
	public void _showAdPopup() {
		if (this.adView == null)
			return;

		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (BubbleShooterOriginal.this.popUp == null) {
					BubbleShooterOriginal.this.popUp = new PopupWindow(BubbleShooterOriginal._activity);

					/* Setting the Popup Width and Height */
					BubbleShooterOriginal.this.popUp.setWidth(320);
					BubbleShooterOriginal.this.popUp.setHeight(50);

					BubbleShooterOriginal.this.popUp.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);

					// Removing Unwanted Trimmings from the Popup Window
					BubbleShooterOriginal.this.popUp.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

					BubbleShooterOriginal.this.popUp.setClippingEnabled(false);

					// Creating a Linear Layout
					BubbleShooterOriginal.this.layout = new LinearLayout(BubbleShooterOriginal._activity);

					BubbleShooterOriginal.this.mainLayout = new LinearLayout(BubbleShooterOriginal._activity);

					Rect rect = new Rect();
					// A transparent ColorDrawable reports zero padding, so the negated padding
					// here comes out as 0,0,0,0.
					BubbleShooterOriginal.this.popUp.getBackground().getPadding(rect);

					BubbleShooterOriginal.this.layout.setPadding(-rect.left, -rect.top, -rect.right, -rect.bottom);

					ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 0, 0, 0);
					BubbleShooterOriginal.this.layout.addView(BubbleShooterOriginal.this.adView, params);
					BubbleShooterOriginal.this.layout.setOrientation(LinearLayout.VERTICAL);

					BubbleShooterOriginal.this.popUp.setContentView(BubbleShooterOriginal.this.layout);

					// mainLayout becomes the activity's content view, which gives the popup an
					// anchor view attached to a window.
					BubbleShooterOriginal._activity.setContentView(BubbleShooterOriginal.this.mainLayout, params);

					AdRequest adRequest = new AdRequest.Builder().build();
					// The banner loads only on the first call. Later calls re-show the view that
					// is already loaded.
					BubbleShooterOriginal._activity.adView.loadAd(adRequest);
				}

				BubbleShooterOriginal.this.adView.setEnabled(true);
				BubbleShooterOriginal.this.adView.setVisibility(View.VISIBLE);
				BubbleShooterOriginal.this.adView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Analytics.firebaseEvent("banner_tap", null);
					}
				});

				if (BubbleShooterOriginal.this.mainLayout != null) {
					// y is the decor height minus the banner height, so the banner sits at the
					// bottom edge. For example, a 1920 px decor with a 150 px banner gives y =
					// 1770.
					BubbleShooterOriginal.this.popUp.showAtLocation(BubbleShooterOriginal.this.mainLayout,
							Gravity.NO_GRAVITY, 0,
							getWindow().getDecorView().getHeight() - AdSize.SMART_BANNER.getHeightInPixels(_activity));
					BubbleShooterOriginal.this.popUp.update();
				}
			}
		});
	}

	/**
	 * Re-posts itself through a Handler until the decor's window is no longer GONE, then pins the
	 * popup to the bottom. It needs popUp and mainLayout from an earlier _showAdPopup, and a
	 * Looper on the calling thread.
	 */
	public void showPopupProgress(final boolean isOnTop) {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (getWindow().getDecorView().getWindowVisibility() == View.GONE) {
					showPopupProgress(isOnTop);
				} else {
					BubbleShooterOriginal.this.popUp.showAtLocation(BubbleShooterOriginal.this.mainLayout,
							Gravity.BOTTOM, 0, 0);
					BubbleShooterOriginal.this.popUp.update();
				}
			}
		});
	}

	public static void loadFullScreenAdPopup() {
		BubbleShooterOriginal._activity._loadFullScreenAdPopup();
	}

	/**
	 * A load is requested only when the interstitial exists and is not already loaded.
	 */
	public void _loadFullScreenAdPopup() {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AdRequest adRequest = new AdRequest.Builder().build();
				// Load ads into Interstitial Ads
				if (BubbleShooterOriginal.this.interstitial != null
						&& !BubbleShooterOriginal.this.interstitial.isLoaded()) {
					BubbleShooterOriginal.this.interstitial.loadAd(adRequest);
				}
			}
		});
	}

	@Override
	public void adDissmissed(PromotionalAd ad) {

	}

	/**
	 * Returns true only for ConnectionResult.SUCCESS. Every other status, such as an update being
	 * required, gives false.
	 */
	public boolean isGooglePlayServicesAvailable() {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int resultCode = googleAPI.isGooglePlayServicesAvailable(_activity);
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		}

		return false;
	}

	/**
	 * Returns 0 when the package lookup throws.
	 */
	public static int getCurrentAppVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
			Log.i("Nori", "pInfo.versionCode : " + pInfo.versionCode);
			versionCode = pInfo.versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}

	/**
	 * Returns true when the first install time equals the last update time. Returns false when the
	 * lookup throws.
	 */
	public static boolean getIfNewUser() {
		boolean output = false;
		try {
			PackageInfo pInfo = _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0);
			Log.i("Nori", "pInfo.firstInstallTime : " + pInfo.firstInstallTime);
			Log.i("Nori", "pInfo.lastUpdateTime : " + pInfo.lastUpdateTime);
			// never updated since install
			if (pInfo.firstInstallTime == pInfo.lastUpdateTime) {
				output = true;
			}
		} catch (Exception e) {
		}
		return output;
	}

	/**
	 * Read-and-clear: the first call after a launch from a notification returns true, and later
	 * calls return false.
	 */
	static public boolean getIfFromNotificationOnce() {
		boolean isNotificationCall = isFromNotification;
		if (isFromNotification) {
			isFromNotification = false;
		}
		return isNotificationCall;
	}

	private void handleFirebaseRemoteConfigValues() {

	}

	/**
	 * Both bounds are inclusive and compared with the install time in milliseconds. For example,
	 * bounds 1000 and 2000 with install time 1500 give price_multiplier, while install time 2500
	 * gives 1.
	 */
	static public double getPriceMultiplier() {
		double multiplier = 1;

		if (begin_timestamp == 0 || end_timestamp == 0)
			return multiplier;

		PackageInfo pInfo;
		try {
			pInfo = BubbleShooterOriginal._activity.getPackageManager()
					.getPackageInfo(BubbleShooterOriginal._activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return multiplier;
		}

		if (pInfo.firstInstallTime >= begin_timestamp && pInfo.firstInstallTime <= end_timestamp)
			multiplier = price_multiplier;

		return multiplier;
	}

	/**
	 * Sets the app-wide ad volume to 0 when muted and to 1 otherwise.
	 */
	public static void setMobileAdsMute(boolean is_muted) {
		Log.i("Nori", "Nori value of is_muted :" + is_muted);
		if (is_muted) {
			MobileAds.setAppVolume(0.0f);
		}else {
			MobileAds.setAppVolume(1.0f);
		}

	}
	
	/**
	 * Returns the ANDROID_ID secure setting for this device and logs it.
	 */
	public static String getDeviceId_2() {
		String device_id = Settings.Secure.getString(_activity.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
		Log.i("Nori", "Nori value of DeviceId :" + device_id);
		return device_id;

	}
}
