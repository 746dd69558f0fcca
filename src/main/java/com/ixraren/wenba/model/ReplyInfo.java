/*
 * Builds one reply, with its author, id, text and time, from a JSON object that has "user" and
 * "reply" parts.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复
 */

public class ReplyInfo implements Serializable {
    private static final long serialVersionUID = 873390040430816023L;

    public User user;
    public String replyId;
    public String content;
    public String ctime;

    public static ReplyInfo fromJson(JSONObject jsonObject) throws JSONException {
        ReplyInfo replyInfo = new ReplyInfo();
        // user stays null when "user" is missing, unlike AnswerReply, which puts in an empty User.
        JSONObject object = jsonObject.optJSONObject("user");
        if (object != null) {
            replyInfo.user = User.fromJson(object);
        }

        object = jsonObject.optJSONObject("reply");
        if (object != null) {
            // replyId is a string here. A missing "reply" leaves all three fields null.
            replyInfo.replyId = object.optString("id");
            replyInfo.content = object.optString("content");
            replyInfo.ctime = object.optString("ctime");
        }

        return replyInfo;
    }
}
