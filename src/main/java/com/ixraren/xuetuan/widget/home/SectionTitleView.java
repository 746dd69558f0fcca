/*
 * Renders a section header from SectionTitleData carried in a ViewTag, showing its title text, its
 * icon and an optional more indicator.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.home.SectionTitleData;

public class SectionTitleView extends RelativeLayout {
	private ViewHolder holder;

	public SectionTitleView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.widget_home_section_title_view, this);
		holder = new ViewHolder(this);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag instanceof ViewTag) {
			SectionTitleData data = (SectionTitleData) ((ViewTag) tag).data;
			holder.setText(R.id.name, data.title);
			holder.setImage(R.id.photo, data.icon);
			// Both branches set the visibility, so a recycled header never keeps the more
			// indicator of the data it showed before.
			if(data.showMore){
				holder.setVisibility(R.id.more, View.VISIBLE);
			}
			else{
				holder.setVisibility(R.id.more, View.GONE);
			}
		}
	}

}
