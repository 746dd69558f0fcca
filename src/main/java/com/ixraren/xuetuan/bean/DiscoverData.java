/*
 * Parses one JSON object into five lists: xueba entries, discover items, channels, feed items and
 * activities. Each list is filled from its own optional array key by passing every element to the
 * matching type's fromJson. The nested DiscoverItem turns a relative api path into a full URL on
 * the configured domain.
 */
package com.ixraren.xuetuan.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.ixraren.wenba.model.FeedItem;
import com.ixraren.xuetuan.bean.home.ActivityItem;
import com.ixraren.xuetuan.bean.home.ChannelItem;
import com.ixraren.xuetuan.bean.home.XuebaData;
import com.ixraren.xuetuan.params.ApiConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverData implements Serializable {
    private static final long serialVersionUID = -3384504293696797908L;
    public ArrayList<ChannelItem> channels;
    public ArrayList<DiscoverItem> items;
    public ArrayList<ActivityItem> activities;
    public ArrayList<XuebaData> xuebaList;
    public ArrayList<FeedItem> feedList;

    public static class DiscoverItem implements Serializable {
        private static final long serialVersionUID = 8135498105298962248L;
        public String icon;
        public String type;
        public String name;
        public String apiUrl;
        public String openChannelName;
        public String openChannelId;

        /**
         * Reads each field with optString, so missing keys become empty strings rather than
         * errors.
         */
        public static DiscoverItem fromJson(JSONObject json) throws JSONException {
            DiscoverItem item = new DiscoverItem();

            item.apiUrl = json.optString("api");

            if (!TextUtils.isEmpty(item.apiUrl)) {
                item.apiUrl = "http://" + ApiConfig.apiDomain + item.apiUrl;
            }

            item.type = json.optString("type");
            item.name = json.optString("name");
            item.icon = json.optString("icon");
            item.openChannelName = json.optString("open_channel_name");
            item.openChannelId = json.optString("open_channel_id");

            return item;
        }
    }

    public static DiscoverData fromJson(JSONObject json) throws JSONException {
        DiscoverData data = new DiscoverData();

        // All five lists are created before any parsing, so each is non-null even when its key is
        // absent from the response.
        data.xuebaList = new ArrayList<XuebaData>();
        data.items = new ArrayList<DiscoverItem>();
        data.channels = new ArrayList<ChannelItem>();
        data.feedList = new ArrayList<FeedItem>();
        data.activities = new ArrayList<ActivityItem>();

        // Every array below is optional: optJSONArray returns null for a missing key, and that
        // section is then skipped.
        JSONArray xuebaArr = json.optJSONArray("xueba");

        if (xuebaArr != null) {
            for (int i = 0, l = xuebaArr.length(); i < l; i++) {
                // getJSONObject throws JSONException if an entry is not an object, which aborts
                // the whole parse rather than skipping that entry.
                JSONObject channelObj = xuebaArr.getJSONObject(i);
                XuebaData item = XuebaData.fromJson(channelObj);
                data.xuebaList.add(item);
            }
        }

        JSONArray itemArr = json.optJSONArray("items");

        if (itemArr != null) {
            for (int i = 0, l = itemArr.length(); i < l; i++) {
                JSONObject itemObj = itemArr.getJSONObject(i);
                DiscoverItem item = DiscoverItem.fromJson(itemObj);
                data.items.add(item);
            }
        }

        JSONArray channelArr = json.optJSONArray("channel");

        if (channelArr != null) {
            for (int i = 0, l = channelArr.length(); i < l; i++) {
                JSONObject channelObj = channelArr.getJSONObject(i);
                ChannelItem item = ChannelItem.fromJson(channelObj);
                data.channels.add(item);
            }
        }

        JSONArray feedArr = json.optJSONArray("feed_list");

        if (feedArr != null) {
            for (int i = 0, l = feedArr.length(); i < l; i++) {
                JSONObject feedObj = feedArr.getJSONObject(i);
                FeedItem item = FeedItem.fromJson(feedObj);
                data.feedList.add(item);
            }
        }

        // Activities are parsed last, and because a failure in any earlier section throws, a
        // partly filled DiscoverData is never returned.
        JSONArray activityArr = json.optJSONArray("activity");

        if (activityArr != null) {
            for (int i = 0, l = activityArr.length(); i < l; i++) {
                JSONObject obj = activityArr.getJSONObject(i);
                ActivityItem item = ActivityItem.fromJson(obj);
                data.activities.add(item);
            }
        }

        return data;
    }
}
