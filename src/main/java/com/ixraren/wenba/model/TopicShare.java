/*
 * Holds the data for sharing a topic, read from flat JSON: the text, photo URL, title, topic id
 * and its own id.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新鲜事分享
 */

public class TopicShare implements Serializable{
    private static final long serialVersionUID = -5344822296572836859L;

    public String content;
    public String photoUrl;
    public String title;
    public int topicId;
    public int id;

    public static TopicShare fromJson(JSONObject jsonObject) throws JSONException {
        TopicShare shareData = new TopicShare();
        // Missing strings become empty and missing ids become 0. No key is required, so each of
        // these reads returns a value even when its key is missing.
        shareData.content = jsonObject.optString("content");
        shareData.photoUrl = jsonObject.optString("photo_url");
        shareData.title = jsonObject.optString("title");
        shareData.topicId = jsonObject.optInt("topic_id");
        shareData.id = jsonObject.optInt("id");

        return shareData;
    }
}
