/*
 * Handles a tap on one forum cell of the grid. It records a statistics event with the forum name
 * and the cell's position, then starts a screen chosen by the grid's source. A list-sourced grid
 * opens the publish screen for that forum and closes the hosting activity. Any other source opens
 * the intent IntentFactory builds from the forum id and the grid's stype.
 */
package com.ixraren.wenba.view.tab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.WenbaPublishActivity;
import com.ixraren.wenba.model.Forum;
import com.ixraren.xuetuan.util.IntentFactory;
import com.ixraren.xuetuan.util.StatisticsHelper;

import java.util.HashMap;

class GridItemClickListener implements View.OnClickListener {
    final WenbaItemGridView.GridAdapter adapter;
    private final Forum forum;
    private final int position;

    GridItemClickListener(WenbaItemGridView.GridAdapter adapter, Forum forum, int position) {
        this.adapter = adapter;
        this.forum = forum;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        HashMap<String, String> newParams = StatisticsHelper.newParams();
        newParams.put("name", forum.name);
        // Adapter positions start at zero, so the first cell is reported as "1".
        newParams.put("position", String.valueOf(position + 1));
        String eventId;
        Intent intent;
        switch (adapter.grid.source) {
            case WenbaItemGridView.SOURCE_LIST:
                eventId = "dian_wenba_list_version42";
                intent = new Intent(adapter.grid.context, WenbaPublishActivity.class);
                intent.putExtra("forum_id", forum.id);
                intent.putExtra("source", 16);
                // Finishing the host means back does not return to this list. The new screen is
                // still started below through the same context.
                if (adapter.grid.context instanceof Activity) {
                    ((Activity) adapter.grid.context).finish();
                }
                break;
            default:
                eventId = "dian_wenba_home_classify_version42";
                intent = IntentFactory.newIntent(adapter.grid.context, forum.id, adapter.grid.stype);
                break;
        }
        StatisticsHelper.onEvent(adapter.grid.context, eventId, newParams);
        adapter.grid.context.startActivity(intent);
    }
}
