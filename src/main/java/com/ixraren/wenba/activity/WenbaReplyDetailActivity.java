package com.ixraren.wenba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixraren.wenba.adapter.WenbaReplyAdapter;
import com.ixraren.wenba.model.AnswerDetail;
import com.ixraren.wenba.model.PostDetail;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.util.IntentFactory;

import org.json.JSONObject;

/**
 * An answer's page (extras id, stype): its topic, author, text and pictures, its star, and its
 * comments a page at a time.
 */
public class WenbaReplyDetailActivity extends BaseActivity {
    private static final int REQUEST_ANSWER = 0;
    private static final int REQUEST_MORE = 1;
    private static final int REQUEST_STAR = 2;
    private String answerId;
    private WenbaReplyAdapter adapter;
    private PostDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_wenba_detail);
        answerId = getIntent().getStringExtra("id");
        adapter = new WenbaReplyAdapter(this, null, this, getIntent().getIntExtra("stype", 0));
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        load();
    }

    private void load() {
        RequestBuilder.create(REQUEST_ANSWER, ApiConfig.forumAnswerUrl, 1, this).setShowProgress(true).execute("id", answerId);
    }

    /** The title bar's back, the retry view, or the comments' "more" row. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            goBack();
        } else if (v.getId() == R.id.retry) {
            load();
        } else {
            RequestBuilder.create(REQUEST_MORE, ApiConfig.forumAnswerUrl, 1, this).execute("id", answerId, "offset", detail.offset);
        }
    }

    /** Stars the answer, or takes the star back; signing in comes first. */
    public void onTopStarClick() {
        if (!TupoApp.user.isLoggedIn()) {
            startActivity(IntentFactory.loginIntent(this, "问吧-回答详情"));
            return;
        }
        AnswerDetail answer = detail.answer;
        answer.hasStar = !answer.hasStar;
        answer.star += answer.hasStar ? 1 : -1;
        adapter.updateStar(answer.star, answer.hasStar);
        RequestBuilder.create(REQUEST_STAR, ApiConfig.forumAnswerUrl, 2, this).execute("action", answer.hasStar ? "star" : "unstar", "id", answerId);
    }

    @Override
    public Object parseResponse(ResponseData data) {
        try {
            return PostDetail.fromJson(new JSONObject(data.response.body).getJSONObject("detail"));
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
        PostDetail page = (PostDetail) data.response.data;
        if (data.requestId == REQUEST_MORE) {
            detail.replies.addAll(page.replies);
            detail.offset = page.offset;
            detail.hasReplies = page.hasReplies;
        } else {
            detail = page;
        }
        adapter.setData(detail);
    }

    @Override
    public void onRequestError(int requestId, int code, String message, ResponseData data) {
        if (requestId == REQUEST_ANSWER && !dataLoaded) {
            showRetryView();
        }
    }
}
