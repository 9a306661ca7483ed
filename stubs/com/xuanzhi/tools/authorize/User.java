// Stand-in for the maker's tool library (a GM user and the roles given to it), which can't be had.
package com.xuanzhi.tools.authorize;

import java.util.HashSet;
import java.util.Set;

public class User {
	private final Set<Role> roles = new HashSet<Role>();

	public boolean isRoleExists(Role role) {
		return roles.contains(role);
	}
}
