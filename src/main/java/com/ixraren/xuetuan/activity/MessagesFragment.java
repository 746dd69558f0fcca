/*
 * Keeps the user's conversation list on screen in step with the local conversation store. Opening
 * the view and a sign-in broadcast both call pull. When signed in, pull asks the server for chats,
 * then redraws from the store at once. The server's reply saves the returned chats into
 * ConversationDb and redraws again, while a "msg.changed" broadcast only redraws. The map is
 * handed to the adapter once, so every redraw empties and refills that same map instead of
 * replacing it.
 */
package com.ixraren.xuetuan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.ConversationAdapter;
import com.ixraren.xuetuan.bean.ChatMessage;
import com.ixraren.xuetuan.db.ConversationDb;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The messages tab: the signed-in user's conversations (ConversationAdapter). It pulls them from
 * the server's chat pull into ConversationDb when it opens and when the user signs in, and lists
 * them again on "msg.changed".
 */
public class MessagesFragment extends Fragment implements RequestBuilder.Callback {

	/**
	 * The same instance goes to the adapter in onCreateView, so showConversations clears and
	 * refills it in place rather than assigning a new map.
	 */
	private final HashMap<String, ChatMessage> conversations = new HashMap<String, ChatMessage>();
	private ConversationAdapter adapter;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A sign-in change goes back to the server; the only other registered action,
			// "msg.changed", just re-reads the store.
			if ("login.state.changed".equals(intent.getAction())) {
				pull();
			} else {
				showConversations();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = (ListView) inflater.inflate(R.layout.fragment_messages, container, false);
		adapter = new ConversationAdapter(getActivity(), conversations, null);
		list.setAdapter(adapter);
		IntentFilter filter = new IntentFilter("msg.changed");
		filter.addAction("login.state.changed");
		// Registered here and unregistered in onDestroyView, so broadcasts are handled only while
		// the view exists, and only after adapter is set, which showConversations needs.
		TupoApp.broadcastManager.registerReceiver(receiver, filter);
		pull();
		return list;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		TupoApp.broadcastManager.unregisterReceiver(receiver);
	}

	/** Asks the server for the user's conversations; logged out, the list empties. */
	private void pull() {
		if (TupoApp.user.isLoggedIn()) {
			RequestBuilder.create(1, ApiConfig.chatUrl, 1, this).execute("action", "pull");
		}
		// Runs without waiting for the request, so stored conversations (or none when logged out)
		// show while the server is asked.
		showConversations();
	}

	private void showConversations() {
		// Cleared first so that, once signed out, the list is empty instead of still showing the
		// earlier conversations.
		conversations.clear();
		if (TupoApp.user.isLoggedIn()) {
			conversations.putAll(ConversationDb.instance().getConversations());
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public Object parseResponse(ResponseData data) {
		// Nothing is parsed here; onResponse reads the raw body itself.
		return null;
	}

	@Override
	public void onResponse(ResponseData data) {
		// Only status 0 counts as success.
		if (data.response.status == 0 && adapter != null) {
			try {
				// The body's "chats" array goes into the store; a malformed body returns before
				// redrawing, so the list stays as it was.
				ConversationDb.instance().save(new JSONObject(data.response.body).getJSONArray("chats"));
			} catch (JSONException e) {
				return;
			}
			showConversations();
		}
	}

	/**
	 * Cached replies and errors are ignored; the list keeps whatever the store already held.
	 */
	@Override
	public void onCachedResponse(ResponseData data) {
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
	}
}
