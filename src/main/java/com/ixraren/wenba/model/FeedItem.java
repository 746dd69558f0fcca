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

    /**
     * Each part stays null when its key is missing or not a JSON object.
     */
    public static FeedItem fromJson(JSONObject jsonObject) throws JSONException {
        FeedItem feedItem = new FeedItem();
        JSONObject jsonObject1 = jsonObject.optJSONObject("user");
        if (jsonObject1 != null) {
            feedItem.user = User.fromJson(jsonObject1);
        }

        jsonObject1 = jsonObject.optJSONObject("forum");
        if (jsonObject1 != null) {
            feedItem.forum = Forum.fromJson(jsonObject1);
        }

        // A "topic" object takes precedence. "feed" is parsed into the same field only when
        // "topic" is absent.
        jsonObject1 = jsonObject.optJSONObject("topic");
        if (jsonObject1 != null) {
            feedItem.topic = Topic.fromJson(jsonObject1);
        } else {
            jsonObject1 = jsonObject.optJSONObject("feed");
            if (jsonObject1 != null) {
                feedItem.topic = Topic.fromJson(jsonObject1);
            }
        }

        return feedItem;
    }
}
