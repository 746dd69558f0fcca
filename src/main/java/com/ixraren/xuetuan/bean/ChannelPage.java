/*
 * Parses a JSON page of channels into a list of ChannelItem objects, plus the server's next offset
 * and a flag saying more may be available.
 */
package com.ixraren.xuetuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

import com.ixraren.xuetuan.bean.home.ChannelItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelPage implements Serializable {
    private static final long serialVersionUID = -8584414304804896244L;
    public ArrayList<ChannelItem> channels;
    public int nextOffset;
    public boolean hasMore;

    public static ChannelPage fromJson(JSONObject json) throws JSONException {
        ChannelPage data = new ChannelPage();
        JSONArray channelArr = json.optJSONArray("channels");

        data.channels = new ArrayList<ChannelItem>();


        if (channelArr != null) {
            for (int i = 0, l = channelArr.length(); i < l; i++) {
                JSONObject channelObj = channelArr.getJSONObject(i);
                ChannelItem item = ChannelItem.fromJson(channelObj);
                data.channels.add(item);
            }

            // hasMore is true whenever at least one channel came back, so 3 channels gives true,
            // while a missing or empty array leaves it false.
            if (channelArr.length() > 0) {
                data.hasMore = true;
            }
        }

        // A missing next_offset reads as 0.
        data.nextOffset = json.optInt("next_offset");

        return data;
    }
}
