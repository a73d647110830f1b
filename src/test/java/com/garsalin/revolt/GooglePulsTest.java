/*
 * Plays Play Games flows between Main activities that each start with their own Google account. It
 * checks sign-in, scores, achievements, quick matching, packet delivery and invitations through
 * Main's native entry points. Games calls are verified through the log lines tagged Games and
 * through the activities started for a result.
 */
package com.garsalin.revolt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;

/**
 * Play Games through Main; two Main activities stand for two devices, each signed in with its own
 * account.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePulsTest {

	/**
	 * Clears all accounts first so each device sees only its own; null gives a device with no
	 * account, whose sign-in fails at launch. Idling the looper lets the connection attempt finish
	 * before the test goes on.
	 */
	private static Main device(String account) throws Exception {
		AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
		shadowOf(accounts).removeAllAccounts();
		if (account != null)
			shadowOf(accounts).addAccount(new Account(account, "com.google"));
		Main main = StartTest.launch().get();
		ShadowLooper.idleMainLooper();
		return main;
	}

	@Test
	public void signInScoresAndSignOut() throws Exception {
		Main main = device(null);
		assertFalse(main.isGooglePulsSignedIn());
		assertEquals("Google Play Games sign-in failed", ShadowToast.getTextOfLatestToast());
		// Called while signed out, so this unlock is dropped and appears only once in the expected
		// log.
		main.setAchievementUnLock("first_win");

		shadowOf(AccountManager.get(main)).addAccount(new Account("ann@gmail.com", "com.google"));
		main.GooglePulsLogin();
		ShadowLooper.idleMainLooper();
		assertTrue(main.isGooglePulsSignedIn());
		// The player name is the account name up to the @.
		assertEquals("ann", main.Call_GetPlayname());
		main.setLeaderboardsPoint("120");
		main.setAchievementUnLock("first_win");
		main.setAchievementCount("ten_wins");
		main.ShowAchievement();
		assertEquals(GooglePuls.RC_UNUSED, shadowOf(main).getNextStartedActivityForResult().requestCode);

		main.GooglePulsLogout();
		assertFalse(main.isGooglePulsSignedIn());
		// Submitted after sign-out, so 130 is absent from the log.
		main.setLeaderboardsPoint("130");
		List<String> sent = new ArrayList<String>();
		ShadowLog.getLogsForTag("Games").forEach(log -> sent.add(log.msg));
		// Each logged call starts with the signed-in account and lists its arguments;
		// ShowAchievement adds no entry here.
		assertEquals(List.of("ann@gmail.com submitScore " + GooglePuls.LEADERBOARD_ID + " 120", "ann@gmail.com unlock first_win",
				"ann@gmail.com increment ten_wins 1", "ann@gmail.com signOut"), sent);
	}

	@Test
	public void quickMatchAgreesOnTheHostAndCarriesPackets() throws Exception {
		Main ann = device("ann@gmail.com");
		Main bob = device("bob@gmail.com");
		ann.setMyDBIdex(11);
		ann.setMemory(512);
		bob.setMyDBIdex(22);
		bob.setMemory(1024);
		// Returns -1 before any room, because getHostIndex needs a completed match.
		assertEquals(-1, ann.getHostIndex());
		// Both devices ask for room type 1 with the same level, so their variants match and they
		// pair once the looper runs.
		ann.Quickmatch(1);
		bob.Quickmatch(1);
		ShadowLooper.idleMainLooper();
		assertTrue(ann.getMatchingCheck() && bob.getMatchingCheck());
		// The device with memory 1024 outranks the one with 512, so both report DB index 22.
		assertEquals(22, ann.getHostIndex());
		assertEquals(22, bob.getHostIndex());

		ann.SendDataTCP(new byte[] { 1 });
		ann.SendDataUDP(new byte[] { 2 });
		ann.ToSendData(new byte[] { 3, 4, 5 });
		ann.ToSend(2);
		ShadowLooper.idleMainLooper();
		// TCP, UDP and the two-byte prefix of {3, 4, 5} arrive in send order without their kind
		// byte.
		assertArrayEquals(new byte[] { 1 }, bob.ReceiveData());
		assertArrayEquals(new byte[] { 2 }, bob.ReceiveData());
		assertArrayEquals(new byte[] { 3, 4 }, bob.ReceiveData());
		assertNull(bob.ReceiveData());

		// Leaving clears only the leaving device's state.
		bob.MultiPlayleaveRoom();
		assertFalse(bob.getMatchingCheck());
		assertEquals(-1, bob.getHostIndex());
	}

	@Test
	public void invitedFriendJoinsFromTheInbox() throws Exception {
		Main ann = device("ann@gmail.com");
		Main bob = device("bob@gmail.com");
		ann.FriendInvite();
		Intent select = shadowOf(ann).getNextStartedActivityForResult().intent;
		ArrayList<String> players = new ArrayList<String>(List.of("bob@gmail.com"));
		// Simulates the picker returning the invitee, which makes onActivityResult create the
		// room.
		shadowOf(ann).receiveResult(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, players));
		ShadowLooper.idleMainLooper();
		// One invitation gives exactly one true.
		assertTrue(bob.NewInviteCheck());
		assertFalse(bob.NewInviteCheck());

		bob.InviteBox();
		Intent inbox = shadowOf(bob).getNextStartedActivityForResult().intent;
		// Takes the pending invitation from the inbox intent's "invitations" extra and returns it
		// as the chosen one, which joins the room.
		Invitation invitation = inbox.<Invitation>getParcelableArrayListExtra("invitations").get(0);
		shadowOf(bob).receiveResult(inbox, Activity.RESULT_OK, new Intent().putExtra(Multiplayer.EXTRA_INVITATION, invitation));
		ShadowLooper.idleMainLooper();
		assertTrue(ann.getMatchingCheck() && bob.getMatchingCheck());
	}
}
