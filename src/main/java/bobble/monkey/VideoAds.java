/*
 * Constructing this puts the Supersonic SDK instance into the activity's mMediationAgent.
 */
package bobble.monkey;

import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class VideoAds {
	public VideoAds() {
		BubbleShooterOriginal._activity.mMediationAgent = SupersonicFactory.getInstance();
	}
}
