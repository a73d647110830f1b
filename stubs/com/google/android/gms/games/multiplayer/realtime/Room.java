// Stand-in for Play Games services' Room: a room of the stand-in's, in this process.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Room {

	/** One participant: a client, under its player ID and its participant ID in this room. */
	static final class Member {
		final GoogleApiClient client;
		final String playerId;
		final String participantId;
		final RoomConfig config;

		Member(GoogleApiClient client, String participantId, RoomConfig config) {
			this.client = client;
			this.playerId = client.getAccountName();
			this.participantId = participantId;
			this.config = config;
		}
	}

	private final String mRoomId;
	final int mVariant;
	final int mSize;
	final boolean mAutoMatch;
	final ArrayList<Member> mMembers = new ArrayList<>();

	Room(String roomId, int variant, int size, boolean autoMatch) {
		mRoomId = roomId;
		mVariant = variant;
		mSize = size;
		mAutoMatch = autoMatch;
	}

	public String getRoomId() {
		return mRoomId;
	}

	public ArrayList<String> getParticipantIds() {
		ArrayList<String> ids = new ArrayList<>();
		for (Member member : mMembers)
			ids.add(member.participantId);
		return ids;
	}

	public String getParticipantId(String playerId) {
		for (Member member : mMembers)
			if (member.playerId.equals(playerId))
				return member.participantId;
		return null;
	}

	Member member(GoogleApiClient client) {
		for (Member member : mMembers)
			if (member.client == client)
				return member;
		return null;
	}
}
