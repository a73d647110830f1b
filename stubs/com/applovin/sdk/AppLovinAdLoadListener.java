// Stand-in for the AppLovin SDK's load listener.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	int SDK_NOT_INITIALIZED = -1;

	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
