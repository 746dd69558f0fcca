package com.ixraren.xuetuan.contact;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One of the signed-in user's contacts, as the server's contact list gives it. type tells what it
 * is: 1 a person (userType 1 a student, 2 a teacher), 2 the service, 3 the system messages, 4 a
 * xuetuan. cid names the chat with it.
 */
public class Contact implements Serializable {
	private static final long serialVersionUID = 1L;

	public String cid;
	public int pid;
	public String name;
	public String photo;
	public int type;
	public int userType;
	/** JSON with the contact's flags, such as "blacked". */
	public String extra_info;
	/** When the last message of its chat came, in seconds. */
	public long lastChatTime;

	/** The contact the JSON describes: a XuetuanContact for type 4, a StudentContact for a student. */
	public static Contact fromJson(JSONObject json) {
		Contact contact;
		int type = json.optInt("type");
		int userType = json.optInt("user_type");
		if (type == 4) {
			XuetuanContact xuetuan = new XuetuanContact();
			xuetuan.last_chat_username = json.optString("last_chat_username");
			xuetuan.tuanzhang_photo = json.optString("tuanzhang_photo");
			xuetuan.course_status = json.optInt("course_status");
			xuetuan.course_start_str = json.optString("course_start_str");
			contact = xuetuan;
		} else if (type == 1 && userType == 1) {
			StudentContact student = new StudentContact();
			student.membership = json.optInt("membership");
			contact = student;
		} else {
			contact = new Contact();
		}
		contact.cid = json.optString("cid");
		contact.pid = json.optInt("pid");
		contact.name = json.optString("name");
		contact.photo = json.optString("photo");
		contact.type = type;
		contact.userType = userType;
		contact.extra_info = json.optString("extra_info", "{}");
		contact.lastChatTime = json.optLong("last_chat_time");
		return contact;
	}

	/** The service's chat. */
	public static Contact getCustomContactForChat() {
		return fixed(2, "kefu", "客服");
	}

	/** The chat of the system's messages. */
	public static Contact getSystemContactForChat() {
		return fixed(3, "system", "系统消息");
	}

	private static Contact fixed(int type, String cid, String name) {
		Contact contact = new Contact();
		contact.type = type;
		contact.cid = cid;
		contact.name = name;
		contact.extra_info = "{}";
		return contact;
	}

	/** A xuetuan: the last speaker of its chat, its leader's photo and its course. */
	public static class XuetuanContact extends Contact {
		private static final long serialVersionUID = 1L;

		public String last_chat_username;
		public String tuanzhang_photo;
		/** 1 while a course is on. */
		public int course_status;
		/** When the next course starts, such as "今晚21:00", or empty. */
		public String course_start_str;
	}

	/** A student. */
	public static class StudentContact extends Contact {
		private static final long serialVersionUID = 1L;

		/** 1 for a member. */
		public int membership;
	}
}
