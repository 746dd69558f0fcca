/*
 * Keeps the signed-in user's state: the profile holder, user id, credits and the login and
 * first-signup flags. The holder follows the global TupoApp.userType, where 1 selects a student
 * holder and 2 a tutor holder. updateFromJson may switch that type, fills the matching holder from
 * server JSON and marks the session logged in. logout clears stored prefs, the session token and
 * the holder, and both methods end by resetting AppState and broadcasting "login.state.changed".
 */
package com.ixraren.xuetuan.bean;

import android.content.Intent;

import com.base.session.SessionToken;
import com.base.state.AppState;
import com.base.storage.prefs.SharedPrefs;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.notification.GradeManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_STUDENT = 1;

    public static final int STATE_OFFLINE = 0;
    public static final int STATE_ONLINE = 1;

    public static final int MODE_DEFAULT = 0;

    public int userId = 0;
    public StudentInfo student;
    public TutorProfile tutor;
    public int credits;
    private boolean loggedIn;
    private boolean firstSignup;

    /**
     * TupoApp.userType must already be set because it picks the holder; for any other type, such
     * as TYPE_NONE, both holders stay null.
     */
    public UserSession() {
        switch (TupoApp.userType) {
            case TYPE_STUDENT:
                student = new StudentInfo();
                break;
            case 2:
                tutor = new TutorProfile();
                break;
        }
    }

    // Recreates the profile holder when the user type changes.
    private void switchUserType(int targetType) {
        // The same type is a no-op, so an existing holder keeps its current values.
        if (TupoApp.userType != targetType) {

            student = null;
            tutor = null;

            // Writing the global here is what makes the switch in updateFromJson and logout pick
            // the new holder.
            TupoApp.userType = targetType;

            switch (targetType) {
                case TYPE_STUDENT:
                    student = new StudentInfo();
                    break;
                case 2:
                    tutor = new TutorProfile();
                    break;
            }
        }
    }

    public synchronized void updateFromJson(JSONObject json) throws JSONException {

        // A missing utype defaults to the current type, so no switch happens. With a current type
        // of 1 and utype 2, the student holder is dropped and a tutor holder is created.
        switchUserType(json.optInt("utype", TupoApp.userType));

        switch (TupoApp.userType) {

            case TYPE_STUDENT:
                // Required keys are read one by one. If one is missing, the JSONException leaves
                // the holder partly updated and skips the login flag and broadcast below.
                student.firstName = json.getString("first_name");
                student.lastName = json.getString("last_name");
                student.nickname = json.getString("nickname");
                student.signature = json.getString("sign_text");
                student.school = json.getString("school2");
                student.mobile = json.getString("mobile");
                student.photo = json.getString("photo");
                student.email = json.getString("email");
                student.name = json.getString("name");
                student.userType = json.getInt("user_type");
                student.showName = json.getInt("showname");
                student.province = "" + json.getInt("province");
                student.userId = json.getInt("user_id");
                student.grade = json.getInt("grade");
                student.city = "" + json.getInt("city");
                student.sex = json.getInt("sex");
                // level defaults to 2 when absent, and membership is true only when the value is
                // exactly 1.
                student.level = json.optInt("level", 2);
                student.membership = json.optInt("membership") == 1;

                // Only the student branch sets firstSignup, so a tutor update keeps whatever value
                // it held before.
                firstSignup = json.optBoolean("first_signup", false);

                userId = student.userId;

                TupoApp.currentUserId = String.valueOf(student.userId);

                // The grade is saved in prefs as the name GradeManager returns for it, not as the
                // number.
                SharedPrefs.getInstance().putString("grade", GradeManager.getInstance().getGradeName(student.grade));
                break;

            case 2:
                tutor.badCount = json.getInt("bad_review");
                tutor.education = json.getString("education");
                tutor.normalCount = json.getInt("general_review");
                tutor.goodCount = json.getInt("good_review");
                tutor.level = json.getInt("level");
                tutor.name = json.getString("name");
                tutor.onlinePrice = json.getDouble("online_price");
                tutor.photo = json.getString("photo");
                tutor.profession = json.getString("profession");
                tutor.school = json.getString("school");
                tutor.signText = json.getString("sign_text");
                tutor.totalSolvedQuestions = json.getInt("total_of_sloved_question");
                tutor.totalLessonSeconds = json.getInt("total_seconds_of_lesson");
                tutor.userId = json.getInt("user_id");

                userId = tutor.userId;

                TupoApp.currentUserId = String.valueOf(tutor.userId);
                break;
        }

        credits = json.optInt("credit");

        // Set only after every field parsed; for a type with no branch, the session is still
        // marked logged in.
        loggedIn = true;

        broadcastLoginChange();
    }

    public synchronized void logout() {
        // This prefs key is built from userId, so it must run before userId is zeroed below.
        SharedPrefs.getInstance().put(String.valueOf(userId), -1);
        SharedPrefs.getInstance().putString("selfInfo", "");

        SessionToken.set("");

        // Relies on the holder for the current type being non-null, which the constructor and
        // switchUserType create together.
        switch (TupoApp.userType) {
            case TYPE_STUDENT:
                student.clear();
                break;
            case 2:
                tutor.clear();
                break;
        }

        userId = 0;
        TupoApp.currentUserId = TupoApp.defaultUserId;

        loggedIn = false;
        credits = 0;

        broadcastLoginChange();
    }

    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    public synchronized boolean isFirstSignup() {
        return firstSignup;
    }

    private void broadcastLoginChange() {
        AppState.reset();
        Intent broadcast = new Intent("login.state.changed");
        TupoApp.broadcastManager.sendBroadcast(broadcast);
    }

    /**
     * Not synchronized; tutor sessions and sessions without a student holder report false.
     */
    public boolean isMember() {
        return student != null ? student.membership : false;
    }
}
