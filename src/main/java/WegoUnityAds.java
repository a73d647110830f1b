/*
 * Connects Unity Ads rewarded video to native code in the Marmalade loader activity. UnityAds_init
 * starts the SDK with a game id and forwards each listener event to its own native method, and
 * UnityAds_show plays an ad from the rewardedVideo zone with fixed options. UnityAds_load only
 * logs.
 */
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

import java.util.HashMap;
import java.util.Map;

class WegoUnityAds
{

	public void UnityAds_init(String gameId)
	{
		Log.i("WegoUnityAds","UnityAds_init ");
		// Each SDK event maps one to one onto a native method; the completion event passes the
		// reward item key and the skipped flag on unchanged.
		UnityAds.init(LoaderActivity.m_Activity, gameId, new IUnityAdsListener() {
            @Override
            public void onHide() {
                CallBackHide();
            }

            @Override
            public void onShow() {
                CallBackShow();
            }

            @Override
            public void onVideoStarted() {
                CallBackVideoStarted();
            }

            @Override
            public void onVideoCompleted(String rewardItemKey, boolean skipped) {
                CallBackVideoCompleted(rewardItemKey, skipped);
            }

            @Override
            public void onFetchCompleted() {
                CallBackFetchCompleted();
            }

            @Override
            public void onFetchFailed() {
                CallBackFetchFailed();
            }
        });
	}

	public void UnityAds_load()
	{
		Log.i("WegoUnityAds","UnityAds_load ");
	}
	
	public void UnityAds_show()
	{
		Log.i("WegoUnityAds","UnityAds_show ");
		// The zone is set again on every show, before the options are built, so each call plays
		// from rewardedVideo.
		UnityAds.setZone("rewardedVideo");
		
		 // Options: no opening animation, no offer screen, video sound on, orientation not taken
		 // from the device, and sid set to "gom".
		 Map<String,Object> options = new HashMap<String,Object>();
	        options.put("openAnimated",false);
	        options.put("noOfferScreen",true);
	        options.put("muteVideoSounds",false);
	        options.put("useDeviceOrientationForVideo", false);
	        options.put("sid", "gom");
	        UnityAds.show(options);
	}
	public native void CallBackFetchCompleted();
    public native void CallBackFetchFailed();
    public native void CallBackHide();
    public native void CallBackShow();
    public native void CallBackVideoStarted();
    public native void CallBackVideoCompleted(String rewardItemKey,boolean skipped);
        
}
