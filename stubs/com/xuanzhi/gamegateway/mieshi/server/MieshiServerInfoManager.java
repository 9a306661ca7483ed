// Stand-in for the game's gateway server: the game servers of the sample data's "servers", and the
// accounts banned from them, held in memory.
package com.xuanzhi.gamegateway.mieshi.server;

import com.xuanzhi.gamegateway.SampleData;

import java.util.HashMap;
import java.util.Map;

public class MieshiServerInfoManager {
	private static MieshiServerInfoManager self;
	private final Map<String, MieshiServerInfo> servers = new HashMap<String, MieshiServerInfo>();
	private final Map<String, DenyUser> denyUsers = new HashMap<String, DenyUser>();

	private MieshiServerInfoManager() {
		for (MieshiServerInfo server : SampleData.list("servers", MieshiServerInfo.class)) {
			servers.put(server.getName(), server);
		}
	}

	public static synchronized MieshiServerInfoManager getInstance() {
		if (self == null) {
			self = new MieshiServerInfoManager();
		}
		return self;
	}

	/** Bans the account from now on, for ever or for the days and hours given. */
	public synchronized void addDenyUser(String deviceId, String clientId, boolean denyDeviceId, boolean denyClientId, String username,
			String reason, String innerReason, String gm, boolean forever, int days, int hours) {
		DenyUser du = new DenyUser();
		du.username = username;
		du.foroverDeny = forever;
		du.denyDeviceId = denyDeviceId;
		du.deviceId = deviceId;
		du.denyClientId = denyClientId;
		du.clientId = clientId;
		du.denyStartTime = System.currentTimeMillis();
		du.denyEndTime = du.denyStartTime + (days * 24L + hours) * 3600000L;
		du.gm = gm;
		du.reason = reason;
		du.innerReason = innerReason;
		denyUsers.put(username, du);
	}

	/** The account's ban, or null when it is not banned. */
	public synchronized DenyUser getDenyUser(String username) {
		DenyUser du = denyUsers.get(username);
		return du == null || du.foroverDeny || du.denyEndTime > System.currentTimeMillis() ? du : null;
	}

	public synchronized void removeDenyUser(String username) {
		denyUsers.remove(username);
	}

	public synchronized MieshiServerInfo getServerInfoByName(String name) {
		return servers.get(name);
	}

	public static class DenyUser {
		public String username;
		public boolean foroverDeny;
		public boolean denyDeviceId;
		public String deviceId;
		public boolean denyClientId;
		public String clientId;
		public long denyStartTime;
		public long denyEndTime;
		public String gm;
		public String reason;
		public String innerReason;
	}
}
