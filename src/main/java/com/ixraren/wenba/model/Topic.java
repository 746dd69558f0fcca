/*
 * Builds a topic from flat JSON. It keeps the raw content and, when the content is not empty, a
 * list of parsed content segments. Missing ints become 0, missing booleans false and missing
 * strings empty.
 */
package com.ixraren.wenba.model;

import android.text.TextUtils;

import com.ixraren.xuetuan.text.ContentParser;
import com.ixraren.xuetuan.text.ContentSegment;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新鲜事
 */

public class Topic implements Serializable {
    private static final long serialVersionUID = -5130221081727084415L;

    public int type;
    public int id;
    public String title;
    public String summary;
    public String content;
    public ArrayList<ContentSegment> parsedContent;
    public ArrayList<String> images;
    public String thumbnail;
    public int star;
    public int replyCount;
    public int views;
    @Deprecated
    public int follow;
    public boolean hasStar;
    @Deprecated
    public boolean hasFollow;
    public String ctime;

    public static Topic fromJson(JSONObject jsonObject) throws JSONException {
        Topic topic = new Topic();
        topic.type = jsonObject.optInt("type");
        topic.id = jsonObject.optInt("id");
        topic.title = jsonObject.optString("title");
        topic.summary = jsonObject.optString("summary");
        topic.content = jsonObject.optString("content");
        // parsedContent stays null for empty or missing content. ContentParser receives the new
        // list as its last argument.
        if (!TextUtils.isEmpty(topic.content)) {
            topic.parsedContent = new ArrayList<>();
            ContentParser.parse(topic.content, null, null, topic.parsedContent);
        }
        // follow and hasFollow are still filled, although both are marked @Deprecated.
        topic.follow = jsonObject.optInt("follow");
        topic.hasFollow = jsonObject.optBoolean("has_follow");
        // replyCount reads the key "reply", not "reply_count" as AnswerDetail does.
        topic.replyCount = jsonObject.optInt("reply");
        topic.thumbnail = jsonObject.optString("thumbnail");
        topic.images = new ArrayList<>();
        final JSONArray jsonArray = jsonObject.optJSONArray("images");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                // optString does not throw, so an odd entry does not abort the parse the way a
                // getString failure would. images is empty, not null, when the array is missing.
                topic.images.add(jsonArray.optString(i));
            }
        }
        topic.views = jsonObject.optInt("views");
        topic.star = jsonObject.optInt("star");
        topic.hasStar = jsonObject.optBoolean("has_star");
        topic.ctime = jsonObject.optString("ctime");

        return topic;
    }
}
