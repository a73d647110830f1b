/*
 * Checks that native analytics calls turn into hits in the library's log. The init call sends a
 * screen view at once, while the hits from the later builders are only dispatched after the main
 * looper is idled for 30 seconds. Hits are read from log lines tagged GoogleAnalytics whose text
 * begins with "hit ".
 */
package com.garsalin.googleanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.garsalin.revolt.StartTest;

/**
 * Native code's analytics calls, whose hits reach the log as the library dispatches them.
 */
@RunWith(RobolectricTestRunner.class)
public class WegoGoogleAnalyticsTest {

	private static List<String> hits() {
		List<String> hits = new ArrayList<String>();
		ShadowLog.getLogsForTag("GoogleAnalytics").forEach(log -> {
			if (log.msg.startsWith("hit "))
				hits.add(log.msg);
		});
		return hits;
	}

	/**
	 * A parameter must be followed by a comma or a closing brace, so "&ev=3" does not match inside
	 * "&ev=30".
	 */
	private static void assertHit(String hit, String... params) {
		for (String param : params)
			assertTrue(hit + " has " + param, hit.contains(param + ",") || hit.contains(param + "}"));
	}

	@Test
	public void hitsGoOutWithTheirValues() throws Exception {
		StartTest.launch();
		WegoGoogleAnalytics analytics = new WegoGoogleAnalytics();
		assertEquals(0, analytics.Analytics_Init("UA-1-1", "Title"));
		assertHit(hits().get(0), "&t=screenview", "&cd=Title", "&tid=UA-1-1", "&sc=start");

		analytics.Analytics_Tracker_setAppName("Revolt");
		analytics.Analytics_Tracker_setScreenResolution(1280, 720);
		analytics.Analytics_EventBuilder("race", "win", "map1", "3");
		// "3.5" is not an integer value, so the call throws NumberFormatException and adds no hit.
		assertThrows(NumberFormatException.class, () -> analytics.Analytics_EventBuilder("race", "win", null, "3.5"));
		analytics.Analytics_TransactionBuilder("t1", "store", "9.99", null, null, "USD");
		analytics.Analytics_ItemBuilder("t1", "car", "sku1", "cars", "9.99", "2", "USD");
		analytics.Analytics_TimingBuilder("load", "map", "1500", null);
		analytics.Analytics_SocialBuilder("net", "like", "page");
		analytics.Analytics_ExceptionBuilder("oops", "TRUE");
		// Still one hit, because the six later hits are waiting for dispatch.
		assertEquals(1, hits().size());

		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		List<String> hits = hits();
		// The screen view plus six builder hits make seven; the failed event call added none.
		assertEquals(7, hits.size());
		// Tracker settings made before the event go out with it: the app name, the 1280x720
		// resolution and the screen name from init.
		assertHit(hits.get(1), "&t=event", "&ec=race", "&ea=win", "&el=map1", "&ev=3", "&an=Revolt", "&sr=1280x720", "&cd=Title");
		assertHit(hits.get(2), "&t=transaction", "&ti=t1", "&ta=store", "&tr=9.99", "&cu=USD");
		assertHit(hits.get(3), "&t=item", "&in=car", "&ic=sku1", "&iv=cars", "&ip=9.99", "&iq=2");
		assertHit(hits.get(4), "&t=timing", "&utc=load", "&utv=map", "&utt=1500");
		assertHit(hits.get(5), "&t=social", "&sn=net", "&sa=like", "&st=page");
		assertHit(hits.get(6), "&t=exception", "&exd=oops", "&exf=0");
	}
}
