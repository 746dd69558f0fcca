package com.ixraren.wenba.view.data;

import com.ixraren.wenba.model.Forum;

/**
 * Holder pairing a Forum notice with a count. Both fields are public and can be changed after
 * construction.
 */
public class NoticeRef {
    public Forum notice;
    public int count;

    public NoticeRef(Forum notice, int count) {
        this.notice = notice;
        this.count = count;
    }
}
