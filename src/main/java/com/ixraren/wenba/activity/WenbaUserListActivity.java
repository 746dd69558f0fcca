/*
 * Loads the signed-in user's notices, answers or topics into a TypedListAdapter, and lets the
 * notices view mark every notice read. onCreate reads the type, hides the read-all button for the
 * other types and calls load, which picks the URL by type. parseResponse picks the matching model
 * parser by that same type, and onResponse hands a LIST result to the adapter. A successful
 * READ_ALL calls load again, so the shown notices are fetched afresh after marking.
 */
package com.ixraren.wenba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixraren.wenba.adapter.TypedListAdapter;
import com.ixraren.wenba.model.MoreListData;
import com.ixraren.wenba.model.NotifyList;
import com.ixraren.wenba.model.TopicList;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.ui.BaseActivity;

import org.json.JSONObject;

/**
 * The signed-in user's wenba list, of the kind in extra "type" (TypedListAdapter's row types):
 * 0 my notices (with "read all"), 3 my topics, 2 my answers.
 */
public class WenbaUserListActivity extends BaseActivity {
    /**
     * Request ids: parseResponse and onResponse tell the two responses apart by these values.
     */
    static final int LIST = 1;
    static final int READ_ALL = 2;

    private int type;
    private TypedListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_wenba_list);
        // A missing extra falls back to the notices type.
        type = getIntent().getIntExtra("type", TypedListAdapter.VIEW_TYPE_SIMPLE);
        if (type != TypedListAdapter.VIEW_TYPE_SIMPLE) {
            // Only the notices list keeps the read-all button (name_right); onClick sends READ_ALL
            // from it.
            findViewById(R.id.name_right).setVisibility(View.GONE);
        }
        adapter = new TypedListAdapter(this, type);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        load();
    }

    private void load() {
        // Type 2 maps to answers, and any other type besides notices falls to topics (3, for
        // example); keep this choice in step with parseResponse.
        String url = type == TypedListAdapter.VIEW_TYPE_SIMPLE ? ApiConfig.forumUserNotifyUrl
                : type == 2 ? ApiConfig.forumUserAnswerUrl : ApiConfig.forumUserTopicUrl;
        RequestBuilder.create(LIST, url, 1, this).execute();
    }

    @Override
    public Object parseResponse(ResponseData data) {
        try {
            // The body is parsed before the id check, so any exception, such as a body that is not
            // JSON, also yields null.
            JSONObject detail = new JSONObject(data.response.body).optJSONObject("detail");
            if (data.requestId != LIST || detail == null) {
                return null;
            }
            // The same three-way choice as in load: notices get NotifyList, 2 gets MoreListData,
            // anything else TopicList.
            return type == TypedListAdapter.VIEW_TYPE_SIMPLE ? NotifyList.fromJson(detail)
                    : type == 2 ? MoreListData.fromJson(detail) : TopicList.fromJson(detail);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onResponse(ResponseData data) {
        super.onResponse(data);
        // A response with a nonzero status is ignored for both requests.
        if (data.response.status != 0) {
            return;
        }
        if (data.requestId == LIST && data.response.data != null) {
            adapter.setItems(data.response.data, 0);
        } else if (data.requestId == READ_ALL) {
            // After marking all read, the notices are requested again rather than edited in place.
            load();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            goBack();
        } else if (v.getId() == R.id.name_right) {
            RequestBuilder.create(READ_ALL, ApiConfig.forumUserReadAllUrl, 2, this).execute();
        }
    }
}
