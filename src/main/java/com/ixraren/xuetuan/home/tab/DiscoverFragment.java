/*
 * Shows the discover page in a list and fetches its content from the discovery endpoint each time
 * the view is created. A successful reply is parsed off the network path into DiscoverData and
 * handed to HomeSectionAdapter. A reply without data, or a request error, shows a retry view
 * instead. Tapping the retry view hides it and starts the same request again.
 */
package com.ixraren.xuetuan.home.tab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.HomeSectionAdapter;
import com.ixraren.xuetuan.bean.DiscoverData;
import com.ixraren.xuetuan.listener.TabSelector;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher's discover tab: the discover page (HomeSectionAdapter over DiscoverData).
 */
public class DiscoverFragment extends Fragment implements RequestBuilder.Callback, View.OnClickListener, TabSelector {

	private HomeSectionAdapter adapter;
	private View retryView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_discover, container, false);
		ListView list = (ListView) root.findViewById(R.id.list);
		// The fragment itself is passed twice, once as click listener and once as tab selector for
		// the section rows.
		adapter = new HomeSectionAdapter(getActivity(), this, this);
		list.setAdapter(adapter);
		retryView = root.findViewById(R.id.retry);
		retryView.setOnClickListener(this);
		load();
		return root;
	}

	private void load() {
		RequestBuilder.create(0, ApiConfig.xuetuanDiscoveryUrl, 1, this).execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.retry) {
			retryView.setVisibility(View.GONE);
			load();
		}
	}

	@Override
	public Object parseResponse(ResponseData data) {
		try {
			// Parsing happens in parseResponse, and a null return here makes onResponse show the
			// retry view.
			return DiscoverData.fromJson(new JSONObject(data.response.body).getJSONObject("detail"));
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public void onResponse(ResponseData data) {
		// A reply that arrives after the fragment has left its activity is ignored, so views are
		// not touched while detached.
		if (getActivity() == null) {
			return;
		}
		// The server's message is toasted even on failure, but any parsed data is still shown.
		if (data.response.status != 0 && data.response.msg != null) {
			ToastUtil.showToast(data.response.msg);
		}
		if (data.response.data != null) {
			adapter.setData((DiscoverData) data.response.data);
		} else {
			retryView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCachedResponse(ResponseData data) {
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		// Errors only reveal the retry view, and old rows stay in the adapter.
		if (getActivity() != null) {
			retryView.setVisibility(View.VISIBLE);
		}
	}
}
