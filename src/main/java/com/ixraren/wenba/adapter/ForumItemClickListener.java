/*
 * Handles a tap on a forum row by first forwarding the tap to the adapter's listener, then
 * starting WenbaPublishActivity with source 16 and the tapped forum's id.
 */
package com.ixraren.wenba.adapter;

import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.WenbaPublishActivity;
import com.ixraren.wenba.model.Forum;

class ForumItemClickListener implements View.OnClickListener {
    final ForumAdapter adapter;
    private final Forum item;

    ForumItemClickListener(ForumAdapter adapter, Forum item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onClick(view);
        Intent intent = new Intent(adapter.context, WenbaPublishActivity.class);
        intent.putExtra("source", 16);
        intent.putExtra("forum_id", item.id);
        adapter.context.startActivity(intent);
    }
}
