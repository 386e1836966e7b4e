// Stand-in for the Facebook SDK's AppInviteDialog: starts the invite screen with the invite's content.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
	public static boolean canShow() {
		return true;
	}

	public static void show(Activity activity, AppInviteContent content) {
		activity.startActivity(new Intent("com.facebook.APP_INVITE")
				.putExtra("applink_url", content.getApplinkUrl())
				.putExtra("preview_image_url", content.getPreviewImageUrl()));
	}
}
