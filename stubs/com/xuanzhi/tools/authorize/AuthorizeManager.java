// Stand-in for the maker's tool library (the GMs' sign-in and roles), which can't be had: it holds
// users and roles in memory, and none is loaded, so that GMServlet.auth() compiles and answers from that.
package com.xuanzhi.tools.authorize;

import java.util.HashMap;
import java.util.Map;

public class AuthorizeManager {
	private static final AuthorizeManager self = new AuthorizeManager();
	private final RoleManager roleManager = new RoleManager();
	private final UserManager userManager = new UserManager();

	public static AuthorizeManager getInstance() {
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

		public synchronized User getUser(String name) {
			return users.get(name);
		}
	}
}
