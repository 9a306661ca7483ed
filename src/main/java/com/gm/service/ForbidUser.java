/*
 * Bans an account through the server info manager, records the ban as GM action type 8, and
 * replies with a JSON object whose result is success or fail. Any exception, including a
 * non-numeric hours value or a missing encoded parameter, is logged and ends in fail.
 */
package com.gm.service;

import com.xuanzhi.gamegateway.gmaction.GmAction;
import com.xuanzhi.gamegateway.gmaction.GmActionManager;
import com.xuanzhi.gamegateway.mieshi.server.MieshiServerInfoManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ForbidUser implements GMService{
	private static Log log = LogFactory.getLog(ForbidUser.class);
	@Override
	public String execute(HttpServletRequest request,HttpServletResponse response) {
		Map<String, String> result = new HashMap<String, String>();
		try{
			String userName = request.getParameter("userName");
			String innerReason = URLDecoder.decode(request.getParameter("innerReason"), "utf-8");
			String reason = URLDecoder.decode(request.getParameter("reason"), "utf-8");
			String hours = request.getParameter("hours");
			//封号小时，如果是永久封号，该值为0
			Integer hour = Integer.valueOf(hours);
			String gmUserName = URLDecoder.decode(request.getParameter("gmUserName"), "utf-8");
			log.info("修改密码接收到参数，userName:" + userName +", innerReason:" + innerReason + ",gmUserName: " 
					+ gmUserName +",innerReason:" + innerReason + ",reason:" + reason + ",hours:" + hours);
			MieshiServerInfoManager msm = MieshiServerInfoManager.getInstance();
			
			// The hour count is split into whole days and leftover hours, e.g. 50 hours gives 2
			// days and 2 hours. A value of 0 sets the permanent flag and makes both parts 0.
			msm.addDenyUser("","",false,false,userName, reason,innerReason,gmUserName, hour == 0, hour/24, hour%24);
			
			//记录GM操作
			GmAction ga = new GmAction();
			ga.setActionTime(System.currentTimeMillis());
			ga.setActionType(8);
			ga.setAmount(0);
			ga.setArticleInfo("");
			ga.setOperator(gmUserName);
			ga.setOtherInfos(new String[]{});
			ga.setPetInfo("");
			ga.setPlayerId(0);
			ga.setPlayerName("");
			// Only the internal reason is kept in the GM log. The player-facing reason goes to the
			// ban record alone.
			ga.setReason(innerReason);
			ga.setServerName("");
			ga.setUserName(userName);
			GmActionManager.getInstance().createGmAction(ga);
			
			result.put("result", "success");
			
		}catch(Exception e){
			result.put("result", "fail");
			log.error("", e);
		}
		return JSONObject.fromObject(result).toString();
	}

}
