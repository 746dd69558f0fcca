/*
 * A section title row that inflates its layout and, when given a ViewTag, shows that tag's data as
 * the section name.
 */
package com.ixraren.xuetuan.widget.weike;

import android.content.Context;
import android.widget.RelativeLayout;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;

public class WeikeHomeSectionView extends RelativeLayout {

	private ViewHolder holder;

	public WeikeHomeSectionView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.weike_home_section_view, this);
		holder = new ViewHolder(this);
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (!(tag instanceof ViewTag) || tag == null) {
			return;
		}

		ViewTag vt = (ViewTag) tag;
		// vt.data must be a String or null here; any other type throws ClassCastException.
		holder.setText(R.id.section_name, (String) vt.data);
	}

}
