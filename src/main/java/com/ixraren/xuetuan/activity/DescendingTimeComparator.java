/*
 * Orders FeedItem objects newest first by their time field, for sorting in TabHostIssueActivity.
 */
package com.ixraren.xuetuan.activity;

import java.util.Comparator;

import com.ixraren.xuetuan.net.model.FeedItem;

class DescendingTimeComparator implements Comparator {
    final TabHostIssueActivity activity;

    DescendingTimeComparator(TabHostIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDescending((FeedItem) o1,(FeedItem) o2);
    }

    public int compareDescending(FeedItem o1, FeedItem o2) {
        // Subtracting o1 from o2 flips the usual order: times 100 and 250 give 150, so o1 sorts
        // after the newer o2.
        return (int) (o2.time - o1.time);
    }
}
