package com.ixraren.wenba.activity;

import android.os.Bundle;
import android.view.View;

import com.base.adapter.ViewTag;
import com.ixraren.wenba.view.tab.WenbaItemGridView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.ui.BaseActivity;

/**
 * The forums to publish in (extra forums, the wenba tab's), in the grid's list mode: a tap opens
 * the publish screen for that forum and closes this one.
 */
public class WenbaForumListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_wenba_forum_list);
        WenbaItemGridView grid = (WenbaItemGridView) findViewById(R.id.forum_grid);
        grid.setSource(WenbaItemGridView.SOURCE_LIST);
        grid.setTag(new ViewTag(0, getIntent().getSerializableExtra("forums")));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            goBack();
        }
    }
}
