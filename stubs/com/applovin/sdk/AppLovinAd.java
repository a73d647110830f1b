// Stand-in for the AppLovin SDK's ad: a blank placeholder.
package com.applovin.sdk;

public interface AppLovinAd {
}
