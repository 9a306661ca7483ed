/*
 * Resets an account's password on behalf of a GM operator. It looks up the passport by user name,
 * replaces its password with StringUtil.hash of the new one and saves it through
 * BossClientService, then records a GmAction naming the operator. Any exception in these steps
 * turns the reply into {"result":"fail"} instead of {"result":"success"}.
 */
package com.gm.service;

import com.mieshi.boss.authorize.model.Passport;
import com.mieshi.boss.client.BossClientService;
import com.xuanzhi.gamegateway.gmaction.GmAction;
import com.xuanzhi.gamegateway.gmaction.GmActionManager;
import com.xuanzhi.tools.text.StringUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ModifyPassword implements GMService {
	private static Log log = LogFactory.getLog(ModifyPassword.class);
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		
		Map<String,String> result = new HashMap<String,String>();
		try {
			String userName = request.getParameter("userName");
			String password = request.getParameter("password");
			// Only gmUserName is URL-decoded as UTF-8. If that parameter is missing, decode throws
			// and no change is made.
			String gmUserName = URLDecoder.decode(request.getParameter("gmUserName"),"utf-8");
			log.info("修改密码接收到参数，userName:"+userName+", password:***"+",gmUserName: "+gmUserName);
			Passport passport = BossClientService.getInstance().getPassportByUserName(userName);
			// The passport receives the hashed value, never the raw parameter text.
			passport.setPassWd(StringUtil.hash(password));
			BossClientService.getInstance().update(passport);
			
			// The audit entry is written only after the update call returns. If createGmAction
			// then throws, the password is already changed but the reply says fail.
			GmAction ga = new GmAction();
			ga.setActionTime(System.currentTimeMillis());
			ga.setActionType(7);
			ga.setAmount(0L);
			ga.setArticleInfo("");
			ga.setOperator(gmUserName);
			ga.setOtherInfos(new String[0]);
			ga.setPetInfo("");
			ga.setPlayerId(0L);
			ga.setPlayerName("");
			ga.setReason("");
			ga.setServerName("");
			ga.setUserName(userName);
			GmActionManager.getInstance().createGmAction(ga);
			
			result.put("result", "success");
		} catch (Exception e) {
			result.put("result", "fail");
			log.error("", e);
		}
		return JSONObject.fromObject(result).toString();
	}
	

}
