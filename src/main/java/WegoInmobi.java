/*
 * Drives a single InMobi interstitial for native code in the Marmalade loader activity.
 * Inmobi_init starts the SDK with an account id, and interstitial_init builds the interstitial
 * together with its event listener. interstitial_load and interstitial_show act on the object that
 * interstitial_init stored, so it must run first. Listener events reach native code as integer
 * codes through WegoInmobiCallBack; displayed, dismissed and interaction events are only logged.
 */
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

class WegoInmobi
{

    /**
     * Created by interstitial_init and replaced on each call; null before the first call.
     */
    InMobiInterstitial interstitial;

    public void Inmobi_init(final String id)
    {
        Log.i("WegoInmobi","Inmobi_init - ID : "+id);

        InMobiSdk.init( LoaderActivity.m_Activity, id );
    }

    public void interstitial_init( final String PLACEMENT_ID )
    {
        Log.i("WegoInmobi","interstitial_init PLACEMENT_ID :"+PLACEMENT_ID);

        // The placement id arrives as a string and is parsed as a long, so a non-numeric value
        // throws NumberFormatException and no interstitial is stored.
        interstitial = new InMobiInterstitial( LoaderActivity.m_Activity, Long.parseLong(PLACEMENT_ID), new InMobiInterstitial.InterstitialAdListener(){

            // Codes sent to native code: 5 when the reward action completes, 2 on load success, 1
            // on load failure with the status message only logged, and 6 when the user leaves the
            // app.
            @Override
            public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map)
            {
                Log.i("WegoInmobi","onAdRewardActionCompleted ");
                WegoInmobiCallBack(5);
            }

            @Override
            public void onAdDisplayed(InMobiInterstitial inMobiInterstitial)
            {
                Log.i("WegoInmobi","onAdDisplayed ");
            }

            @Override
            public void onAdDismissed(InMobiInterstitial inMobiInterstitial)
            {
                Log.i("WegoInmobi","onAdDismissed ");

            }

            @Override
            public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map)
            {
                Log.i("WegoInmobi","onAdInteraction ");

            }

            @Override
            public void onAdLoadSucceeded( InMobiInterstitial inMobiInterstitial )
            {
                Log.i("WegoInmobi","onAdLoadSucceeded ");
                WegoInmobiCallBack(2);
            }

            @Override
            public void onAdLoadFailed( InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus )
            {
                Log.i("WegoInmobi","onAdLoadFailed "+inMobiAdRequestStatus.getMessage());
                WegoInmobiCallBack(1);
            }

            @Override
            public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial)
            {
                Log.i("WegoInmobi","onUserLeftApplication ");
                WegoInmobiCallBack(6);
            }



        });
    }

    public void interstitial_load()
    {
        Log.i("WegoInmobi","interstitial_load ");
        interstitial.load();
    }

    public void interstitial_show()
    {
        Log.i("WegoInmobi","interstitial_Show ");
        interstitial.show();
    }




    public native void WegoInmobiCallBack(int arg);

}
