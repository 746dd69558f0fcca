package com.ixraren.xuetuan.bean.home;

import java.util.ArrayList;

import com.ixraren.xuetuan.bean.ChannelPage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home tab's subject list: the xuetuans of a subject, in the server's order.
 */
public class SubjectListBean extends HomeListItemBean {
	private static final long serialVersionUID = 1L;

	/** Never null. */
	public ArrayList<ChannelItem> items;

	public static SubjectListBean fromJson(JSONObject json) throws JSONException {
		SubjectListBean bean = new SubjectListBean();
		bean.moreLink = json.optString("more", null);
		bean.items = ChannelPage.fromJson(json).channels;
		return bean;
	}
}
