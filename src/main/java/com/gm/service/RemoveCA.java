/*
 * Deletes one client authorization entry of an account, chosen by its position in that account's
 * list. It zeroes the entry's last login time, flushes it through AuthorizeManager, then records a
 * GmAction under the operator's name. A failure in any step returns {"result":"fail"}.
 */
package com.gm.service;

import com.xuanzhi.gamegateway.gmaction.GmAction;
import com.xuanzhi.gamegateway.gmaction.GmActionManager;
import com.xuanzhi.gamegateway.mieshi.waigua.AuthorizeManager;
import com.xuanzhi.gamegateway.mieshi.waigua.ClientAuthorization;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//删除外挂授权信息
public class RemoveCA implements GMService {
	private static Log log = LogFactory.getLog(RemoveCA.class);
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		
		Map<String,String> result = new HashMap<String,String>();
		try {
			String userName = request.getParameter("userName");
			String gmUserName = URLDecoder.decode(request.getParameter("gmUserName"),"utf-8");
			log.info("删除授权信息接收到参数，userName:"+userName+"gmUserName: "+gmUserName);

			// index is a zero-based position in the list for userName. A missing or non-numeric
			// value throws NumberFormatException before anything is changed.
			int index = Integer.valueOf(request.getParameter("index"));
			List<ClientAuthorization> cas =  AuthorizeManager.getInstance().getUsernameClientAuthorization(userName);
			
			// remove returns the entry it takes out. For example, index 1 on a three-entry list
			// yields the second entry. An index outside the list throws IndexOutOfBoundsException,
			// so nothing is flushed or recorded.
			ClientAuthorization ca = cas.remove(index);
			// The last login time is reset before the flush, so the flushed record carries the
			// zero.
			ca.setLastLoginTime(0L);
			AuthorizeManager.getInstance().em_ca.flush(ca);
			
			// The audit entry follows the flush and is skipped if the removal or the flush threw.
			GmAction ga = new GmAction();
			ga.setActionTime(System.currentTimeMillis());
			ga.setActionType(11);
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
