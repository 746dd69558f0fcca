package com.ixraren.xuetuan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.util.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The share targets of the share grid, each an icon whose drawable id is its item: a contact in the
 * app (not for an anonymous share) and the link.
 */
public class ShareAdapter extends BaseAdapter {

	/** The app that each outside target's icon shares to, by its package. */
	public static final HashMap<Integer, String> shareTargets = new HashMap<Integer, String>();

	static {
		shareTargets.put(R.drawable.share_icon_wechat, "com.tencent.mm");
	}

	private final ArrayList<Integer> icons = new ArrayList<Integer>();

	public ShareAdapter(boolean isAnonymous) {
		if (!isAnonymous) {
			icons.add(R.drawable.share_icon_xuetuan);
		}
		icons.add(R.drawable.share_icon_wechat);
		icons.add(R.drawable.share_icon_link);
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
		ImageView icon = (ImageView) (convertView != null ? convertView
				: ResourceHelper.getInflater().inflate(R.layout.grid_share_item, parent, false));
		icon.setImageResource(icons.get(position));
		return icon;
	}
}
