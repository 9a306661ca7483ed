/*
 * Gathers what is known about one account into a single JSON object: its passport, its ban record,
 * its client authorizations and its characters grouped by server. The passport and authorization
 * lookups each catch and log their own failures, so the rest still fills in. The ban record is
 * fetched only when a passport was found. loadRoleInfo has no such guard, so an exception there
 * escapes execute.
 */
package com.gm.service;

import com.mieshi.boss.authorize.model.Passport;
import com.mieshi.boss.client.BossClientService;
import com.xuanzhi.gamegateway.mieshi.server.MieshiPlayerInfo;
import com.xuanzhi.gamegateway.mieshi.server.MieshiPlayerInfoManager;
import com.xuanzhi.gamegateway.mieshi.server.MieshiServerInfoManager;
import com.xuanzhi.gamegateway.mieshi.waigua.AuthorizeManager;
import com.xuanzhi.gamegateway.mieshi.waigua.ClientAuthorization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetAccount implements GMService {
	private static Log log = LogFactory.getLog(GetAccount.class);
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		
		Map<String, Object> message = new HashMap<String, Object>();
		
		String username = request.getParameter("username");
		Passport passport = null;
		try{
			passport = loadPassport(username);		
		}catch(Exception e1){
			log.error("获取用户("+username+")基本信息失败",e1);
		}
		// The key is always written, and it holds null when the lookup failed or no username was
		// given.
		message.put("playerInfo", passport);
		if(passport != null){
			message.put("du", getDenyUser(username));
		}
		try{
			List<ClientAuthorization> cas = AuthorizeManager.getInstance().getUsernameClientAuthorization(username);
			message.put("cas", cas);
		}catch(Exception e){
			log.error("获取授权信息出错,账号("+username+")", e);
		}
		HashMap<String,List<MieshiPlayerInfo>> serverPlayerMap = loadRoleInfo(username);
		// Server names come from a HashMap key set, so their order is not fixed.
		String[] servers = serverPlayerMap.keySet().toArray(new String[0]);	
		message.put("servers", servers);
		message.put("serverPlayerMap", serverPlayerMap);
		//convert the map of message into JSONObject
		return JSONObject.fromObject(message).toString();
	}
	public HashMap<String,List<MieshiPlayerInfo>> loadRoleInfo(String username){
		// search role info through username
		    MieshiPlayerInfoManager mpm = MieshiPlayerInfoManager.getInstance();
			MieshiPlayerInfo[] mps = mpm.getMieshiPlayerInfoByUsername(username);
			
			HashMap<String,List<MieshiPlayerInfo>> serverPlayerMap = new HashMap<String,List<MieshiPlayerInfo>>();
			// Groups characters by the server's real name, e.g. two roles on server A and one on B
			// give {A:[r1,r2], B:[r3]}.
			for(MieshiPlayerInfo mp : mps){
				List<MieshiPlayerInfo> list = serverPlayerMap.get(mp.getServerRealName());
				if(list == null){
					list = new ArrayList<MieshiPlayerInfo>();
					serverPlayerMap.put(mp.getServerRealName(), list);
				}
				list.add(mp);
			}
			return serverPlayerMap;
	}
	public Passport loadPassport(String username)throws Exception{
		Passport passport = null;
		// A null username skips the remote call and returns null.
		if(username!= null){
			passport = BossClientService.getInstance().getPassportByUserName(username);
		}
		return passport;
	}
	public MieshiServerInfoManager.DenyUser getDenyUser(String username){
		return MieshiServerInfoManager.getInstance().getDenyUser(username);
	}
}
