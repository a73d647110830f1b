/*
 * Drives each ad bridge through a sequence of init, load and show calls. An anonymous subclass
 * records every callback argument, and the test then checks the exact order of the recorded codes.
 * Calls made before initialising or loading are part of each sequence, so the expected lists
 * include whatever codes those early calls produce. StartTest.launch runs before every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.garsalin.revolt.StartTest;

/**
 * The ad bridges: each test plays the native game, whose callbacks record the codes that arrive.
 * The SDK stand-ins keep their state for the whole run, so each test makes its mistake first.
 */
@RunWith(RobolectricTestRunner.class)
public class WegoAdsTest {

	/**
	 * Shared by the callbacks and the assertions; JUnit builds a new test instance per test, so
	 * each test starts with an empty list.
	 */
	private final List<Object> codes = new ArrayList<Object>();

	@Before
	public void start() throws Exception {
		StartTest.launch();
	}

	@Test
	public void inmobi() {
		WegoInmobi inmobi = new WegoInmobi() {
			@Override
			public void WegoInmobiCallBack(int arg) {
				codes.add(arg);
			}
		};
		inmobi.interstitial_init("1234");
		inmobi.interstitial_load();
		inmobi.Inmobi_init("account");
		inmobi.interstitial_load();
		inmobi.interstitial_show();
		// Five calls yield three codes by the time of the check, so not every call reports one.
		assertEquals(List.of(1, 2, 5), codes);
		// The placement ID must be numeric: "12x" throws NumberFormatException, while "1234" above
		// is accepted.
		assertThrows(NumberFormatException.class, () -> inmobi.interstitial_init("12x"));
	}

	@Test
	public void unityAds() {
		WegoUnityAds unity = new WegoUnityAds() {
			public void CallBackFetchCompleted() { codes.add("fetched"); }
			public void CallBackFetchFailed() { codes.add("failed"); }
			public void CallBackHide() { codes.add("hide"); }
			public void CallBackShow() { codes.add("show"); }
			public void CallBackVideoStarted() { codes.add("started"); }
			public void CallBackVideoCompleted(String rewardItemKey, boolean skipped) { codes.add(rewardItemKey + " " + skipped); }
		};
		unity.UnityAds_init("1000");
		unity.UnityAds_load();
		unity.UnityAds_show();
		// The completion callback is recorded as the key plus the skipped flag, giving
		// "rewardedVideo false".
		assertEquals(List.of("fetched", "show", "started", "rewardedVideo false", "hide"), codes);
	}

	@Test
	public void tnk() {
		WegoTnk tnk = new WegoTnk() {
			@Override
			public void WegoTnkCallBack(int arg) {
				codes.add(arg);
			}
		};
		tnk.showInterstitialAd();
		tnk.Tnk_Init();
		tnk.TnkPrepareInterstitialAd();
		tnk.showInterstitialAd();
		// Four calls give three codes, with the show made before Tnk_Init counted first.
		assertEquals(List.of(36, 34, 38), codes);
	}

	@Test
	public void adColony() {
		WegoAdColony adColony = new WegoAdColony() {
			@Override
			public void WegoAdColonyRewerdCallback(int arg) {
				codes.add(arg);
			}
		};
		adColony.AdColony_Video_show();
		adColony.AdColony_Video_load();
		adColony.AdColony_Video_show();
		adColony.AdColony_init("key", "zone");
		adColony.AdColony_Video_show();
		// Three shows and two setup calls give three codes, listed in call order.
		assertEquals(List.of(23, 25, 22), codes);
	}

	@Test
	public void appLovin() {
		WegoApplovin appLovin = new WegoApplovin() {
			@Override
			public void WegoApplovinCallback(int arg) {
				codes.add(arg);
			}
		};
		appLovin.Applovin_init();
		appLovin.Applovin_video_show();
		appLovin.Applovin_video_load();
		appLovin.Applovin_video_show();
		appLovin.Applovin_interstitial_load();
		appLovin.Applovin_interstitial_show();
		// Six calls give four codes; the show made right after init comes first in the list.
		assertEquals(List.of(22, 23, 25, 24), codes);
	}
}
