package com.ixraren.wenba.view.data;

import com.ixraren.wenba.model.Forum;

/**
 * Holder pairing a Forum with the stype its page is opened with. Both fields are public and can
 * be changed after construction.
 */
public class NoticeRef {
    public Forum forum;
    public int stype;

    public NoticeRef(Forum forum, int stype) {
        this.forum = forum;
        this.stype = stype;
    }
}
