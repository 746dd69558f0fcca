package stubs;

import static stubs.StubServer.fail;
import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * Stands in for the server's gold area: the gold rules with the user's run of daily check-ins
 * (/profile?action=credit), checking in once a day (/checkin/add), the user's gold history by
 * page (/profile?action=creditdetail), and the login page of the outside credit mall
 * (/duiba/login), here a plain page showing the user's gold.
 *
 * Data: "gold" in server.json: the rules, the gold of each day of a week of check-ins, and per
 * user id the days checked in and the history, newest first. The user's gold in total is the
 * user's "credit". Today is "gold.today" when set (a fixed clock for the data), else the real date.
 */
class GoldEndpoints {

	static void register(StubServer server) {
		server.on("/profile?action=credit", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			JSONObject mine = mine(server, call.user);
			LocalDate today = today(server);
			JSONObject detail = new JSONObject()
					.put("checkin_days", run(mine, today))
					.put("checkin_today", checkedIn(mine, today))
					.put("rules", gold(server).getJSONArray("rules"));
			return ok().put("detail", detail);
		});

		server.on("/checkin/add", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			JSONObject mine = mine(server, call.user);
			LocalDate today = today(server);
			if (checkedIn(mine, today)) {
				return fail(1, "今天已经签到过了");
			}
			int day = run(mine, today) + 1;
			JSONArray weekGold = gold(server).getJSONArray("checkin_gold");
			int gold = weekGold.getInt((day - 1) % weekGold.length());
			mine.getJSONArray("checkins").put(today.toString());
			JSONArray history = new JSONArray().put(new JSONObject().put("title", "每日签到").put("gold", gold)
					.put("time", today + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))));
			JSONArray old = mine.getJSONArray("history");
			for (int i = 0; i < old.length(); i++) {
				history.put(old.get(i));
			}
			mine.put("history", history);
			call.user.put("credit", call.user.optInt("credit") + gold);
			return ok().put("gold", gold).put("checkin_days", day);
		});

		server.on("/profile?action=creditdetail", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
			int size = gold(server).getInt("page_size");
			JSONArray history = mine(server, call.user).getJSONArray("history");
			JSONArray items = new JSONArray();
			for (int i = Math.max(0, (page - 1) * size); page > 0 && i < Math.min(history.length(), page * size); i++) {
				items.put(history.get(i));
			}
			return ok().put("detail", new JSONObject().put("page", page).put("total", call.user.optInt("credit"))
					.put("items", items));
		});

		server.on("/duiba/login", call -> {
			String body = call.user == null ? "<p>请先登录</p>"
					: "<h1>学币商城</h1><p>" + call.user.optString("name") + "，你有 " + call.user.optInt("credit") + " 学币</p>";
			return "<html><head><title>学币商城</title></head><body>" + body + "</body></html>";
		});
	}

	private static JSONObject gold(StubServer server) throws Exception {
		return server.data.getJSONObject("gold");
	}

	private static LocalDate today(StubServer server) throws Exception {
		String today = gold(server).optString("today", "");
		return today.isEmpty() ? LocalDate.now() : LocalDate.parse(today);
	}

	/** The user's check-in days and history, empty ones for a user who has none yet. */
	private static JSONObject mine(StubServer server, JSONObject user) throws Exception {
		JSONObject users = gold(server).getJSONObject("users");
		String id = String.valueOf(user.optInt("user_id"));
		if (!users.has(id)) {
			users.put(id, new JSONObject().put("checkins", new JSONArray()).put("history", new JSONArray()));
		}
		return users.getJSONObject(id);
	}

	private static boolean checkedIn(JSONObject mine, LocalDate day) throws Exception {
		JSONArray checkins = mine.getJSONArray("checkins");
		for (int i = 0; i < checkins.length(); i++) {
			if (day.toString().equals(checkins.getString(i))) {
				return true;
			}
		}
		return false;
	}

	/** Days checked in one after another up to today, or up to yesterday when not yet today. */
	private static int run(JSONObject mine, LocalDate today) throws Exception {
		LocalDate day = checkedIn(mine, today) ? today : today.minusDays(1);
		int run = 0;
		while (checkedIn(mine, day)) {
			run++;
			day = day.minusDays(1);
		}
		return run;
	}
}
