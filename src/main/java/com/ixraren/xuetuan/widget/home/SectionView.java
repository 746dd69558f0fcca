/*
 * Renders a section heading row from SectionData passed in a ViewTag. It shows the section name
 * and, when hasMore is set, a right-hand "更多" label, while the whole row takes the section's own
 * click listener.
 */
package com.ixraren.xuetuan.widget.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.home.SectionData;

public class SectionView extends RelativeLayout {
	private ViewHolder holder;

	public SectionView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		View view = inflate(context, R.layout.widget_home_section_view, this);
		holder = new ViewHolder(view);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag instanceof ViewTag) {
			SectionData data = (SectionData) ((ViewTag) tag).data;
			holder.setText(R.id.section_name, data.name);
			// With hasMore set, the row's click goes to data.moreClickListener, which is supplied
			// by whoever builds the SectionData; this view adds no navigation of its own.
			if (data.hasMore){
				holder.setText(R.id.section_right, "更多");
				holder.setVisibility(R.id.section_right, View.VISIBLE);
				this.setOnClickListener(data.moreClickListener);
			} else {
				holder.setVisibility(R.id.section_right, View.GONE);
				// A recycled view drops the more action of the section it showed before.
				this.setOnClickListener(null);
			}
		}
	}
}
