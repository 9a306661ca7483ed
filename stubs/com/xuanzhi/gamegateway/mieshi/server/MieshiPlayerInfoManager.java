// Stand-in for the game's gateway server: the characters of the sample data's "players", held in memory.
package com.xuanzhi.gamegateway.mieshi.server;

import com.xuanzhi.gamegateway.SampleData;

import java.util.ArrayList;
import java.util.List;

public class MieshiPlayerInfoManager {
	private static MieshiPlayerInfoManager self;
	private final List<MieshiPlayerInfo> players = SampleData.list("players", MieshiPlayerInfo.class);

	public static synchronized MieshiPlayerInfoManager getInstance() {
		if (self == null) {
			self = new MieshiPlayerInfoManager();
		}
		return self;
	}

	/** The account's characters on every server. */
	public MieshiPlayerInfo[] getMieshiPlayerInfoByUsername(String username) {
		List<MieshiPlayerInfo> found = new ArrayList<MieshiPlayerInfo>();
		for (MieshiPlayerInfo player : players) {
			if (player.getUserName().equals(username)) {
				found.add(player);
			}
		}
		return found.toArray(new MieshiPlayerInfo[0]);
	}

	/** The characters of that name on every server. */
	public List<MieshiPlayerInfo> getMieshiPlayerInfoByPlayernameFromDB(String playerName) {
		List<MieshiPlayerInfo> found = new ArrayList<MieshiPlayerInfo>();
		for (MieshiPlayerInfo player : players) {
			if (player.getPlayerName().equals(playerName)) {
				found.add(player);
			}
		}
		return found;
	}
}
