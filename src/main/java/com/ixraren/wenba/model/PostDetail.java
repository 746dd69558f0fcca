/*
 * Builds an answer's detail page from one JSON object. That same object goes to
 * AnswerDetail.fromJson, so its "user", "answer" and "reply_list" keys fill the answer.
 * "reply_list" is then parsed a second time here into ReplyInfo entries. forum and topic are never
 * null, because missing keys fall back to empty objects.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回答详情
 */

public class PostDetail implements Serializable {
    private static final long serialVersionUID = 8687899857862205192L;

    public AnswerDetail answer;
    public Forum forum;
    public Topic topic;
    public ArrayList<ReplyInfo> replies;
    public boolean hasReplies;
    public long offset;
    public boolean deleted;
    public int favId;

    public static PostDetail fromJson(JSONObject jsonObject) throws JSONException {
        PostDetail detail = new PostDetail();
        detail.answer = AnswerDetail.fromJson(jsonObject);

        JSONObject object = jsonObject.optJSONObject("forum");
        detail.forum = object != null ? Forum.fromJson(object) : new Forum();

        object = jsonObject.optJSONObject("topic");
        if (object != null) {
            detail.topic = Topic.fromJson(object);
        } else {
            detail.topic = new Topic();
        }

        detail.replies = new ArrayList<ReplyInfo>();
        final JSONArray jsonArray = jsonObject.optJSONArray("reply_list");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                detail.replies.add(ReplyInfo.fromJson(jsonArray.getJSONObject(i)));
            }
        }

        // hasReplies is true only when "reply_list" has at least one entry.
        if (detail.replies.size() > 0) {
            detail.hasReplies= true;
        } else {
            detail.hasReplies = false;
        }

        detail.offset = jsonObject.optLong("offset");
        // deleted is read from the key "delete". favId defaults to 0.
        detail.deleted = jsonObject.optBoolean("delete");
        detail.favId = jsonObject.optInt("fav_id");

        return detail;
    }
}
