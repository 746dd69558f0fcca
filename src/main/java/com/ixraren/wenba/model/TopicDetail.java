/*
 * Builds a topic detail page from JSON: the topic, its forum and author, and a page of answers,
 * each parsed by AnswerDetail.fromJson. Unlike PostDetail, forum, user and topic stay null when
 * their keys are missing.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新鲜事详情
 */

public class TopicDetail implements Serializable {
    private static final long serialVersionUID = 8787080876374494384L;

    public User user;
    public Forum forum;
    public Topic topic;
    public ArrayList<AnswerDetail> answers;
    public boolean hasAnswers;
    public long offset;
    public boolean deleted;
    public int favId;

    public static TopicDetail fromJson(JSONObject jsonObject) throws JSONException {
        TopicDetail detail = new TopicDetail();

        JSONObject object = jsonObject.optJSONObject("forum");
        if (object != null) {
            detail.forum = Forum.fromJson(object);
        }

        object = jsonObject.optJSONObject("user");
        if (object != null) {
            detail.user = User.fromJson(object);
        }

        object = jsonObject.optJSONObject("topic");
        if (object != null) {
            detail.topic = Topic.fromJson(object);
        }

        // answers is null, not empty, when "answer_list" is missing. A bad entry throws and ends
        // the whole parse.
        final JSONArray jsonArray = jsonObject.optJSONArray("answer_list");
        if (jsonArray != null) {
            detail.answers = new ArrayList<>();
            final int len = jsonArray.length();
            for (int i = 0; i < len; ++i) {
                detail.answers.add(AnswerDetail.fromJson(jsonArray.getJSONObject(i)));
            }
        }

        // The null check is needed because answers may be null. hasAnswers is false both when the
        // list is missing and when it is empty.
        if (detail.answers != null && detail.answers.size() > 0) {
            detail.hasAnswers = true;
        } else {
            detail.hasAnswers = false;
        }

        detail.offset = jsonObject.optLong("offset");
        // deleted is read from the key "delete", and favId defaults to 0.
        detail.deleted = jsonObject.optBoolean("delete");
        detail.favId = jsonObject.optInt("fav_id");

        return detail;
    }
}
