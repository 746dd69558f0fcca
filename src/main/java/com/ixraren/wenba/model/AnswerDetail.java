/*
 * Builds an answer, its author and its replies from one JSON object, and all of them can be stored
 * with Java serialization. fromJson reads the top-level "user" object, the nested "answer" object
 * and the "reply_list" array. Each reply is built by AnswerReply.fromJson and then linked back to
 * this answer: it gets the answer's id, and it gets the answer's user when it has no mention.
 * Reply equality rests on replyId and answerId, and both are set during this parse.
 */
package com.ixraren.wenba.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixraren.xuetuan.text.ContentParser;
import com.ixraren.xuetuan.text.ContentSegment;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerDetail implements Serializable {
    private static final long serialVersionUID = -5094553684837254984L;

    public User user;
    public String answerId;
    public String content;
    public ArrayList<ContentSegment> parsedContent;
    public ArrayList<String> images;
    public String thumbnail;
    public String ctime;
    public int star;
    public int replyCount;
    public boolean hasStar; //是否是赞同状态的回答
    @Nullable
    public ArrayList<AnswerReply> replies; //该回答的评论
    public boolean hidden;

    /**
     * A missing "user" gives an empty User rather than null, so the answer and its replies always
     * have a user. A missing "answer" leaves answerId, content, images and the counters at their
     * defaults (null, false, 0).
     */
    public static AnswerDetail fromJson(JSONObject jsonObject) throws JSONException {
        AnswerDetail detail = new AnswerDetail();
        JSONObject object = jsonObject.optJSONObject("user");
        if (object != null) {
            detail.user = User.fromJson(object);
        } else {
            detail.user = new User();
        }

        object = jsonObject.optJSONObject("answer");
        if (object != null) {
            detail.answerId = object.optString("id");
            detail.content = object.optString("content");
            // parsedContent stays null when content is empty. ContentParser receives the new list
            // as its last argument.
            if (!TextUtils.isEmpty(detail.content)) {
                detail.parsedContent = new ArrayList<>();
                ContentParser.parse(detail.content, null, null, detail.parsedContent);
            }
            detail.star = object.optInt("star");
            detail.replyCount = object.optInt("reply_count");
            detail.hasStar = object.optBoolean("has_star");
            // images is created before the array check, so any parsed "answer" has a non-null
            // list, which may be empty.
            detail.images = new ArrayList<>();
            detail.thumbnail = object.optString("thumbnail");
            detail.ctime = object.optString("ctime");
            final JSONArray jsonArray = object.optJSONArray("images");
            if (jsonArray != null) {
                final int jsonLen = jsonArray.length();
                for (int i = 0; i < jsonLen; ++i) {
                    // Nothing here catches a JSONException from getString, so one bad entry ends
                    // the whole parse.
                    detail.images.add(jsonArray.getString(i));
                }
            }
        }

        // replies stays null when "reply_list" is absent, as its @Nullable mark allows. An empty
        // array gives an empty list.
        final JSONArray jsonArray = jsonObject.optJSONArray("reply_list");
        if (jsonArray != null) {
            detail.replies = new ArrayList<>();
            final int jsonLen = jsonArray.length();
            for (int k = 0; k < jsonLen; ++k) {
                // getJSONObject throws JSONException when an entry is not an object, and that ends
                // the parse.
                AnswerReply answerReply = AnswerReply.fromJson(jsonArray.getJSONObject(k));
                // 没有提及人时，视为回复回答者
                if (answerReply.mention == null) {
                    answerReply.mention = detail.user;
                }
                // AnswerReply.fromJson never sets answerId, so it is copied here. equals relies on
                // it.
                answerReply.answerId = detail.answerId;

                detail.replies.add(answerReply);
            }
        }
        // Nothing in the JSON sets hidden, so every parsed answer starts with it false.
        detail.hidden = false;

        return detail;
    }

    public static class AnswerReply implements Serializable {
        private static final long serialVersionUID = 3880419200839363079L;

        public User user; //回复人
        public User mention; //提及人
        public String content; //回复内容
        public String ctime; //回复时间
        public int replyId; //回复的ID
        public String answerId;

        /**
         * user is never null after this call. mention stays null when "mention" is missing. A
         * missing "reply" leaves content and ctime null and replyId 0.
         */
        public static AnswerReply fromJson(JSONObject jsonObject) throws JSONException {
            AnswerReply reply = new AnswerReply();

            JSONObject sub = jsonObject.optJSONObject("user");
            if (sub != null) {
                reply.user = User.fromJson(sub);
            } else {
                reply.user = new User();
            }

            sub = jsonObject.optJSONObject("mention");
            if (sub != null) {
                reply.mention = User.fromJson(sub);
            }

            sub = jsonObject.optJSONObject("reply");
            if (sub != null) {
                reply.content = sub.optString("content");
                reply.replyId = sub.optInt("id");
                reply.ctime = sub.optString("ctime");
            }

            return reply;
        }

        /**
         * Two replies are equal when replyId and answerId match; user, mention and content are
         * ignored. Any other type falls back to Object.equals.
         */
        @Override
        public boolean equals(Object o) {
            boolean r;

            if (o instanceof AnswerReply) {
                AnswerReply reply = (AnswerReply) o;
                r = replyId == reply.replyId && answerId.equals(reply.answerId);
            } else {
                r = super.equals(o);
            }

            return r;
        }
    }
}
