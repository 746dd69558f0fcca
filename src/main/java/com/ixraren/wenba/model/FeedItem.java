/*
 * Builds a group feed entry from one JSON object, with an optional user, forum and topic. Each
 * part stays null when its key is missing.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小组动态
 */

public class FeedItem implements Serializable {
    private static final long serialVersionUID = 7738034899427861939L;

    public User user;
    public Forum forum;
    public Topic topic;

    public static FeedItem fromJson(JSONObject jsonObject) throws JSONException {
        FeedItem feedItem = new FeedItem();
        JSONObject object = jsonObject.optJSONObject("user");
        if (object != null) {
            feedItem.user = User.fromJson(object);
        }

        object = jsonObject.optJSONObject("forum");
        if (object != null) {
            feedItem.forum = Forum.fromJson(object);
        }

        // The topic comes from "topic" when that key holds an object, and otherwise from "feed".
        // When neither is present, topic stays null.
        object = jsonObject.optJSONObject("topic");
        if (object != null) {
            feedItem.topic = Topic.fromJson(object);
        } else {
            object = jsonObject.optJSONObject("feed");
            if (object != null) {
                feedItem.topic = Topic.fromJson(object);
            }
        }

        return feedItem;
    }
}
