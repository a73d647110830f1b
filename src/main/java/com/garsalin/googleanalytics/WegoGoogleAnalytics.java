/*
 * Wraps one Google Analytics tracker for the native game layer and uses the loader's static
 * activity as its context. Analytics_Init must run first. It gets the GoogleAnalytics instance,
 * sets dispatch and logging, reports the activity start, creates the tracker, sends a first screen
 * view and dispatches it. Each other method logs its own name, then sets one tracker field or
 * builds and sends one hit. All of them read the tracker field, so a call before Analytics_Init
 * throws NullPointerException. Hit methods take numbers as text and parse them, and a null
 * argument leaves that field unset.
 */
package com.garsalin.googleanalytics;

import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.ideaworks3d.marmalade.LoaderActivity;

class WegoGoogleAnalytics {
    /**
     * Created by Analytics_Init from the tracking ID. Every setter and hit method below writes to
     * it or sends through it.
     */
    private Tracker tracker;
    /**
     * Kept so finalize can report the stop. It is null until Analytics_Init runs, and then
     * finalize does nothing.
     */
    private GoogleAnalytics analytics;

    @Override
    protected void finalize() throws Throwable {
        // Pairs with the reportActivityStart call in Analytics_Init, but only once init has set
        // the field.
        if (analytics != null)
            analytics.reportActivityStop(LoaderActivity.m_Activity);
    }

    public int Analytics_Init(String TrackingID, String ScreenName)
    {
        Log.i("WegoGoogleAnalytics", "Analytics_Init");

        analytics = GoogleAnalytics.getInstance(LoaderActivity.m_Activity);
        // Queued hits are sent every 30 seconds unless dispatchLocalHits forces them out sooner.
        analytics.setLocalDispatchPeriod(30);
        analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
        analytics.reportActivityStart (LoaderActivity.m_Activity);

        // The tracker must exist before the setup calls below, which all go through it.
        tracker = analytics.newTracker(TrackingID);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

        // The screen name is set before the first hit, so the screen view sent next carries it.
        Analytics_Tracker_setScreenName(ScreenName);
        Analytics_ScreenViewBuilder();
        // Sends the queued screen view now instead of waiting up to 30 seconds.
        analytics.dispatchLocalHits();

        // Returns 0 on every path. Failures surface as exceptions, not as codes.
        return 0;
    }

    public void Analytics_Tracker_setSampleRate(String GA_SampleRate)
    {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setSampleRate");
        // Parses the rate from text. For example "50" gives 50.0, and non-numeric text throws
        // NumberFormatException.
        tracker.setSampleRate(Double.parseDouble(GA_SampleRate));
    }

    public void Analytics_Tracker_setUseSecure(boolean IsUseSecure)
    {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setUseSecure");
        tracker.setUseSecure(IsUseSecure);
        // Sends a fresh new-session screen view right after the change, so every call here starts
        // a session.
        Analytics_ScreenViewBuilder();
    }

    public void Analytics_Tracker_setScreenName(String ScreenName) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setScreenName");
        tracker.setScreenName(ScreenName);
    }

    public void Analytics_Tracker_setLocation(String Location) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setLocation");
        tracker.setLocation(Location);
    }

    public void Analytics_Tracker_setReferrer(String Referrer) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setReferrer");
        tracker.setReferrer(Referrer);
    }

    public void Analytics_Tracker_setPage(String Page) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setPage");
        tracker.setPage(Page);
    }

    public void Analytics_Tracker_setHostname(String Hostname) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setHostname");
        tracker.setHostname(Hostname);
    }

    public void Analytics_Tracker_setTitle(String Title) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setTitle");
        tracker.setTitle(Title);
    }

    public void Analytics_Tracker_setLanguage(String Language) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setLanguage");
        tracker.setLanguage(Language);
    }

    public void Analytics_Tracker_setEncoding(String Encoding) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setEncoding");
        tracker.setEncoding(Encoding);
    }

    public void Analytics_Tracker_setScreenColors(String ScreenColors) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setScreenColors");
        tracker.setScreenColors(ScreenColors);
    }

    /**
     * Takes the size as two ints, unlike the viewport setter, which takes one string.
     */
    public void Analytics_Tracker_setScreenResolution(int width, int height) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setScreenResolution");
        tracker.setScreenResolution (width, height);
    }

    public void Analytics_Tracker_setViewportSize(String ViewportSize) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setViewportSize");
        tracker.setViewportSize(ViewportSize);
    }

    public void Analytics_Tracker_setClientId(String ClientId) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setClientId");
        tracker.setClientId(ClientId);
    }

    public void Analytics_Tracker_setAppName(String AppName) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setAppName");
        tracker.setAppName(AppName);
    }

    public void Analytics_Tracker_setAppId(String AppId) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setAppId");
        tracker.setAppId(AppId);
    }

    public void Analytics_Tracker_setAppInstallerId(String AppInstallerId) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setAppInstallerId");
        tracker.setAppInstallerId(AppInstallerId);
    }

    public void Analytics_Tracker_setAppVersion(String AppVersion) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setAppVersion");
        tracker.setAppVersion(AppVersion);
    }

    public void Analytics_Tracker_setAnonymizeIp(boolean Anonymize) {
        Log.i("WegoGoogleAnalytics", "Analytics_Tracker_setAnonymizeIp");
        tracker.setAnonymizeIp(Anonymize);
    }

    public void Analytics_ScreenViewBuilder() {
        Log.i("WegoGoogleAnalytics", "Analytics_ScreenViewBuilder");
        // setNewSession makes each screen view begin a new session, including the one sent from
        // Analytics_Init.
        tracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
    }

    public void Analytics_AppViewBuilder() {
        Log.i("WegoGoogleAnalytics", "Analytics_AppViewBuilder");
        // Like the screen view, but uses the app-view builder, which also forces a new session.
        tracker.send(new HitBuilders.AppViewBuilder().setNewSession().build());
    }

    /**
     * Each null argument is skipped, so the hit carries only the fields that were given.
     */
    public void Analytics_ItemBuilder(String TransactionId, String Name, String Sku, String Category, String Price, String Quantity, String CurrencyCode) {
        Log.i("WegoGoogleAnalytics", "Analytics_ItemBuilder");
        HitBuilders.ItemBuilder Li = new HitBuilders.ItemBuilder();
        if (TransactionId != null) Li.setTransactionId (TransactionId);
        if (Name != null) Li.setName(Name);
        if (Sku != null) Li.setSku (Sku);
        if (Category != null) Li.setCategory(Category);
        // Price is parsed as a double and Quantity as a long. For example "2.5" and "3" work, but
        // a Quantity of "3.0" throws NumberFormatException.
        if (Price != null) Li.setPrice(Double.parseDouble(Price));
        if (Quantity != null) Li.setQuantity(Long.parseLong(Quantity));
        if (CurrencyCode != null) Li.setCurrencyCode(CurrencyCode);
        tracker.send(Li.build());
    }

    public void Analytics_TransactionBuilder(String TransactionId, String Affiliation, String Revenue, String Tax, String Shipping, String CurrencyCode) {
        Log.i("WegoGoogleAnalytics", "Analytics_TransactionBuilder");
        HitBuilders.TransactionBuilder Tb = new HitBuilders.TransactionBuilder();
        if (TransactionId != null) Tb.setTransactionId(TransactionId);
        if (Affiliation != null) Tb.setAffiliation(Affiliation);
        // Revenue, tax and shipping each parse as double. Any of them with non-numeric text stops
        // the method before anything is sent.
        if (Revenue != null) Tb.setRevenue(Double.parseDouble(Revenue));
        if (Tax != null) Tb.setTax(Double.parseDouble(Tax));
        if (Shipping != null) Tb.setShipping(Double.parseDouble(Shipping));
        if (CurrencyCode != null) Tb.setCurrencyCode(CurrencyCode);
        tracker.send(Tb.build());
    }

    public void Analytics_ExceptionBuilder(String Description, String IsFatal) {
        Log.i("WegoGoogleAnalytics", "Analytics_ExceptionBuilder");
        HitBuilders.ExceptionBuilder Eb = new HitBuilders.ExceptionBuilder();
        if (Description != null) Eb.setDescription(Description);

        // A null IsFatal leaves the flag unset. Any other text except exactly "true" marks the hit
        // non-fatal, so "TRUE" or "1" gives false.
        if (IsFatal != null) {
            if ("true".equals(IsFatal))
                Eb.setFatal(true);
            else
                Eb.setFatal(false);
        }

        tracker.send(Eb.build());
    }

    public void Analytics_TimingBuilder(String Category, String Variable, String Value, String Label) {
        Log.i("WegoGoogleAnalytics", "Analytics_TimingBuilder");
        HitBuilders.TimingBuilder Ti = new HitBuilders.TimingBuilder();
        if (Category != null) Ti.setCategory(Category);
        if (Variable != null) Ti.setVariable(Variable);
        // Value must be whole-number text such as "250", since it is parsed with Long.parseLong.
        if (Value != null) Ti.setValue(Long.parseLong(Value));
        if (Label != null) Ti.setLabel(Label);
        tracker.send(Ti.build());
    }

    public void Analytics_SocialBuilder(String Network, String Action, String Target) {
        Log.i("WegoGoogleAnalytics", "Analytics_SocialBuilder");
        HitBuilders.SocialBuilder Sb = new HitBuilders.SocialBuilder();
        if (Network != null) Sb.setNetwork(Network);
        if (Action != null) Sb.setAction(Action);
        if (Target != null) Sb.setTarget(Target);
        tracker.send(Sb.build());
    }

    public void Analytics_EventBuilder(String Category, String Action, String Label, String Value) {
        Log.i("WegoGoogleAnalytics", "Analytics_EventBuilder");
        HitBuilders.EventBuilder EB = new HitBuilders.EventBuilder();
        if (Category != null) EB.setCategory(Category);
        if (Action != null) EB.setAction(Action);
        if (Label != null) EB.setLabel(Label);
        // The event value is parsed as a long. For example "7" sends 7, and "7.5" throws before
        // the send.
        if (Value != null) EB.setValue(Long.parseLong(Value));
        tracker.send(EB.build());

    }
}
