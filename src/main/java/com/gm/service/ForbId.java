/*
 * Only touches the HTTP session, creating one if none exists, and returns null instead of a
 * response body.
 */
package com.gm.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ForbId implements GMService {

	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		request.getSession();
		return null;
	}

}
