/*
 * Backs the conversation list: it keeps the caller's map of conversations by key plus a list of
 * keys in display order, and sortConversations rebuilds that list in the constructor and on every
 * allowed notifyDataSetChanged. Each conversation gets a sortOrder, and pinned ones draw it from a
 * counter in SharedPrefs that starts above 90000000000000000. getView uses the same threshold to
 * pick the highlighted background. Rows are bound through ViewHolder, and taps go to
 * ConversationClickListener, which reads the holder back from the row's tag. Refreshes can be
 * paused with setUpdatesEnabled; a refresh asked for while paused is replayed once when they are
 * re-enabled.
 */
package com.ixraren.xuetuan.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.util.LogUtil;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.activity.TupoApp;
import com.ixraren.xuetuan.bean.ChatMessage;
import com.ixraren.xuetuan.bean.UserSession;
import com.ixraren.xuetuan.contact.Contact;
import com.ixraren.xuetuan.db.ConversationDb;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.image.ImageLoader;
import com.base.storage.prefs.SharedPrefs;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.util.MessageUtil;
import com.ixraren.xuetuan.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationAdapter extends BaseAdapter {

	private static final int visibleCount = 4;
	boolean updatesEnabled = true;
	private boolean pendingUpdate = false;
	/**
	 * The caller's map is stored by reference, so changes the caller makes show up on the next
	 * sort.
	 */
	private HashMap<String, ChatMessage> conversations;
	/**
	 * Maps list position to map key; getCount, getConversation and getView all index through it.
	 */
	private ArrayList<String> orderedKeys;
	Context context;
	private View.OnLongClickListener longClickListener;

	@Override
	public Object getItem(int position) {
		return getConversation(position);
	}

	public ConversationAdapter(Context context,
			HashMap<String, ChatMessage> conversations, View.OnLongClickListener longClickListener) {
		super();
		this.context = context;
		this.conversations = conversations;
		this.orderedKeys = new ArrayList<String>();
		this.longClickListener = longClickListener;
		sortConversations();
	}

	/**
	 * Gives every conversation a sortOrder, sorts with ConversationComparator and rebuilds
	 * orderedKeys. This writes to SharedPrefs: stickToTop and bumpTimestamp persist values under
	 * the conversation id, so later passes reuse them.
	 */
	private void sortConversations() {
		// Entries are copied into a list because a HashMap has no order to sort.
		List<Map.Entry<String, ChatMessage>> list = new ArrayList<Map.Entry<String, ChatMessage>>(
				conversations.entrySet());
		final SharedPrefs store = SharedPrefs.getInstance();
		for(int i=0; i<list.size(); i++){
			ChatMessage conversation = list.get(i).getValue();
			// 已记录的置顶值优先
			final long stickTime = store.getLong(conversation.conversationId, 0);
			// A positive stored value skips every rule below, unless the conversation has no unread
			// messages and its cancel flag is set: then the rules run again, so that refreshItemState
			// can write 0 back for its id.
			if(stickTime > 0 && !(conversation.unreadCount == 0 && store.getBoolean("cancel_ziding" + conversation.conversationId, false))){
				conversation.sortOrder = stickTime;
				continue;
			}
			// Unless userType is 2, sticky conversations are pinned, message types 1000, 1200 and
			// 2000 go through refreshItemState, and anything else sorts by its own timestamp.
			if(TupoApp.userType != 2){
				if(conversation.isSticky()){
					// 处理置顶
					conversation.sortOrder = stickToTop(conversation.conversationId);
				}else{
					switch(conversation.msgType){
					case 1000:
					case 1200:
					case 2000:
						refreshItemState(conversation);
						break;
					default:
						// 其他类型一律按时间先后排序
						conversation.sortOrder = conversation.timestamp;
						break;
					}
				}
			}else{
				// For userType 2, priority conversations are placed with bumpTimestamp, ahead of
				// the latest pin, and sticky ones are pinned as usual.
				if(conversation.isPriority()){
					// 精选排在最近置顶值之后
					conversation.sortOrder = bumpTimestamp(conversation.conversationId);
				}else{
					// 置顶会话
					if(conversation.isSticky()){
						conversation.sortOrder = stickToTop(conversation.conversationId);
					}else{
						// 其他类型一律按时间先后排序
						conversation.sortOrder = conversation.timestamp;
					}
				}
			}
		}
		// The order comes from ConversationComparator, and orderedKeys is rebuilt from scratch so
		// it never keeps keys from an earlier pass.
		Collections.sort(list, new ConversationComparator());
		orderedKeys.clear();
		for (int i = 0; i < list.size(); i++) {
			String key = list.get(i).getKey();
			orderedKeys.add(key);
		}
	}
	
	/**
	 * If there are unread messages or no cancel flag, the conversation is pinned again with a
	 * fresh counter value. If there are no unread messages and the cancel flag is set, the stored
	 * pin for its id is reset to 0 and its timestamp is used, so the stored-value check in
	 * sortConversations no longer holds it in place.
	 */
	private void refreshItemState(final ChatMessage conversation){
		final boolean hasUnread = conversation.unreadCount > 0;
		final SharedPrefs store = SharedPrefs.getInstance();
		if(!hasUnread){
			final String key = "cancel_ziding" + conversation.conversationId;
			boolean pinCancelled = store.getBoolean(key, false);
			if(pinCancelled){
				// 已取消置顶，则还原展现位置
				store.putLong(conversation.conversationId, 0);
				conversation.sortOrder = conversation.timestamp;
				return;
			}
		}
		conversation.sortOrder = stickToTop(conversation.conversationId);
	}

	/**
	 * While disabled, any number of notifyDataSetChanged calls only set pendingUpdate; enabling
	 * again runs one sort and refresh, then clears the flag.
	 */
	public void setUpdatesEnabled(boolean updatesEnabled) {
		this.updatesEnabled = updatesEnabled;
		if (this.updatesEnabled && this.pendingUpdate == true) {
			this.notifyDataSetChanged();
			this.pendingUpdate = false;
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// Sorting happens before super.notifyDataSetChanged so the list reads the new order when
		// it rebinds.
		if (this.updatesEnabled) {
			sortConversations();
			super.notifyDataSetChanged();
		} else
			this.pendingUpdate = true;

	}

	@Override
	public int getCount() {
		return orderedKeys.size();
	}

	/**
	 * Returns null when the key at this position is no longer in the map.
	 */
	public ChatMessage getConversation(int position) {
		return conversations.get(orderedKeys.get(position));
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever the sort moves a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// ViewHolder is built once per inflated row and kept in the tag, so recycled rows skip the
		// findViewById calls.
		if (convertView == null) {
			convertView = ResourceHelper.getInflater().inflate(R.layout.list_msg_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 获取消息
		ChatMessage item = conversations.get(orderedKeys.get(position));
		// With no conversation for the key, the row is returned unchanged, showing whatever it
		// last held.
		if (item == null)
			return convertView;
		// 背景颜色
		if(item.sortOrder > 90000000000000000L){
			convertView.setBackgroundResource(R.drawable.list_item_back_select);
		}else{
			convertView.setBackgroundResource(R.drawable.list_item_back);
		}
		if (holder.name != null) {
			holder.name.setText(item.name);
			// 设置内容
			if (item.unreadCount > 0) {
				holder.text.setTextColor(ResourceHelper.getColor(R.color.activity_blue));
			} else {
				holder.text.setTextColor(ResourceHelper.getColor(R.color.text_dark_gray));
			}
			StringBuilder sb = new StringBuilder();
			// The "[有人@我]" prefix always comes first, so the red span from 0 to its length colours
			// just that prefix.
			if(item.atMe == 1){
				sb.append("[有人@我]");
			}
			// For contactType 3, contact must be a Contact.XuetuanContact, or the cast throws.
			if (item.contactType == 3) {
				Contact.XuetuanContact contact = (Contact.XuetuanContact) item.contact;
				if (!TextUtils.isEmpty(contact.last_chat_username)) {
					sb.append(contact.last_chat_username);
					sb.append(": ");
				}
			}
			sb.append(MessageUtil.formatPreview(item.getLastText()));
			if(item.atMe == 1){
				SpannableStringBuilder style = new SpannableStringBuilder(sb.toString());
				style.setSpan(new ForegroundColorSpan(ResourceHelper.getColor(R.color.red)), 
						0, "[有人@我]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.text.setText(style);
			}else{
				holder.text.setText(sb.toString());
			}
			holder.timestamp.setText(TimeUtil.formatTime(item.timestamp));

			// 设置图标
			switch (item.category) {
			case 1:
				ImageLoader.getInstance().display(item.photo, holder.photo);
				// 船票
				if (TupoApp.userType == UserSession.TYPE_STUDENT) {
					if (item.shipFlag == 1) {
						holder.shipIcon.setVisibility(View.VISIBLE);
					} else {
						holder.shipIcon.setVisibility(View.GONE);
					}
				} else {
					holder.shipIcon.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (TextUtils.isEmpty(item.photo)) {
					holder.photo
							.setImageResource(R.drawable.icon_msg_kefu_photo);
				} else {
					ImageLoader.getInstance().display(item.photo, holder.photo);
				}
				break;
			case 3:
				// 通知
				holder.photo
						.setImageResource(R.drawable.icon_msg_xitong_photo);
				break;
			case 4:
				// 学团
				ImageLoader.getInstance().display(item.photo, holder.photo);
				break;
			case 5:
				// 发帖
				ImageLoader.getInstance().display(item.photo, holder.photo);
				break;
			}
			// 未读数显示
			switch (item.category) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				holder.unreadXitong.setVisibility(View.GONE);
				if (item.unreadCount > 0) {
					holder.unreadChat.setVisibility(View.VISIBLE);
					// Counts up to 99 show as digits; 150 shows as "99+".
					if (item.unreadCount <= 99) {
						holder.unreadChat.setText(""+item.unreadCount);
					} else {
						holder.unreadChat.setText("99+");
					}
				} else {
					holder.unreadChat.setVisibility(View.GONE);
				}
				break;
			}
			// 处理未读数的触摸事件
			holder.unreadChat.setTag(holder.unreadChat.getText().toString());
			holder.unreadChat
					.setOnTouchListener(new ConversationTouchListener(
							this,
							holder.unreadChat, item));
			
			// 处理学团信息
			if(item.category == 4){
				Contact.XuetuanContact contact = (Contact.XuetuanContact) item.contact;
				holder.getTuanzhangPhoto().setVisibility(View.VISIBLE);
				ImageLoader.getInstance().display(contact.tuanzhang_photo, holder.getTuanzhangPhoto());
				if(contact.course_status == 1){
					holder.getCourseStatus().setVisibility(View.VISIBLE);
					holder.getCourseStatus().setBackgroundDrawable(ResourceHelper.getDrawable(R.drawable.class_status_bg_on));
					holder.getCourseStatus().setText("  正在上课  ");
				}else{
					final String startString = contact.course_start_str;
					if(!TextUtils.isEmpty(startString)){
						holder.getCourseStatus().setVisibility(View.VISIBLE);
						holder.getCourseStatus().setBackgroundDrawable(ResourceHelper.getDrawable(R.drawable.class_status_bg_tonight));
						holder.getCourseStatus().setText("  "+startString+"有课  ");
					}else{
						holder.getCourseStatus().setVisibility(View.GONE);
					}
				}
			}else{
				// Views shown for category 4 rows are hidden again, because this view may be
				// recycled from one.
				holder.getTopLeftText().setVisibility(View.GONE);
				holder.getTuanzhangPhoto().setVisibility(View.INVISIBLE);
				holder.getCourseStatus().setVisibility(View.GONE);
			}
			// 临时记录
			holder.conversation = item;
			// 处理长按事件
			convertView.setOnLongClickListener(longClickListener);
			// A new listener is made on each bind so it carries the position this row has now.
			convertView.setOnClickListener(new ConversationClickListener(this, position));
			// 处理提示文字
			if (TextUtils.isEmpty(item.notifyText)) {
				holder.textNotify.setVisibility(View.GONE);
			} else {
				holder.textNotify.setVisibility(View.VISIBLE);
				holder.textNotify.setText(item.notifyText);
			}
			// The tag is unique per conversation id.
			holder.textNotify.setTag("text_notify" + item.conversationId);
			// 船票
			holder.getShipIcon().setVisibility(isStudentMember(item)?View.VISIBLE : View.GONE);
		}
		return convertView;
	}

	/**
	 * This is true only for a student user looking at a contactType 1 conversation whose contact
	 * is a Contact.StudentContact with membership 1.
	 */
	private boolean isStudentMember(ChatMessage item) {
		return TupoApp.userType == UserSession.TYPE_STUDENT
				&& item.contactType == 1 
				&& item.contact instanceof Contact.StudentContact
				&& ((Contact.StudentContact)item.contact).membership == 1;
	}

	// 清除未读数量
	protected void clearUnread(final String conversationId) {
		// The local unread count is set to 0 only after execute returns. Any exception is logged
		// and swallowed, which leaves the database count as it was.
		try {
			RequestBuilder builder = RequestBuilder.create(
					4, ApiConfig.channelUrl,
					2, null);
			builder.execute("action", "clear_unread", "cid", conversationId);
			ConversationDb.instance().setUnreadCount(conversationId, 0);
		} catch (Exception e) {
			LogUtil.log("清除数据失败：" + e.toString());
		}
	}

	/**
	 * Fixed views are looked up in the constructor, and the others lazily in their getters, each
	 * at most once per row.
	 */
	public class ViewHolder {

		public ImageView photo;
		public ImageView shipIcon;
		public ImageView unreadXitong;
		public TextView name;
		public TextView text;
		public TextView timestamp;
		public TextView unreadChat;
		public TextView textNotify;
		public TextView topLeftText;
		public TextView courseStatus;
		public ChatMessage conversation;
		public ImageView tuanzhangPhoto;

		public View root;

		public ViewHolder(View root) {
			this.root = root;
			this.photo = (ImageView) root.findViewById(R.id.photo);
			this.shipIcon = (ImageView) root.findViewById(R.id.ship);
			this.unreadXitong = (ImageView) root
					.findViewById(R.id.unread_xitong);
			this.name = (TextView) root.findViewById(R.id.name);
			this.text = (TextView) root.findViewById(R.id.text);
			this.timestamp = (TextView) root
					.findViewById(R.id.timestamp);
			this.unreadChat = (TextView) root
					.findViewById(R.id.unread_chat);
			this.textNotify = (TextView) root
					.findViewById(R.id.text_notify);
		}
		
		public ImageView getTuanzhangPhoto(){
			if(tuanzhangPhoto == null)
				this.tuanzhangPhoto = (ImageView) root.findViewById(R.id.tuanzhang_photo);
			return tuanzhangPhoto;
		}
		
		public ImageView getShipIcon(){
			if(shipIcon == null)
				this.shipIcon = (ImageView) root.findViewById(R.id.ship);
			return shipIcon;
		}
		
		public TextView getTopLeftText(){
			if(topLeftText == null)
				this.topLeftText = (TextView) root.findViewById(R.id.top_left);
			return topLeftText;
		}
		
		public TextView getCourseStatus(){
			if(courseStatus == null)
				this.courseStatus = (TextView) root.findViewById(R.id.course_status);
			return courseStatus;
		}
	}
	
	// 将会话置为顶部
	private long stickToTop(final String conversationId){
		final String key = "last_stick_time";
		SharedPrefs store = SharedPrefs.getInstance();
		// The counter starts at 90000000000000000 when nothing is stored and goes up by one per
		// call. The newest pin always gets the largest value, and that value is saved both for the
		// conversation and as the new counter.
		final long last = store.getLong(key, 90000000000000000L) + 1;
		store.putLong(conversationId, last);
		store.putLong(key, last);
		return last;
	}
	
	// 在最近的置顶值上加100，不更新置顶记录
	private long bumpTimestamp(final String conversationId){
		final String key = "last_stick_time";
		SharedPrefs store = SharedPrefs.getInstance();
		// The result is 100 above the latest pin, but the counter is not saved. If the counter is
		// 90000000000000005, this returns 90000000000000105, and the next stickToTop returns
		// 90000000000000006, which stays below it.
		final long last = store.getLong(key, 90000000000000000L) + 100L;
		store.putLong(conversationId, last);
		return last;
	}
}
