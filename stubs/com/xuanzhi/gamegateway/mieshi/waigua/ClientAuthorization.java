// Stand-in for the game's gateway server: an account's authorization of one device, loaded from the sample data's "clientAuthorizations".
package com.xuanzhi.gamegateway.mieshi.waigua;

public class ClientAuthorization {
	private String clientID;
	private String username;
	private int authorizeState;
	private int authorizeType;
	private long authorizeTime;
	private long lastLoginTime;
	private int loginNum;
	private int queryNum;
	private String ip;
	private String authorizeClientId;

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getAuthorizeState() {
		return authorizeState;
	}

	public void setAuthorizeState(int authorizeState) {
		this.authorizeState = authorizeState;
	}

	public int getAuthorizeType() {
		return authorizeType;
	}

	public void setAuthorizeType(int authorizeType) {
		this.authorizeType = authorizeType;
	}

	public long getAuthorizeTime() {
		return authorizeTime;
	}

	public void setAuthorizeTime(long authorizeTime) {
		this.authorizeTime = authorizeTime;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public int getLoginNum() {
		return loginNum;
	}

	public void setLoginNum(int loginNum) {
		this.loginNum = loginNum;
	}

	public int getQueryNum() {
		return queryNum;
	}

	public void setQueryNum(int queryNum) {
		this.queryNum = queryNum;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getAuthorizeClientId() {
		return authorizeClientId;
	}

	public void setAuthorizeClientId(String authorizeClientId) {
		this.authorizeClientId = authorizeClientId;
	}
}
