package stubs;

import static stubs.StubServer.fail;
import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the server's user pages, from the "users", "xuetuans", "topics" and "forum_answers"
 * of the data: a student's public profile (student profile getpubinfo: the xuetuans the student is
 * in, their leaders as tutors, the student's topics and answers as the wenba feed, the forum of the
 * last topic) and a tutor's profile (tutor profile get). An unknown user_id is answered with an
 * error.
 */
class UserEndpoints {

	static void register(final StubServer server) {
		server.on("/student/profile?action=getpubinfo", call -> {
			JSONObject user = user(server, call.param("user_id"), 1);
			if (user == null) {
				return fail(1, "用户不存在");
			}
			int userId = user.getInt("user_id");
			JSONObject info = new JSONObject();
			for (String key : new String[] { "user_id", "sex", "province", "city", "grade", "level", "membership",
					"name", "sign_text", "school2", "photo" }) {
				info.put(key, user.opt(key));
			}
			info.put("full_photo", user.getString("photo"));
			info.put("total_seconds_of_lesson", user.optInt("total_seconds_of_lesson"));
			info.put("total_of_sloved_question", user.optInt("total_of_sloved_question"));
			info.put("total_good_review", user.optInt("good_review"));
			JSONArray xuetuans = server.data.getJSONArray("xuetuans");
			JSONArray groups = new JSONArray();
			JSONArray tutors = new JSONArray();
			for (int i = 0; i < xuetuans.length(); i++) {
				JSONObject xuetuan = xuetuans.getJSONObject(i);
				if (xuetuan.getJSONArray("members").toString().matches(".*\\b" + userId + "\\b.*")) {
					groups.put(new JSONObject().put("channel_id", xuetuan.getString("channel_id")));
					JSONObject leader = user(server, xuetuan.get("leader").toString(), 2);
					if (leader != null && !tutors.toString().contains("\"user_id\":" + leader.getInt("user_id"))) {
						tutors.put(new JSONObject().put("user_id", leader.getInt("user_id")).put("photo", leader.getString("photo")));
					}
				}
			}
			info.put("xuetuans", new JSONObject().put("total", groups.length()).put("list", groups));
			info.put("tutors", new JSONObject().put("total", tutors.length()).put("list", tutors));
			JSONObject author = new JSONObject().put("id", String.valueOf(userId)).put("name", user.getString("name"))
					.put("photo", user.getString("photo")).put("utype", 1);
			JSONArray feed = new JSONArray();
			JSONArray topics = server.data.getJSONArray("topics");
			for (int i = 0; i < topics.length(); i++) {
				JSONObject topic = topics.getJSONObject(i);
				if (topic.getInt("user_id") == userId) {
					feed.put(new JSONObject().put("user", author).put("feed", new JSONObject().put("type", 0)
							.put("title", topic.getString("title")).put("action_id", topic.getInt("id"))));
					info.put("forum", topic.getString("forum"));
				}
			}
			JSONArray answers = server.data.getJSONArray("forum_answers");
			for (int i = 0; i < answers.length(); i++) {
				JSONObject answer = answers.getJSONObject(i);
				JSONObject topic = row(topics, "id", answer.getInt("topic"));
				if (answer.getInt("user_id") == userId && topic != null) {
					feed.put(new JSONObject().put("user", author).put("feed", new JSONObject().put("type", 1)
							.put("title", topic.getString("title")).put("mini_title", answer.getString("content"))
							.put("action_id", topic.getInt("id"))));
				}
			}
			info.put("forum_feed", feed);
			return ok().put("info", info);
		});
		server.on("/tutor/profile?action=get", call -> {
			JSONObject user = user(server, call.param("user_id"), 2);
			if (user == null) {
				return fail(1, "用户不存在");
			}
			JSONObject info = new JSONObject();
			for (String key : new String[] { "user_id", "name", "photo", "school", "education", "profession",
					"sign_text", "level", "total_of_sloved_question" }) {
				info.put(key, user.opt(key));
			}
			return ok().put("info", info);
		});
	}

	/** The users entry of that id and utype, or null. */
	private static JSONObject user(StubServer server, String userId, int utype) throws Exception {
		JSONObject user = row(server.data.getJSONArray("users"), "user_id", userId == null ? -1 : Integer.parseInt(userId));
		return user != null && user.getInt("utype") == utype ? user : null;
	}

	private static JSONObject row(JSONArray rows, String key, int value) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getInt(key) == value) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}
}
