/*
 * Handles a tap on a conversation row: it logs a statistics event chosen by category and, for
 * category 4, records a gold amount by priority or role. It then opens the chat screen for the
 * conversation held by the row's ViewHolder.
 */
package com.ixraren.xuetuan.adapter;

import android.view.View;

import com.ixraren.xuetuan.bean.ChatMessage;
import com.ixraren.xuetuan.gold.GoldHelper;
import com.ixraren.xuetuan.util.IntentFactory;
import com.ixraren.xuetuan.util.StatisticsHelper;

import java.util.HashMap;

import org.json.JSONException;

class ConversationClickListener implements View.OnClickListener {
	final ConversationAdapter adapter;
	/**
	 * This is the row's position when it was bound, sent one-based in the statistics event.
	 */
	private final int position;

	ConversationClickListener(ConversationAdapter conversationAdapter, final int pos) {
		adapter = conversationAdapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		// ConversationAdapter.getView stores the ViewHolder as the row's tag, which lets this cast
		// work.
		ConversationAdapter.ViewHolder holder = (ConversationAdapter.ViewHolder) v.getTag();
		final ChatMessage conversation = holder.conversation;
		switch(conversation.category){
		case 3:
			// 系统消息
			StatisticsHelper.onEvent(adapter.context, "dian_tab_msg_system");
			break;
		case 5:
			// 精选
			StatisticsHelper.onEvent(adapter.context, "dian_tab_msg_jingxuan");
			break;
		default:
			final HashMap<String, String> extra = new HashMap<String, String>();
			// 位置，从1开始
			extra.put("position", String.valueOf(position + 1));
			StatisticsHelper.onEvent(adapter.context, "dian_tab_msg_item", extra);
			break;
		}
		// Priority conversations award 10. Otherwise the role "daoxue" awards 12, "dayi" 16 and
		// "huzhu" 20, and any other role awards nothing.
		if(conversation.category == 4){
			// 处理提分金币
			if(conversation.isPriority()){
				GoldHelper.recordGold(10);
			}else{
				switch(conversation.getRole()){
				case "daoxue":
					GoldHelper.recordGold(12);
					break;
				case "dayi":
					GoldHelper.recordGold(16);
					break;
				case "huzhu":
					GoldHelper.recordGold(20);
					break;
				}
			}
		}
		// If building the intent throws JSONException, the trace is printed and no screen opens.
		try {
			adapter.context.startActivity(IntentFactory
					.createChatIntent(adapter.context, conversation, false));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
