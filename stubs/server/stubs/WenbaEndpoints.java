package stubs;

import static stubs.StubServer.fail;
import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the server's wenba (questions and answers) area: the tab's home (/forum/home: the
 * forums and the feed of topics and answers, newest first, by offset), a topic's page
 * (/forum/topic: the topic and its answers, by offset), an answer's page (/forum/answer: the
 * answer and its comments, by offset) and starring an answer (/forum/answer, action star or
 * unstar, signed in).
 *
 * Data: "forums", "topics" (forum, user_id, title, content, images, ctime, views), "forum_answers"
 * (topic, user_id, content, images, ctime, stars: the ids of the users who starred it) and
 * "replies" (answer, user_id, mention, content, ctime) in server.json, with the "users". A picture
 * is named by its file in stubs/data/pictures, in "images" and in a content's [img]...[/img].
 */
class WenbaEndpoints {

	static final int FEED_PAGE = 10;
	/** Small pages, so that a topic's page shows "more" with a few answers. */
	static final int ANSWER_PAGE = 2;
	static final int REPLY_PAGE = 3;

	static void register(final StubServer server) {
		server.on("/forum/home", call -> {
			int offset = offset(call);
			JSONArray forums = server.data.getJSONArray("forums");
			List<JSONObject> feeds = feeds(server);
			JSONArray page = new JSONArray();
			for (int i = offset; i < feeds.size() && i < offset + FEED_PAGE; i++) {
				page.put(feeds.get(i));
			}
			JSONArray ids = new JSONArray();
			for (int i = 0; i < forums.length(); i++) {
				ids.put(forums.getJSONObject(i).getString("id"));
			}
			return ok().put("detail", new JSONObject().put("recommend_forum", forums).put("publish_forum", ids)
					.put("feed_list", page).put("offset", offset + page.length()));
		});
		server.on("/forum/topic", call -> {
			JSONObject topic = byId(server, "topics", Integer.parseInt(call.param("id")));
			if (topic == null) {
				return fail(1, "话题不存在");
			}
			int offset = offset(call);
			if (offset == 0) {
				topic.put("views", topic.optInt("views") + 1);
			}
			List<JSONObject> answers = answers(server, topic.getInt("id"));
			JSONArray page = new JSONArray();
			for (int i = offset; i < answers.size() && i < offset + ANSWER_PAGE; i++) {
				page.put(answer(server, answers.get(i), call.user, true));
			}
			return ok().put("detail", new JSONObject().put("forum", forum(server, topic.getString("forum")))
					.put("user", user(server, topic.getInt("user_id"))).put("topic", topic(server, topic))
					.put("answer_list", page).put("offset", offset + page.length()));
		});
		server.on("/forum/answer", call -> {
			JSONObject answer = byId(server, "forum_answers", Integer.parseInt(call.param("id")));
			if (answer == null) {
				return fail(1, "回答不存在");
			}
			int offset = offset(call);
			JSONObject topic = byId(server, "topics", answer.getInt("topic"));
			List<JSONObject> replies = replies(server, answer.getInt("id"));
			JSONArray page = new JSONArray();
			for (int i = offset; i < replies.size() && i < offset + REPLY_PAGE; i++) {
				page.put(reply(server, replies.get(i)));
			}
			return ok().put("detail", answer(server, answer, call.user, false).put("forum", forum(server, topic.getString("forum")))
					.put("topic", topic(server, topic)).put("reply_list", page).put("offset", offset + page.length()));
		});
		server.on("/forum", call -> {
			JSONObject forum = forum(server, call.param("forum_id"));
			if (!forum.has("id")) {
				return fail(1, "小组不存在");
			}
			return ok().put("detail", new JSONObject().put("forum", forum)
					.put("topic_list", feeds(server, rowsOf(server, "topics", "forum", forum.getInt("id")), offset(call))));
		});
		server.on("/forum/topic?action=add", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			if (!forum(server, call.param("forum_id")).has("id")) {
				return fail(1, "请选择小组");
			}
			String title = call.param("title") == null ? "" : call.param("title").trim();
			String content = call.param("content") == null ? "" : call.param("content").trim();
			if (title.isEmpty() || content.isEmpty()) {
				return fail(1, title.isEmpty() ? "标题不能为空" : "内容不能为空");
			}
			JSONArray topics = server.data.getJSONArray("topics");
			int id = 101;
			for (int i = 0; i < topics.length(); i++) {
				id = Math.max(id, topics.getJSONObject(i).getInt("id") + 1);
			}
			JSONArray images = new JSONArray();
			for (String url : call.param("images") == null ? new String[0] : call.param("images").split(",")) {
				if (!url.isEmpty()) {
					images.put(url);
				}
			}
			topics.put(new JSONObject().put("id", id).put("forum", call.param("forum_id")).put("user_id", call.user.getInt("user_id"))
					.put("title", title).put("content", content).put("images", images)
					.put("ctime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())).put("views", 0));
			return ok().put("detail", new JSONObject().put("id", id));
		});
		server.on("/forum/user?action=topic", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			return ok().put("detail", new JSONObject().put("topic_list",
					feeds(server, rowsOf(server, "topics", "user_id", call.user.getInt("user_id")), offset(call))));
		});
		server.on("/forum/user?action=answer", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			JSONArray list = new JSONArray();
			for (JSONObject answer : rowsOf(server, "forum_answers", "user_id", call.user.getInt("user_id"))) {
				JSONObject topic = byId(server, "topics", answer.getInt("topic"));
				list.put(new JSONObject().put("type", 0).put("action_id", answer.getInt("topic"))
						.put("title", topic.getString("title")).put("mini_title", answer.getString("content")));
			}
			return ok().put("detail", new JSONObject().put("answer_list", list));
		});
		server.on("/forum/user?action=notify", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			JSONArray list = new JSONArray();
			int unread = 0;
			for (JSONObject notice : rowsOf(server, "notices", "user_id", call.user.getInt("user_id"))) {
				JSONObject topic = byId(server, "topics", notice.getInt("topic"));
				list.put(new JSONObject().put("id", notice.getInt("id")).put("type", notice.getInt("type"))
						.put("status", notice.getInt("status")).put("source_name", user(server, notice.getInt("source")).optString("name"))
						.put("title", topic.getString("title")).put("mini_title", notice.getString("text"))
						.put("images", images(topic)).put("action_id", topic.getInt("id")));
				unread += notice.getInt("status") == 0 ? 1 : 0;
			}
			return ok().put("detail", new JSONObject().put("notify_list", list).put("un_read", unread));
		});
		server.on("/forum/user?action=read_all", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			for (JSONObject notice : rowsOf(server, "notices", "user_id", call.user.getInt("user_id"))) {
				notice.put("status", 1);
			}
			return ok();
		});
		server.on("/forum/answer?action=star", call -> star(server, call, true));
		server.on("/forum/answer?action=unstar", call -> star(server, call, false));
	}

	/** The wenba feed: topics and answers as cards, newest first. */
	static List<JSONObject> feeds(StubServer server) throws Exception {
		List<JSONObject> feeds = new ArrayList<JSONObject>();
		JSONArray topics = server.data.getJSONArray("topics");
		for (int i = 0; i < topics.length(); i++) {
			JSONObject topic = topics.getJSONObject(i);
			feeds.add(new JSONObject().put("user", user(server, topic.getInt("user_id")))
					.put("forum", forum(server, topic.getString("forum"))).put("topic", topic(server, topic)));
		}
		JSONArray answers = server.data.getJSONArray("forum_answers");
		for (int i = 0; i < answers.length(); i++) {
			JSONObject answer = answers.getJSONObject(i);
			JSONObject topic = byId(server, "topics", answer.getInt("topic"));
			feeds.add(new JSONObject().put("user", user(server, answer.getInt("user_id")))
					.put("forum", forum(server, topic.getString("forum")))
					.put("topic", new JSONObject().put("type", 1).put("id", answer.getInt("id"))
							.put("title", topic.getString("title")).put("content", content(answer))
							.put("images", images(answer)).put("thumbnail", thumbnail(answer))
							.put("star", answer.getJSONArray("stars").length())
							.put("reply", replies(server, answer.getInt("id")).size()).put("ctime", answer.getString("ctime"))));
		}
		feeds.sort((a, b) -> b.optJSONObject("topic").optString("ctime").compareTo(a.optJSONObject("topic").optString("ctime")));
		return feeds;
	}

	private static JSONObject star(StubServer server, StubServer.Call call, boolean star) throws Exception {
		if (call.user == null) {
			return fail(-1, "请先登录");
		}
		JSONObject answer = byId(server, "forum_answers", Integer.parseInt(call.param("id")));
		if (answer == null) {
			return fail(1, "回答不存在");
		}
		JSONArray stars = answer.getJSONArray("stars");
		int userId = call.user.getInt("user_id");
		for (int i = stars.length() - 1; i >= 0; i--) {
			if (stars.getInt(i) == userId) {
				stars.remove(i);
			}
		}
		if (star) {
			stars.put(userId);
		}
		return ok().put("star", stars.length());
	}

	private static int offset(StubServer.Call call) {
		return call.param("offset") == null ? 0 : Integer.parseInt(call.param("offset"));
	}

	private static JSONObject byId(StubServer server, String table, int id) throws Exception {
		JSONArray rows = server.data.getJSONArray(table);
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getInt("id") == id) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	private static List<JSONObject> rowsOf(StubServer server, String table, String key, int id) throws Exception {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray rows = server.data.getJSONArray(table);
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).getInt(key) == id) {
				out.add(rows.getJSONObject(i));
			}
		}
		return out;
	}

	/** One page of topics as the lists give them, newest first. */
	private static JSONArray feeds(StubServer server, List<JSONObject> topics, int offset) throws Exception {
		topics.sort((a, b) -> b.optString("ctime").compareTo(a.optString("ctime")));
		JSONArray page = new JSONArray();
		for (int i = offset; i < topics.size() && i < offset + FEED_PAGE; i++) {
			JSONObject topic = topics.get(i);
			page.put(new JSONObject().put("user", user(server, topic.getInt("user_id")))
					.put("forum", forum(server, topic.getString("forum"))).put("topic", topic(server, topic)));
		}
		return page;
	}

	private static List<JSONObject> answers(StubServer server, int topicId) throws Exception {
		return rowsOf(server, "forum_answers", "topic", topicId);
	}

	private static List<JSONObject> replies(StubServer server, int answerId) throws Exception {
		return rowsOf(server, "replies", "answer", answerId);
	}

	private static JSONObject user(StubServer server, int userId) throws Exception {
		JSONArray users = server.data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject user = users.getJSONObject(i);
			if (user.getInt("user_id") == userId) {
				return new JSONObject().put("id", String.valueOf(userId)).put("name", user.optString("name"))
						.put("photo", user.optString("photo")).put("school", user.optString("school", user.optString("school2")))
						.put("utype", user.getInt("utype"));
			}
		}
		return new JSONObject();
	}

	private static JSONObject forum(StubServer server, String id) throws Exception {
		JSONArray forums = server.data.getJSONArray("forums");
		for (int i = 0; i < forums.length(); i++) {
			if (forums.getJSONObject(i).getString("id").equals(id)) {
				return forums.getJSONObject(i);
			}
		}
		return new JSONObject();
	}

	/** A topic as the lists and its page give it: its star is the stars of its answers. */
	private static JSONObject topic(StubServer server, JSONObject topic) throws Exception {
		List<JSONObject> answers = answers(server, topic.getInt("id"));
		int star = 0;
		for (JSONObject answer : answers) {
			star += answer.getJSONArray("stars").length();
		}
		return new JSONObject().put("type", 0).put("id", topic.getInt("id")).put("title", topic.getString("title"))
				.put("content", content(topic)).put("images", images(topic)).put("thumbnail", thumbnail(topic))
				.put("reply", answers.size()).put("views", topic.optInt("views")).put("star", star)
				.put("ctime", topic.getString("ctime"));
	}

	/** An answer with its author, its star for the signed-in user, and (withReplies) all its comments. */
	private static JSONObject answer(StubServer server, JSONObject answer, JSONObject me, boolean withReplies) throws Exception {
		JSONArray stars = answer.getJSONArray("stars");
		boolean hasStar = false;
		for (int i = 0; me != null && i < stars.length(); i++) {
			hasStar |= stars.getInt(i) == me.getInt("user_id");
		}
		List<JSONObject> replies = replies(server, answer.getInt("id"));
		JSONObject out = new JSONObject().put("user", user(server, answer.getInt("user_id")))
				.put("answer", new JSONObject().put("id", String.valueOf(answer.getInt("id"))).put("content", content(answer))
						.put("images", images(answer)).put("thumbnail", thumbnail(answer)).put("ctime", answer.getString("ctime"))
						.put("star", stars.length()).put("has_star", hasStar).put("reply_count", replies.size()));
		if (withReplies) {
			JSONArray list = new JSONArray();
			for (JSONObject reply : replies) {
				list.put(reply(server, reply));
			}
			out.put("reply_list", list);
		}
		return out;
	}

	private static JSONObject reply(StubServer server, JSONObject reply) throws Exception {
		JSONObject out = new JSONObject().put("user", user(server, reply.getInt("user_id")))
				.put("reply", new JSONObject().put("id", reply.getInt("id")).put("content", reply.getString("content"))
						.put("ctime", reply.getString("ctime")));
		if (reply.has("mention")) {
			out.put("mention", user(server, reply.getInt("mention")));
		}
		return out;
	}

	private static String content(JSONObject row) throws Exception {
		StringBuffer out = new StringBuffer();
		java.util.regex.Matcher image = java.util.regex.Pattern.compile("\\[img\\](.*?)\\[/img\\]").matcher(row.getString("content"));
		while (image.find()) {
			image.appendReplacement(out, java.util.regex.Matcher.quoteReplacement("[img]" + picture(image.group(1)) + "[/img]"));
		}
		image.appendTail(out);
		return out.toString();
	}

	private static JSONArray images(JSONObject row) throws Exception {
		JSONArray out = new JSONArray();
		JSONArray images = row.optJSONArray("images");
		for (int i = 0; images != null && i < images.length(); i++) {
			out.put(picture(images.getString(i)));
		}
		return out;
	}

	private static String thumbnail(JSONObject row) throws Exception {
		JSONArray images = images(row);
		return images.length() > 0 ? images.getString(0) : "";
	}

	/** The address of a picture of stubs/data/pictures (an uploaded picture's address as it is). */
	private static String picture(String name) {
		if (name.contains("://")) {
			return name;
		}
		return new File("stubs/data/pictures", name).getAbsoluteFile().toURI().toString();
	}
}
