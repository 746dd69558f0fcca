package com.ixraren.wenba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixraren.wenba.adapter.WenbaDetailAdapter;
import com.ixraren.wenba.model.TopicDetail;
import com.ixraren.wenba.view.topic.ReplyHeadView;
import com.ixraren.wenba.view.topic.TopicActionView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.ui.BaseActivity;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A topic's page (extras id, stype): the topic and its answers, a page at a time. A star on an
 * answer is sent to the server; a tap on an answer opens the answer's page.
 */
public class WenbaTopicDetailActivity extends BaseActivity implements ReplyHeadView.ReplyStarListener, TopicActionView.VoteListener {
    private static final int REQUEST_TOPIC = 0;
    private static final int REQUEST_MORE = 1;
    private static final int REQUEST_STAR = 2;
    private String topicId;
    private int stype;
    private WenbaDetailAdapter adapter;
    private TopicDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_wenba_detail);
        topicId = getIntent().getStringExtra("id");
        stype = getIntent().getIntExtra("stype", 0);
        adapter = new WenbaDetailAdapter(this, this, this, this, stype);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        load();
    }

    private void load() {
        RequestBuilder.create(REQUEST_TOPIC, ApiConfig.forumTopicUrl, 1, this).setShowProgress(true).execute("id", topicId);
    }

    /** The title bar's back, the retry view, or the answers' "more" row. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            goBack();
        } else if (v.getId() == R.id.retry) {
            load();
        } else {
            RequestBuilder.create(REQUEST_MORE, ApiConfig.forumTopicUrl, 1, this).execute("id", topicId, "offset", detail.offset);
        }
    }

    @Override
    public Object parseResponse(ResponseData data) {
        try {
            return TopicDetail.fromJson(new JSONObject(data.response.body).getJSONObject("detail"));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onResponse(ResponseData data) {
        super.onResponse(data);
        if (data.response.status != 0 || data.requestId == REQUEST_STAR) {
            return;
        }
        TopicDetail page = (TopicDetail) data.response.data;
        if (data.requestId == REQUEST_MORE) {
            if (detail.answers == null) {
                detail.answers = new ArrayList<>();
            }
            if (page.answers != null) {
                detail.answers.addAll(page.answers);
            }
            detail.offset = page.offset;
            detail.hasAnswers = page.hasAnswers;
        } else {
            detail = page;
        }
        adapter.setData(detail);
    }

    @Override
    public void onRequestError(int requestId, int code, String message, ResponseData data) {
        if (requestId == REQUEST_TOPIC && !dataLoaded) {
            showRetryView();
        }
    }

    @Override
    public void onStarChanged(boolean isStar, String id) {
        RequestBuilder.create(REQUEST_STAR, ApiConfig.forumAnswerUrl, 2, this).execute("action", isStar ? "star" : "unstar", "id", id);
    }

    @Override
    public void onReply(String answerId, String replyId, String name, int type) {
        Intent intent = new Intent(this, WenbaReplyDetailActivity.class);
        intent.putExtra("id", answerId);
        intent.putExtra("stype", stype);
        startActivity(intent);
    }
}
