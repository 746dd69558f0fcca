package com.ixraren.xuetuan.bean.home;

import java.util.ArrayList;

import com.ixraren.xuetuan.bean.ChannelPage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home tab's quality list: the recommended xuetuans of a subject, in the server's order.
 */
public class QualityListBean extends HomeListItemBean {
	private static final long serialVersionUID = 1L;

	/** Never null. */
	public ArrayList<ChannelItem> items;

	public static QualityListBean fromJson(JSONObject json) throws JSONException {
		QualityListBean bean = new QualityListBean();
		bean.moreLink = json.optString("more", null);
		bean.items = ChannelPage.fromJson(json).channels;
		return bean;
	}
}
