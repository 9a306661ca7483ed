/*
 * GM handlers take a servlet request and return the response body text.
 */
package com.gm.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface GMService {
	public String execute(HttpServletRequest request,HttpServletResponse response);
}
