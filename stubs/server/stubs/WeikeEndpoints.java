package stubs;

import static stubs.StubServer.fail;
import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the server's weike home (home xueba_weike_home), a live room's playback courses
 * (chcourse playback) and the signed-in user's week (chcourse user_week_course), from the data's
 * "weike" and "chcourses" (its "today" fixes the stand-in's date), with the "xuetuans", "users"
 * and "orders".
 *
 * A lesson of a knowledge item (a catalog) is unlocked when the course has reached its day and it
 * is free or the user's order of the item's xuetuan is paid ("paid" in the data; no request sets
 * it); played when the user's "played" list of the weike holds it.
 */
class WeikeEndpoints {

	private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

	static void register(final StubServer server) {
		server.on("/home?action=xueba_weike_home", call -> {
			JSONObject weike = server.data.getJSONObject("weike");
			JSONArray played = call.user == null ? null
					: weike.getJSONObject("played").optJSONArray(String.valueOf(call.user.getInt("user_id")));
			JSONArray modules = new JSONArray();
			JSONArray source = weike.getJSONArray("modules");
			for (int m = 0; m < source.length(); m++) {
				JSONObject module = source.getJSONObject(m);
				JSONArray items = new JSONArray();
				int lessons = 0;
				int playedLessons = 0;
				for (int i = 0; i < module.getJSONArray("items").length(); i++) {
					JSONObject item = module.getJSONArray("items").getJSONObject(i);
					boolean paid = paid(server, call.user, item.getInt("xuetuan_id"));
					JSONArray catalogs = new JSONArray();
					for (int c = 0; c < item.getJSONArray("catalogs").length(); c++) {
						JSONObject catalog = item.getJSONArray("catalogs").getJSONObject(c);
						boolean isPlayed = contains(played, catalog.getInt("course_id"));
						catalogs.put(new JSONObject().put("course_id", catalog.getInt("course_id"))
								.put("title", catalog.getString("title"))
								.put("unlocked", c < item.getInt("day") && (catalog.optBoolean("free") || paid))
								.put("paid", paid).put("played", isPlayed));
						lessons++;
						playedLessons += isPlayed ? 1 : 0;
					}
					items.put(new JSONObject().put("name", item.getString("name")).put("photo", item.optString("photo"))
							.put("time", item.optString("time")).put("xuetuan_id", item.getInt("xuetuan_id"))
							.put("today", item.getInt("day")).put("catalogs", catalogs));
				}
				modules.put(new JSONObject().put("title", module.getString("title")).put("index", module.getString("index"))
						.put("background", module.optString("background")).put("expanded", module.optBoolean("expanded"))
						.put("ratio", lessons == 0 ? 0 : (double) playedLessons / lessons).put("items", items));
			}
			JSONArray xuetuans = new JSONArray();
			JSONArray recommend = weike.getJSONArray("recommend");
			for (int i = 0; i < recommend.length(); i++) {
				JSONObject xuetuan = byKey(server.data.getJSONArray("xuetuans"), "channel_id", recommend.getJSONObject(i).getString("channel_id"));
				xuetuans.put(new JSONObject().put("channel_id", xuetuan.getString("channel_id")).put("name", xuetuan.getString("name"))
						.put("avatar", xuetuan.optString("avatar")).put("price", recommend.getJSONObject(i).getInt("price")));
			}
			return ok().put("detail", new JSONObject().put("live", live(server, weike.getString("live"))).put("modules", modules)
					.put("recommend", new JSONObject().put("cat_id", weike.getInt("cat_id")).put("xuetuans", xuetuans)));
		});
		// The ended courses of a live room, the latest first.
		server.on("/chcourse?action=playback", call -> {
			JSONArray all = courses(server);
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (int i = 0; i < all.length(); i++) {
				JSONObject course = all.getJSONObject(i);
				if (course.getString("channel_id").equals(call.param("channel_id")) && course.getInt("status") == 2) {
					JSONObject teacher = byKey(server.data.getJSONArray("users"), "user_id", course.getInt("teacher"));
					list.add(new JSONObject().put("course_id", course.getInt("course_id")).put("name", course.getString("name"))
							.put("leader_name", teacher.getString("name")).put("leader_info", teacher.optString("school"))
							.put("share_count", course.optInt("shares")).put("like_count", course.optInt("likes"))
							.put("start_time", course.getString("date") + " " + course.getString("time")));
				}
			}
			list.sort(Comparator.comparing((JSONObject row) -> row.optString("start_time")).reversed());
			return ok().put("detail", new JSONObject().put("courses", new JSONArray(list)));
		});
		// Monday to Sunday of the week of today: the courses of the user's xuetuans each day, and
		// whether one of them is on now.
		server.on("/chcourse?action=user_week_course", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			LocalDate today = LocalDate.parse(server.data.getJSONObject("chcourses").getString("today"));
			LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
			JSONArray days = new JSONArray();
			for (int d = 0; d < 7; d++) {
				String date = monday.plusDays(d).toString();
				int count = 0;
				boolean going = false;
				JSONArray all = courses(server);
				for (int i = 0; i < all.length(); i++) {
					JSONObject course = all.getJSONObject(i);
					if (course.getString("date").equals(date) && inXuetuan(server, call.user.getInt("user_id"), course.getString("channel_id"))) {
						count++;
						going |= course.getInt("status") == 1;
					}
				}
				days.put(new JSONObject().put("day", date.equals(today.toString()) ? "今天" : WEEKDAYS[d])
						.put("course_num", count).put("going", going));
			}
			return ok().put("detail", new JSONObject().put("days", days));
		});
	}

	private static JSONArray courses(StubServer server) throws Exception {
		return server.data.getJSONObject("chcourses").getJSONArray("courses");
	}

	/** A live room with its members online and its first course not over, with the teacher's name. */
	private static JSONObject live(StubServer server, String channelId) throws Exception {
		JSONObject channel = byKey(server.data.getJSONObject("chcourses").getJSONArray("channels"), "channel_id", channelId);
		JSONArray list = new JSONArray();
		JSONArray all = courses(server);
		for (int i = 0; i < all.length() && list.length() == 0; i++) {
			JSONObject course = all.getJSONObject(i);
			if (course.getString("channel_id").equals(channelId) && course.getInt("status") != 2) {
				list.put(new JSONObject().put("course_name", course.getString("name")).put("time", course.getString("time"))
						.put("status", course.getInt("status")).put("is_live", course.getInt("status") == 1 ? 1 : 0)
						.put("teacher", byKey(server.data.getJSONArray("users"), "user_id", course.getInt("teacher")).getString("name")));
			}
		}
		return new JSONObject().put("channel_id", channelId).put("name", channel.getString("name"))
				.put("members_count", channel.getInt("online")).put("courses", list);
	}

	/** Whether the user's order of the xuetuan is paid. */
	private static boolean paid(StubServer server, JSONObject user, int xuetuanId) throws Exception {
		JSONArray orders = server.data.getJSONArray("orders");
		for (int i = 0; user != null && i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			if (order.getInt("user_id") == user.getInt("user_id") && order.getInt("xuetuan_id") == xuetuanId && order.optBoolean("paid")) {
				return true;
			}
		}
		return false;
	}

	/** Whether the user leads the xuetuan or is a member of it (a channel that is no xuetuan: no). */
	private static boolean inXuetuan(StubServer server, int userId, String channelId) throws Exception {
		JSONObject xuetuan = byKey(server.data.getJSONArray("xuetuans"), "channel_id", channelId);
		return xuetuan != null && (xuetuan.getInt("leader") == userId || contains(xuetuan.getJSONArray("members"), userId));
	}

	private static boolean contains(JSONArray array, int value) throws Exception {
		for (int i = 0; array != null && i < array.length(); i++) {
			if (array.getInt(i) == value) {
				return true;
			}
		}
		return false;
	}

	private static JSONObject byKey(JSONArray array, String key, Object value) throws Exception {
		for (int i = 0; i < array.length(); i++) {
			if (String.valueOf(array.getJSONObject(i).get(key)).equals(String.valueOf(value))) {
				return array.getJSONObject(i);
			}
		}
		return null;
	}
}
