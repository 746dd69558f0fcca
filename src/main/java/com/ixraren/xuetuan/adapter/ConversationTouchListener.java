package com.ixraren.xuetuan.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixraren.xuetuan.bean.ChatMessage;

/**
 * A tap on a row's unread bubble clears the conversation's unread count, here and on the server,
 * without opening the chat.
 */
class ConversationTouchListener implements View.OnTouchListener {
	private final ConversationAdapter adapter;
	private final TextView unreadView;
	private final ChatMessage conversation;

	ConversationTouchListener(ConversationAdapter adapter, TextView unreadView, ChatMessage conversation) {
		this.adapter = adapter;
		this.unreadView = unreadView;
		this.conversation = conversation;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			unreadView.setVisibility(View.GONE);
			conversation.unreadCount = 0;
			adapter.clearUnread(conversation.conversationId);
			adapter.notifyDataSetChanged();
		}
		return true;
	}
}
