/*
 * Renders one knowledge item row. On setTag it rebuilds a row of progress dots joined by
 * connectors, loads the photo into a circular hierarchy built once in init, sets name and time,
 * and shows or hides the vertical connector lines from the item's index within total. Tags that
 * are not a ViewTag holding a KnowledgeItem are stored but ignored.
 */
package com.ixraren.xuetuan.widget.weike;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule.KnowledgeItem;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule.KnowledgeItem.CatalogItem;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.util.DrawableUtil;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.widget.self.FlowLayout;
import com.ixraren.xuetuan.widget.self.TupoImageView;
import com.base.util.Screen;

public class WeikeHomeKnowledgeView extends RelativeLayout {

	private ViewHolder holder;
	private Context mContext;

	public WeikeHomeKnowledgeView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.weike_home_child_knowledge_view, this);
		mContext = context;
		holder = new ViewHolder(this);
		setBackgroundDrawable(DrawableUtil.createSelector(R.color.white,
				R.color.list_item_back_select_solid, 0.0F));
		// Built once per view with a 300 ms fade, a circle placeholder and center-crop scaling;
		// setHierarchyView attaches it to the photo view on every bind.
		hierarchy =
				new GenericDraweeHierarchyBuilder(getResources())
						.setFadeDuration(300)
						.setPlaceholderImage(ResourceHelper.getDrawable(R.drawable.default_icon_circle),
								ScalingUtils.ScaleType.CENTER_CROP).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).build();
		RoundingParams mRoundingParams = new RoundingParams();
		// Round-as-circle crops both the placeholder and the loaded photo into a circle.
		mRoundingParams.setRoundAsCircle(true);
		hierarchy.setRoundingParams(mRoundingParams);
	}

	private GenericDraweeHierarchy hierarchy;

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (!(tag instanceof ViewTag) || tag == null) {
			return;
		}
		Object data = ((ViewTag) tag).data;
		if (!(data instanceof KnowledgeItem)) {
			return;
		}

		final KnowledgeItem item = (KnowledgeItem) data;
		setCoursePlayedView(item);

		TupoImageView iv = (TupoImageView) holder.findView(R.id.knowledge_photo);
		ImageLoader.getInstance().display(item.photo, iv);
		setHierarchyView(item);
		holder.setText(R.id.knowledge_name, item.name);
		holder.setText(R.id.knowledge_time, item.time);

		setConnView(item);

	}

	private void setCoursePlayedView(KnowledgeItem item) {
		if (item == null || item.catalogs == null) {
			return;
		}

		RelativeLayout rl_flow = (RelativeLayout) holder.findView(R.id.weike_flow);
		// Clearing first keeps a reused view from piling up dot rows from earlier binds.
		rl_flow.removeAllViews();
		FlowLayout mFlowLayout = new FlowLayout(mContext);
		mFlowLayout.setVerticalSpacing(Screen.dp2px(4));
		mFlowLayout.setHorizontalSpacing(0);
		int len = item.catalogs.size();

		// Children alternate dot and connector, so 3 catalogs give dot, conn, dot, conn, dot, five
		// children in all.
		for (int i = 0; i < len; i++) {
			CatalogItem catalog = item.catalogs.get(i);
			// Inflated with a null root, so the layout params are supplied at addView instead.
			View dot = inflate(mContext, R.layout.weike_home_child_course_dot, null);
			ViewHolder vh = new ViewHolder(dot);
			// Unlocked and played shows the played mark; unlocked and unplayed shows the 1-based
			// position, so the third catalog shows "3"; locked shows played only when both paid
			// and played, otherwise the unpaid mark.
			if (catalog.unlocked) {
				if (catalog.played) { // 已播
					vh.setVisibility(R.id.played, View.VISIBLE);
				} else { // 未播
					vh.setVisibility(R.id.unplayed, View.VISIBLE);
					vh.setText(R.id.unplayed, String.valueOf(i + 1));
				}
			} else { // 不可播
				if (catalog.paid && catalog.played) {
					vh.setVisibility(R.id.played, View.VISIBLE);
				} else {
					vh.setVisibility(R.id.unpayed, View.VISIBLE);
				}
			}
			mFlowLayout.addView(dot, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// a connector between dots, none after the last one
			if (i != len - 1) {
				View conn = inflate(mContext, R.layout.weike_home_child_course_conn, null);
				mFlowLayout.addView(conn, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
		}
		rl_flow.addView(mFlowLayout);
	}

	// hides the connector lines above the first and below the last item
	private void setConnView(KnowledgeItem item) {
		View connAbove = holder.findView(R.id.conn_above);
		View connBelow = holder.findView(R.id.conn_below);
		if (item.total == 1) {
			connAbove.setVisibility(INVISIBLE);
			connBelow.setVisibility(INVISIBLE);
		} else {
			// For total 4, index 0 hides the line above, index 3 hides the line below, and indexes
			// 1 and 2 show both.
			if (item.index == 0) {
				connAbove.setVisibility(INVISIBLE);
				connBelow.setVisibility(VISIBLE);
			} else if (item.index == item.total - 1) {
				connAbove.setVisibility(VISIBLE);
				connBelow.setVisibility(INVISIBLE);
			} else {
				connAbove.setVisibility(VISIBLE);
				connBelow.setVisibility(VISIBLE);
			}
		}
	}

	/**
	 * Reattaches the hierarchy built in init to the photo view.
	 */
	private void setHierarchyView(KnowledgeItem item) {
		TupoImageView iv = (TupoImageView) holder.findView(R.id.knowledge_photo);

		iv.setHierarchy(hierarchy);
	}

}
