// Stand-in for Play Games services' entry point, with no network and no screens: the player is
// the signed-in account, scores and achievements are only logged per player (no server keeps
// them), and each screen is an intent of the stand-in's own that the caller starts.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

public final class Games {
	public static final Api API = new Api();
	public static final String EXTRA_PLAYER_IDS = "players";
	public static final Invitations Invitations = new Invitations();
	public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();
	private static final String TAG = "Games";

	public static void signOut(GoogleApiClient client) {
		Log.i(TAG, client.getAccountName() + " signOut");
	}

	public static final class Players {
		public static String getCurrentPlayerId(GoogleApiClient client) {
			return client.getAccountName();
		}

		public static Player getCurrentPlayer(GoogleApiClient client) {
			return new Player(client.getAccountName());
		}
	}

	public static final class Leaderboards {
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Log.i(TAG, client.getAccountName() + " submitScore " + leaderboardId + " " + score);
		}
	}

	public static final class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}

		public static void unlock(GoogleApiClient client, String id) {
			Log.i(TAG, client.getAccountName() + " unlock " + id);
		}

		public static void increment(GoogleApiClient client, String id, int numSteps) {
			Log.i(TAG, client.getAccountName() + " increment " + id + " " + numSteps);
		}
	}
}
