/*
 * Builds the list from the JSON's answer_list array, one FeedCard per element, in array order.
 */
package com.ixraren.wenba.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's own answers ("answer_list"), each a FeedCard.
 */
public class MoreListData {
    public ArrayList<FeedCard> items;

    public static MoreListData fromJson(JSONObject jsonObject) throws JSONException {
        MoreListData data = new MoreListData();
        data.items = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("answer_list");
        // A missing answer_list gives an empty list, not null; an element that is not an object
        // makes getJSONObject throw, and the exception goes to the caller.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {
            data.items.add(FeedCard.fromJson(jsonArray.getJSONObject(i)));
        }
        return data;
    }
}
