package stubs;

import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;

/**
 * Stand-in for the server's home lists, from the "xuetuans", "categories" and "users" of the data:
 * the xuetuans of a category (home xuetuan_list, cat_id 0 for all), the latest xuebas (home
 * xueba_list: the tutors, newest first), the xuetuans a user is in (xuetuan byuser), and the
 * xuetuan categories that the session check carries ("all_xt_cat", see ProfileEndpoints).
 */
class HomeEndpoints {

	static void register(final StubServer server) {
		server.on("/home?action=xuetuan_list", call -> {
			String catId = call.param("cat_id");
			JSONArray xuetuans = server.data.getJSONArray("xuetuans");
			JSONArray channels = new JSONArray();
			for (int i = 0; i < xuetuans.length(); i++) {
				JSONObject xuetuan = xuetuans.getJSONObject(i);
				if (catId == null || catId.equals("0") || catId.equals(String.valueOf(xuetuan.getInt("cat_id")))) {
					channels.put(channel(server, xuetuan));
				}
			}
			return ok().put("detail", new JSONObject().put("channels", channels));
		});
		server.on("/home?action=xueba_list", call -> {
			JSONArray users = server.data.getJSONArray("users");
			JSONArray xuebas = new JSONArray();
			for (int i = users.length() - 1; i >= 0; i--) {
				JSONObject user = users.getJSONObject(i);
				if (user.getInt("utype") == 2) {
					xuebas.put(xueba(user));
				}
			}
			return ok().put("detail", new JSONObject().put("xuebas", xuebas));
		});
		// The xuetuans that the user leads or is a member of, open or closed.
		server.on("/xuetuan?action=byuser", call -> {
			int userId = Integer.parseInt(call.param("user_id"));
			JSONArray xuetuans = server.data.getJSONArray("xuetuans");
			JSONArray list = new JSONArray();
			for (int i = 0; i < xuetuans.length(); i++) {
				JSONObject xuetuan = xuetuans.getJSONObject(i);
				JSONArray members = xuetuan.getJSONArray("members");
				boolean in = xuetuan.getInt("leader") == userId;
				for (int j = 0; j < members.length(); j++) {
					in |= members.getInt(j) == userId;
				}
				if (in) {
					list.put(channel(server, xuetuan));
				}
			}
			return ok().put("detail", new JSONObject().put("xuetuans", list));
		});
	}

	/** The xuetuan categories, as the session check gives them. */
	static JSONArray categories(StubServer server) throws Exception {
		return server.data.getJSONArray("categories");
	}

	/** A tutor as the lists give a xueba. */
	static JSONObject xueba(JSONObject user) throws Exception {
		return new JSONObject().put("user_id", user.getInt("user_id"))
				.put("avatar", user.optString("photo")).put("nickname", user.optString("name"))
				.put("school", user.optString("school")).put("subject", user.optString("profession"))
				.put("tags", user.optJSONArray("tags"));
	}

	/**
	 * A xuetuan as the lists give it: its leader's name and school from the users, and its next
	 * course ("next_course": in how many days, at what time, whether it is on now) as time_info.
	 */
	static JSONObject channel(StubServer server, JSONObject xuetuan) throws Exception {
		JSONObject leader = null;
		JSONArray users = server.data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getInt("user_id") == xuetuan.getInt("leader")) {
				leader = users.getJSONObject(i);
			}
		}
		JSONObject next = xuetuan.optJSONObject("next_course");
		JSONObject time = new JSONObject().put("type", 2);
		if (next != null && next.getInt("days") == 0) {
			time.put("type", 1).put("today_text", "今天").put("today_time", next.getString("time"));
		} else if (next != null) {
			LocalDate day = LocalDate.now().plusDays(next.getInt("days"));
			time.put("type", 0).put("date_text", day.getMonthValue() + "月" + day.getDayOfMonth() + "日 " + next.getString("time"));
		}
		return new JSONObject().put("channel_id", xuetuan.getString("channel_id")).put("name", xuetuan.getString("name"))
				.put("avatar", xuetuan.optString("avatar")).put("status", xuetuan.getInt("status"))
				.put("members_count", xuetuan.getJSONArray("members").length())
				.put("leader_name", leader.optString("name")).put("leader_school", leader.optString("school"))
				.put("show_type", xuetuan.optInt("show_type")).put("tags", xuetuan.optJSONArray("tags"))
				.put("course_status", next != null && next.optBoolean("on") ? 0 : 1).put("time_info", time)
				// and as the recommend list's rows read it: "今天" and a time, or one line for another day.
				.put("today_text", time.optString("today_text")).put("time_text", time.optString("today_time", time.optString("date_text")));
	}
}
