/*
 * Holds one player's ID, memory value and database index. The no-argument constructor sets an
 * empty ID and zeros.
 */
package com.garsalin.revolt;

class PlayerInfo{

	String mPlayerID;
	int mMemory;
	int mPlayerDBIdex;

	public PlayerInfo(){
		this.mPlayerID = "";
		this.mMemory = 0;
		this.mPlayerDBIdex = 0;
	}

	public PlayerInfo(String mPlayerID, int mMemory, int mPlayerDBIdex){
		this.mPlayerID = mPlayerID;
		this.mMemory = mMemory;
		this.mPlayerDBIdex = mPlayerDBIdex;
	}


}
