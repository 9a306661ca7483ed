// Stand-in for the maker's tool library (the GMs' sign-in and roles), which can't be had: it holds the
// sample data's "gmRoles" and "gmUsers" in memory, for GMServlet.auth() and the stand-in LoginServlet.
package com.xuanzhi.tools.authorize;

import com.xuanzhi.gamegateway.SampleData;

import java.util.HashMap;
import java.util.Map;

public class AuthorizeManager {
	private static AuthorizeManager self;
	private final RoleManager roleManager = new RoleManager();
	private final UserManager userManager = new UserManager();

	private AuthorizeManager() {
		for (Role role : SampleData.list("gmRoles", Role.class)) {
			roleManager.roles.put(role.getName(), role);
		}
		for (User user : SampleData.list("gmUsers", User.class)) {
			userManager.users.put(user.getName(), user);
		}
	}

	public static synchronized AuthorizeManager getInstance() {
		if (self == null) {
			self = new AuthorizeManager();
		}
		return self;
	}

	public RoleManager getRoleManager() {
		return roleManager;
	}

	public UserManager getUserManager() {
		return userManager;
	}

	public static class RoleManager {
		private final Map<String, Role> roles = new HashMap<String, Role>();

		public synchronized Role getRole(String name) {
			return roles.get(name);
		}
	}

	public static class UserManager {
		private final Map<String, User> users = new HashMap<String, User>();

		/** The GM of that name, or null (also for a null name). */
		public synchronized User getUser(String name) {
			return users.get(name);
		}
	}
}
