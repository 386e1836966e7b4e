// Stand-in for the Facebook SDK's ShareDialog: starts the share screen with the Open Graph content.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareOpenGraphContent;

public class ShareDialog {
	public static void show(Activity activity, ShareOpenGraphContent content) {
		activity.startActivity(new Intent("com.facebook.SHARE")
				.putExtra("preview_property_name", content.getPreviewPropertyName())
				.putExtra("action_type", content.getAction().getActionType())
				.putExtra("objects", content.getAction().getObjects()));
	}
}
