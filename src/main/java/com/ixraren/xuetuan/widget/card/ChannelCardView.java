/*
 * Each adapter bind sets a ViewTag on the card. When its data is a ChannelItem, setTag keeps that
 * item and fills the picture and texts. The click listener reads the kept item only at tap time,
 * so a recycled card opens whatever it last showed. A tag of any other kind is stored on the view
 * but leaves the card unchanged.
 */
package com.ixraren.xuetuan.widget.card;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.base.adapter.ViewHolder;
import com.base.adapter.ViewTag;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.XuetuanDetailActivity;
import com.ixraren.xuetuan.bean.home.ChannelItem;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.util.ResourceHelper;

/**
 * A xuetuan shown as a card (ChannelItem.showType 1): a large picture over its name, leader and
 * member count. A tap opens the xuetuan.
 */
public class ChannelCardView extends LinearLayout {

	private final ViewHolder holder;
	/**
	 * Null until a ChannelItem tag arrives, so a tap before the first bind does nothing.
	 */
	private ChannelItem data;

	public ChannelCardView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(ResourceHelper.getColor(R.color.white));
		inflate(context, R.layout.widget_channel_card, this);
		holder = new ViewHolder(this);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (data != null) {
					Intent intent = new Intent(getContext(), XuetuanDetailActivity.class);
					intent.putExtra("channel_id", data.channelId);
					getContext().startActivity(intent);
				}
			}
		});
	}

	@Override
	public void setTag(Object tag) {
		super.setTag(tag);
		if (tag instanceof ViewTag && ((ViewTag) tag).data instanceof ChannelItem) {
			data = (ChannelItem) ((ViewTag) tag).data;
			ImageLoader.getInstance().display(data.avatar, holder.getImageView(R.id.card_photo));
			holder.setText(R.id.card_name, data.name);
			// leaderName and memberCount fill the channel_card_info format in that order.
			holder.setText(R.id.card_info, getContext().getString(R.string.channel_card_info, data.leaderName, data.memberCount));
		}
	}
}
