/*
 * Holds a group's id, name, icon and admin users, parsed from JSON.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小组信息
 */

public class Forum implements Serializable {
    private static final long serialVersionUID = -4838058983061637687L;

    public String id; //小组ID
    public String name; //小组名称
    public String icon; //小组Icon
    public ArrayList<User> admins; //小组管理员

    public static Forum fromJson(JSONObject jsonObject) throws JSONException {
        Forum forum = new Forum();
        // optString turns a missing id, name or icon into an empty string.
        forum.id = jsonObject.optString("id");
        forum.name = jsonObject.optString("name");
        forum.icon = jsonObject.optString("icon");
        // admins is null, not empty, when "admin" is missing. Each entry must be an object, or
        // getJSONObject throws and the whole Forum parse fails.
        final JSONArray jsonArray = jsonObject.optJSONArray("admin");
        if (jsonArray != null) {
            final int len = jsonArray.length();
            forum.admins = new ArrayList<>();
            for (int i = 0; i < len; ++i) {
                forum.admins.add(User.fromJson(jsonArray.getJSONObject(i)));
            }
        }

        return forum;
    }
}
