package com.ixraren.wenba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixraren.wenba.adapter.MixedListAdapter;
import com.ixraren.wenba.model.FeedItem;
import com.ixraren.wenba.model.Forum;
import com.ixraren.wenba.model.MixedListData;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.ui.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A forum's page (extras forum_id, stype): the forum, its topics newest first, "more" for the next
 * page.
 */
public class WenbaForumActivity extends BaseActivity {

    private final MixedListData listData = new MixedListData();
    private MixedListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_wenba_list);
        findViewById(R.id.name_right).setVisibility(View.GONE);
        adapter = new MixedListAdapter(this, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listData.hasMore) {
                    load();
                }
            }
        }, 0);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        load();
    }

    private void load() {
        RequestBuilder.create(1, ApiConfig.forumUrl, 1, this).execute("forum_id", getIntent().getStringExtra("forum_id"),
                "stype", String.valueOf(getIntent().getIntExtra("stype", 0)), "offset", String.valueOf(listData.topics.size()));
    }

    @Override
    public Object parseResponse(ResponseData data) {
        try {
            return new JSONObject(data.response.body).optJSONObject("detail");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onResponse(ResponseData data) {
        super.onResponse(data);
        JSONObject detail = (JSONObject) data.response.data;
        if (data.response.status != 0 || detail == null) {
            return;
        }
        try {
            listData.header = Forum.fromJson(detail.getJSONObject("forum"));
            JSONArray topics = detail.optJSONArray("topic_list");
            for (int i = 0; topics != null && i < topics.length(); i++) {
                listData.topics.add(FeedItem.fromJson(topics.getJSONObject(i)));
            }
            listData.hasMore = topics != null && topics.length() > 0;
        } catch (Exception e) {
            return;
        }
        adapter.setData(listData);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            goBack();
        }
    }
}
