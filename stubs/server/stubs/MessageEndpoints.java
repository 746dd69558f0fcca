package stubs;

import static stubs.StubServer.fail;
import static stubs.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the server's messages and contacts: the signed-in user's contacts (student
 * contact get; the people of "contacts" by user id, and the xuetuans the user leads or is in),
 * deleting a contact (student/tutor contact delete, by pid), quitting a xuetuan (xuetuan user quit),
 * the user's conversations with their latest message and unread count (chat pull), a chat's
 * messages (xuetuan chat pull_latest), clearing a chat's unread count (channel clear_unread), sharing
 * an item into a chat (share: it becomes the chat's newest message, unread for the others), and the
 * gold tasks the app records (log, kept in "task_log").
 *
 * Data: "contacts" (per user id: pid and the chat's cid, with the contact's extra_info) and "chats"
 * (by cid: messages oldest first, unread counts by user id, "at" the users @-mentioned, "top" the
 * users who stuck it to the top, "muted" the users who may not post, "role", "priority"; a chat that
 * is no person's or xuetuan's names its "contact" and "members").
 */
class MessageEndpoints {

	static void register(final StubServer server) {
		server.on("/student/contact?action=get", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			JSONArray contacts = new JSONArray();
			for (String cid : cids(server, call.user)) {
				JSONObject contact = contact(server, call.user, cid);
				if (contact.getInt("type") == 1 || contact.getInt("type") == 4) {
					contacts.put(contact);
				}
			}
			return ok().put("contacts", contacts);
		});
		StubServer.Endpoint delete = call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			JSONArray mine = server.data.getJSONObject("contacts").optJSONArray(String.valueOf(call.user.getInt("user_id")));
			for (int i = 0; mine != null && i < mine.length(); i++) {
				if (String.valueOf(mine.getJSONObject(i).getInt("pid")).equals(call.param("pid"))) {
					JSONObject removed = (JSONObject) mine.remove(i);
					return ok().put("detail", new JSONObject().put("pids", new JSONArray().put(
							new JSONObject().put("pid", removed.getInt("pid")).put("cid", removed.getString("cid")))));
				}
			}
			return fail(1, "没有这个联系人");
		};
		server.on("/student/contact?action=delete", delete);
		server.on("/tutor/contact?action=delete", delete);
		server.on("/xuetuan/user?action=quit", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			JSONObject xuetuan = xuetuan(server, call.param("channel_id"));
			int userId = call.user.getInt("user_id");
			if (xuetuan != null && xuetuan.getInt("leader") == userId) {
				return fail(1, "团长不能退出学团");
			}
			JSONArray members = xuetuan == null ? new JSONArray() : xuetuan.getJSONArray("members");
			for (int i = 0; i < members.length(); i++) {
				if (members.getInt(i) == userId) {
					members.remove(i);
					return ok();
				}
			}
			return fail(1, "你不在这个学团里");
		});
		server.on("/chat?action=pull", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			String me = String.valueOf(call.user.getInt("user_id"));
			JSONArray chats = new JSONArray();
			for (String cid : cids(server, call.user)) {
				JSONObject chat = chat(server, cid);
				JSONArray messages = chat.getJSONArray("messages");
				if (messages.length() > 0) {
					chats.put(new JSONObject().put("cid", cid).put("contact", contact(server, call.user, cid))
							.put("last", messages.get(messages.length() - 1))
							.put("unread", chat.optJSONObject("unread") == null ? 0 : chat.getJSONObject("unread").optInt(me))
							.put("at_me", has(chat.optJSONArray("at"), me) ? 1 : 0).put("top", has(chat.optJSONArray("top"), me) ? 1 : 0)
							.put("priority", chat.optBoolean("priority") ? 1 : 0).put("role", chat.optString("role")));
				}
			}
			return ok().put("chats", chats);
		});
		server.on("/xuetuan/chat?action=pull_latest", call -> {
			if (call.user == null || !cids(server, call.user).contains(call.param("cid"))) {
				return fail(1, "没有这个会话");
			}
			return ok().put("messages", chat(server, call.param("cid")).getJSONArray("messages"));
		});
		server.on("/channel?action=clear_unread", call -> {
			if (call.user == null || !cids(server, call.user).contains(call.param("cid"))) {
				return fail(1, "没有这个会话");
			}
			JSONObject chat = chat(server, call.param("cid"));
			String me = String.valueOf(call.user.getInt("user_id"));
			if (chat.optJSONObject("unread") != null) {
				chat.getJSONObject("unread").put(me, 0);
			}
			JSONArray at = chat.optJSONArray("at");
			for (int i = 0; at != null && i < at.length(); i++) {
				if (String.valueOf(at.get(i)).equals(me)) {
					at.remove(i--);
				}
			}
			return ok();
		});
		server.on("/share", call -> {
			if (call.user == null) {
				return fail(-1, "请先登录");
			}
			String cid = call.param("cid");
			if (!cids(server, call.user).contains(cid)) {
				return fail(1, "没有这个会话");
			}
			JSONObject chat = chat(server, cid);
			String me = String.valueOf(call.user.getInt("user_id"));
			if (has(chat.optJSONArray("muted"), me)) {
				return fail(2, "你已被禁言，不能分享");
			}
			JSONObject message = new JSONObject().put("uid", call.user.getInt("user_id"))
					.put("username", call.user.getString("name")).put("type", call.param("share_type"))
					.put("ts", System.currentTimeMillis() / 1000);
			for (String name : call.params.keySet()) {
				if (!name.equals("cid") && !name.equals("share_type")) {
					message.put(name, call.param(name));
				}
			}
			chat.getJSONArray("messages").put(message);
			if (chat.optJSONObject("unread") == null) {
				chat.put("unread", new JSONObject());
			}
			for (String member : members(server, cid, chat)) {
				if (!member.equals(me)) {
					chat.getJSONObject("unread").put(member, chat.getJSONObject("unread").optInt(member) + 1);
				}
			}
			return ok();
		});
		server.on("/log", call -> {
			if (!server.data.has("task_log")) {
				server.data.put("task_log", new JSONArray());
			}
			server.data.getJSONArray("task_log").put(new JSONObject()
					.put("user_id", call.user == null ? 0 : call.user.getInt("user_id")).put("task_id", call.param("task_id")));
			return ok();
		});
	}

	/** The cids of the user's chats: the people of the user's contacts, the user's xuetuans, the others the user is a member of. */
	private static List<String> cids(StubServer server, JSONObject user) throws Exception {
		String me = String.valueOf(user.getInt("user_id"));
		List<String> cids = new ArrayList<String>();
		JSONArray people = server.data.getJSONObject("contacts").optJSONArray(me);
		for (int i = 0; people != null && i < people.length(); i++) {
			cids.add(people.getJSONObject(i).getString("cid"));
		}
		JSONArray xuetuans = server.data.getJSONArray("xuetuans");
		for (int i = 0; i < xuetuans.length(); i++) {
			JSONObject xuetuan = xuetuans.getJSONObject(i);
			if (String.valueOf(xuetuan.getInt("leader")).equals(me) || has(xuetuan.getJSONArray("members"), me)) {
				cids.add(xuetuan.getString("channel_id"));
			}
		}
		JSONArray chats = server.data.getJSONArray("chats");
		for (int i = 0; i < chats.length(); i++) {
			if (chats.getJSONObject(i).has("contact") && has(chats.getJSONObject(i).getJSONArray("members"), me)) {
				cids.add(chats.getJSONObject(i).getString("cid"));
			}
		}
		return cids;
	}

	/** The chat cid, made empty when the data has none yet. */
	private static JSONObject chat(StubServer server, String cid) throws Exception {
		JSONArray chats = server.data.getJSONArray("chats");
		for (int i = 0; i < chats.length(); i++) {
			if (chats.getJSONObject(i).getString("cid").equals(cid)) {
				return chats.getJSONObject(i);
			}
		}
		JSONObject chat = new JSONObject().put("cid", cid).put("messages", new JSONArray());
		chats.put(chat);
		return chat;
	}

	/** Who gets a chat's messages: a xuetuan's leader and members, a person chat's two users, or the chat's members. */
	private static List<String> members(StubServer server, String cid, JSONObject chat) throws Exception {
		List<String> members = new ArrayList<String>();
		JSONObject xuetuan = xuetuan(server, cid);
		JSONArray list = xuetuan != null ? xuetuan.getJSONArray("members") : chat.optJSONArray("members");
		if (xuetuan != null) {
			members.add(String.valueOf(xuetuan.getInt("leader")));
		}
		for (int i = 0; list != null && i < list.length(); i++) {
			members.add(String.valueOf(list.get(i)));
		}
		JSONObject contacts = server.data.getJSONObject("contacts");
		for (java.util.Iterator<String> users = contacts.keys(); users.hasNext(); ) {
			String userId = users.next();
			JSONArray people = contacts.getJSONArray(userId);
			for (int i = 0; i < people.length(); i++) {
				if (people.getJSONObject(i).getString("cid").equals(cid) && !members.contains(userId)) {
					members.add(userId);
				}
			}
		}
		return members;
	}

	/** The contact that the user's chat cid is with, in the shape the app parses. */
	private static JSONObject contact(StubServer server, JSONObject user, String cid) throws Exception {
		JSONObject chat = chat(server, cid);
		JSONArray messages = chat.getJSONArray("messages");
		JSONObject last = messages.length() == 0 ? new JSONObject() : messages.getJSONObject(messages.length() - 1);
		if (chat.has("contact")) {
			return new JSONObject(chat.getJSONObject("contact").toString()).put("cid", cid);
		}
		JSONObject contact = new JSONObject().put("cid", cid).put("last_chat_time", last.optLong("ts"));
		JSONObject xuetuan = xuetuan(server, cid);
		if (xuetuan != null) {
			JSONObject next = xuetuan.optJSONObject("next_course");
			boolean on = next != null && next.optBoolean("on");
			return contact.put("type", 4).put("name", xuetuan.getString("name")).put("photo", "")
					.put("tuanzhang_photo", user(server, xuetuan.getInt("leader")).optString("photo"))
					.put("course_status", on ? 1 : 0)
					.put("course_start_str", next != null && !on && next.getInt("days") == 0 ? "今天" + next.getString("time") : "")
					.put("last_chat_username", last.optString("username"));
		}
		JSONArray people = server.data.getJSONObject("contacts").getJSONArray(String.valueOf(user.getInt("user_id")));
		for (int i = 0; i < people.length(); i++) {
			JSONObject person = people.getJSONObject(i);
			if (person.getString("cid").equals(cid)) {
				JSONObject other = user(server, person.getInt("pid"));
				contact.put("type", 1).put("pid", person.getInt("pid")).put("name", other.getString("name"))
						.put("photo", other.optString("photo")).put("user_type", other.getInt("utype"))
						.put("membership", other.optInt("membership")).put("extra_info", person.optString("extra_info", "{}"));
			}
		}
		return contact;
	}

	private static JSONObject xuetuan(StubServer server, String channelId) throws Exception {
		JSONArray xuetuans = server.data.getJSONArray("xuetuans");
		for (int i = 0; i < xuetuans.length(); i++) {
			if (xuetuans.getJSONObject(i).getString("channel_id").equals(channelId)) {
				return xuetuans.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject user(StubServer server, int userId) throws Exception {
		JSONArray users = server.data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).getInt("user_id") == userId) {
				return users.getJSONObject(i);
			}
		}
		return new JSONObject();
	}

	private static boolean has(JSONArray list, String userId) throws Exception {
		for (int i = 0; list != null && i < list.length(); i++) {
			if (String.valueOf(list.get(i)).equals(userId)) {
				return true;
			}
		}
		return false;
	}
}
