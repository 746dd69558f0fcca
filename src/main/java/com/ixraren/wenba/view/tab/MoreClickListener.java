/*
 * Handles a tap on the grid's more/collapse cell. It logs the home classify event with a fixed
 * name and the one-based position, flips the grid's shared expanded flag and refreshes the
 * adapter.
 */
package com.ixraren.wenba.view.tab;

import android.view.View;

import com.ixraren.xuetuan.util.StatisticsHelper;

import java.util.HashMap;

class MoreClickListener implements View.OnClickListener {
    final WenbaItemGridView.GridAdapter adapter;
    private final int position;

    MoreClickListener(WenbaItemGridView.GridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        HashMap<String, String> newParams = StatisticsHelper.newParams();
        newParams.put("name", "更多");
        newParams.put("position", String.valueOf(position + 1));
        StatisticsHelper.onEvent(adapter.grid.context, "dian_wenba_home_classify_version42", newParams);
        adapter.grid.expanded = !adapter.grid.expanded;
        // The refresh makes getCount run again, so the home grid grows to every forum plus the
        // toggle cell, or shrinks back to maxVisible cells.
        adapter.grid.adapter.notifyDataSetChanged();
    }
}
