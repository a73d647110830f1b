/*
 * Starts the app's launcher activity under Robolectric and checks what it reports and how it
 * handles system events. launch finds the launcher through the package manager and drives that
 * activity through setup, the same way the system starts the app. The test then checks the values
 * the activity returns, that Back leaves it open, and that its connectivity receiver is registered
 * only while the activity lives.
 */
package com.garsalin.revolt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * The start: launches the activity that the manifest names and prints what native code reads
 * from it first. launch() is how every test starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	public static ActivityController<? extends Main> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// getLaunchIntentForPackage returns null when the manifest declares no launcher activity.
		// asSubclass throws ClassCastException when that activity is not a Main.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Main.class), intent).setup();
	}

	@Test
	public void startsFromTheManifest() throws Exception {
		ActivityController<? extends Main> controller = launch();
		Main main = controller.get();
		System.out.println("Call_GetPackageName() = " + main.Call_GetPackageName());
		System.out.println("Call_GetAdroidVersion() = " + main.Call_GetAdroidVersion());
		System.out.println("Result_NetworkState() = " + main.Result_NetworkState());
		System.out.println("Call_GetLogServerAddress() = \"" + main.Call_GetLogServerAddress() + "\"");
		assertEquals("com.elronor.revolt_global_live.Main", main.getClass().getName());
		assertEquals("com.elronor.revolt_global_live", main.Call_GetPackageName());
		assertEquals(35, main.Call_GetAdroidVersion());

		Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		// Setup must leave exactly one connectivity receiver registered; the check after destroy
		// shows that it goes away with the activity.
		assertEquals(1, shadowOf(main.getApplication()).getReceiversForIntent(connectivity).size());
		main.onBackPressed();
		assertFalse(main.isFinishing());
		controller.pause().stop().destroy();
		assertTrue(shadowOf(main.getApplication()).getReceiversForIntent(connectivity).isEmpty());
	}
}
