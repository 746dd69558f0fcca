/*
 * Draws a white divider row between replies using a software layer. It binds no data and only
 * supplies its layout id.
 */
package com.ixraren.wenba.view.topic;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.ixraren.wenba.view.BaseItemView;
import com.ixraren.xuetuan.R;

public class ReplyDividerView extends BaseItemView {

    public ReplyDividerView(Context context) {
        super(context);
        setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_topic_list_item_huifu_divider;
    }

}
