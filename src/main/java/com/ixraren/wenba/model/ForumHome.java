/*
 * Builds the group home page from JSON: an unread count, recommended forums, published forums and
 * a list of feed items. Published forums arrive only as ids. They are resolved against the
 * recommended forums, which are parsed first, so the two arrays must be read in this order.
 * hasFeeds and offset describe the feed page.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小组首页
 */

public class ForumHome implements Serializable {
    private static final long serialVersionUID = 7272700335930926730L;

    public int unread;
    public ArrayList<Forum> recommended;
    public ArrayList<Forum> published;
    public ArrayList<FeedItem> feeds;
    public long offset;
    public boolean hasFeeds;

    public static ForumHome fromJson(JSONObject jsonObject) throws JSONException {
        ForumHome home = new ForumHome();
        home.unread = jsonObject.optInt("unread", 0);
        home.recommended = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("recommend_forum");
        // cache maps each forum id to the Forum just parsed. With duplicate ids the later Forum
        // wins in the map, but both stay in recommended.
        HashMap<String, Forum> cache = null;
        if (jsonArray != null) {
            cache = new HashMap<>();
            final int recommendLen = jsonArray.length();
            for (int i = 0; i < recommendLen; ++i) {
                final Forum forum = Forum.fromJson(jsonArray.getJSONObject(i));
                cache.put(forum.id, forum);
                home.recommended.add(forum);
            }
        }

        jsonArray = jsonObject.optJSONArray("publish_forum");
        home.published = new ArrayList<>();
        // Published ids are looked up only among the recommended forums. With no "recommend_forum"
        // array, or with an id not found in it, nothing is added. Example: recommended ids a and b
        // with published ids b and c give published [b], the same object as in recommended.
        if (jsonArray != null && cache != null) {
            final int publishLen = jsonArray.length();
            for (int i = 0; i < publishLen; ++i) {
                final String id = jsonArray.getString(i);
                final Forum forum = cache.get(id);
                if (forum != null) {
                    home.published.add(forum);
                }
            }
        }

        //feeds
        home.feeds = new ArrayList<>();
        jsonArray = jsonObject.optJSONArray("feed_list");
        if (jsonArray != null) {
            final int len = jsonArray.length();
            for (int i = 0; i < len; ++i) {
                home.feeds.add(FeedItem.fromJson(jsonArray.getJSONObject(i)));
            }
        }
        // hasFeeds is true for any non-empty "feed_list", and false when it is missing or empty.
        if (home.feeds.size() > 0) {
            home.hasFeeds = true;
        } else {
            home.hasFeeds = false;
        }
        home.offset = jsonObject.optLong("offset");

        return home;
    }
}
