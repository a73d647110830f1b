// Stand-in for the AdColony SDK's rewarded video, with no ad screen: showing it reports a user
// who watches it to the end (a reward) and closes it.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
	private AdColonyAdListener mListener;
	private boolean mShown;

	public AdColonyV4VCAd withConfirmationDialog() {
		return this;
	}

	public AdColonyV4VCAd withResultsDialog() {
		return this;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		mListener = listener;
		return this;
	}

	public boolean isReady() {
		return AdColony.s_Configured && !mShown;
	}

	public void show() {
		mNoFill = !isReady();
		if (!mNoFill) {
			mShown = true;
			mListener.onAdColonyAdStarted(this);
			for (AdColonyV4VCListener listener : AdColony.s_V4VCListeners)
				listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
		}
		mListener.onAdColonyAdAttemptFinished(this);
	}
}
