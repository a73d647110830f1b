/*
 * Shows a Tnk interstitial ad for native code in the Marmalade loader activity. Tnk_Init starts
 * the session with logging on, TnkPrepareInterstitialAd requests an ad for the "__tnk_cpc__"
 * placement with a listener, and showInterstitialAd displays it when one is held. Results reach
 * native code as integer codes through WegoTnkCallBack.
 */
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.tnkfactory.ad.TnkAdListener;
import com.tnkfactory.ad.TnkSession;

class WegoTnk
{

    public void Tnk_Init()
    {
        Log.d("TNKAD","Tnk_Init");
        TnkSession.enableLogging(true);
        TnkSession.applicationStarted(LoaderActivity.m_Activity);
    }

    public void TnkPrepareInterstitialAd()
    {
        Log.d("TNKAD","TnkPrepareInterstitialAd");

        TnkSession.prepareInterstitialAd(LoaderActivity.m_Activity, "__tnk_cpc__", new TnkAdListener() {
            @Override
            public void onClose(int closetype) {
                // Every close sends 34 first, then 37 when the close type is 2 and 38 for any
                // other type.
                WegoTnkCallBack(34);
                if( closetype == 2 )
                    WegoTnkCallBack(37);
                else
                    WegoTnkCallBack(38);
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onFailure(int reason) {
                // A failed request sends 31; the failure reason is not passed on.
                WegoTnkCallBack(31);
                Runnable r = new Runnable() {
                    @Override
                    public void run() {

                    }
                };
                new Thread(r).start();
            }

            @Override
            public void onLoad() {
                Log.d("TNKAD","on Load");
            }

        });

    }

    public void showInterstitialAd()
    {
        Log.d("TNKAD","showInterstitialAd");
        // With no ad prepared, 36 is sent instead of showing anything.
        if (TnkSession.hasInterstitialAd(LoaderActivity.m_Activity))
            TnkSession.showInterstitialAd(LoaderActivity.m_Activity);
        else
            WegoTnkCallBack(36);
    }


    public native void WegoTnkCallBack(int arg);

}
