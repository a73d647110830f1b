/*
 * Helpers that Main forwards native calls to: setting up and rereading the log config, looking up
 * build info, a hidden single-line text field for native text input, the account email, opening
 * links, turning native messages into toasts through a package-local broadcast, and the quit flag.
 * SetEditText must run before ShowEditor or HideEditor, and masil_onCreate must run before
 * masil_Native2Java for its messages to be shown.
 */
package com.garsalin.revolt;

import java.io.File;
import java.io.FileWriter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.garsalin.revoltagent.TCPLogClient;

/**
 * Main's helpers for native calls.
 */
public class RvUtil {

	private static final String TAG = "RvUtil";
	private final Main m_Main;
	private EditText m_EditText;

	public RvUtil(Main main) {
		m_Main = main;
	}

	public static void ToastL(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Writes the log config file with an empty server, to be filled in on the device. An existing
	 * file is left alone.
	 */
	public void DefaultConfigFile() {
		// m_sPath is only set by TCPLogClient.InitConfig, so the file lands in the log folder only
		// after Call_ReadConfigFile has run.
		File file = new File(TCPLogClient.m_sPath, RvConfigLocale.LOG_XML);
		if (file.exists())
			return;
		// Creates any missing parent folders; a write failure is only logged.
		file.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(file)) {
			out.write("<log server=\"\"/>\n");
		} catch (Exception e) {
			TCPLogClient.jWARN(TAG, "DefaultConfigFile e = " + e);
		}
	}

	public void Call_ReadConfigFile() {
		TCPLogClient.InitConfig(RvConfigLocale.LOG_PATH, RvConfigLocale.LOG_XML, "REVOLT");
	}

	public String RevoltConfigInfo(int mode) {
		// Modes 0 to 3 select a value and any other mode returns an empty string. Mode 3 gives an
		// empty string instead of null before a country code is set.
		switch (mode) {
		case 0:
			return RvConfigLocale.m_AID;
		case 1:
			return RvConfigLocale.REVOLT_AGENT_PACKAGE_NAME;
		case 2:
			return RvConfigLocale.REVOLT_GCM_SENDER_ID;
		case 3:
			return m_Main.mBuild_Country_Code == null ? "" : m_Main.mBuild_Country_Code;
		default:
			return "";
		}
	}

	/**
	 * Adds the hidden text field that ShowEditor and HideEditor use.
	 */
	public void SetEditText() {
		m_EditText = new EditText(m_Main);
		// The field stays GONE until ShowEditor, and it is added on top of Main's content view at
		// full width.
		m_EditText.setSingleLine();
		m_EditText.setVisibility(View.GONE);
		m_Main.addContentView(m_EditText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void ShowEditor(final String text) {
		// Posted to the UI thread because the view and the soft keyboard must be touched there.
		m_Main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_EditText.setText(text);
				m_EditText.setVisibility(View.VISIBLE);
				m_EditText.requestFocus();
				inputMethod().showSoftInput(m_EditText, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	public String HideEditor() {
		m_Main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				inputMethod().hideSoftInputFromWindow(m_EditText.getWindowToken(), 0);
				m_EditText.setVisibility(View.GONE);
			}
		});
		return m_EditText.getText().toString();
	}

	private InputMethodManager inputMethod() {
		return (InputMethodManager) m_Main.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public String GetGooglePlayEmail() {
		// Returns the first Google-type account's name, or an empty string when the device has
		// none.
		Account[] accounts = AccountManager.get(m_Main).getAccountsByType("com.google");
		return accounts.length > 0 ? accounts[0].name : "";
	}

	public String GetPlayerName() {
		return m_Main.m_RvGooglePuls.GetPlayerName();
	}

	public void ShowSNSLink_ByRevolt(String SNSkey) {
		m_Main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SNSkey)));
	}

	/**
	 * Shows each message that masil_Native2Java broadcasts.
	 */
	public void masil_onCreate() {
		// The receiver toasts the message extra of each DISPLAY_MESSAGE_ACTION broadcast.
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ToastL(context, intent.getStringExtra("message"));
			}
		};
		IntentFilter filter = new IntentFilter(RvConfig.DISPLAY_MESSAGE_ACTION);
		// From TIRAMISU on, a runtime receiver must state whether it is exported; NOT_EXPORTED
		// limits it to broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			m_Main.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			m_Main.registerReceiver(receiver, filter);
	}

	public String masil_Native2Java(String data) {
		// setPackage keeps delivery inside this app, and the data goes back to the native caller
		// unchanged.
		Intent intent = new Intent(RvConfig.DISPLAY_MESSAGE_ACTION).setPackage(m_Main.getPackageName());
		m_Main.sendBroadcast(intent.putExtra("message", data));
		return data;
	}

	public void FinishFullScreen() {
		// Only sets Main's mGameQuit flag; nothing is closed here.
		m_Main.mGameQuit = true;
	}
}
