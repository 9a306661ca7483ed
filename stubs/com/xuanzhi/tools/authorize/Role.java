// Stand-in for the maker's tool library (a GM role), which can't be had: GMServlet.auth() only compares roles.
package com.xuanzhi.tools.authorize;

public class Role {
}
