// Stand-in for Play Games services' real-time multiplayer, with rooms in this process and one
// client a device: auto-match pairs the clients that ask for the same variant, invited players
// get an invitation, and messages reach the room's other participants' listeners on the main
// looper, in the order sent. Participant IDs are the stand-in's own.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;

/**
 * This stub is a final class that keeps its rooms in memory, while the real RealTimeMultiplayer is
 * an interface.
 */
public final class RealTimeMultiplayer {

	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	private final Handler mMain = new Handler(Looper.getMainLooper());
	private final ArrayList<Room> mRooms = new ArrayList<>();
	private int mNextId;

	/** The select-opponents screen; its result names the players in Games.EXTRA_PLAYER_IDS. */
	public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
		return new Intent("com.google.android.gms.games.SELECT_OPPONENTS").putExtra("min", minPlayers).putExtra("max", maxPlayers);
	}

	public void create(GoogleApiClient client, RoomConfig config) {
		boolean autoMatch = config.mInvitees.isEmpty();
		Room room = null;
		for (Room open : mRooms)
			if (autoMatch && open.mAutoMatch && open.mVariant == config.mVariant && open.mMembers.size() < open.mSize)
				room = open;
		if (room == null) {
			room = new Room("room" + ++mNextId, config.mVariant, 1 + config.mInvitees.size() + config.mAutoMatchPlayers, autoMatch);
			mRooms.add(room);
			for (String playerId : config.mInvitees)
				Games.Invitations.send(playerId, new Invitation(room.getRoomId()));
		}
		enter(client, config, room, true);
	}

	/** Joins the room of config's invitation; the invitation ID is the room's ID. */
	public void join(GoogleApiClient client, RoomConfig config) {
		Room room = find(config.mInvitationId);
		if (room == null || room.mMembers.size() == room.mSize)
			mMain.post(() -> config.mListener.onJoinedRoom(GamesStatusCodes.STATUS_INTERNAL_ERROR, null));
		else
			enter(client, config, room, false);
	}

	public void leave(GoogleApiClient client, RoomUpdateListener listener, String roomId) {
		Room room = find(roomId);
		if (room != null) {
			room.mMembers.remove(room.member(client));
			if (room.mMembers.isEmpty())
				mRooms.remove(room);
		}
		mMain.post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
	}

	public int sendReliableMessage(GoogleApiClient client, ReliableMessageSentCallback callback, byte[] messageData,
			String roomId, String recipientParticipantId) {
		int token = ++mNextId;
		Room room = find(roomId);
		Room.Member from = room.member(client);
		for (Room.Member to : room.mMembers)
			if (to.participantId.equals(recipientParticipantId))
				deliver(from, to, messageData);
		if (callback != null)
			mMain.post(() -> callback.onRealTimeMessageSent(GamesStatusCodes.STATUS_OK, token, recipientParticipantId));
		return token;
	}

	public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData, String roomId) {
		Room room = find(roomId);
		Room.Member from = room.member(client);
		for (Room.Member to : room.mMembers)
			if (to != from)
				deliver(from, to, messageData);
		return GamesStatusCodes.STATUS_OK;
	}

	private void enter(GoogleApiClient client, RoomConfig config, Room room, boolean created) {
		room.mMembers.add(new Room.Member(client, "p" + ++mNextId, config));
		mMain.post(() -> {
			if (created)
				config.mListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
			else
				config.mListener.onJoinedRoom(GamesStatusCodes.STATUS_OK, room);
		});
		if (room.mMembers.size() == room.mSize)
			for (Room.Member member : room.mMembers)
				mMain.post(() -> member.config.mListener.onRoomConnected(GamesStatusCodes.STATUS_OK, room));
	}

	private void deliver(Room.Member from, Room.Member to, byte[] messageData) {
		RealTimeMessage message = new RealTimeMessage(from.participantId, messageData.clone());
		if (to.config.mMessageListener != null)
			mMain.post(() -> to.config.mMessageListener.onRealTimeMessageReceived(message));
	}

	private Room find(String roomId) {
		for (Room room : mRooms)
			if (room.getRoomId().equals(roomId))
				return room;
		return null;
	}
}
