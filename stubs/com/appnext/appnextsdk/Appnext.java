/*
 * Stand-in for the Appnext ad SDK, which is not rebuilt here: it shows no ad and only keeps
 * whether the bubble is up.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {
	private boolean bubbleVisible;

	public Appnext(Context context) {
	}

	/**
	 * Ignores the ID the real SDK uses for ads.
	 */
	public void setAppID(String appID) {
	}

	public void showBubble() {
		bubbleVisible = true;
	}

	public boolean isBubbleVisible() {
		return bubbleVisible;
	}

	public void hideBubble() {
		bubbleVisible = false;
	}
}
