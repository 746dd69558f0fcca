/*
 * Parses a page of topics from "topic_list", each one as a FeedItem, so an entry carries its user
 * and forum as well as its topic.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新鲜事列表
 */

public class TopicList implements Serializable {
    private static final long serialVersionUID = -140572833127646316L;

    public ArrayList<FeedItem> topics;
    public long offset;

    public static TopicList fromJson(JSONObject jsonObject) throws JSONException {
        TopicList topicList = new TopicList();
        topicList.offset = jsonObject.optLong("offset", 0);
        topicList.topics = new ArrayList<>();
        final JSONArray jsonArray = jsonObject.optJSONArray("topic_list");
        // A missing "topic_list" ends the loop at once, so topics is left empty. offset defaults
        // to 0.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {
            FeedItem feedItem = FeedItem.fromJson(jsonArray.getJSONObject(i));
            topicList.topics.add(feedItem);
        }

        return topicList;
    }
}
