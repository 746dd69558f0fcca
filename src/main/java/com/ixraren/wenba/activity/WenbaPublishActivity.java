package com.ixraren.wenba.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.ui.BaseActivity;

/**
 * Publishing a topic, as plain as it comes: the forum it was opened for (extra forum_id).
 */
public class WenbaPublishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_item_detail);
        ((TextView) findViewById(R.id.detail_id)).setText(getIntent().getStringExtra("forum_id"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.home) {
            goBack();
        }
    }
}
