// Stand-in for the game's gateway server: one character, loaded from the sample data's "players".
package com.xuanzhi.gamegateway.mieshi.server;

public class MieshiPlayerInfo {
	private String userName;
	private String serverRealName;
	private long playerId;
	private String playerName;
	private int career;
	private int level;
	private long playerRMB;
	private int playerVIP;
	public long lastAccessTime;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getServerRealName() {
		return serverRealName;
	}

	public void setServerRealName(String serverRealName) {
		this.serverRealName = serverRealName;
	}

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getCareer() {
		return career;
	}

	public void setCareer(int career) {
		this.career = career;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getPlayerRMB() {
		return playerRMB;
	}

	public void setPlayerRMB(long playerRMB) {
		this.playerRMB = playerRMB;
	}

	public int getPlayerVIP() {
		return playerVIP;
	}

	public void setPlayerVIP(int playerVIP) {
		this.playerVIP = playerVIP;
	}

	public long getLastAccessTime() {
		return lastAccessTime;
	}

	public void setLastAccessTime(long lastAccessTime) {
		this.lastAccessTime = lastAccessTime;
	}
}
