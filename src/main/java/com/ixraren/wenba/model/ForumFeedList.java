/*
 * Parses one page of feed updates from JSON, taking the array from one of two keys chosen by
 * source. fromJson always uses the SOURCE_FEED key, while fromJsonSource lets the caller choose.
 * Each element becomes a FeedUpdate that holds its author and the fields of its nested "feed"
 * object. hasMore is taken from whether this page had any entries. Equality rests on cursor, or on
 * identity when the other cursor is null.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小组动态信息流
 */

public class ForumFeedList implements Serializable {
    private static final long serialVersionUID = 5664608418343839886L;

    //信息流来源
    public static final int SOURCE_FEED = 0;
    public static final int SOURCE_FORUM = 1;

    public ArrayList<FeedUpdate> feeds;
    public String cursor;
    public int offset;
    public boolean hasMore;

    public static ForumFeedList fromJson(JSONObject jsonObject) throws JSONException {
        return fromJsonSource(jsonObject, SOURCE_FEED);
    }

    public static ForumFeedList fromJsonSource(JSONObject jsonObject, int source) throws JSONException {
        ForumFeedList forumFeedList = new ForumFeedList();

        forumFeedList.feeds = new ArrayList<>();
        // SOURCE_FEED reads "feed_list". Every other source value reads "forum_feed", not only
        // SOURCE_FORUM.
        final JSONArray jsonArray = jsonObject.optJSONArray(source == SOURCE_FEED ? "feed_list" : "forum_feed");
        if (jsonArray != null) {
            final int len = jsonArray.length();
            for (int i = 0; i < len; ++i) {
                forumFeedList.feeds.add(FeedUpdate.fromJson(jsonArray.getJSONObject(i)));
            }
        }
        // hasMore is true for any non-empty page. For example, 3 entries give true, and a missing
        // or empty array gives false.
        if (forumFeedList.feeds.size() > 0) {
            forumFeedList.hasMore = true;
        } else {
            forumFeedList.hasMore = false;
        }
        // offset is read from the top-level object whatever the source, and it is 0 when missing.
        // cursor is left null.
        forumFeedList.offset = jsonObject.optInt("offset");

        return forumFeedList;
    }

    @Override
    public boolean equals(Object o) {
        boolean r;
        if (o instanceof ForumFeedList) {
            ForumFeedList fl = (ForumFeedList) o;
            // Equal when it is this list, or when the other list's cursor is non-null and equals
            // this cursor. feeds and offset are not compared. cursor is not set by fromJsonSource.
            r = fl.cursor == null ? fl == this : fl.cursor.equals(cursor);
        } else {
            r = super.equals(o);
        }
        return r;
    }

    public static class FeedUpdate implements Serializable {
        private static final long serialVersionUID = -731645625496677998L;

        public User user;
        public String title;
        public String miniTitle;
        public int type;
        public int actionId;

        /**
         * user is never null after this call. A missing "feed" leaves title and miniTitle null,
         * and type and actionId 0.
         */
        public static FeedUpdate fromJson(JSONObject jsonObject) throws JSONException {
            FeedUpdate feedUpdate = new FeedUpdate();
            JSONObject object = jsonObject.optJSONObject("user");
            if (object != null) {
                feedUpdate.user = User.fromJson(object);
            } else {
                feedUpdate.user = new User();
            }

            object = jsonObject.optJSONObject("feed");
            if (object != null) {
                feedUpdate.miniTitle = object.optString("mini_title");
                feedUpdate.title = object.optString("title");
                feedUpdate.type = object.optInt("type");
                feedUpdate.actionId = object.optInt("action_id");
            }

            return feedUpdate;
        }
    }
}
