// Stand-in for the maker's tool library (a GM role), which can't be had: a role is known by its name.
package com.xuanzhi.tools.authorize;

public class Role {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
