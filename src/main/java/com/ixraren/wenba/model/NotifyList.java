/*
 * Parses one page of notifications from JSON, together with the page offset and the unread count.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyList implements Serializable {
    private static final long serialVersionUID = 6408571639670368663L;

    public int unreadCount;
    public ArrayList<NotifyItem> items;
    public long offset;

    public static NotifyList fromJson(JSONObject jsonObject) throws JSONException {
        NotifyList notifyList = new NotifyList();
        notifyList.offset = jsonObject.optLong("offset", 0);
        notifyList.unreadCount = jsonObject.optInt("un_read", 0);
        notifyList.items = new ArrayList<>();
        final JSONArray jsonArray = jsonObject.optJSONArray("notify_list");
        // A missing "notify_list" makes the loop condition false at once, so items is left empty
        // rather than null. A bad entry throws and ends the parse.
        for (int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {
            NotifyItem notifyItem = NotifyItem.fromJson(jsonArray.getJSONObject(i));
            notifyList.items.add(notifyItem);
        }
        return notifyList;
    }

}
