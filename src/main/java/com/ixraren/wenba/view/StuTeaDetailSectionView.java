/*
 * Acts as a clickable section header. setTag stores a KeyPosition in section, and the listener
 * attached in initViews opens that section's page. Tags of any other type leave section unchanged,
 * so it keeps the previous section or stays null.
 */
package com.ixraren.wenba.view;

import android.content.Context;

import com.ixraren.wenba.view.data.KeyPosition;
import com.ixraren.xuetuan.R;

public class StuTeaDetailSectionView extends BaseItemView {
    public StuTeaDetailSectionView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wenba_stu_tea_detail_section_view;
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        setOnClickListener(new StuTeaDetailSectionClickListener(this));
    }

    KeyPosition section;

    @Override
    public void setTag(Object o) {
        super.setTag(o);
        if (o == null)
            return;
        if (o instanceof KeyPosition) {
            section = (KeyPosition) o;
        }

    }
}
