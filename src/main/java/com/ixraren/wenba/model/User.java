/*
 * Builds a user profile from flat JSON and defines equality between users by id and type.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */

public class User implements Serializable {
    private static final long serialVersionUID = 1583885914597958019L;

    public String id; //用户ID
    public String name; //用户名
    public String photo; //用户头像
    /**
     * fromJson does not set avatarUrl, so it stays null.
     */
    public String avatarUrl;
    public String school; //用户学校
    public int userType; //用户类型

    public static User fromJson(JSONObject jsonObject) throws JSONException {
        User user = new User();
        user.id = jsonObject.optString("id");
        user.name = jsonObject.optString("name");
        user.photo = jsonObject.optString("photo");
        user.school = jsonObject.optString("school");
        user.userType = jsonObject.optInt("utype", 1); //默认是1

        return user;
    }

    /**
     * Users are equal when userType and id both match; name, photo and school are ignored. The
     * same object is always equal to itself, and other types fall back to Object.equals. Example:
     * two parses of {"id":"7"} are equal, because both get userType 1.
     */
    @Override
    public boolean equals(Object o) {
        boolean r = true;
        if (this != o) {
            if (o instanceof User) {
                User u = (User) o;
                r = userType == u.userType && id.equals(u.id);
            } else {
                r = super.equals(o);
            }
        }

        return r;
    }
}
