/*
 * Serializable holder for a lesson's details, reviews and time slots, with no JSON parsing of its
 * own. The nested ReviewItem maps its type string to a drawable, ReviewList wraps a page of
 * ReviewItem objects with a more flag, and two static helpers turn review counts into a
 * whole-number percentage.
 */
package com.ixraren.xuetuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.ixraren.wenba.model.ForumFeedList;
import com.ixraren.xuetuan.R;

public class LessonDetail implements Serializable {
    private static final long serialVersionUID = 7342833187777857461L;
    public int id;
    public String title;
    public String contact;
    public String remark;
    public String subtitle;
    public boolean isOpen;
    public boolean isFree;
    public boolean isRecommended;
    public String[] tags;
    public String[] images;
    public String category;
    public int duration;
    public int totalLessons;
    public int completedLessons;
    public int price;
    public String location;
    public String link;
    public String description;
    public int capacity;
    public int[] scores;
    public ArrayList<ReviewItem> events;
    public ArrayList<CourseInfo.CourseSlot> slots;
    public int goodCount;
    public int normalCount;
    public int badCount;
    public ArrayList<GroupItem> lessonItems;
    public ForumFeedList wenbaInfo;
    public ArrayList<GroupItem> reviews;
    public String createdAt;
    public String updatedAt;
    public long timestamp;
    public int positiveCount;
    public int neutralCount;
    public int negativeCount;

    public int level;
    public int viewCount;
    public double rating;
    public int ratingCount;
    public String avatarUrl;
    public String nameText;
    public String deadline;

    public static class ReviewItem implements Serializable {
        private static final long serialVersionUID = -4246684559246426078L;
        public static final String TYPE_QUESTION = "Question";
        public static final String TYPE_ONLINE_LESSON = "OnlineLesson";
        public static final String TYPE_OFFLINE_LESSON = "OfflineLesson";
        public static final String TYPE_HONGBAO = "Hongbao";

        public int id;
        public String title;
        public String content;
        public String subtitle;
        public String date;
        public String url;
        public String type;
        public int count;

        /**
         * Compares type against the four TYPE_ constants in turn. Any other value falls back to
         * the Hongbao icon, and a null type throws NullPointerException because equals is called
         * on it.
         */
        public int getIconRes() {
            return type.equals(TYPE_HONGBAO) ?
                    R.drawable.icon_review_hongbao
                    : type.equals(TYPE_OFFLINE_LESSON) ?
                    R.drawable.icon_review_offline
                    : type.equals(TYPE_ONLINE_LESSON) ?
                    R.drawable.icon_review_online
                    : type.equals(TYPE_QUESTION) ? R.drawable.icon_review_issue
                    : R.drawable.icon_review_hongbao;
        }
    }

    public static class ReviewList implements Serializable {
        private static final long serialVersionUID = -2831081714290532996L;
        public ArrayList<ReviewItem> reviews;
        public boolean hasMore;
    }

    /**
     * positiveCount is passed first, so it is the numerator; the negative and neutral counts only
     * enlarge the denominator.
     */
    public static int positivePercent(LessonDetail item) {
        return percent(item.positiveCount, item.negativeCount, item.neutralCount);
    }

    public static int percent(int p1, int p2, int p3) {
        int sum = p1 + p2 + p3;
        // Gives p1 as a truncated percentage of the three-way total: 2, 1 and 0 make sum 3, and
        // 200 / 3 = 66. A zero sum returns 0 instead of dividing by zero.
        return sum == 0 ? 0 : p1 * 100 / sum;
    }
}
