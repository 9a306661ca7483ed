/*
 * Looks up player roles by name in the database and returns them as a JSON array. Each match
 * becomes one object holding account, server, id, name, career label, level, RMB, VIP and last
 * access time as yyyy-MM-dd HH:mm:ss. A blank name yields "[]".
 */
package com.gm.service;

import com.xuanzhi.gamegateway.mieshi.server.MieshiPlayerInfo;
import com.xuanzhi.gamegateway.mieshi.server.MieshiPlayerInfoManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//角色查询
public class RoleSearch implements GMService{
	private static Log log = LogFactory.getLog(RoleSearch.class);
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		MieshiPlayerInfoManager mpm = MieshiPlayerInfoManager.getInstance();
		String playername = null;
		// Only UnsupportedEncodingException is caught here. A missing playername makes decode
		// throw a NullPointerException, which leaves this method, and GMServlet then writes an
		// empty body.
		try {
			playername = URLDecoder.decode(request.getParameter("playername"),"utf-8");
		} catch (UnsupportedEncodingException e) {
			log.error("", e);
		}
		log.info("角色反查接收参数,playername:"+playername);

		List<MieshiPlayerInfo> infolist = null;
		// For a blank or null name the query is skipped. infolist stays null, the loop never runs
		// and the reply is "[]".
		if(StringUtils.isNotBlank(playername)){
			infolist = mpm.getMieshiPlayerInfoByPlayernameFromDB(playername);
		}
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		// The formatter is created per call and used only by this loop.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if(infolist != null){
			for(MieshiPlayerInfo info:infolist){
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("userName", info.getUserName());
				map.put("serverRealName", info.getServerRealName());
				map.put("playerId", info.getPlayerId());
				map.put("playerName", info.getPlayerName());
				// The stored career number is turned into its label here, so an unexpected number
				// throws and aborts the whole reply.
				map.put("career", getCareerName(info.getCareer()));
				map.put("level", info.getLevel());
				map.put("playerRMB", info.getPlayerRMB());
				map.put("playerVIP", info.getPlayerVIP());
				map.put("lastAccessTime", format.format(info.getLastAccessTime()));
				list.add(map);
			}
		}
		
		return JSONArray.fromObject(list).toString();
	}
	
//	0：通用，1：斗罗，2：鬼煞，3：灵尊，4：巫皇
	String[] careerNames = new String[]{"通用","斗罗","鬼煞","灵尊","巫皇"};
	/**
	 * Returns the label at position career; for example, 2 gives "鬼煞". A value below 0 or above 4
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getCareerName(int career){
		return careerNames[career];	
	}

}
