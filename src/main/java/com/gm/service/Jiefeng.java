/*
 * Lifts a ban on an account by removing it from the server info manager's deny list, records the
 * lift as GM action type 9, and replies with a JSON object whose result is success or fail.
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

public class Jiefeng implements GMService {
private static Log log = LogFactory.getLog(Jiefeng.class);
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		Map<String, String> result = new HashMap<String, String>();
		try{
			String userName = request.getParameter("userName");
			// Only gmUserName is URL-decoded. A missing value makes the decode throw, so the
			// request reports fail without unbanning.
			String gmUserName = URLDecoder.decode(request.getParameter("gmUserName"), "utf-8");
			log.info("解封玩家账号接收到参数，userName:" + userName + "gmUserName: " + gmUserName);
			
			
			MieshiServerInfoManager msm = MieshiServerInfoManager.getInstance();
			
			// The ban is removed before the action is logged, so if removal throws, no GM record
			// is written.
			msm.removeDenyUser(userName);
			
			//记录GM操作
			GmAction ga = new GmAction();
			ga.setActionTime(System.currentTimeMillis());
			ga.setActionType(9);
			ga.setAmount(0);
			ga.setArticleInfo("");
			ga.setOperator(gmUserName);
			ga.setOtherInfos(new String[]{});
			ga.setPetInfo("");
			ga.setPlayerId(0);
			ga.setPlayerName("");
			ga.setReason("");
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
