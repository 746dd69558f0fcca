/*
 * Section for a category's recommended groups. setTag takes a ViewTag wrapping
 * RecommendXuetuanData and, when it is a different object from last time, fills three child slots
 * from the first three entries or hides the row when there are fewer. The more link's listener
 * reads the context and data fields at click time.
 */
package com.ixraren.xuetuan.widget.weike;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.weike.HomeData.RecommendXuetuan;

public class WeikeHomeRecommendXuetuanView extends RelativeLayout {
	private ViewHolder holder;
	Context context;

	public WeikeHomeRecommendXuetuanView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflate(this.context, R.layout.weike_home_recommend_xuetuan_view, this);
		holder = new ViewHolder(this);
		holder.setOnClickListener(R.id.more_xuetuan, new MoreXuetuanClickListener(this));
	}

	RecommendXuetuanData data;

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (!(tag instanceof ViewTag) || tag == null) {
			return;
		}

		// The data must be RecommendXuetuanData, and its xuetuans list must be non-null for the
		// size check below.
		RecommendXuetuanData mData = (RecommendXuetuanData) ((ViewTag) tag).data;
		if (mData == data) {
			return;
		}
		data = mData;
		// the block is only shown when all three slots can be filled
		if (data.xuetuans.size() >= 3) {
			holder.setVisibility(R.id.ll_xuetuans, View.VISIBLE);
			// Entries past the third are ignored, so 5 groups show indices 0, 1 and 2.
			holder.setTag(R.id.recommen_xuetuan_1, data.xuetuans.get(0));
			holder.setTag(R.id.recommen_xuetuan_2, data.xuetuans.get(1));
			holder.setTag(R.id.recommen_xuetuan_3, data.xuetuans.get(2));
		} else {
			holder.setVisibility(R.id.ll_xuetuans, View.GONE);
		}

	}

	/**
	 * Pairs the category id used by the more link with the group list; the constructor keeps the
	 * caller's list reference.
	 */
	public static class RecommendXuetuanData {
		public RecommendXuetuanData(int categoryId, ArrayList<RecommendXuetuan> xuetuans) {
			this.categoryId = categoryId;
			this.xuetuans = xuetuans;
		}

		public int categoryId;
		public ArrayList<RecommendXuetuan> xuetuans;

	}
}
