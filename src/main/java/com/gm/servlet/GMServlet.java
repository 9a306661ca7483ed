/*
 * Dispatches GM requests, which arrive as GET or POST. Each request is first checked against the
 * GM roles of the session user, then handed to a GMService class chosen by the last URI segment.
 * That class comes from the name-to-class mapping loaded from gm_service.properties in init. A new
 * service instance is created per request and its returned string becomes the response body. An
 * unauthorized request gets 403, and any dispatch or service failure writes an empty body.
 */
package com.gm.servlet;

import com.gm.service.GMService;
import com.xuanzhi.tools.authorize.AuthorizeManager;
import com.xuanzhi.tools.authorize.Role;
import com.xuanzhi.tools.authorize.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GMServlet extends HttpServlet {
	 
	private static final long serialVersionUID = 1L;
	private static Log log = LogFactory.getLog(GMServlet.class);
	/**
	 * Maps a service name, the last URI segment, to a class name. It is filled once in init and
	 * only read by doPost.
	 */
	private static Properties classContainer = new Properties();  
	
	public GMServlet() {
		super();
	}
	
	public void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// The encoding is set before any parameter is read, so services see UTF-8 parameters.
		request.setCharacterEncoding("utf-8");
		response.setCharacterEncoding("utf-8");
		String uri = request.getRequestURI();
		log.info("接收请求："+uri);
		response.setContentType("text/html");
		// Authorization runs before the writer is taken, so a rejected request gets only the 403
		// and no service is created.
		if (!auth(request)) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		PrintWriter out = response.getWriter();
		try {
			//根据url对应请求的serviceName
			String[] uriSegments = uri.split("/");
			// For example, /gm/RoleSearch gives the key RoleSearch. An unknown key returns null,
			// Class.forName(null) throws, and the reply is empty.
			String className = classContainer.getProperty(uriSegments[uriSegments.length-1]);
			//根据service的名找到对应的类并实例化，处理请求
			GMService gmService = (GMService) Class.forName(className).newInstance();
			String resultInfo = gmService.execute(request, response);
			out.write(resultInfo);
		} catch (Exception e) {
			log.error("", e);
			out.write("");
		}
		out.flush();
		out.close();
	}

	 

	/**
	 * GET requests take exactly the POST path.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doPost(request, response);
	}

	 
	public void init() throws ServletException {

		// A read failure is only logged. The mapping then stays empty, and every request gets an
		// empty body.
		try (InputStream in = GMServlet.class.getResourceAsStream("/gm_service.properties")) {
			//读取properties存入classContainer中，作为一个服务容器。根据请求uri对应的serviceName寻找service
			classContainer.load(in);
		} catch (IOException e) {
			log.error("加载gm_service.properties文件失败", e);
		}		 
	}
	
	/**
	 * Derives a level from the session user's roles: admin 2, captain 1, common 0, none -1. Roles
	 * are checked highest first, and only -1 is refused, so any one of the three roles lets the
	 * request through.
	 */
	private boolean auth(HttpServletRequest request) {
		HttpSession session = request.getSession();

			
			int permLevel = -1;
			AuthorizeManager am = AuthorizeManager.getInstance();
			Role commonRole = am.getRoleManager().getRole("role_gm_common");
			Role captainRole = am.getRoleManager().getRole("role_gm_captain");
			Role adminRole = am.getRoleManager().getRole("role_gm_admin");
			
			// The GM name comes from the session attribute authorize.username. If no user matches,
			// the level stays -1 and access is refused.
			String gmusername = (String) session.getAttribute("authorize.username");
			User gmuser = am.getUserManager().getUser(gmusername);
			if (gmuser != null) {
				if (gmuser.isRoleExists(adminRole)) {
					permLevel = 2;
				} else if (gmuser.isRoleExists(captainRole)) {
					permLevel = 1;
				} else if (gmuser.isRoleExists(commonRole)) {
					permLevel = 0;
				}
			}
			
			// A refused access is printed to standard output with the GM name and full request URL
			// before returning false.
			if (permLevel < 0) {
				System.out.println("[严重警告: 正在访问没有权限的页面] ["+gmusername+"] ["+request.getRequestURL()+"]");
				return false;
			} else {
				return true;
			}
	}
	
}
