// Stand-in for the InMobi SDK's interstitial, with no network and no ad screen: after
// InMobiSdk.init a load is filled at once with a blank ad, and showing it reports a user who
// watches it to the end and closes it.
package com.inmobi.ads;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

import com.inmobi.sdk.InMobiSdk;

public class InMobiInterstitial {

	public interface InterstitialAdListener {
		void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

		void onAdDisplayed(InMobiInterstitial ad);

		void onAdDismissed(InMobiInterstitial ad);

		void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

		void onAdLoadSucceeded(InMobiInterstitial ad);

		void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

		void onUserLeftApplication(InMobiInterstitial ad);
	}

	private final long mPlacementId;
	private final InterstitialAdListener mListener;
	private boolean mReady;

	public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
		mPlacementId = placementId;
		mListener = listener;
	}

	public void load() {
		mReady = InMobiSdk.isInitialized();
		if (mReady)
			mListener.onAdLoadSucceeded(this);
		else
			mListener.onAdLoadFailed(this, new InMobiAdRequestStatus("SDK not initialized"));
	}

	public void show() {
		if (!mReady)
			return;
		mReady = false;
		mListener.onAdDisplayed(this);
		Map<Object, Object> rewards = new HashMap<Object, Object>();
		rewards.put("placement", mPlacementId);
		mListener.onAdRewardActionCompleted(this, rewards);
		mListener.onAdDismissed(this);
	}
}
