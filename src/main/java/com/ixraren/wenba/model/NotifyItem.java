/*
 * Builds one notification from flat JSON and reuses the FeedBase fields for the action id, title
 * and images. The type and status codes are plain ints, named by the constants below.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyItem extends FeedBase implements Serializable {
    private static final long serialVersionUID = 7525507674915595217L;

    /**
     * Kinds of notification held in type.
     */
    public static final int TYPE_ANSWER = 0x00;
    public static final int TYPE_ANSWER_STAR = 0x01;
    public static final int TYPE_TOPIC_FOLLOW = 0x02;
    public static final int TYPE_ANSWER_COMMENT = 0x03;
    public static final int TYPE_FOLLOWED_TOPIC_ANSWER = 0x04;
    public static final int TYPE_TOPIC_STAR = 0x05;

    /**
     * Read states held in status.
     */
    public static final int STATUS_UNREAD = 0x00;
    public static final int STATUS_READ = 0x01;

    public int id;
    public String sourceName;
    public int type;
    public int status;
    public String miniTitle;
    public int star;

    public static NotifyItem fromJson(JSONObject jsonObject) throws JSONException {
        NotifyItem notifyItem = new NotifyItem();
        // id, star and actionId default to 0 when their keys are missing, and the strings default
        // to empty.
        notifyItem.id = jsonObject.optInt("id", 0);
        notifyItem.sourceName = jsonObject.optString("source_name");
        // A missing "type" gives 0, which is TYPE_ANSWER. A missing "status" gives 0, which is
        // STATUS_UNREAD. Other numbers are stored unchecked against these constants.
        notifyItem.type = jsonObject.optInt("type", TYPE_ANSWER);
        notifyItem.status = jsonObject.optInt("status", STATUS_UNREAD);
        notifyItem.title = jsonObject.optString("title");
        notifyItem.miniTitle = jsonObject.optString("mini_title");
        notifyItem.star = jsonObject.optInt("star", 0);
        notifyItem.actionId = jsonObject.optInt("action_id", 0);
        notifyItem.images = new ArrayList<>();
        // images is created first, so without an "images" array it is empty rather than null. A
        // JSONException from getString ends the parse.
        final JSONArray jsonArray = jsonObject.optJSONArray("images");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                notifyItem.images.add(jsonArray.getString(i));
            }
        }
        return notifyItem;
    }
}
