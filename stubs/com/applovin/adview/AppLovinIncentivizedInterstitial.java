// Stand-in for the AppLovin SDK's rewarded video, with no network and no ad screen: once the SDK
// is initialized a preload is filled at once with a blank ad, and showing it reports a user who
// watches it and closes it.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {
	private final AppLovinSdk mSdk;
	private AppLovinAd mAd;

	private AppLovinIncentivizedInterstitial(AppLovinSdk sdk) {
		mSdk = sdk;
	}

	public static AppLovinIncentivizedInterstitial create(Context context) {
		return new AppLovinIncentivizedInterstitial(AppLovinSdk.getInstance(context));
	}

	public void preload(AppLovinAdLoadListener listener) {
		if (!mSdk.isInitialized()) {
			listener.failedToReceiveAd(AppLovinAdLoadListener.SDK_NOT_INITIALIZED);
			return;
		}
		mAd = new AppLovinAd() {
		};
		listener.adReceived(mAd);
	}

	public boolean isAdReadyToDisplay() {
		return mAd != null;
	}

	public void show(Activity activity, AppLovinAdRewardListener rewardListener,
			AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener) {
		AppLovinAd ad = mAd;
		mAd = null;
		displayListener.adDisplayed(ad);
		displayListener.adHidden(ad);
	}
}
