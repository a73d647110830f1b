/*
 * Bridges Google Play Games services for Main's native calls. A GoogleApiClient is built in
 * OnCreate, connected by onStart or GooglePulsLogin, and every Games call goes through it, so
 * OnCreate must run first; the leaderboard and achievement calls are skipped while signed out. A
 * match starts from Quickmatch, a friend invite or an accepted invitation. Once the room connects,
 * each side sends a 9-byte PlayerInfo message, and incoming messages are split by their first byte
 * into the opponents' map or a queue of game packets. getMatchingCheck and getHostIndex read that
 * map so both devices pick the same host, and MultiPlayleaveRoom clears the match state.
 */
package com.garsalin.revolt;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.garsalin.revoltagent.TCPLogClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

/**
 * Play Games for native calls through Main: sign-in, leaderboard, achievements, and a two-player
 * match whose players swap their PlayerInfo and then game packets.
 */
public class GooglePuls implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
		OnInvitationReceivedListener, RoomUpdateListener, RealTimeMessageReceivedListener {

	private static final String TAG = "GooglePuls";
	/**
	 * Request codes that onActivityResult matches; a result with RC_UNUSED falls through both
	 * branches and is ignored.
	 */
	static final int RC_UNUSED = 9001;
	static final int RC_SELECT_PLAYERS = 9002;
	static final int RC_INVITATION_INBOX = 9003;
	// The game's leaderboard ID from the Play Console.
	static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
	// The first byte of each message: a PlayerInfo or a game packet.
	private static final byte KIND_PLAYER_INFO = 0;
	private static final byte KIND_GAME = 1;

	private final Main m_Main;
	/**
	 * Null until OnCreate builds it; onStart, login and every Games call need it.
	 */
	private GoogleApiClient m_Client;
	/**
	 * This device's own PlayerInfo: mPlayerID is set on connection, and memory and DB index are
	 * set by the setters. onRoomConnected sends it and getHostIndex compares against it.
	 */
	private final PlayerInfo m_MyInfo = new PlayerInfo();
	// The opponents' PlayerInfo by participant ID.
	private final Map<String, PlayerInfo> m_Peers = new HashMap<String, PlayerInfo>();
	/**
	 * Game packets with the kind byte stripped, in arrival order; ReceiveData takes them one at a
	 * time and MultiPlayleaveRoom empties the queue.
	 */
	private final ConcurrentLinkedQueue<byte[]> m_Received = new ConcurrentLinkedQueue<byte[]>();
	private ProgressDialog m_Progress;
	/**
	 * Set only when the room connects, so a room that was created or joined but has not connected
	 * yet still reads as no match.
	 */
	private Room m_Room;
	/**
	 * This device's ID inside the room, used to skip itself in sendReliable and as its tie-break
	 * key in getHostIndex.
	 */
	private String m_MyParticipantId;
	/**
	 * Folded into the Quickmatch variant so that only players who set the same level are paired.
	 */
	private int m_UserLevel;
	/**
	 * Invitations received and not yet reported by NewInviteCheck.
	 */
	private int m_NewInvites;
	/**
	 * Buffer set by ToSendData; ToSend sends a prefix of it.
	 */
	private byte[] m_Packet;

	public GooglePuls(Main main) {
		m_Main = main;
	}

	public void OnCreate(Bundle savedInstanceState) {
		m_Client = new GoogleApiClient.Builder(m_Main, this, this).addApi(Games.API).build();
	}

	public void onStart() {
		m_Client.connect();
	}

	public void onStop() {
		m_Client.disconnect();
	}

	/**
	 * Only RESULT_OK results act, so a cancelled picker or inbox does nothing. A select-players
	 * result creates a room inviting the chosen IDs, and an inbox result joins by the picked
	 * invitation's ID. Both go through roomConfig, so the same listeners get the callbacks.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK)
			return;
		if (requestCode == RC_SELECT_PLAYERS) {
			ArrayList<String> invitees = data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);
			Games.RealTimeMultiplayer.create(m_Client, roomConfig().addPlayersToInvite(invitees).build());
		} else if (requestCode == RC_INVITATION_INBOX) {
			Invitation invitation = data.getParcelableExtra(Multiplayer.EXTRA_INVITATION);
			Games.RealTimeMultiplayer.join(m_Client, roomConfig().setInvitationIdToAccept(invitation.getInvitationId()).build());
		}
	}

	public void GooglePulsLogin() {
		m_Client.connect();
	}

	/**
	 * Signs out and disconnects only while connected, so a call made while signed out does
	 * nothing.
	 */
	public void GooglePulsLogout() {
		if (isGooglePulsSignedIn()) {
			Games.signOut(m_Client);
			m_Client.disconnect();
		}
	}

	public boolean isGooglePulsSignedIn() {
		return m_Client.isConnected();
	}

	String GetPlayerName() {
		// Returns an empty string rather than null while signed out, so native callers get a
		// string either way.
		return isGooglePulsSignedIn() ? Games.Players.getCurrentPlayer(m_Client).getDisplayName() : "";
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		TCPLogClient.jLOG(TAG, "onConnected");
		// Invitations are only counted after a connection, because the listener is registered
		// here.
		Games.Invitations.registerInvitationListener(m_Client, this);
		// onRoomConnected later maps this player ID to the room's participant ID.
		m_MyInfo.mPlayerID = Games.Players.getCurrentPlayerId(m_Client);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		TCPLogClient.jLOG(TAG, "onConnectionSuspended " + cause);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		TCPLogClient.jWARN(TAG, "onConnectionFailed " + result.getErrorCode());
		// There is no retry here; the user sees a long toast and can call GooglePulsLogin again.
		RvUtil.ToastL(m_Main, "Google Play Games sign-in failed");
	}

	public void ShowLeaderboards() {
		if (isGooglePulsSignedIn())
			m_Main.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(m_Client, LEADERBOARD_ID), RC_UNUSED);
	}

	/**
	 * mLevel must be a decimal integer string, e.g. "120" submits 120; anything else makes
	 * Long.parseLong throw NumberFormatException.
	 */
	public void setLeaderboardsPoint(String mLevel) {
		if (isGooglePulsSignedIn())
			Games.Leaderboards.submitScore(m_Client, LEADERBOARD_ID, Long.parseLong(mLevel));
	}

	public void ShowAchievement() {
		if (isGooglePulsSignedIn())
			m_Main.startActivityForResult(Games.Achievements.getAchievementsIntent(m_Client), RC_UNUSED);
	}

	public void setAchievementUnLock(String Achievement) {
		if (isGooglePulsSignedIn())
			Games.Achievements.unlock(m_Client, Achievement);
	}

	public void setAchievementCount(String Achievement) {
		// Each call adds exactly one step.
		if (isGooglePulsSignedIn())
			Games.Achievements.increment(m_Client, Achievement, 1);
	}

	public void setMyDBIdex(int mDBIdex) {
		m_MyInfo.mPlayerDBIdex = mDBIdex;
	}

	public void setMemory(int mMemory_) {
		m_MyInfo.mMemory = mMemory_;
	}

	public void SetUserLevel(int Level) {
		m_UserLevel = Level;
	}

	/**
	 * Matches one opponent who asked for the same room type and level: the variant holds both.
	 */
	public void Quickmatch(final int RoomType) {
		// Runs on the UI thread because it shows a dialog; the dialog stays up until HideProgress
		// runs or the room fails.
		m_Main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_Progress = ProgressDialog.show(m_Main, "", "Matching...", true);
				// Exactly one opponent (minimum 1, maximum 1), with no exclusive role bits.
				Bundle criteria = RoomConfig.createAutoMatchCriteria(1, 1, 0);
				// Example: RoomType 1 at level 5 gives the variant 1 + 100 + 5 = 106. The leading
				// 1 keeps the variant at least 1 even when both inputs are 0, and room types stay
				// apart only while the level is under 100.
				Games.RealTimeMultiplayer.create(m_Client, roomConfig().setAutoMatchCriteria(criteria)
						.setVariant(1 + RoomType * 100 + m_UserLevel).build());
			}
		});
	}

	public void HideProgress() {
		m_Main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The null check covers a call made before any Quickmatch has shown the dialog.
				if (m_Progress != null)
					m_Progress.dismiss();
			}
		});
	}

	public void FriendInvite() {
		// The picker allows exactly one opponent; its result comes back to onActivityResult as
		// RC_SELECT_PLAYERS.
		m_Main.startActivityForResult(Games.RealTimeMultiplayer.getSelectOpponentsIntent(m_Client, 1, 1), RC_SELECT_PLAYERS);
	}

	public void InviteBox() {
		m_Main.startActivityForResult(Games.Invitations.getInvitationInboxIntent(m_Client), RC_INVITATION_INBOX);
	}

	/**
	 * True once for each invitation received since the last check.
	 */
	public boolean NewInviteCheck() {
		// Example: two invitations arriving make the next two calls return true and the third
		// return false.
		if (m_NewInvites == 0)
			return false;
		m_NewInvites--;
		return true;
	}

	@Override
	public void onInvitationReceived(Invitation invitation) {
		m_NewInvites++;
	}

	@Override
	public void onInvitationRemoved(String invitationId) {
	}

	/**
	 * Every room this class makes uses this setup, so room callbacks and message callbacks all
	 * return to this object.
	 */
	private RoomConfig.Builder roomConfig() {
		return RoomConfig.builder(this).setMessageReceivedListener(this);
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		// Creating and joining share one failure path.
		onJoinedRoom(statusCode, room);
	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		// Success does nothing here; the match begins in onRoomConnected.
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			TCPLogClient.jWARN(TAG, "room failed " + statusCode);
			HideProgress();
			RvUtil.ToastL(m_Main, "Matching failed");
		}
	}

	@Override
	public void onLeftRoom(int statusCode, String roomId) {
		TCPLogClient.jLOG(TAG, "onLeftRoom " + roomId);
	}

	/**
	 * Once connected, each side sends its PlayerInfo to the others.
	 */
	@Override
	public void onRoomConnected(int statusCode, Room room) {
		// The room is stored first because sendReliable reads m_Room and the participant ID.
		m_Room = room;
		m_MyParticipantId = room.getParticipantId(m_MyInfo.mPlayerID);
		// Layout is 1 kind byte, then memory and DB index as big-endian ints (ByteBuffer's
		// default), for 1 + 4 + 4 = 9 bytes; onRealTimeMessageReceived reads the same order.
		ByteBuffer info = ByteBuffer.allocate(9).put(KIND_PLAYER_INFO).putInt(m_MyInfo.mMemory).putInt(m_MyInfo.mPlayerDBIdex);
		sendReliable(info.array());
	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage message) {
		byte[] data = message.getMessageData();
		// Any first byte other than KIND_PLAYER_INFO is treated as a game packet.
		if (data[0] == KIND_PLAYER_INFO) {
			// Reads the 8 bytes after the kind byte; the two ints come out in the order
			// onRoomConnected wrote them, memory first and then the DB index.
			ByteBuffer info = ByteBuffer.wrap(data, 1, 8);
			String sender = message.getSenderParticipantId();
			// A repeated PlayerInfo from the same sender replaces the earlier one, so the map
			// keeps one entry per opponent.
			m_Peers.put(sender, new PlayerInfo(sender, info.getInt(), info.getInt()));
		} else {
			// The kind byte is stripped so native code sees exactly the bytes that were passed to
			// SendDataTCP or SendDataUDP.
			m_Received.add(Arrays.copyOfRange(data, 1, data.length));
		}
	}

	/**
	 * True once the room is connected and every opponent's PlayerInfo has arrived.
	 */
	public boolean getMatchingCheck() {
		// Example: a two-player room has 2 participant IDs, so one received PlayerInfo completes
		// the match.
		return m_Room != null && m_Peers.size() == m_Room.getParticipantIds().size() - 1;
	}

	/**
	 * The DB index of the host: the player with the most memory, ties to the smaller participant
	 * ID. -1 until matched.
	 */
	public int getHostIndex() {
		if (!getMatchingCheck())
			return -1;
		// Starts with this device as host and replaces it with any peer that has more memory, or
		// equal memory and a smaller participant ID. Every device runs the same comparison over
		// the same set, so all of them agree. Example: with memories 512 and 1024, both sides
		// return the DB index of the 1024 player.
		String hostId = m_MyParticipantId;
		PlayerInfo host = m_MyInfo;
		for (Map.Entry<String, PlayerInfo> peer : m_Peers.entrySet()) {
			PlayerInfo info = peer.getValue();
			if (info.mMemory > host.mMemory || info.mMemory == host.mMemory && peer.getKey().compareTo(hostId) < 0) {
				host = info;
				hostId = peer.getKey();
			}
		}
		return host.mPlayerDBIdex;
	}

	public void SendDataUDP(byte[] SendPacketData) {
		// The unreliable send reaches all others in one call, while reliable sends go participant
		// by participant in sendReliable.
		if (m_Room != null)
			Games.RealTimeMultiplayer.sendUnreliableMessageToOthers(m_Client, game(SendPacketData), m_Room.getRoomId());
	}

	public void SendDataTCP(byte[] SendPacketData) {
		if (m_Room != null)
			sendReliable(game(SendPacketData));
	}

	public void ToSendData(byte[] mPacket) {
		m_Packet = mPacket;
	}

	public void ToSend(int sendSize) {
		// Example: the buffer {3, 4, 5} with sendSize 2 sends {3, 4}. A sendSize larger than the
		// buffer pads the copy with zeros, as Arrays.copyOf does.
		SendDataTCP(Arrays.copyOf(m_Packet, sendSize));
	}

	public byte[] ReceiveData() {
		// Returns null when no packet is waiting.
		return m_Received.poll();
	}

	public void MultiPlayleaveRoom() {
		if (m_Room != null)
			Games.RealTimeMultiplayer.leave(m_Client, this, m_Room.getRoomId());
		// State is cleared even when there is no room, so getMatchingCheck and getHostIndex report
		// no match right afterwards.
		m_Room = null;
		m_Peers.clear();
		m_Received.clear();
		m_Packet = null;
	}

	/**
	 * Example: {7, 8} becomes {KIND_GAME, 7, 8}.
	 */
	private static byte[] game(byte[] packet) {
		byte[] data = new byte[packet.length + 1];
		data[0] = KIND_GAME;
		System.arraycopy(packet, 0, data, 1, packet.length);
		return data;
	}

	private void sendReliable(byte[] data) {
		// Skips this device's own ID; no sent callback is passed, so delivery is not reported
		// back.
		for (String participantId : m_Room.getParticipantIds())
			if (!participantId.equals(m_MyParticipantId))
				Games.RealTimeMultiplayer.sendReliableMessage(m_Client, null, data, m_Room.getRoomId(), participantId);
	}
}
