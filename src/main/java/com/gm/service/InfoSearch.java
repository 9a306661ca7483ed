/*
 * Builds a display-ready JSON report for one account: passport fields with formatted dates, the
 * ban record with Chinese labels, client authorizations joined with device details, and characters
 * listed per server with career names and server URLs. Each section is converted to plain maps of
 * strings and numbers rather than serialized objects. All lookups share one try block, so the
 * first failure stops the report, keeps the sections already added, and adds result fail.
 */
package com.gm.service;

import com.mieshi.boss.authorize.model.Passport;
import com.mieshi.boss.client.BossClientService;
import com.xuanzhi.gamegateway.mieshi.server.MieshiPlayerInfo;
import com.xuanzhi.gamegateway.mieshi.server.MieshiPlayerInfoManager;
import com.xuanzhi.gamegateway.mieshi.server.MieshiServerInfo;
import com.xuanzhi.gamegateway.mieshi.server.MieshiServerInfoManager;
import com.xuanzhi.gamegateway.mieshi.waigua.AuthorizeManager;
import com.xuanzhi.gamegateway.mieshi.waigua.ClientAuthorization;
import com.xuanzhi.gamegateway.mieshi.waigua.ClientEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InfoSearch implements GMService {
	private static Log log = LogFactory.getLog(InfoSearch.class);
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		
		String username = request.getParameter("userName");
		log.info("查询账户信息获取参数,userName:" + username);
		
		MieshiServerInfoManager msm = MieshiServerInfoManager.getInstance();
		
		
		Map<String, Object> result = new HashMap<String, Object>();

		
		Passport passport = null;
		
		// A blank or missing userName returns an empty JSON object without any lookups.
		if(StringUtils.isBlank(username)){
			return JSONObject.fromObject(result).toString();
		}
		
		// One formatter is created per call and reused for every timestamp in the report.
		SimpleDateFormat format =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try{
			passport = BossClientService.getInstance().getPassportByUserName(username);
			log.info("passport:" + passport);
			// Without a passport, neither the passport key nor the du key is written, yet
			// authorizations and characters are still looked up.
			if(passport != null){
				//判断玩家当前封号状态
				Map<String,Object> passportMap = new HashMap<String, Object>();
				passportMap.put("userName", passport.getUserName());
				passportMap.put("registerDate",format.format(passport.getRegisterDate()));
				passportMap.put("lastLoginDate",format.format(passport.getLastLoginDate()));
				passportMap.put("secretQuestion",passport.getSecretQuestion());
				passportMap.put("secretAnswer", passport.getSecretAnswer());
				passportMap.put("registerMobileType",passport.getRegisterMobileType());
				passportMap.put("channel", passport.getRegisterChannel());
				log.info("passportMap:" + passportMap);
				result.put("passport",passportMap);		
				
				MieshiServerInfoManager.DenyUser du = msm.getDenyUser(username);
				// du is written even for an account that is not banned, as an empty object.
				Map<String, Object> duMap = new HashMap<String,Object>();
				if(du != null){
					duMap.put("username", du.username);
					// Device and client ID are shown only when the ban applies to them. Otherwise
					// a fixed label says the ban does not limit them.
					if(du.foroverDeny){
						duMap.put("foroverDeny", "永久封号");
					} else {
						duMap.put("foroverDeny", "临时封号");
					}
					if(du.denyDeviceId){
						duMap.put("denyDeviceId", du.deviceId);
					} else {
						duMap.put("denyDeviceId", "不限制设备");
					}
					if(du.denyClientId){
						duMap.put("denyClientId", du.clientId);
					} else {
						duMap.put("denyClientId", "不限制客户端ID");
					}
					// Ban start and end are epoch milliseconds, formatted in the JVM's default
					// time zone.
					duMap.put("denyStartTime", format.format(new Date(du.denyStartTime)));
					duMap.put("denyEndTime", format.format(new Date(du.denyEndTime)));
					duMap.put("gm", du.gm);
					duMap.put("reason", du.reason);
					duMap.put("innerReason", du.innerReason);
					log.info("du:" + duMap);
				}
				result.put("du", duMap);
			}
			List<ClientAuthorization> cas = AuthorizeManager.getInstance().getUsernameClientAuthorization(username);
			
			List<Map<String,Object>> casList = new ArrayList<Map<String,Object>>();
			if(cas != null){
				// States index into these arrays by position, so authorization states must be 0 to
				// 5 and types must be 0 or 1. Any other value throws and ends the report with
				// fail.
				String[] authorizeStates = {"等待","正常","被替代","异常","拒绝","等待过期"};
				String[] authorizeTypes = {"自动授权","手动授权或拒绝"};
				for(ClientAuthorization ca : cas){
					Map<String,Object> caMap = new HashMap<String,Object>();
					caMap.put("clientID", ca.getClientID());
					caMap.put("username", ca.getUsername());
					caMap.put("authorizeState", authorizeStates[ca.getAuthorizeState()]);
					caMap.put("authorizeType", authorizeTypes[ca.getAuthorizeType()]);
					caMap.put("authorizeTime", format.format(new Date(ca.getAuthorizeTime())));
					caMap.put("lastLoginTime", format.format(new Date(ca.getLastLoginTime())));
					caMap.put("loginNum", ca.getLoginNum());
					caMap.put("queryNum", ca.getQueryNum());
					caMap.put("ip", ca.getIp());
					caMap.put("authorizeClientId", ca.getAuthorizeClientId());
					// Device details come from a second lookup by client ID. A null entity throws
					// on the next line and ends the report.
					ClientEntity ce = AuthorizeManager.getInstance().getClientEntity(ca.getClientID());
					caMap.put("mac", ce.getMac());
					caMap.put("platform", ce.getPlatform());
					caMap.put("phoneType", ce.getPhoneType());
					caMap.put("gpuType", ce.getGpuType());
					caMap.put("createTime", ce.getCreateTime());
					casList.add(caMap);
				}
			}
			result.put("cas", casList);
			log.info("cas:" + casList);
			
			MieshiPlayerInfoManager mpm = MieshiPlayerInfoManager.getInstance();
			MieshiPlayerInfo[] mps = mpm.getMieshiPlayerInfoByUsername(username);
			// Characters are first grouped by server real name, then each group becomes an entry
			// holding serverName and its list, so the servers array has no fixed order.
			HashMap<String,List<MieshiPlayerInfo>> serverPlayerMap = new HashMap<String,List<MieshiPlayerInfo>>();
			for(MieshiPlayerInfo mp : mps){
				List<MieshiPlayerInfo> list = serverPlayerMap.get(mp.getServerRealName());
				if(list == null){
					list = new ArrayList<MieshiPlayerInfo>();
					serverPlayerMap.put(mp.getServerRealName(), list);
				}
				list.add(mp);
			}
			String[] servers = serverPlayerMap.keySet().toArray(new String[0]);
			List<Map<String,Object>> serversList = new ArrayList<Map<String,Object>>();
			for(String server : servers){
				List<MieshiPlayerInfo> list = serverPlayerMap.get(server);
				Map<String, Object> subMap = new HashMap<String,Object>();
				subMap.put("serverName", server);
				List<Map<String,Object>> infoList = new ArrayList<Map<String,Object>>();
				for(MieshiPlayerInfo info : list){
					Map<String,Object> infoMap = new HashMap<String,Object>();
					// The server URL is looked up again for each character, even within one server
					// group.
					infoMap.put("serverPlatformUrl", getServerPlatformUrl(info.getServerRealName()));
					infoMap.put("careerName", getCareerName(info.getCareer()));
					infoMap.put("playerId", info.getPlayerId());
					infoMap.put("playerName", info.getPlayerName());
					infoMap.put("level", info.getLevel());
					infoMap.put("playerRMB", info.getPlayerRMB());
					infoMap.put("playerVIP", info.getPlayerVIP());
					infoMap.put("lastAccessTime", format.format(new Date(info.lastAccessTime)));
					infoList.add(infoMap);
				}
				subMap.put("list", infoList);
				serversList.add(subMap);
			}
			result.put("servers", serversList);
			log.info("servers:" + serversList);
		}catch(Exception e){
			log.error("获取账号信息失败", e);
			result.put("result", "fail");
		}
		return JSONObject.fromObject(result).toString();
	}
	/**
	 * Career codes 0 to 4 index this array. Any other code throws ArrayIndexOutOfBoundsException.
	 */
	String[] careerNames = {"通用","斗罗","鬼煞","灵尊","巫皇"};
	public String getCareerName(int career){
		return careerNames[career];
	}
	/**
	 * Returns the URL of the server with that real name, or the text unknown when the manager has
	 * no such server.
	 */
	public String getServerPlatformUrl(String realName){
		MieshiServerInfo server = MieshiServerInfoManager.getInstance().getServerInfoByName(realName);
		if(server != null){
			return server.getServerUrl();
		}
		return "unknown";
	}
}
