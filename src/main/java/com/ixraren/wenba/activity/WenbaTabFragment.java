package com.ixraren.wenba.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixraren.wenba.adapter.WenbaTabAdapter;
import com.ixraren.wenba.model.ForumHome;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.listener.TabSelector;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.util.ToastUtil;

import org.json.JSONObject;

/**
 * The wenba tab: the forums' grid and the feed of topics and answers, a page at a time.
 */
public class WenbaTabFragment extends Fragment implements TabSelector, View.OnClickListener, RequestBuilder.Callback {
    private static final int REQUEST_HOME = 0;
    private static final int REQUEST_MORE = 1;
    private WenbaTabAdapter adapter;
    private ForumHome home;
    private View retryView;
    private View publishView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wenba_tab, container, false);
        adapter = new WenbaTabAdapter(getActivity(), this, this, this, 0);
        ((ListView) view.findViewById(R.id.list)).setAdapter(adapter);
        retryView = view.findViewById(R.id.retry);
        retryView.setOnClickListener(this);
        publishView = view.findViewById(R.id.publish);
        load();
        return view;
    }

    private void load() {
        RequestBuilder.create(REQUEST_HOME, ApiConfig.forumHomeUrl, 1, this).execute();
    }

    /** The retry view, the publish button (the forums' list), or the feed's "more" row. */
    @Override
    public void onClick(View v) {
        if (v == retryView) {
            load();
        } else if (v == publishView) {
            startActivity(new Intent(getActivity(), WenbaForumListActivity.class).putExtra("forums", home.recommended));
        } else {
            RequestBuilder.create(REQUEST_MORE, ApiConfig.forumHomeUrl, 1, this).execute("offset", home.offset);
        }
    }

    @Override
    public Object parseResponse(ResponseData data) {
        try {
            return ForumHome.fromJson(new JSONObject(data.response.body).getJSONObject("detail"));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onResponse(ResponseData data) {
        retryView.setVisibility(View.GONE);
        if (data.response.status != 0 || data.response.data == null) {
            ToastUtil.showToast(data.response.msg);
            return;
        }
        ForumHome page = (ForumHome) data.response.data;
        if (data.requestId == REQUEST_MORE) {
            home.feeds.addAll(page.feeds);
            home.offset = page.offset;
            home.hasFeeds = page.hasFeeds;
        } else {
            home = page;
            // The publish button takes taps once there are forums to offer.
            publishView.setOnClickListener(this);
        }
        adapter.setData(home);
    }

    @Override
    public void onCachedResponse(ResponseData data) {
    }

    @Override
    public void onRequestError(int requestId, int code, String message, ResponseData data) {
        if (home == null) {
            retryView.setVisibility(View.VISIBLE);
        }
    }
}
