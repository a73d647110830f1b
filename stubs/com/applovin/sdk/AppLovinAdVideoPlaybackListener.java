// Stand-in for the AppLovin SDK's playback listener (the Wego code passes none).
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
