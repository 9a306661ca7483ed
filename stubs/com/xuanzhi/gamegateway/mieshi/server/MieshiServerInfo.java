// Stand-in for the game's gateway server: one game server, loaded from the sample data's "servers".
package com.xuanzhi.gamegateway.mieshi.server;

public class MieshiServerInfo {
	private String name;
	private String serverUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
}
