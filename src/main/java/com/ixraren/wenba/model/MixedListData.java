package com.ixraren.wenba.model;

import java.util.ArrayList;

/**
 * A forum's page: the forum as its header, its topics so far, and whether more may follow.
 */
public class MixedListData {
    public Forum header;
    public ArrayList<FeedItem> topics = new ArrayList<>();
    public boolean hasMore;
}
