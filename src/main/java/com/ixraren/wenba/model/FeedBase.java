/*
 * Shared fields for feed entries; FeedCard and NotifyItem extend it and fill these fields in their
 * own fromJson.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBase implements Serializable {
    private static final long serialVersionUID = 7391478991563409054L;

    public int actionId;
    public String title;
    public ArrayList<String> images;
}
