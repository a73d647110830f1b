// Stand-in for Play Games services' RoomConfig: what a room is created or joined with.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;

import android.os.Bundle;

public final class RoomConfig {
	final RoomUpdateListener mListener;
	RealTimeMessageReceivedListener mMessageListener;
	int mVariant = -1;
	int mAutoMatchPlayers;
	final ArrayList<String> mInvitees = new ArrayList<>();
	String mInvitationId;

	private RoomConfig(RoomUpdateListener listener) {
		mListener = listener;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(new RoomConfig(listener));
	}

	/** Auto-matched players, from minAutoMatchPlayers up to maxAutoMatchPlayers; the stand-in fills the room to the maximum. */
	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		// Only the maximum is stored, and the minimum and exclusiveBitMask are dropped, unlike
		// Play Games services, whose criteria bundle keeps all three values.
		criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
		return criteria;
	}

	public static final class Builder {
		private final RoomConfig mConfig;

		private Builder(RoomConfig config) {
			mConfig = config;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			mConfig.mMessageListener = listener;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			mConfig.mAutoMatchPlayers = criteria.getInt("max_automatch_players");
			return this;
		}

		public Builder setVariant(int variant) {
			mConfig.mVariant = variant;
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			mConfig.mInvitees.addAll(playerIds);
			return this;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			mConfig.mInvitationId = invitationId;
			return this;
		}

		public RoomConfig build() {
			return mConfig;
		}
	}
}
