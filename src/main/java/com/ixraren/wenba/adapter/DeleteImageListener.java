/*
 * Deletes one image path from the grid adapter's list when that cell's delete icon is tapped.
 */
package com.ixraren.wenba.adapter;

import android.view.View;

class DeleteImageListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    private final int position;

    DeleteImageListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position was captured when the cell was bound, and the refresh rebinds every cell so
        // later cells pick up their shifted positions.
        adapter.images.remove(position);
        adapter.notifyDataSetChanged();
    }
}
