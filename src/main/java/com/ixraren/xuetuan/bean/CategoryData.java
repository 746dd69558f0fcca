/*
 * Turns one JSON response object into a serializable bundle of page number, selected top and sub
 * category ids, a lesson total and three lists. Each list element is built by handing its array
 * entry to SubTabItem.fromJson or ChannelItem.fromJson.
 */
package com.ixraren.xuetuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.ixraren.xuetuan.bean.home.ChannelItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryData implements Serializable {
    private static final long serialVersionUID = -7091541395920885146L;
    public int page;
    public ArrayList<SubTabItem> topCategories;
    public ArrayList<SubTabItem> subCategories;
    public ArrayList<ChannelItem> lessons;
    public int totalInLesson;
    public int selectedTopCategoryId;
    public int selectedSubCategoryId;

    public static CategoryData fromJson(JSONObject json) throws JSONException {
        CategoryData data = new CategoryData();
        // optInt returns 0 for a missing or non-numeric key, so absent scalars become 0 instead of
        // failing.
        data.page = json.optInt("p");
        data.selectedSubCategoryId = json.optInt("select_sub_category_id");
        data.selectedTopCategoryId = json.optInt("select_top_category_id");
        data.totalInLesson = json.optInt("total_in_lesson");

        data.topCategories = new ArrayList<SubTabItem>();
        // This array is optional: when the key is absent optJSONArray gives null, and the loop
        // guard leaves the list empty but non-null.
        JSONArray topCategoryArr = json.optJSONArray("top_category");

        for (int i = 0; topCategoryArr != null && i < topCategoryArr.length(); i++) {
            JSONObject obj = topCategoryArr.getJSONObject(i);
            data.topCategories.add(SubTabItem.fromJson(obj));
        }

        data.subCategories = new ArrayList<SubTabItem>();
        JSONArray subCategoryArr = json.optJSONArray("sub_category");

        for (int i = 0; subCategoryArr != null && i < subCategoryArr.length(); i++) {
            JSONObject obj = subCategoryArr.getJSONObject(i);
            data.subCategories.add(SubTabItem.fromJson(obj));
        }

        data.lessons = new ArrayList<ChannelItem>();
        // This key is required: getJSONArray throws JSONException when it is missing or not an
        // array, which aborts the whole parse.
        JSONArray lessonArr = json.getJSONArray("xuetuan");

        for (int i = 0; lessonArr != null && i < lessonArr.length(); i++) {
            JSONObject obj = lessonArr.getJSONObject(i);
            data.lessons.add(ChannelItem.fromJson(obj));
        }

        return data;
    }
}
