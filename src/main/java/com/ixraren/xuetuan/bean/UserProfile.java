/*
 * Builds a serializable user profile from one JSON object. Most fields are read with strict
 * getters, so the object must carry every one of those keys. The tutor and group lists come from
 * nested objects that each hold a total and a list, and the same top-level object is also handed
 * to ForumFeedList.fromJsonSource.
 */
package com.ixraren.xuetuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.ixraren.wenba.model.ForumFeedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserProfile implements Serializable {
    private static final long serialVersionUID = -376250533313983347L;
    public String cid;
    public int userId;
    public int sex;
    public int province;
    public int city;
    public int grade;
    public int level;
    public int membership;
    public String name;
    public String signText;
    public String school;
    public String photo;
    public String fullPhoto;
    public ArrayList<TutorBrief> tutors;
    public int tutorCount;
    public int totalLessonSeconds;
    public int totalSolvedQuestions;
    public int totalGoodReviews;
    public int xuetuanCount;
    public ArrayList<GroupItem> xuetuans;
    public ForumFeedList extraInfo;
    public int badge;

    public static class TutorBrief implements Serializable {
        private static final long serialVersionUID = 2000L;
        public String photo;
        public int userId;
    }

    /**
     * Any missing or mistyped required key throws, so the method either returns a fully filled
     * profile or none at all.
     */
    public static UserProfile fromJson(JSONObject json) throws Exception {
        UserProfile profile = new UserProfile();

        // cid and membership are the only optional scalars: cid defaults to an empty string and
        // membership to 0.
        profile.cid = json.optString("cid", "");
        profile.userId = json.getInt("user_id");
        profile.sex = json.getInt("sex");
        profile.province = json.getInt("province");
        profile.city = json.getInt("city");
        profile.grade = json.getInt("grade");
        profile.level = json.getInt("level");
        profile.membership = json.optInt("membership");
        profile.name = json.getString("name");
        profile.signText = json.getString("sign_text");
        profile.school = json.getString("school2");
        profile.photo = json.getString("photo");
        profile.fullPhoto = json.getString("full_photo");

        profile.totalLessonSeconds = json.getInt("total_seconds_of_lesson");
        profile.totalSolvedQuestions = json.getInt("total_of_sloved_question");
        profile.totalGoodReviews = json.getInt("total_good_review");

        profile.tutors = new ArrayList<TutorBrief>();
        // The count comes from the nested total field and is stored apart from the list, so this
        // code does not tie tutorCount to tutors.size().
        profile.tutorCount = json.getJSONObject("tutors").getInt("total");
        JSONArray tutorArr = json.getJSONObject("tutors").getJSONArray("list");
        for (int i = 0; i < tutorArr.length(); i++) {
            JSONObject obj = tutorArr.getJSONObject(i);
            TutorBrief tutor = new TutorBrief();
            // Each tutor entry must have photo and user_id; a missing one throws and discards the
            // whole profile.
            tutor.photo = obj.getString("photo");
            tutor.userId = obj.getInt("user_id");
            profile.tutors.add(tutor);
        }

        profile.xuetuans = new ArrayList<GroupItem>();
        profile.xuetuanCount = json.getJSONObject("xuetuans").getInt("total");
        JSONArray xuetuanArr = json.getJSONObject("xuetuans").getJSONArray("list");
        for (int i = 0; i < xuetuanArr.length(); i++) {
            JSONObject obj = xuetuanArr.getJSONObject(i);
            // Group entries follow the same total-plus-list shape as tutors and are parsed by
            // GroupItem.fromJson.
            GroupItem group = GroupItem.fromJson(obj);
            profile.xuetuans.add(group);
        }

        profile.extraInfo = ForumFeedList.fromJsonSource(json, 1);

        return profile;
    }
}
