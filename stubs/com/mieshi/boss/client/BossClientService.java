// Stand-in for the game's account (sign-in) server client: it holds the sample data's "passports" in
// memory as that server would; each lookup hands out a copy, and update() stores the changed account.
package com.mieshi.boss.client;

import com.mieshi.boss.authorize.model.Passport;
import com.xuanzhi.gamegateway.SampleData;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class BossClientService {
	private static BossClientService self;
	private final Map<String, JSONObject> passports = new HashMap<String, JSONObject>();

	private BossClientService() {
		for (Passport passport : SampleData.list("passports", Passport.class)) {
			update(passport);
		}
	}

	public static synchronized BossClientService getInstance() {
		if (self == null) {
			self = new BossClientService();
		}
		return self;
	}

	/** The account of that name, or null. */
	public synchronized Passport getPassportByUserName(String userName) {
		JSONObject passport = passports.get(userName);
		return passport == null ? null : (Passport) JSONObject.toBean(passport, Passport.class);
	}

	public synchronized void update(Passport passport) {
		passports.put(passport.getUserName(), JSONObject.fromObject(passport));
	}
}
