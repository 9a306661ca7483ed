// Stand-in for the maker's tool library's GM sign-in, which can't be had: a GM of the sample data's
// "gmUsers" posts username and password, and the session then holds the name that GMServlet.auth() reads.
package com.xuanzhi.tools.authorize;

import com.xuanzhi.tools.text.StringUtil;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String username = request.getParameter("username");
		String password = request.getParameter("password");
		User user = AuthorizeManager.getInstance().getUserManager().getUser(username);
		if (user == null || password == null || !StringUtil.hash(password).equals(user.getPassword())) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		request.getSession().setAttribute("authorize.username", username);
		response.getWriter().write("OK");
	}
}
