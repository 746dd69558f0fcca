package com.ixraren.xuetuan.bean;

import com.ixraren.xuetuan.contact.Contact;

import org.json.JSONObject;

/**
 * A conversation as the messages list shows it: its contact and its latest message, with the
 * signed-in user's unread count. Made from a conversation of the server's chat pull.
 */
public class ChatMessage {

	/** The chat's cid. */
	public String conversationId;
	public String name;
	public String photo;
	/** The contact's type: 1 a person, 2 the service, 3 the system messages, 4 a xuetuan. */
	public int category;
	/** 1 a student, 2 a teacher, 3 a xuetuan. */
	public int contactType;
	public Contact contact;
	public int unreadCount;
	/** 1 when someone @-mentioned the user. */
	public int atMe;
	/** When the latest message came, in seconds. */
	public long timestamp;
	public int msgType;
	/** The list's order: higher first; set by the adapter. */
	public long sortOrder;
	public int shipFlag;
	public String notifyText;
	/** The chat's number, under which its notifications are posted. */
	public int sessionId;
	/** Who sent the latest message, and that sender's photo. */
	public String senderName;
	public String avatarUrl;
	/** The latest message's extras as JSON, such as its "uuid". */
	public String extra;
	private boolean sticky;
	private boolean priority;
	private String role;
	private String lastText;

	public static ChatMessage fromJson(JSONObject json) {
		ChatMessage message = new ChatMessage();
		message.contact = Contact.fromJson(json.optJSONObject("contact"));
		message.conversationId = json.optString("cid");
		message.name = message.contact.name;
		message.photo = message.contact.photo;
		message.category = message.contact.type;
		message.contactType = message.category == 4 ? 3 : message.category == 1 ? message.contact.userType : 0;
		message.unreadCount = json.optInt("unread");
		message.atMe = json.optInt("at_me");
		message.msgType = json.optInt("msg_type");
		message.shipFlag = json.optInt("ship");
		message.notifyText = json.optString("notify_text");
		message.sticky = json.optInt("top") == 1;
		message.priority = json.optInt("priority") == 1;
		message.role = json.optString("role");
		JSONObject last = json.optJSONObject("last");
		if (last != null) {
			message.timestamp = last.optLong("ts");
			String type = last.optString("type");
			message.lastText = "text".equals(type) ? last.optString("text") : "picture".equals(type) ? "[图片]" : "[分享]";
		}
		return message;
	}

	/** Set to the top of the list by the user. */
	public boolean isSticky() {
		return sticky;
	}

	/** A featured conversation. */
	public boolean isPriority() {
		return priority;
	}

	/** The kind of xuetuan: "daoxue", "dayi" or "huzhu". */
	public String getRole() {
		return role;
	}

	/** The latest message's text, or what kind of item it shares. */
	public String getLastText() {
		return lastText;
	}
}
