package com.ixraren.xuetuan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The share targets of the share grid, each an icon over its name, whose drawable id is its item: a
 * contact in the app (not for an anonymous share) and the link.
 */
public class ShareAdapter extends BaseAdapter {

	/** The app that each outside target's icon shares to, by its package. */
	public static final HashMap<Integer, String> shareTargets = new HashMap<Integer, String>();

	static {
		shareTargets.put(R.drawable.share_icon_wechat, "com.tencent.mm");
	}

	private final ArrayList<Integer> icons = new ArrayList<Integer>();
	private final ArrayList<String> names = new ArrayList<String>();

	public ShareAdapter(boolean isAnonymous) {
		if (!isAnonymous) {
			icons.add(R.drawable.share_icon_xuetuan);
			names.add("学团好友");
		}
		icons.add(R.drawable.share_icon_wechat);
		names.add("微信");
		icons.add(R.drawable.share_icon_link);
		names.add("链接");
	}

	/** The targets for sharing a text (the share carries text and content itself). */
	public ShareAdapter(String text, String content) {
		this(false);
	}

	@Override
	public int getCount() {
		return icons.size();
	}

	@Override
	public Object getItem(int position) {
		return icons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView icon = (TextView) (convertView != null ? convertView
				: ResourceHelper.getInflater().inflate(R.layout.grid_share_item, parent, false));
		icon.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(position), 0, 0);
		icon.setText(names.get(position));
		return icon;
	}
}
