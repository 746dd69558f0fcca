/*
 * Handles a tap on an answer's author row. For an author whose type is non-zero it logs a
 * statistics event and opens that user's page through IntentFactory; type 0 authors get neither.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

import com.ixraren.wenba.model.User;
import com.ixraren.xuetuan.util.IntentFactory;
import com.ixraren.xuetuan.util.StatisticsHelper;

class PhotoClickListener implements View.OnClickListener {

    final WenbaReplyAdapter adapter;
    private final User item;

    PhotoClickListener(WenbaReplyAdapter wenbaReplyAdapter, User author) {
        adapter = wenbaReplyAdapter;
        item = author;
    }

    @Override
    public void onClick(View v) {
        if (item.userType != 0) {
            StatisticsHelper.onEvent(adapter.context, "dian_wenba_reply_photo_version42");
            IntentFactory.openUser(adapter.context, item.userType, item.id, item.name);
        }
    }
}
