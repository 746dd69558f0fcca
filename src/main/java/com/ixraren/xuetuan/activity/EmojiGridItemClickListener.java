/*
 * Handles taps on the emoji grid in TieziDetailActivity, either inserting an emoji into the
 * comment input or deleting one.
 */
package com.ixraren.xuetuan.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixraren.xuetuan.adapter.EmojiAdapter;
import com.ixraren.xuetuan.util.EmojiTable;

class EmojiGridItemClickListener implements AdapterView.OnItemClickListener {
    final TieziDetailActivity activity;

    EmojiGridItemClickListener(TieziDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        EmojiAdapter adapter = (EmojiAdapter) parent.getAdapter();
        // EmojiAdapter marks each cell by view type: 0 is an emoji, 1 is the delete key; any other
        // type is ignored.
        switch (adapter.getItemViewType(pos)) {
            case 0:
                // The adapter maps the grid position to an index into EmojiTable.emojis, so grid
                // position and table index may differ.
                int emojiIndex = adapter.getEmojiIndex(pos);
                String emoji = EmojiTable.emojis[emojiIndex];
                // Inserting at the selection start puts the emoji at the cursor rather than at the
                // end of the text.
                activity.commentInput.getEditableText().insert(activity.commentInput.getSelectionStart(), emoji);
                break;
            case 1:
                activity.deleteEmoji();
                break;
        }
    }
}
