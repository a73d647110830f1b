/*
 * Wraps AppLovin interstitial and rewarded video ads for native code running in the Marmalade
 * loader activity. Applovin_init starts the SDK and creates the rewarded object that both video
 * methods use, so it must run before them. The interstitial dialog is created separately by
 * Applovin_interstitial_load and must exist before Applovin_interstitial_show is called. Load and
 * display events of the rewarded video reach native code as integer codes through
 * WegoApplovinCallback, while the interstitial path only logs.
 */
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.ideaworks3d.marmalade.LoaderActivity;

class WegoApplovin
{

    /**
     * Null until Applovin_interstitial_load runs; each load replaces it with a new dialog.
     */
    private AppLovinInterstitialAdDialog Interstitial;
    private AppLovinIncentivizedInterstitial myIncent;      /* Rewarded Video */

    public void Applovin_init()
    {
        Log.i("WegoApplovin","Applovin_init ");

        AppLovinSdk.initializeSdk( LoaderActivity.m_Activity );
        myIncent = AppLovinIncentivizedInterstitial.create(LoaderActivity.m_Activity);

    }

    public void Applovin_interstitial_load()
    {
        Log.i("WegoApplovin","Applovin_interstitial_load ");

        Interstitial = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(LoaderActivity.m_Activity), LoaderActivity.m_Activity);

    }

    public void Applovin_interstitial_show()
    {

        // Shows only when the dialog reports an ad ready; otherwise it logs and sends no callback.
        if( Interstitial.isAdReadyToDisplay() ) {
            Log.i("WegoApplovin", "isAdReadyToDisplay : true ");
            Interstitial.show();
        }
        else{
            Log.i("WegoApplovin", "interstitial_init : fail");
        }

    }

    /* Rewarded Video */
    public void Applovin_video_load()
    {
        // Sends 22 when an ad arrives and 21 when loading fails; the error code is only logged.
        myIncent.preload(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad)
                    {
                        Log.i("WegoApplovin","Load : true ");
                        WegoApplovinCallback(22);
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode)
                    {
                        Log.i("WegoApplovin","Load : fail Code : "+errorCode);
                        WegoApplovinCallback(21);
                    }
                });
    }

    public void Applovin_video_show()
    {
        if( myIncent.isAdReadyToDisplay() ) {
            Log.i("WegoApplovin", "isAdReadyToDisplay : true ");

            // Passes null for the reward and video playback listeners, so only display and hide
            // events are reported.
            myIncent.show( LoaderActivity.m_Activity , null, null, new AppLovinAdDisplayListener()
            {
                @Override
                public void adDisplayed(AppLovinAd appLovinAd)
                {
                    Log.i("WegoApplovin","adDisplayed");
                    // A display sends two codes in a row, 23 then 25, and the later hide sends 24.
                    WegoApplovinCallback(23);
                    WegoApplovinCallback(25);
                }

                @Override
                public void adHidden(AppLovinAd appLovinAd)
                {
                    Log.i("WegoApplovin","adHidden");
                    WegoApplovinCallback(24);
                }
            } );

        }
        else{
            // A video that is not ready sends no native callback, unlike a failed load.
            Log.i("WegoApplovin", "isAdReadyToDisplay : fail");
        }
    }

    public native void WegoApplovinCallback(int arg);
}
