/*
 * Runs GMServlet in-process. Each test mocks a request, session and response, sets the signed-in
 * GM and the request path, calls doGet, and reads back what the servlet wrote, either as raw text
 * or parsed with json-lib. One static servlet and the in-memory sample data behind it are shared
 * by every test. Tests therefore change the same accounts (alice01, bob02), and each assertion
 * must hold in any order JUnit runs them.
 */
package com.gm.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.xuanzhi.gamegateway.gmaction.GmAction;
import com.xuanzhi.gamegateway.gmaction.GmActionManager;
import com.xuanzhi.tools.text.StringUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

/** Each job through GMServlet as the web app joins it, on the sample data in stubs/. */
public class GMServletTest {
	private static GMServlet servlet = new GMServlet();

	@BeforeClass
	public static void init() throws Exception {
		servlet.init();
	}

	/**
	 * gm_li is the GM whose calls these tests expect to succeed.
	 */
	private static String call(String service, String... params) throws Exception {
		return callAs("gm_li", service, params);
	}

	/** The answer to the GM signed in under that name (null: nobody signed in). */
	private static String callAs(String gm, String service, String... params) throws Exception {
		HttpServletRequest request = mock(HttpServletRequest.class);
		HttpSession session = mock(HttpSession.class);
		when(request.getSession()).thenReturn(session);
		// This is the session attribute the sign-in sets, so stubbing it signs the GM in without a
		// login request. A null gm means nobody is signed in.
		when(session.getAttribute("authorize.username")).thenReturn(gm);
		// The servlet picks the service from the path's last segment; "Money" gives "/gm/Money".
		when(request.getRequestURI()).thenReturn("/gm/" + service);
		// params are name/value pairs, so ("userName", "alice01", "password", "x") stubs two
		// parameters. An odd count throws ArrayIndexOutOfBoundsException, and any parameter left
		// unstubbed reads as null.
		for (int i = 0; i < params.length; i += 2) {
			when(request.getParameter(params[i])).thenReturn(params[i + 1]);
		}
		HttpServletResponse response = mock(HttpServletResponse.class);
		StringWriter body = new StringWriter();
		// A PrintWriter on a Writer adds no buffer, so the servlet's text reaches body without a
		// flush.
		when(response.getWriter()).thenReturn(new PrintWriter(body));
		servlet.doGet(request, response);
		// This is an empty string when the servlet wrote nothing.
		return body.toString();
	}

	private static JSONObject info(String userName) throws Exception {
		return JSONObject.fromObject(call("InfoSearch", "userName", userName));
	}

	/**
	 * Formats in the default time zone, giving the date form GMActionLog takes for beginTime and
	 * endTime.
	 */
	private static String day(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	@Test
	public void servesTheServiceNamedByTheLastSegment() throws Exception {
		assertEquals("OK", call("Money"));
		// An unknown service writes nothing rather than an error.
		assertEquals("", call("NoSuchService"));
	}

	@Test
	public void refusesAnyoneButASignedInGm() throws Exception {
		// Covers both no sign-in (null) and a signed-in GM who is refused (gm_zhao); each gets an
		// empty body.
		for (String gm : new String[] { null, "gm_zhao" }) {
			assertEquals("", callAs(gm, "ModifyPassword", "userName", "alice01", "password", "x", "gmUserName", "gm_e"));
		}
		// GetAccount takes "username" in lower case, unlike the other services. The check proves
		// the refused calls left alice01's password as the hash of "password".
		JSONObject account = JSONObject.fromObject(call("GetAccount", "username", "alice01"));
		assertEquals(StringUtil.hash("password"), account.getJSONObject("playerInfo").getString("passWd"));
	}

	@Test
	public void clearSecretEmptiesQuestionAndAnswer() throws Exception {
		assertEquals("{\"result\":\"success\"}", call("ClearSecret", "userName", "alice01", "gmUserName", "gm_a"));
		JSONObject passport = info("alice01").getJSONObject("passport");
		assertEquals("", passport.getString("secretQuestion"));
		assertEquals("", passport.getString("secretAnswer"));
	}

	@Test
	public void accountChangesFailForAnUnknownAccount() throws Exception {
		assertEquals("{\"result\":\"fail\"}", call("ClearSecret", "userName", "nobody", "gmUserName", "gm_a"));
		assertEquals("{\"result\":\"fail\"}", call("ModifyPassword", "userName", "nobody", "password", "x", "gmUserName", "gm_a"));
		// A blank name gives an empty object, not a fail result.
		assertEquals("{}", call("InfoSearch", "userName", " "));
	}

	@Test
	public void getAccountAnswersTheAccountWithItsServers() throws Exception {
		JSONObject account = JSONObject.fromObject(call("GetAccount", "username", "bob02"));
		assertEquals("bob02", account.getJSONObject("playerInfo").getString("userName"));
		// bob02 has characters on two servers and one device authorization.
		assertEquals(2, account.getJSONArray("servers").size());
		assertEquals(1, account.getJSONArray("cas").size());
	}

	@Test
	public void banForEverForATimeAndLift() throws Exception {
		// hours "0" asks for a permanent ban, which is reported with the permanent label.
		call("ForbidUser", "userName", "bob02", "hours", "0", "reason", "cheat", "innerReason", "speed hack", "gmUserName", "gm_b");
		JSONObject du = info("bob02").getJSONObject("du");
		assertEquals("永久封号", du.getString("foroverDeny"));
		assertEquals("cheat", du.getString("reason"));
		assertEquals("speed hack", du.getString("innerReason"));
		assertEquals("gm_b", du.getString("gm"));

		// A second ban replaces the first for the same account, so the label switches to the
		// temporary one.
		call("ForbidUser", "userName", "bob02", "hours", "30", "reason", "spam", "innerReason", "chat", "gmUserName", "gm_b");
		du = info("bob02").getJSONObject("du");
		assertEquals("临时封号", du.getString("foroverDeny"));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Both times are formatted to whole seconds and truncated alike, so 30 hours comes out
		// exactly as 30 × 3,600,000 = 108,000,000 ms.
		long length = format.parse(du.getString("denyEndTime")).getTime() - format.parse(du.getString("denyStartTime")).getTime();
		assertEquals(30 * 3600000L, length);

		assertEquals("{\"result\":\"success\"}", call("Jiefeng", "userName", "bob02", "gmUserName", "gm_b"));
		// Once the ban is lifted, "du" comes back as an empty object.
		assertTrue(info("bob02").getJSONObject("du").isEmpty());
	}

	@Test
	public void modifyPasswordStoresTheHash() throws Exception {
		assertEquals("{\"result\":\"success\"}", call("ModifyPassword", "userName", "bob02", "password", "n3w", "gmUserName", "gm_c"));
		JSONObject account = JSONObject.fromObject(call("GetAccount", "username", "bob02"));
		assertEquals(StringUtil.hash("n3w"), account.getJSONObject("playerInfo").getString("passWd"));
	}

	@Test
	public void actionLogListsTheDaysChanges() throws Exception {
		// Actions are tagged with their own GM name so they can be told apart from the entries
		// other tests log today.
		call("ForbidUser", "userName", "bob02", "hours", "1", "reason", "r", "innerReason", "ir", "gmUserName", "gm_log");
		call("Jiefeng", "userName", "bob02", "gmUserName", "gm_log");
		call("ModifyPassword", "userName", "bob02", "password", "p", "gmUserName", "gm_log");
		String today = day(System.currentTimeMillis());
		List<String> types = new ArrayList<String>();
		for (Object entry : JSONArray.fromObject(call("GMActionLog", "beginTime", today, "endTime", today))) {
			if (((JSONObject) entry).getString("operator").equals("gm_log")) {
				types.add(((JSONObject) entry).getString("actionType"));
			}
		}
		// This uses containsAll and not equality, because the log may hold these types in any
		// order, alongside others.
		assertTrue(types.containsAll(Arrays.asList("封禁账号", "解封账号", "修改密码")));
		String yesterday = day(System.currentTimeMillis() - 86400000L);
		// Only this run's actions exist in memory, so yesterday's range is empty.
		assertEquals("[]", call("GMActionLog", "beginTime", yesterday, "endTime", yesterday));
		// Leaving out beginTime gives a fail result.
		assertEquals("{\"result\":\"fail\"}", call("GMActionLog", "endTime", today));
	}

	@Test
	public void actionLogTypeOneKeepsOnlyGoodsAndMoney() throws Exception {
		// Writes two log entries of types 2 and 5 straight into the action log, bypassing the
		// servlet. otherInfos is set to an empty array rather than null.
		for (int type : new int[] { 2, 5 }) {
			GmAction ga = new GmAction();
			ga.setActionTime(System.currentTimeMillis());
			ga.setActionType(type);
			ga.setOtherInfos(new String[0]);
			GmActionManager.getInstance().createGmAction(ga);
		}
		String today = day(System.currentTimeMillis());
		// With vType "1", only one of the two entries survives, and the bans and password changes
		// other tests log today are filtered out too. This holds only while no other test logs
		// goods or money actions today.
		JSONArray kept = JSONArray.fromObject(call("GMActionLog", "beginTime", today, "endTime", today, "vType", "1"));
		assertEquals(1, kept.size());
		assertEquals("发放银锭", kept.getJSONObject(0).getString("actionType"));
	}

	@Test
	public void infoSearchGroupsCharactersByServer() throws Exception {
		JSONArray servers = info("alice01").getJSONArray("servers");
		// alice01 has characters on two servers.
		assertEquals(2, servers.size());
		for (Object server : servers) {
			JSONObject character = ((JSONObject) server).getJSONArray("list").getJSONObject(0);
			if (((JSONObject) server).getString("serverName").equals("Azure Dragon")) {
				assertEquals("Frostblade", character.getString("playerName"));
				assertEquals("斗罗", character.getString("careerName"));
				// The URL comes from the server entry that the character's server name matches.
				assertEquals("http://localhost:8101/game", character.getString("serverPlatformUrl"));
			}
		}
	}

	@Test
	public void roleSearchFindsCharactersByName() throws Exception {
		JSONArray found = JSONArray.fromObject(call("RoleSearch", "playername", "Moonshade"));
		assertEquals(2, found.size());
		// An empty name matches no character and gives an empty array.
		assertEquals("[]", call("RoleSearch", "playername", ""));
	}

	@Test
	public void removeCARemovesTheAuthorizationAtTheIndex() throws Exception {
		// alice01 has two authorizations, and indexes count from 0. So index 2 is out of range,
		// and index 1 removes the second one, leaving c-1001 at index 0.
		assertEquals("{\"result\":\"fail\"}", call("RemoveCA", "userName", "alice01", "index", "2", "gmUserName", "gm_d"));
		assertEquals("{\"result\":\"success\"}", call("RemoveCA", "userName", "alice01", "index", "1", "gmUserName", "gm_d"));
		JSONArray cas = info("alice01").getJSONArray("cas");
		assertEquals(1, cas.size());
		assertEquals("c-1001", cas.getJSONObject(0).getString("clientID"));
	}
}
