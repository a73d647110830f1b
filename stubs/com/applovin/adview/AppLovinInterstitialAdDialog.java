// Stand-in for the AppLovin SDK's interstitial, with no network and no ad screen: once the SDK is
// initialized it holds a blank ad, which show uses up.
package com.applovin.adview;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
	private final AppLovinSdk mSdk;
	private boolean mShown;

	AppLovinInterstitialAdDialog(AppLovinSdk sdk) {
		mSdk = sdk;
	}

	public boolean isAdReadyToDisplay() {
		return mSdk.isInitialized() && !mShown;
	}

	public void show() {
		mShown = isAdReadyToDisplay();
	}
}
