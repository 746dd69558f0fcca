/*
 * Shows the signed-in user's contacts in a pinned-section list. When started with a non-zero
 * "action" extra, it lets the user pick one contact as the target of a share. onCreate reads the
 * share extras, wires the search box and the list, and registers for "contact.changed" broadcasts.
 * It then fills the contacts map through showList or showEmpty; the load methods refill that map
 * in place and redraw it through the adapter. Long presses store pendingPid, pendingCid and
 * pendingQuit before showing a popup. Responses, keyed by request id, either drop a contact and
 * notify listeners, or end a share through handleResult.
 */
package com.ixraren.xuetuan.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.ContactAdapter;
import com.ixraren.xuetuan.bean.UserSession;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.contact.Contact;
import com.ixraren.xuetuan.db.ContactDao;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.util.DialogFactory;
import com.ixraren.xuetuan.util.DialogUtils;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.util.ToastUtil;
import com.ixraren.xuetuan.widget.self.PinnedSectionListView;
import com.ixraren.xuetuan.widget.self.WidgetLogoutPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabHostContactActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TextView.OnEditorActionListener {

	/**
	 * Each screen's own, made in onCreate. The adapter is built on this same map, so the load
	 * methods clear and fill it in place and must call refresh afterwards.
	 */
	public HashMap<String, Contact> contacts;
	
	private static final int ACTION_SHARE_TEXT = 1;
	private static final int ACTION_SHARE_PICTURE = 2;
	private static final int ACTION_SHARE_COURSE = 3;
	private static final int ACTION_SHARE_POST = 4;
	private static final int ACTION_SHARE_TEACHER = 5;
	private static final int ACTION_SHARE_XUETUAN = 6;
	private static final int ACTION_SHARE_TITLE = 7;
	private static final int ACTION_SHARE_UNUSED = 8; 

	private static final int RESULT_STAY = 0;
	private static final int RESULT_SELECT_ONE = 1;
	private static final int RESULT_SELECT_TWO = 2;
	private static final int RESULT_SELECT_THREE = 3;

	private PinnedSectionListView contactList;

	/**
	 * Registered in onCreate on the app-wide broadcast manager and unregistered in onDestroy, so
	 * the two calls must stay paired.
	 */
	private BroadcastReceiver contactReceiver = new ContactChangedReceiver(this);
	/**
	 * 联系人接收器的过滤器
	 */
	private IntentFilter contactFilter;

	private WidgetLogoutPage logoutPage;
	private View moreButton;

	private TextView selectTitleView;
	private String selectTitle;

	// 调转过来的入口是否选择聊天对象
	boolean selectMode;

	// 记录分享的类型
	private int action;
	/**
	 * Each is "" when its extra is missing from a present bundle, but stays null when the activity
	 * was started with no extras at all; the share card dialogs receive these as the card's photo,
	 * title and description.
	 */
	private String contentPhoto;
	private String contentTitle;
	private String contentDesc;
	/**
	 * Read with a default of 0; handleResult consults it only when action is 2.
	 */
	private int replyStatus;

	ContactAdapter adapter;

	/**
	 * 用于存储用户选中的联系人的id
	 */
	String selectedCid;

	/**
	 * 等待删除的联系人的pid
	 */
	int pendingPid;
	/**
	 * Holds the cid of the xuetuan whose quit popup was shown; the delete popup sets it to null,
	 * and case 2 of onResponse removes whatever it holds.
	 */
	String pendingCid;
	boolean pendingQuit;
	private int pendingPosition;

	// popupwindow options
	PopupWindow popupWindow;
	private View.OnClickListener popupClickListener = new PopupClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_tab_host_contact);

		// With no extras, action stays 0, so the screen opens in plain browse mode and selectTitle
		// stays null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			action = bundle.getInt("action", 0);
			// The adapter receives this flag once, at construction below, so select mode is fixed
			// for the life of the activity.
			selectMode = (action != 0);
			if (selectMode) {
				selectTitle = bundle.getString("select_title") == null ? getString(R.string.title_select_contact_share) : bundle
						.getString("select_title");
			}
			contentPhoto = bundle.getString("content_photo") == null ? "" : bundle
					.getString("content_photo");
			contentTitle = bundle.getString("content_title") == null ? "" : bundle
					.getString("content_title");
			contentDesc = bundle.getString("content_desc") == null ? "" : bundle
					.getString("content_desc");
			replyStatus = bundle.getInt("reply_status");
		}

		selectTitleView = (TextView) findViewById(R.id.text_select_title);
		moreButton = findViewById(R.id.text_more);
		moreButton.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);

		searchImage = findViewById(R.id.search_image);
		deleteImage = findViewById(R.id.delete_image);
		deleteImage.setOnClickListener(this);
		
		searchEdit = (EditText) findViewById(R.id.input_edit);
		// The hint resource is chosen only by whether TupoApp.userType equals
		// UserSession.TYPE_STUDENT.
		searchEdit.setHint(ResourceHelper
				.getString(TupoApp.userType == UserSession.TYPE_STUDENT ? R.string.search_myteacher_hint
						: R.string.search_mystudent_hint));
		searchEdit.setOnClickListener(this);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(searchWatcher);
		
		contactList = (PinnedSectionListView) findViewById(R.id.list);
		// The map is created before the adapter and never replaced, because the adapter keeps this
		// same instance.
		contacts = new HashMap<String, Contact>();
		adapter = new ContactAdapter(this, contacts, selectMode);
		contactList.setAdapter(adapter);
		contactList.setShadowVisible(true);
		contactList.setOnItemClickListener(this);
		contactList.setOnItemLongClickListener(this);

		logoutPage = (WidgetLogoutPage) findViewById(R.id.logout_page);
		logoutPage.setFlag(1);

		contactFilter = new IntentFilter();
		contactFilter.addAction("contact.changed");
		TupoApp.broadcastManager.registerReceiver(contactReceiver, contactFilter);

		// show contacts
		if (TupoApp.user.isLoggedIn()) {
			showList();
		} else {
			showEmpty();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Dismisses a long-press popup still open when the activity left the foreground, so it is
		// not shown again on return.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties the map the adapter reads before the receiver is removed.
		if (contacts != null) {
			contacts.clear();
		}
		TupoApp.broadcastManager.unregisterReceiver(contactReceiver);
	}

	// use a handler to do the reset
	private Handler handler = new ContactHandler(this);

	// 监听搜索框文字变化
	private TextWatcher searchWatcher = new SearchTextWatcher(this);

	/**
	 * Ids 1 and 2 remove a contact; ids 3 to 8 are share sends. For a share, success gives
	 * handleResult(200), or 202 for id 4, and any non-zero status gives 201. For example, a share
	 * with id 6 that comes back with status 1 reaches handleResult(201), which sets result 201 and
	 * goes back.
	 */
	@Override
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		if (data.response.status == 0) {
			switch (data.requestId) {
			// Case 1 has no break. After removing the cid parsed from the response, it also runs
			// case 2, which removes pendingCid (none after a delete), broadcasts "msg.changed" and
			// sends message 1 a second time. If parsing throws, case 2 still runs.
			case 1: {
				try {
					JSONObject json = new JSONObject(data.response.body);
					JSONObject detail = json.getJSONObject("detail");
					JSONArray pids = detail.getJSONArray("pids");
					// Only the first entry of "pids" is read; its cid is the one removed.
					String cid = pids.getJSONObject(0).getString("cid");
					ResourceHelper.removeContact(false, cid);
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					if (TupoApp.debug) {
						e.printStackTrace();
					}
				}
				// continues with the handling of case 2
			}
			case 2: {
				ResourceHelper.removeContact(false, pendingCid);
				TupoApp.broadcastManager.sendBroadcast(new Intent("msg.changed"));
				handler.sendEmptyMessage(1);
				break;
			}
			case 3: {
				handleResult(200);
				break;
			}
			case 4: {
				handleResult(202);
				break;
			}
			case 5: {
				handleResult(200);
				break;
			}
			case 6: {
				handleResult(200);
				break;
			}
			case 7: {
				handleResult(200);
				break;
			}
			case 8: {
				handleResult(200);
				break;
			}
			default:
				break;
			}
		} else {
			switch (data.requestId) {
			case 3: {
				handleResult(201);
				break;
			}
			case 4: {
				handleResult(201);
				break;
			}
			case 5: {
				handleResult(201);
				break;
			}
			case 6: {
				handleResult(201);
				break;
			}
			case 7: {
				handleResult(201);
				break;
			}
			case 8: {
				handleResult(201);
				break;
			}
			default:
				break;
			}
		}
	}

	/**
	 * Only ids 3, 4 and 5 end a share on a network error; every other id, including 6 to 8, is
	 * ignored here.
	 */
	@Override
	public void onRequestError(int requestType, int errorCode, String errorMsg,
			ResponseData data) {
		super.onRequestError(requestType, errorCode, errorMsg, data);
		switch (requestType) {
		case 3: {
			handleResult(201);
			break;
		}
		case 4: {
			handleResult(201);
			break;
		}
		case 5: {
			handleResult(201);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			goBack();
		} else if (id == R.id.text_more) {
			// 切换标题栏
			switchTitleMode(false);
		} else if (id == R.id.delete_image) {
			// Acts as a backspace at the cursor. For example, with "abcd" and the cursor at 3,
			// tempStart is "abc" and tempEnd is "d", giving "abd" with the cursor at 2.
			try {
				String content = searchEdit.getText().toString();
				int index = searchEdit.getSelectionStart();
				// 删除光标左边的字母
				String tempStart = content.substring(0, index);
				String tempEnd = content.substring(index, content.length());
				// At index 1 the first character is dropped ("abcd" becomes "bcd"). At index 0,
				// tempEnd is the whole text, so the text is set back unchanged.
				if (index <= 1) {
					searchEdit.setText(tempEnd);
				} else {
					searchEdit.setText(tempStart.substring(0,
							tempStart.length() - 1) + tempEnd);
					searchEdit.setSelection(tempStart.length() - 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Select mode opens on the recent list under the select title; browse mode opens on the full
	 * list.
	 */
	final void showList() {
		logoutPage.setVisibility(View.GONE);
		contactList.setVisibility(View.VISIBLE);
		if (selectMode) {
			switchTitleMode(true);
		} else {
			switchTitleMode(false);
		}
	}

	/**
	 * With true, it shows the select title bar and the more button and loads up to 30 contacts.
	 * With false, it shows the normal title and loads every contact. The more button only calls
	 * the false branch, so it leads from the short list to the full list and not back.
	 */
	private void switchTitleMode(boolean recent) {
		// recent indicate isTitleModel
		if (recent) {
			moreButton.setVisibility(View.VISIBLE);
			findViewById(R.id.layout_normal_title).setVisibility(View.GONE);
			findViewById(R.id.layout_select_title).setVisibility(View.VISIBLE);
			selectTitleView.setText(selectTitle);

			loadRecentContacts();
		} else {
			moreButton.setVisibility(View.GONE);
			findViewById(R.id.layout_normal_title).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_select_title).setVisibility(View.GONE);

			loadAllContacts();
		}
	}

	/**
	 * Clears and redraws before hiding the list, so no rows from a previous login remain in the
	 * adapter.
	 */
	final void showEmpty() {
		contacts.clear();
		adapter.refresh();
		logoutPage.setVisibility(View.VISIBLE);
		contactList.setVisibility(View.GONE);
	}
	
	/**
	 * Rebuilds the screen from the current login state, through the same choice as onCreate.
	 */
	public void onDataChanged() {
		if (TupoApp.user.isLoggedIn()) {
			showList();
		} else {
			showEmpty();
		}
	}

	/**
	 * 加载所有联系人信息
	 */
	final void loadAllContacts() {
		// Copies every entry from ContactDao under its own key. When logged out it leaves the map
		// empty but still refreshes, so the list is cleared.
		contacts.clear();
		if (TupoApp.user.isLoggedIn()) {
			for (Map.Entry<String, Contact> temp : ContactDao.getInstance().getContacts().entrySet()) {
				contacts.put(temp.getKey(), temp.getValue());
			}
		}
		adapter.refresh();
	}

	private void loadRecentContacts() {
		contacts.clear();
		if (TupoApp.user.isLoggedIn()) {
			Iterator<Map.Entry<String, Contact>> iterator = ContactDao.getInstance().getContacts().entrySet()
					.iterator();
			ArrayList<Contact> temps = new ArrayList<Contact>();
			while (iterator.hasNext()) {
				Map.Entry<String, Contact> temp = iterator.next();
				temps.add(temp.getValue());
			}
			// The order comes from ContactComparator; only the first 30 after sorting are kept, so
			// with 45 contacts the last 15 in that order are dropped.
			Collections.sort(temps, new ContactComparator(this));
			for (int i = 0; i < temps.size() && i < 30; i++) {
				// Keyed by cid here rather than by the DAO key, so two contacts sharing a cid
				// leave only the later one. The HashMap keeps no order, and the adapter is told
				// through refreshRecent(true) to treat the map as the recent list.
				contacts.put(temps.get(i).cid, temps.get(i));
			}
		}
		adapter.refreshRecent(true);
	}

	/**
	 * In select mode every click is handed to handleItemSelection. Otherwise the row type chooses
	 * the screen: 1 a person, 2 and 3 fixed chats, 4 a xuetuan.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContactAdapter.ContactItem info = (ContactAdapter.ContactItem) parent.getAdapter().getItem(position);
		if (selectMode) {
			handleItemSelection(info);
		} else {
			switch (info.type) {
			case 1: {
				// userType 1 opens the student detail with "user_id" and "nick_name". userType 2
				// opens the teacher detail with source 7. Any other userType does nothing.
				switch (info.contact.userType) {
				case 1: {
					Intent intent = new Intent(this,
							StudentDetailActivity.class);
					intent.putExtra("user_id", String
							.valueOf(info.contact.pid));
					intent.putExtra("nick_name",
							info.contact.name);
					startActivity(intent);
					break;
				}
				case 2: {
					Intent intent = new Intent(this,
							TeacherDetailActivity.class);
					intent.putExtra("source", 7);
					intent.putExtra("user_id", String
							.valueOf(info.contact.pid));
					startActivity(intent);
					break;
				}
				default:
					break;
				}
				break;
			}
			case 2: {
				// This row's own contact is not used; the chat always gets
				// Contact.getCustomContactForChat().
				Intent intent = new Intent(this, ChatKefuActivity.class);
				intent.putExtra("contact", Contact.getCustomContactForChat());
				startActivity(intent);
				break;
			}
			case 3: {
				// 跳转到系统消息
				Intent intent = new Intent(this, ChatActivity.class);
				intent.putExtra("contact", Contact.getSystemContactForChat());
				startActivity(intent);
				break;
			}
			case 4: {
				Intent intent = new Intent(this, XuetuanDetailActivity.class);
				intent.putExtra("channel_id", info.contact.cid);
				startActivity(intent);
				break;
			}
			default:
				break;
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		ContactAdapter.ContactItem info = (ContactAdapter.ContactItem) parent.getAdapter().getItem(position);
		if (selectMode) {
			handleItemSelection(info);
		} else {
			// Type 1 offers delete and records the pid (with no cid); type 4 offers quit and records
			// the cid.
			// pendingQuit marks which of the two was offered. The method always returns true, so
			// the long press is consumed.
			switch (info.type) {
				case 1: {
					popupWindow = DialogUtils.showPopup(this, view, R.string.pop_action_del, popupClickListener);
					pendingQuit = false;
					pendingPid = info.contact.pid;
					pendingCid = null;
					view.requestFocus();
					break;
				}
				case 4: {
					popupWindow = DialogUtils.showPopup(this, view, R.string.pop_action_quit_xuetuan, popupClickListener);
					pendingQuit = true;
					pendingCid = info.contact.cid;
					view.requestFocus();
					break;
				}
			default:
				break;
			}
		}
		return true;
	}

	EditText searchEdit;
	View searchImage;
	private View deleteImage;

	/**
	 * Returns true only for the search action or an Enter key, so other editor actions fall
	 * through to the default handling.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// do the search work here
			searchContacts();
			result = true;
		}
		return result;
	}

	/**
	 * Jumps to the first row only when there are rows, then leaves the search itself to the
	 * handler's message 2.
	 */
	final void searchContacts() {
		if (contacts.size() > 0) {
			contactList.setSelection(0);
		}
		handler.sendEmptyMessage(2);
	}

	/**
	 * Called when user selects a contact as the share target
	 */
	private void handleItemSelection(ContactAdapter.ContactItem info) {
		// Only row types 1 and 4 can be chosen as targets; other rows are ignored in select mode.
		switch (info.type) {
		case 1:
		case 4:
			// 记录下被选中的联系人的id
			selectedCid = info.contact.cid;
			try {
				// A contact whose extra_info has "blacked" true stops here with a toast. A missing
				// or unparsable extra_info throws, is ignored, and the share goes ahead.
				JSONObject json = new JSONObject(info.contact.extra_info);
				if (json.optBoolean("blacked")) {
					ToastUtil.showToastById(R.string.isShielded);
					return;
				}
			} catch (Exception e) {
			}
			// Maps action to a send: 8 text, 3 picture, 4 course, 2 post, 7 teacher, 5 xuetuan,
			// and 9 or 10 a title. Any other value records selectedCid and does nothing more.
			switch (action) {
				case 8:
					showShareTextDialog();
					break;
				case 3:
					showSharePictureDialog();
					break;
				case 4:
					shareCourse(info.contact);
					break;
				case 2:
					sharePost(info.contact);
					break;
				case 7:
					shareTeacher(info.contact);
					break;
				case 5:
					showShareXuetuanDialog();
					break;
				case 9: {
					shareTitle(true);
					break;
				}
				case 10: {
					shareTitle(false);
					break;
				}
				default:
					break;
			}
			break;
		default:
			break;
		}
	}

	private void showShareTextDialog() {
		// The text is read from the intent each time, not stored at onCreate.
		String text = getIntent().getStringExtra("text");
		dialog = DialogFactory.getInstance().showTitleOrContentDialog(this, "文本", null, "发送", "取消", new ShareTextClickListener(this, text), null);
	}

	private void showSharePictureDialog() {
		String url = getIntent().getStringExtra("picture_url");
		dialog = DialogFactory.getInstance().showTitleOrContentDialog(this, "图片", null, "发送", "取消", new SharePictureClickListener(this, url), null);
	}

	private void shareCourse(Contact contact) {
		String id = getIntent().getStringExtra("course_id");
		// The contact argument is not used; the card shows contentPhoto, contentTitle and
		// contentDesc, and the listener gets only "course_id".
		dialog = DialogFactory.getInstance().showCardDialog(this, "团课", "发送", "取消", new ShareCourseCardClickListener(this, id), null,
				contentPhoto, contentTitle, contentDesc);
	}

	private void sharePost(Contact contact) {
		String title = getIntent().getStringExtra("tiezi_title");
		String postId = getIntent().getStringExtra("post_id");
		dialog = DialogFactory.getInstance().showTieziDialog(this, title, "发送", "取消",
				new ShareTribePostClickListener(this, postId), null, contentPhoto, contentTitle,
				contentDesc);
	}

	private void shareTeacher(Contact contact) {
		String teacherId = getIntent().getStringExtra("user_id");
		// The teacher share is the only one here that passes the chosen contact's cid to its
		// listener, together with the "user_id" extra.
		String cid = contact.cid;
		dialog = DialogFactory.getInstance().showCardDialog(this, "老师", "发送", "取消", new ShareTeacherCallback(this, cid, teacherId), null,
				contentPhoto, contentTitle, contentDesc);
	}

	private void showShareXuetuanDialog() {
		String name = getIntent().getStringExtra("xuetuan_name");
		String id = getIntent().getStringExtra("xuetuan_id");
		// The card title comes from "xuetuan_name", not from contentTitle.
		dialog = DialogFactory.getInstance().showTieziDialog(this, "分享学团", "发送", "取消",
				new ShareXuetuanCallback(this, id), null, contentPhoto, name,
				contentDesc);
	}

	private void shareTitle(boolean isDone) {
		String title = getIntent().getStringExtra("title");
		dialog = DialogFactory.getInstance().showForumDialog(this, title, "发送", "取消", new ShareTitleCallback(this, isDone), null,
				contentPhoto, contentTitle, contentDesc);
	}

	/**
	 * 200 and 202 offer a two-button dialog; 201 returns at once with that result code. Other
	 * values do nothing.
	 */
	private void handleResult(int result) {
		switch (result) {
			case 200:
			case 202: {
				String leftHint = "留在原地";
				// With action 2 and replyStatus 10, it goes back with no dialog. With replyStatus
				// 0, the dialog's left button reads "返回帖子".
				if (action == 2) {
					switch (replyStatus) {
						case 1:
						case 2:
						case 10:
							goBack();
							return;
						default :
							leftHint = "返回帖子";
							break;
					}
				} else if (action == 4) {
					leftHint = "返回团课";
				}
				dialog = DialogFactory.getInstance().showTwoButtonDialog(this, "前往学团", leftHint,
						new ResultBackCallback(this), new ResultCancelCallback(this));
				break;
			}
			case 201: {
				setResult(result);
				goBack();
				break;
			}
			default:
				break;
		}
	}
}
