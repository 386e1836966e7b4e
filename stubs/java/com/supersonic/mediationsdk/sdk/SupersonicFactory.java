// Stand-in for Supersonic's factory: the one mediation agent.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {
	private static final Supersonic instance = new Supersonic();

	public static Supersonic getInstance() {
		return instance;
	}
}
