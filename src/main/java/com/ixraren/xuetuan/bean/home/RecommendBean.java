package com.ixraren.xuetuan.bean.home;

import java.util.ArrayList;

import com.ixraren.xuetuan.bean.ChannelPage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home tab's recommend list: the banners, the live channels, the recommended xuebas and
 * xuetuans. After fromJson every list is non-null, and empty when its key is missing.
 */
public class RecommendBean extends HomeListItemBean {
	private static final long serialVersionUID = 1L;

	public ArrayList<ActivityItem> banner = new ArrayList<ActivityItem>();
	public ArrayList<LiveChannel> liveList = new ArrayList<LiveChannel>();
	public ArrayList<XuebaData> xuebaList = new ArrayList<XuebaData>();
	public ArrayList<ChannelItem> xuetuanList;

	public static RecommendBean fromJson(JSONObject json) throws JSONException {
		RecommendBean bean = new RecommendBean();
		bean.moreLink = json.optString("more", null);
		JSONArray array = json.optJSONArray("banner");
		for (int i = 0; array != null && i < array.length(); i++) {
			bean.banner.add(ActivityItem.fromJson(array.getJSONObject(i)));
		}
		array = json.optJSONArray("live");
		for (int i = 0; array != null && i < array.length(); i++) {
			bean.liveList.add(LiveChannel.fromJson(array.getJSONObject(i)));
		}
		array = json.optJSONArray("xuebas");
		for (int i = 0; array != null && i < array.length(); i++) {
			bean.xuebaList.add(XuebaData.fromJson(array.getJSONObject(i)));
		}
		bean.xuetuanList = ChannelPage.fromJson(json).channels;
		return bean;
	}
}
