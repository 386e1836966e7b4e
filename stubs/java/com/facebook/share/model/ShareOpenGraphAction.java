// Stand-in for the Facebook SDK's ShareOpenGraphAction: an Open Graph action's type and its objects.
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareOpenGraphAction {
	private final String actionType;
	private final Bundle objects;

	private ShareOpenGraphAction(Builder builder) {
		actionType = builder.actionType;
		objects = new Bundle(builder.objects);
	}

	public String getActionType() {
		return actionType;
	}

	public Bundle getObjects() {
		return new Bundle(objects);
	}

	public static class Builder {
		private String actionType;
		private final Bundle objects = new Bundle();

		public Builder setActionType(String actionType) {
			this.actionType = actionType;
			return this;
		}

		public Builder putObject(String key, ShareOpenGraphObject object) {
			objects.putBundle(key, object.getProperties());
			return this;
		}

		public ShareOpenGraphAction build() {
			return new ShareOpenGraphAction(this);
		}
	}
}
