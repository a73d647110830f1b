/*
 * Connects AdColony rewarded video (V4VC) ads to native code through the Marmalade loader
 * activity. AdColony_init configures the SDK and registers a reward listener, AdColony_Video_load
 * builds the ad with its listener, and AdColony_Video_show plays it. Every outcome goes to native
 * code as an integer through the native WegoAdColonyRewerdCallback, so the calls must run in the
 * order init, load, show.
 */
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;

class WegoAdColony
{
    /**
     * Set only by AdColony_Video_load and null until then; while it is null, AdColony_Video_show
     * does nothing and sends no callback.
     */
    AdColonyV4VCAd ad;

    // AdColony
    public void AdColony_init(String api_key, String zone)
    {
        Log.i("WegoAdColony","AdColony_init");

        AdColony.configure( LoaderActivity.m_Activity, "version:1.0,store:google", api_key, zone);

        // A new listener is added on each init call; it sends 25 when the reward succeeded and 24
        // when it did not.
        AdColony.addV4VCListener(new AdColonyV4VCListener() {
            @Override
            public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
                if( reward.success() ) {
                    Log.i("WegoAdColony","Reward : success");
                    WegoAdColonyRewerdCallback(25);
                }
                else
                {
                    Log.i("WegoAdColony","Reward : fail");
                    WegoAdColonyRewerdCallback(24);
                }
            }
        });
    }

    public void AdColony_Video_load()
    {
        Log.i("WegoAdColony","AdColony_Video_load");

        // Each load replaces the previous ad object, and the ad asks for confirmation before
        // playing and shows a results dialog afterwards.
        ad = new AdColonyV4VCAd()
                .withConfirmationDialog()
                .withResultsDialog()
                .withListener(new AdColonyAdListener() {
                    @Override
                    public void onAdColonyAdAttemptFinished(AdColonyAd ad) {

                        // Hands the activity back to AdColony after each attempt, then sends 21
                        // when there was no fill and 22 otherwise.
                        AdColony.resume(LoaderActivity.m_Activity);
                        if(ad.noFill())
                            WegoAdColonyRewerdCallback(21);
                        else
                            WegoAdColonyRewerdCallback(22);
                        Log.i("WegoAdColony","onAdColonyAdAttemptFinished");
                    }
                    @Override
                    public void onAdColonyAdStarted(AdColonyAd ad) {
                        Log.i("WegoAdColony","onAdColonyAdStarted");
                    }
                });
    }

    public void AdColony_Video_show()
    {
        Log.i("WegoAdColony","AdColony_Video_show");

        if (ad != null) {
            if (ad.isReady())
            {
                ad.show();
            }
            else
                WegoAdColonyRewerdCallback(23);
        }
    }


    public native void WegoAdColonyRewerdCallback(int arg);
}
