/*
 * Exercises Main's native entry points on an activity that is launched fresh for each test. It
 * covers network state from connectivity broadcasts, the manifest's package-added receiver,
 * rereading the log config, build info, the hidden text editor, the account email, view links,
 * native message toasts, the quit flag and immersive mode.
 */
package com.garsalin.revolt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garsalin.revoltagent.TCPLogClient;

/**
 * Main's native calls, lifecycle and broadcasts, through Main as the manifest starts it; the test
 * plays the native game's part.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private Main main;

	@Before
	public void start() throws Exception {
		main = StartTest.launch().get();
	}

	@Test
	public void connectivityBroadcastSetsTheNetworkState() {
		ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile and Wi-Fi are both marked disconnected, so the broadcast leaves no network
		// reported.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertFalse(main.Result_NetworkState());

		// Wi-Fi alone being connected is enough to report a network.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertTrue(main.Result_NetworkState());
	}

	@Test
	public void packageAddedReachesTheManifestReceiver() throws Exception {
		// The package URI names the agent package that RvConfigLocale defines.
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + RvConfigLocale.REVOLT_AGENT_PACKAGE_NAME));
		// The system starts the receiver that the manifest names for it, with its no-argument constructor.
		String receiver = main.getPackageManager().queryBroadcastReceivers(added, 0).get(0).activityInfo.name;
		((BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(main, added);
		// Success is visible only as a log line under REVOLT, the tag Call_ReadConfigFile gives
		// TCPLogClient.
		assertTrue(ShadowLog.getLogsForTag("REVOLT").stream().anyMatch(log -> log.msg.contains("AGENT INSTALL COMPLATE")));
	}

	@Test
	public void logConfigIsReadAgainOnRequest() throws Exception {
		File config = new File(Environment.getExternalStorageDirectory() + RvConfigLocale.LOG_PATH, RvConfigLocale.LOG_XML);
		// Launching has already written the default config, and its empty server gives an empty
		// address.
		assertTrue(config.exists());
		assertEquals("", main.Call_GetLogServerAddress());

		try (FileWriter out = new FileWriter(config)) {
			out.write("<log server=\"127.0.0.1:9100\"/>");
		}
		main.Call_ReadConfigFile();
		// After a reread, the address joins the log folder and host:port with "/&" between them.
		assertEquals(config.getParent() + "/&127.0.0.1:9100", main.Call_GetLogServerAddress());
		assertTrue(config.delete());
		// With the file gone, InitConfig resets the server to empty.
		main.Call_ReadConfigFile();
		assertEquals("", main.Call_GetLogServerAddress());
	}

	@Test
	public void buildAndDeviceInfo() {
		assertEquals("", main.Call_RevoltConfigInfo(3));
		// Sending "a_KR_b" sets the country code to KR, which mode 3 then returns.
		main.CallVarSendString("a_KR_b");
		assertEquals("KR", main.Call_RevoltConfigInfo(3));
		assertEquals(RvConfigLocale.m_AID, main.Call_RevoltConfigInfo(0));
		// Mode 7 is outside 0 to 3, so it gives an empty string.
		assertEquals("", main.Call_RevoltConfigInfo(7));
		// The last product slot has no restore result, which is reported as -1.
		assertEquals(-1, main.TStoreItemRestoreResultValue(RvConfigLocale.m_PID.length - 1));
	}

	@Test
	public void editorShowsTypesAndHides() {
		main.Call_ShowEditor("Rev");
		ViewGroup content = main.findViewById(android.R.id.content);
		// The editor is the content view's last child because SetEditText adds it after everything
		// else.
		EditText editor = (EditText) content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.VISIBLE, editor.getVisibility());
		InputMethodManager input = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(input).isSoftInputVisible());
		// Text typed after the preset value is kept, so HideEditor returns the whole field,
		// "Revolt".
		editor.append("olt");
		assertEquals("Revolt", main.Call_HideEditor());
		assertEquals(View.GONE, editor.getVisibility());
		assertFalse(shadowOf(input).isSoftInputVisible());
	}

	@Test
	public void accountEmail() {
		// With no Google account the email is empty, and the player name stays empty because Play
		// Games is not signed in.
		assertEquals("", main.Call_GetGooglePlayEmail());
		shadowOf(AccountManager.get(main)).addAccount(new Account("player@gmail.com", "com.google"));
		assertEquals("player@gmail.com", main.Call_GetGooglePlayEmail());
		assertEquals("", main.Call_GetPlayname());
	}

	@Test
	public void linksOpenViewIntents() {
		main.ShowSNSLink_CalledByRevolt("https://example.com/revolt");
		assertEquals("https://example.com/revolt", shadowOf(main).getNextStartedActivity().getDataString());
		main.Call_JP_Skplanet();
		Intent skplanet = shadowOf(main).getNextStartedActivity();
		// The store link opens as a plain ACTION_VIEW intent carrying the URL as its data.
		assertEquals(Intent.ACTION_VIEW, skplanet.getAction());
		assertEquals("http://game.skplanet.jp", skplanet.getDataString());
	}

	@Test
	public void nativeMessageIsShown() {
		// The call returns its input at once; the toast appears only after the looper delivers the
		// broadcast.
		assertEquals("hello", main.masil_Native2Java("hello"));
		ShadowLooper.idleMainLooper();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void finishFullScreenQuitsTheGame() {
		assertFalse(main.Call_GameQuit());
		main.FinishFullScreen();
		assertTrue(main.Call_GameQuit());
	}

	@Test
	public void immersiveModeComesBack() {
		View decor = main.getWindow().getDecorView();
		// The flags are cleared before each check so that only the call under test can set them.
		decor.setSystemUiVisibility(0);
		main.HideNavigationUi();
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		decor.setSystemUiVisibility(0);
		// Regaining focus restores both the hide-navigation and the sticky immersive flags.
		main.onWindowFocusChanged(true);
		assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility()
				& (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
	}
}
