/*
 * Shows one teacher card from a XuebaData in a ViewTag: avatar, "nickname | school", subject and
 * up to two labels. The card itself is clickable through XuebaClickListener, which reads the
 * package-visible context, type, position, subject and data fields. Callers therefore set the
 * type, and for the deprecated types also position and subject, before the view is tapped. A tag
 * whose data is not XuebaData leaves the previous card contents and data in place.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.home.XuebaData;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.util.DrawableUtil;

public class XuebaView extends RelativeLayout {
    /**
     * These are statistics categories read by XuebaClickListener; only the values 2 and 3 are not
     * deprecated.
     */
    public static final int TYPE_RECOMMEND_LIST = 3;
    public static final int TYPE_HOME_RECOMMEND = 2;
    @Deprecated
    public static final int TYPE_RECOMMEND = 1;
    @Deprecated
    public static final int TYPE_SUBJECT = 0;
    private ViewHolder holder;
    Context context;
    int type;
    @Deprecated
    int position;
    @Deprecated
    String subject;
    XuebaData data;
    public XuebaView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(this.context, R.layout.widget_home_xueba_view, this);
        holder = new ViewHolder(view);
        // White background that switches to the list selection color while pressed.
        setBackgroundDrawable(DrawableUtil.createSelector(R.color.white, R.color.list_item_back_select_solid, 0.0F));
        setOnClickListener(new XuebaClickListener(this));
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag instanceof ViewTag && tag != null) {
            Object o = ((ViewTag) tag).data;
            if (o instanceof XuebaData) {
                data = (XuebaData) o;
                ImageLoader.getInstance().display(data.avatar, holder.getImageView(R.id.xueba_photo));
                // Shows "nickname | school"; StringBuilder.append writes "null" for a missing
                // part.
                holder.setText(R.id.xueba_name, new StringBuilder().append(data.nickname).append(" | ").append(data.school));
                holder.setText(R.id.xueba_subject, data.subject);
                setXuebaLabels(data);
            }
        }
    }

    /**
     * Shows at most the first two labels: two or more fill both slots, one hides the second slot,
     * and none hides both. A list of three shows only its first two.
     */
    private void setXuebaLabels(XuebaData data) {
        TextView label1 = holder.getTextView(R.id.xueba_label_1);
        TextView label2 = holder.getTextView(R.id.xueba_label_2);
        if (data.labels.size() > 1) {
            label1.setVisibility(VISIBLE);
            label1.setText(data.labels.get(0));
            label2.setVisibility(VISIBLE);
            label2.setText(data.labels.get(1));
        } else if (data.labels.size() > 0) {
            label1.setVisibility(VISIBLE);
            label1.setText(data.labels.get(0));
            label2.setVisibility(GONE);
        } else {
            label1.setVisibility(GONE);
            label2.setVisibility(GONE);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
