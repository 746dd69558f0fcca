/*
 * Builds a feed card from flat JSON fields, with type set to TYPE_PLAIN when "type" is absent.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedCard extends FeedBase implements Serializable {
    private static final long serialVersionUID = 7593405526747493285L;

    /**
     * Values of type. Any other number read from "type" is stored as it is.
     */
    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_LINK = 1;

    public int type;
    public String miniTitle;

    public static FeedCard fromJson(JSONObject jsonObject) throws JSONException {
        FeedCard feedCard = new FeedCard();
        feedCard.actionId = jsonObject.optInt("action_id");
        feedCard.type = jsonObject.optInt("type", TYPE_PLAIN);
        feedCard.title = jsonObject.optString("title");
        feedCard.miniTitle = jsonObject.optString("mini_title");
        // images starts empty and no JSON is read into it, so it is never null after fromJson.
        feedCard.images = new ArrayList<>();
        return feedCard;
    }
}
