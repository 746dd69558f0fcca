package stubs;

import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the server's endpoints behind the launcher, from the "home", "xuetuans",
 * "categories", "users", "app_version" and "device_logs" of the data: the home tab's recommend list
 * (home recommend_v2: banners, live channels, recommended xuebas and xuetuans), its xuebas of a
 * subject (home recommend_xueba: the tutors who teach the category, cat_id 0 for all), its quality
 * xuetuans of a subject (home recommend_xuetuan), the discover page (xuetuan/discovery), the
 * version check (app_version: a newer version when the data's version_code is above the app's) and
 * the device log (dlog ud_send, kept in device_logs).
 */
class LauncherEndpoints {

	static void register(final StubServer server) {
		server.on("/home?action=recommend_v2", call -> {
			JSONObject home = server.data.getJSONObject("home");
			JSONArray lives = new JSONArray();
			for (int i = 0; i < home.getJSONArray("lives").length(); i++) {
				JSONObject live = home.getJSONArray("lives").getJSONObject(i);
				lives.put(new JSONObject().put("channel_id", live.getString("channel_id")).put("name", live.getString("name"))
						.put("members_count", live.getJSONArray("members").length()).put("courses", live.getJSONArray("courses")));
			}
			return ok().put("detail", new JSONObject().put("banner", home.getJSONArray("banners")).put("live", lives)
					.put("xuebas", xuebas(server, home.getJSONArray("recommend_xuebas")))
					.put("channels", channels(server, home.getJSONArray("recommend_xuetuans"), null)));
		});
		server.on("/home?action=recommend_xueba", call -> {
			String subject = null;
			JSONArray categories = server.data.getJSONArray("categories");
			for (int i = 0; i < categories.length(); i++) {
				if (String.valueOf(categories.getJSONObject(i).getInt("id")).equals(call.param("cat_id"))) {
					subject = categories.getJSONObject(i).getString("name");
				}
			}
			JSONArray users = server.data.getJSONArray("users");
			JSONArray xuebas = new JSONArray();
			for (int i = 0; i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				if (user.getInt("utype") == 2 && (subject == null || subject.equals(user.optString("profession")))) {
					xuebas.put(HomeEndpoints.xueba(user));
				}
			}
			return ok().put("detail", new JSONObject().put("xuebas", xuebas));
		});
		server.on("/home?action=recommend_xuetuan", call -> ok().put("detail", new JSONObject()
				.put("channels", channels(server, server.data.getJSONObject("home").getJSONArray("quality_xuetuans"), call.param("cat_id")))));
		server.on("/xuetuan/discovery", call -> {
			JSONObject discover = server.data.getJSONObject("home").getJSONObject("discover");
			return ok().put("detail", new JSONObject().put("items", discover.getJSONArray("items"))
					.put("activity", discover.getJSONArray("activities"))
					.put("channel", channels(server, discover.getJSONArray("xuetuans"), null))
					.put("xueba", xuebas(server, discover.getJSONArray("xuebas")))
					.put("feed_list", new JSONArray(WenbaEndpoints.feeds(server).subList(0, discover.getInt("featured")))));
		});
		server.on("/app_version", call -> {
			int latest = server.data.getJSONObject("app_version").getInt("version_code");
			return ok().put("data", new JSONObject().put("has_new_version", latest > Integer.parseInt(call.param("version")) ? 1 : 0));
		});
		server.on("/dlog?action=ud_send", call -> {
			server.data.getJSONArray("device_logs").put(new JSONObject().put("device_id", call.param("device_id")).put("data", call.param("data")));
			return ok();
		});
	}

	/** The tutors of these ids, as xuebas. */
	private static JSONArray xuebas(StubServer server, JSONArray ids) throws Exception {
		JSONArray users = server.data.getJSONArray("users");
		JSONArray xuebas = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			for (int j = 0; j < users.length(); j++) {
				if (users.getJSONObject(j).getInt("user_id") == ids.getInt(i)) {
					xuebas.put(HomeEndpoints.xueba(users.getJSONObject(j)));
				}
			}
		}
		return xuebas;
	}

	/** The xuetuans of these ids, in their order, of the category catId (all for null or "0"). */
	private static JSONArray channels(StubServer server, JSONArray ids, String catId) throws Exception {
		JSONArray xuetuans = server.data.getJSONArray("xuetuans");
		JSONArray channels = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			for (int j = 0; j < xuetuans.length(); j++) {
				JSONObject xuetuan = xuetuans.getJSONObject(j);
				if (xuetuan.getString("channel_id").equals(ids.getString(i))
						&& (catId == null || catId.equals("0") || catId.equals(String.valueOf(xuetuan.getInt("cat_id"))))) {
					channels.put(HomeEndpoints.channel(server, xuetuan));
				}
			}
		}
		return channels;
	}
}
