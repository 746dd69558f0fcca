package com.ixraren.xuetuan.adapter;

import com.ixraren.xuetuan.bean.ChatMessage;

import java.util.Comparator;
import java.util.Map;

/**
 * Conversations by their sortOrder, the highest first (sticky and priority ones have the highest),
 * then by their latest message, the latest first.
 */
class ConversationComparator implements Comparator<Map.Entry<String, ChatMessage>> {

	@Override
	public int compare(Map.Entry<String, ChatMessage> a, Map.Entry<String, ChatMessage> b) {
		int order = Long.compare(b.getValue().sortOrder, a.getValue().sortOrder);
		return order != 0 ? order : Long.compare(b.getValue().timestamp, a.getValue().timestamp);
	}
}
