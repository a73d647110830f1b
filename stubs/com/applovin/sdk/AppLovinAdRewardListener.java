// Stand-in for the AppLovin SDK's reward listener (the Wego code passes none).
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
