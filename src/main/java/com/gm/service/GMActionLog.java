/*
 * Lists GM action records between two days as a JSON array of flat maps, each with a readable
 * action name and a formatted time. The query runs first over the time window, and the optional
 * vType filter is applied in memory afterwards. Any failure, such as an unparsable date, replaces
 * the array with a JSON object holding result fail, so callers must handle both shapes.
 */
package com.gm.service;

import com.xuanzhi.gamegateway.gmaction.GmAction;
import com.xuanzhi.gamegateway.gmaction.GmActionManager;
import com.xuanzhi.tools.text.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GMActionLog implements GMService{
	private static Log log = LogFactory.getLog(Jiefeng.class);
	
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		List<Map<String,Object>> list = new ArrayList<Map<String,Object>>();
		try{
			String typeStr = request.getParameter("vType");
			// An absent vType means no filtering. Only the value 1 restricts the types below.
			if(typeStr == null) typeStr = "0";
			
			int vtype = Integer.valueOf(typeStr);
			String fromD = request.getParameter("beginTime");
			String toD = request.getParameter("endTime");			
			log.info("获取GM操作日志参数,typeStr:" + typeStr + ",beginTime:"+ fromD + ", endTime : " + toD);
			SimpleDateFormat format =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The begin day is widened to its first second and the end day to its last, so passing
			// one day as both covers that whole day. The query compares strictly, so actions
			// stamped exactly at those two instants fall outside.
			long from = format.parse(fromD + " 00:00:00").getTime();
			long to = format.parse(toD + " 23:59:59").getTime(); 
			List<GmAction> gas = GmActionManager.getInstance().em.query(GmAction.class, "actionTime>? and actionTime<?",new Object[]{from,to},"",1,5000);
			if(gas != null){
				for(GmAction ac : gas){
					// vType 1 keeps only types 2, 3, 4 and 6, which getActionDesp names as issuing
					// silver, restoring deleted items, issuing new items and recovering pets.
					if(vtype == 1 && (ac.getActionType() != 4 && ac.getActionType() != 3 && ac.getActionType() != 6 && ac.getActionType() != 2))
						continue;
					Map<String,Object> map = new HashMap<String,Object>();
					map.put("operator", ac.getOperator());
					map.put("serverName",ac.getServerName());
					map.put("userName", ac.getUserName());
					map.put("playerId", ac.getPlayerId());
					map.put("playerName", ac.getPlayerName());
					map.put("actionTime", DateUtil.formatDate(new Date(ac.getActionTime()),"yyyy-MM-dd HH:mm:ss"));
					map.put("actionType", getActionDesp(ac.getActionType()));
					map.put("reason", ac.getReason());
					map.put("amount", ac.getAmount());
					map.put("articleInfo", ac.getArticleInfo());
					map.put("petInfo", ac.getPetInfo());
					map.put("OtherInfos",Arrays.toString(ac.getOtherInfos()));
					list.add(map);
				}
			}	
		}catch(Exception e){
			log.error("", e);
			Map<String,Object> result = new HashMap<String,Object>();
			result.put("result", "fail");
			return JSONObject.fromObject(result).toString();
		}
		return JSONArray.fromObject(list).toString();
	}
	/**
	 * Maps stored action type codes 0 through 12 to Chinese labels. Any other code yields an empty
	 * string.
	 */
	public String getActionDesp(int actionType){
	        switch(actionType){
	        case 0:    return "禁言";
	        case 1:   return "清空银锭";
	        case 2:   return "发放银锭";
	        case 3:   return "找回删除物品";
	        case 4:   return "发放新物品";
	        case 5:   return "删除物品";
	        case 6:   return "找回宠物";
	        case 7:   return "修改密码";
	        case 8:   return "封禁账号";
	        case 9:   return "解封账号";
	        case 10:  return "清空密保";
	        case 11:  return "清空授权";
	        case 12:  return "清除背包格子";
	        }
	        return "";
	}
}
