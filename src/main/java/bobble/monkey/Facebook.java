/*
 * Connects the game's native code to the Facebook SDK for login, logout, token and app id lookup,
 * friend invites, Open Graph sharing and publish permission checks. Static entry points are called
 * from outside and reach the single instance through BubbleShooterOriginal._activity.facebook,
 * with login and permission checks posted to the UI thread first. Results go back through the
 * native callback methods declared at the end, and login results reach the registered callbacks
 * only through BubbleShooterOriginal.callbackManager.
 */
package bobble.monkey;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.ilyon.crosspromotion.CrossPromotion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Facebook
{
	private FacebookSdk facebook;
	
	/**
	 * Publish permissions split off by _Login; they are appended on every call and never cleared,
	 * so repeated logins can add duplicates.
	 */
	private List<String> publishPermissions = new ArrayList<String>();
	private GameRequestDialog requestDialog;
	
	/**
	 * Hands the work to the UI thread, so the call returns before login starts and the outcome
	 * arrives later through a native callback.
	 */
	public static void Login( final String permissions)
	{
		BubbleShooterOriginal._activity.runOnUiThread( new Runnable()
		{
			public void run ()
			{
				//app opened
				CrossPromotion.nativeOpened();
				BubbleShooterOriginal._activity.facebook._Login(permissions);
			}
		});
	}
	
	private void _Login(String permissions)
	{
		// The separator must be exactly a comma and a space, so "email, publish_actions" gives
		// read ["email"] and publish ["publish_actions"], while "email,publish_actions" stays one
		// entry.
		List<String> per = Arrays.asList(permissions.split(", "));
		List<String> readPermissions = new ArrayList<String>();
		Iterator<String> iter = per.iterator();
		
		// publish permissions are kept aside; only read permissions are requested at login
		while(iter.hasNext())
		{
			String temp = iter.next();
			if(temp.contains("publish"))
				publishPermissions.add(temp);
			else
				readPermissions.add(temp);
		}
		
		// When a token already exists nothing is requested and no native callback fires, so
		// callers should check IsLoggedIn first.
		if (AccessToken.getCurrentAccessToken() == null){
			// The callback is registered before the login request so the result delivered through
			// callbackManager has a handler; error and cancel both report failure.
			LoginManager.getInstance().registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>() 
			{
			    @Override
			    public void onSuccess(LoginResult loginResult)
			    {
			    	callBackFBLoginSuccess();
			    }
			    @Override
			    public void onError(FacebookException exception)
			    {
			    	callBackFBLoginFail();
			    }
			    
			    @Override
			    public void onCancel()
			    {
			    	callBackFBLoginFail();
			    }
			});
			
			LoginManager.getInstance().logInWithReadPermissions(BubbleShooterOriginal._activity, readPermissions);
		}
	}
	
	/**
	 * Returns true even when nobody was logged in; false only if the SDK throws.
	 */
	public static boolean Logout()
	{
		try {
			if( AccessToken.getCurrentAccessToken() != null) {
				LoginManager.getInstance().logOut();
			}
			return true;
		} catch (Exception ex) {
			return false;
		}
	}
	
	public static boolean IsLoggedIn()
	{
		return (AccessToken.getCurrentAccessToken() != null);
	}
	
	/**
	 * Returns silently when offline or when the invite dialog cannot be shown, so the caller gets
	 * no signal either way.
	 */
	public static void InviteFriends()
	{
		if (!BubbleShooterOriginal.HasInternetConnection())
			return;
		
		CrossPromotion.nativeOpened();
	    
		String appLinkUrl = "https://fb.me/YOUR_APP_LINK_ID";
		String previewImageUrl = "http://www.studio.example/carnival_1200_630_1.png";
		if (AppInviteDialog.canShow())
		{
		  AppInviteContent content = new AppInviteContent.Builder()
		          .setApplinkUrl(appLinkUrl)
		          .setPreviewImageUrl(previewImageUrl)
		          .build();
		  AppInviteDialog.show(BubbleShooterOriginal._activity, content);
		}
	}
	
	/**
	 * The namespace prefixes both type and action, so ns "game", object "level" and action "beat"
	 * give og:type "game:level" and action type "game:beat"; strObject also names the object key
	 * and the preview property, which must match.
	 */
	public static void ShareOnFacebook( final String strTitle, final String strDesc, final String strImg, final String strAction, 
											 final String strObject, final String strNs)
	{
		if (!BubbleShooterOriginal.HasInternetConnection())
			return;
		
		CrossPromotion.nativeOpened();
		
	    ShareOpenGraphObject object = new ShareOpenGraphObject.Builder()
	            .putString("og:type", strNs+":"+strObject)
	            .putString("og:title", strTitle)
	            .putString("og:image", strImg)
	            .putString("og:description", strDesc)
	            .build();
		
	    ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
	                    .setActionType(strNs+":"+strAction)
	                    .putObject(strObject, object)
	                    .build();
	    
		
	    ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
	                    .setPreviewPropertyName(strObject)
	                    .setAction(action)
	                    .build();
	    
	    ShareDialog.show(BubbleShooterOriginal._activity, content);
	}

	/**
	 * Gives an empty string rather than null when logged out.
	 */
	public static String GetAccessToken()
	{
		if (IsLoggedIn())
			return AccessToken.getCurrentAccessToken().getToken();
		else
			return "";
	}

	public static String GetAppId()
	{
		return BubbleShooterOriginal._activity.getResources().getString(R.string.app_id);
	}

	/**
	 * Reads request_ids from the launch target, giving an empty string when there is no target.
	 */
	public static String GetOpenedRequestIds()
	{
		String req_ids_arr = "";

		if (BubbleShooterOriginal.target != null)
		{
			Log.i("Activity", BubbleShooterOriginal.target.toString());
			req_ids_arr = BubbleShooterOriginal.target.getQueryParameter("request_ids");
		}
		
		return req_ids_arr;
	}
	
	public static void CheckPublishPermissions()
	{
		BubbleShooterOriginal._activity.runOnUiThread( new Runnable()
		{
			public void run ()
			{
				BubbleShooterOriginal._activity.facebook._CheckPublishPermissions();
			}
		});
	}
	
	/**
	 * Needs a token and a connection; otherwise it returns without any native callback.
	 */
	private void _CheckPublishPermissions()
	{
		if (AccessToken.getCurrentAccessToken() == null || !BubbleShooterOriginal.HasInternetConnection())
			return;
		
		// Only publish_actions is checked; if it is already granted, success is reported at once
		// without a dialog.
		if(AccessToken.getCurrentAccessToken().getPermissions().containsAll(Arrays.asList("publish_actions")) == false)
		{
			//app opened
			CrossPromotion.nativeOpened();
			
			LoginManager.getInstance().registerCallback(BubbleShooterOriginal.callbackManager, 
					new FacebookCallback<LoginResult>() {
						
				 // Only success is forwarded; error and cancel leave the native side without any
				 // reply.
				 @Override
				    public void onSuccess(LoginResult loginResult)
				    {
					 	publishPermissionSuccess();
				    }
				 @Override
				 public void onError(FacebookException exception) {
						
				 }
					    
				@Override
				public void onCancel() {
						
				}
			});

			LoginManager.getInstance().logInWithPublishPermissions(BubbleShooterOriginal._activity, Arrays.asList("publish_actions"));
		}
		else
		{
			publishPermissionSuccess();
		}
	}
	
	/**
	 * Implemented in native code and called from Java to report results.
	 */
	public static native void callBackFBLoginSuccess(); 
	public static native void callBackFBLoginFail();
	public static native void callBackFBRequestSuccess(String requestId, String[] userIds); 
	public static native void callBackFBRequestFail();
	public static native void publishPermissionSuccess(); 

}
