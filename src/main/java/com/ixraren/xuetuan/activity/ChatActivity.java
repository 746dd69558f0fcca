package com.ixraren.xuetuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.contact.Contact;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A chat, as plain as it comes: the name of its contact (extra "contact") and its latest messages,
 * one line each, as the chat pull gives them.
 */
public class ChatActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_chat);
		Contact contact = (Contact) getIntent().getSerializableExtra("contact");
		((TextView) findViewById(R.id.home_left)).setText(contact.name);
		RequestBuilder.create(1, ApiConfig.xuetuanChatPullLatestUrl, 1, this).execute("cid", contact.cid);
	}

	/** The messages as lines "name: text", a shared picture as [图片], another shared item as [分享]. */
	@Override
	public Object parseResponse(ResponseData data) {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			JSONArray messages = new JSONObject(data.response.body).getJSONArray("messages");
			for (int i = 0; i < messages.length(); i++) {
				JSONObject message = messages.getJSONObject(i);
				String type = message.optString("type");
				lines.add(message.optString("username") + ": " + ("text".equals(type) ? message.optString("text")
						: "picture".equals(type) ? "[图片]" : "[分享]"));
			}
		} catch (JSONException e) {
			return null;
		}
		return lines;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		if (data.response.data != null) {
			((ListView) findViewById(R.id.messages)).setAdapter(new ArrayAdapter<String>(this,
					R.layout.list_chat_item, (ArrayList<String>) data.response.data));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			goBack();
		}
	}
}
