package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.AppResources.ResourceId;
import com.ixraren.xuetuan.AppResources.ResourceLayout;
import com.ixraren.xuetuan.bean.home.SectionTitleData;

/**
 * Section header with a title, an icon and an optional "more" marker.
 */
public class SectionTitleView extends RelativeLayout {
	private ViewHolder holder;

	public SectionTitleView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, ResourceLayout.widget_home_section_title_view, this);
		holder = new ViewHolder(this);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag instanceof ViewTag) {
			SectionTitleData data = (SectionTitleData) ((ViewTag) tag).data;
			holder.setText(ResourceId.name, data.title);
			holder.setImage(ResourceId.photo, data.icon);
			// setTag can run again with new data, so both branches set the marker's visibility
			// explicitly.
			if(data.showMore){
				holder.setVisibility(ResourceId.more, View.VISIBLE);
			}
			else{
				holder.setVisibility(ResourceId.more, View.GONE);
			}
		}
	}

}
