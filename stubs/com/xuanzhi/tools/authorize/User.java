// Stand-in for the maker's tool library (a GM user, its password's MD5 hash and the names of its roles),
// which can't be had.
package com.xuanzhi.tools.authorize;

import java.util.Arrays;

public class User {
	private String name;
	private String password;
	private String[] roles = new String[0];

	public boolean isRoleExists(Role role) {
		return role != null && Arrays.asList(roles).contains(role.getName());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String[] getRoles() {
		return roles;
	}

	public void setRoles(String[] roles) {
		this.roles = roles;
	}
}
