/*
 * Header for a knowledge module: the background is sized to screen width at 130:360, and setTag
 * shows the module's title, item count, index, background image, expand marker and ratio. Views
 * are updated only when the new KnowledgeModule does not equal the cached one, so rebinding an
 * equal module skips all view work.
 */
package com.ixraren.xuetuan.widget.weike;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.base.util.Screen;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule;
import com.ixraren.xuetuan.image.ImageLoader;

public class WeikeHomeModuleView extends RelativeLayout {

	private ViewHolder holder;
	// height to width ratio of the module background
	private final double ratio = (double) 130 / 360;

	public WeikeHomeModuleView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.weike_home_module_view, this);
		holder = new ViewHolder(this);

		View head_bg = holder.findView(R.id.head_bg);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) head_bg.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		lp.width = Screen.width;
		lp.height = (int) (Screen.width * ratio);
		head_bg.setLayoutParams(lp);
	}

	private KnowledgeModule module;

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (!(tag instanceof ViewTag) || tag == null) {
			return;
		}

		// The data must be a KnowledgeModule; a null module would throw at the equals call below.
		KnowledgeModule mod = (KnowledgeModule) ((ViewTag) tag).data;
		// Equality is whatever KnowledgeModule.equals defines; without an override it is object
		// identity.
		if (!mod.equals(module)) {
			module = mod;
			setTextWithShadow(R.id.module_name, module.title);
			// The count is the items list size, e.g. 5 items show "5" ahead of the 个知识点讲解 text.
			setTextWithShadow(R.id.knowledge_num, String.valueOf(module.items.size()));
			setTextWithShadow(R.id.knowledge_end, "个知识点讲解");
			holder.setText(R.id.module_index, module.index);
			ImageLoader.getInstance().display(module.background, holder.getImageView(R.id.module_bg));
			// GONE rather than INVISIBLE, so a collapsed module frees the marker's space.
			holder.setVisibility(R.id.expand_triangle, module.expanded ? View.VISIBLE : View.GONE);
			WeikeModuleRatioView ratioView = (WeikeModuleRatioView) holder.findView(R.id.ratio_view);
			ratioView.setRatio(module.ratio);
		}
	}

	private void setTextWithShadow(int id, CharSequence text) {
		TextView mTv = holder.getTextView(id);
		mTv.setText(text);
		// Shadow radius 5 with zero offset in semi-transparent black, set again each time the text
		// is written.
		mTv.setShadowLayer(5.0f, 0, 0, Color.parseColor("#a9000000"));
	}
}
