/*
 * Shows one tribe post with a paged list of comments and lets the user add to it. Every request
 * answers through onResponse, which branches on the request id. LOAD_POST fills the header and
 * restarts the list, LOAD_MORE appends a page, and ADD_COMMENT resets the composer. UPLOAD stores
 * the picture url that the next comment sends, and REPORT shows a toast. Comments live in replies,
 * which ReplyAdapter shows. lastReply is the offset for the next page, and hasMore decides both
 * whether reaching the end loads more and whether pull-up is enabled. replyId and pictureUrl keep
 * the pending reply target and picture until a comment succeeds.
 */
package com.ixraren.xuetuan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.EmojiAdapter;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.params.RequestParams;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.util.DialogFactory;
import com.ixraren.xuetuan.util.EmojiTable;
import com.ixraren.xuetuan.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A tribe's post (extra tiezi_id; its title and text show while it loads): the post with its
 * comments, pulled down to refresh and loaded on at the end of the list; the signed-in user
 * comments (emoji, a picture from the camera or the album), replies to a floor and reports the post.
 */
public class TieziDetailActivity extends BaseActivity {

	/**
	 * Request ids passed to RequestBuilder; onResponse and onRequestError use them to tell the
	 * replies apart.
	 */
	static final int LOAD_POST = 20, LOAD_MORE = 21, ADD_COMMENT = 22, UPLOAD = 23, REPORT = 26;

	int postId;
	PullToRefreshListView refreshListView;
	EditText commentInput;
	View emojiPanel;
	Dialog menuDialog;
	final View.OnClickListener reportListener = new ReportSpamClickListener(this);
	/** The comment that the one being written replies to, or null. */
	String replyId;
	/** Comments newest first (sort 1) instead of by floor (sort 2). */
	boolean loadAsLast;
	/**
	 * Recomputed after every successful response as the last entry of replies; its id is the
	 * offset for the next page.
	 */
	Reply lastReply;
	/**
	 * loadingMore stops a second LOAD_MORE while one is in flight, and is cleared only when a
	 * LOAD_MORE answers or fails.
	 */
	private boolean hasMore, loadingMore;
	/** The uploaded picture that goes with the comment, or null. */
	private String pictureUrl;
	private View header;
	private SimpleDraweeView attachPicture;
	/**
	 * Shared with ReplyAdapter, so it is changed in place and followed by notifyDataSetChanged.
	 */
	private final ArrayList<Reply> replies = new ArrayList<Reply>();
	private final ReplyAdapter adapter = new ReplyAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_tiezi_detail);
		((TextView) findViewById(R.id.home_left)).setText(R.string.title_activity_tiezi_detail);
		// 0 when the extra is missing.
		postId = getIntent().getIntExtra(RequestParams.TIEZI_ID, 0);
		refreshListView = (PullToRefreshListView) findViewById(R.id.reply_list);
		// Inflated with the list as parent for its layout params but not attached; addHeaderView
		// attaches it.
		header = getLayoutInflater().inflate(R.layout.header_tiezi_detail, refreshListView.getRefreshableView(), false);
		((TextView) header.findViewById(R.id.tiezi_title)).setText(getIntent().getStringExtra(RequestParams.TIEZI_TITLE));
		((TextView) header.findViewById(R.id.text)).setText(getIntent().getStringExtra(RequestParams.TEXT));
		// Added before setAdapter, as older ListView versions require.
		refreshListView.getRefreshableView().addHeaderView(header);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new TieziPullRefreshListener(this));
		refreshListView.setOnLastItemVisibleListener(new TieziLastItemVisibleListener(this));
		commentInput = (EditText) findViewById(R.id.comment_input);
		commentInput.setOnFocusChangeListener(new CommentFocusChangeListener(this));
		commentInput.addTextChangedListener(new CommentLengthWatcher(this));
		emojiPanel = findViewById(R.id.emoji_grid);
		((GridView) emojiPanel).setAdapter(new EmojiAdapter(this));
		((GridView) emojiPanel).setOnItemClickListener(new EmojiGridItemClickListener(this));
		attachPicture = (SimpleDraweeView) findViewById(R.id.attach_pic);
		// The first load sorts by floor and uses loading mode 1.
		loadReplies(2, false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.home) {
			goBack();
		} else if (id == R.id.name_right) {
			menuDialog = DialogFactory.getInstance().showTitleOrContentDialog(this, null, null, "举报", "取消",
					new ReportPostClickListener(this), null);
		} else if (id == R.id.emoji) {
			// Toggling the panel also hides the keyboard, so the two don't cover the screen
			// together.
			emojiPanel.setVisibility(emojiPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
		} else if (id == R.id.attach) {
			dialog = DialogFactory.getInstance().showImageSourceDialog(this, new AttachCameraClickListener(this),
					new AttachGalleryClickListener(this));
		} else if (id == R.id.send) {
			// A missing reply target or picture is sent as an empty string rather than left out.
			RequestBuilder.create(ADD_COMMENT, ApiConfig.buluoCommentUrl, 2, this).setLoadingMode(1)
					.execute("method", "add", "post_id", postId, "content", commentInput.getText().toString(),
							"reply_to", replyId == null ? "" : replyId, "pic_url", pictureUrl == null ? "" : pictureUrl);
		}
	}

	/** The post with its first comments; a refresh shows the pull's own indicator. */
	final void loadReplies(int sort, boolean refresh) {
		RequestBuilder.create(LOAD_POST, ApiConfig.buluoPostUrl, 1, this).setLoadingMode(refresh ? 0 : 1)
				.execute("method", "get", "id", postId, "sort", sort);
	}

	/** The comments after the one with this id. */
	final void loadMoreReplies(String offsetId) {
		// Ignored while a LOAD_MORE is pending, so a list end reached twice in a row asks only
		// once.
		if (!loadingMore) {
			loadingMore = true;
			RequestBuilder.create(LOAD_MORE, ApiConfig.buluoCommentUrl, 1, this)
					.execute("method", "list", "post_id", postId, "comment_offset_id", offsetId, "sort", loadAsLast ? 1 : 2);
		}
	}

	final void onListEndReached() {
		if (hasMore) {
			// With nothing loaded, the offset is "".
			loadMoreReplies(lastReply != null ? lastReply.id : "");
		}
	}

	/** Deletes the emoji, or else the character, before the cursor. */
	void deleteEmoji() {
		// getSelectionStart is -1 when the field has no selection; clamping to 0 makes the
		// deletion empty.
		int end = Math.max(commentInput.getSelectionStart(), 0);
		String before = commentInput.getText().toString().substring(0, end);
		// By default one code point is removed, so a surrogate pair goes whole: for "ab😀" with the
		// cursor at 4, start becomes 2 and both chars are deleted.
		int start = end > 0 ? before.offsetByCodePoints(end, -1) : 0;
		// Each table entry the text ends with resets start, so the last match in table order
		// decides the span.
		for (String emoji : EmojiTable.emojis) {
			if (before.endsWith(emoji)) {
				start = end - emoji.length();
			}
		}
		commentInput.getText().delete(start, end);
	}

	void showKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(commentInput, 0);
	}

	/** A picture from the camera (10) or the album (14, 16) is uploaded for the comment. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result without data uploads nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		try {
			// The camera result is a Bitmap compressed to JPEG at quality 90; an album result is
			// copied byte for byte from its Uri.
			if (requestCode == 10) {
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, picture);
			} else {
				InputStream in = getContentResolver().openInputStream(data.getData());
				byte[] buf = new byte[8192];
				// read returns -1 at the end of the stream, which stops the loop.
				for (int n; (n = in.read(buf)) > 0; ) {
					picture.write(buf, 0, n);
				}
				in.close();
			}
		} catch (IOException e) {
			ToastUtil.showToast("图片读取失败");
			return;
		}
		// The whole picture is sent in one request as Base64 without line breaks.
		RequestBuilder.create(UPLOAD, ApiConfig.uploadUrl, 2, this).setLoadingMode(1)
				.execute(RequestParams.UPLOAD_FILES, Base64.encodeToString(picture.toByteArray(), Base64.NO_WRAP));
	}

	@Override
	public Object parseResponse(ResponseData data) {
		try {
			// The "data" object, or null when absent; onResponse casts this value back.
			return new JSONObject(data.response.body).optJSONObject("data");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		// Any response ends the pull indicator, whichever request it answers.
		refreshListView.onRefreshComplete();
		// Only a LOAD_MORE answer clears loadingMore; other replies leave it as it was.
		loadingMore = loadingMore && data.requestId != LOAD_MORE;
		JSONObject result = (JSONObject) data.response.data;
		// A non-zero status returns before lastReply and the adapter are touched.
		if (data.response.status != 0) {
			return;
		}
		switch (data.requestId) {
		case LOAD_POST:
			JSONObject post = result.optJSONObject("post");
			((TextView) header.findViewById(R.id.tiezi_title)).setText(post.optString("title"));
			((TextView) header.findViewById(R.id.text)).setText(post.optString("text"));
			((TextView) header.findViewById(R.id.tiezi_author)).setText(
					post.optString("user_name") + "  " + post.optInt("comment_ct") + "条评论");
			// Clearing makes a load or refresh replace the list, and the first page is then
			// appended by the fall-through below.
			replies.clear();
			// the first comments, as a page of more
		case LOAD_MORE:
			JSONArray comments = result.optJSONArray("comments");
			for (int i = 0; i < comments.length(); i++) {
				replies.add(new Reply(comments.optJSONObject(i)));
			}
			hasMore = result.optBoolean("has_more");
			// With more pages the list pulls both ways, so pulling from the end also works; on the
			// last page only pull-to-refresh remains.
			refreshListView.setMode(hasMore ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
			break;
		case ADD_COMMENT:
			// A comment shows at once when the last page is loaded; else it comes with the pages.
			if (!hasMore) {
				replies.add(new Reply(result.optJSONObject("comment")));
			}
			commentInput.setText("");
			// Reset only after success, so a failed send keeps the text, reply target and picture
			// for another try.
			replyId = null;
			pictureUrl = null;
			attachPicture.setVisibility(View.GONE);
			ToastUtil.showToast("评论成功");
			break;
		case UPLOAD:
			// Kept until the next successful comment, which sends it as pic_url.
			pictureUrl = result.optString("url");
			attachPicture.setImageURI(Uri.parse(pictureUrl));
			attachPicture.setVisibility(View.VISIBLE);
			break;
		case REPORT:
			ToastUtil.showToast("举报成功");
			break;
		}
		// For example, after a page ending with the floor-40 comment, its id becomes the next
		// offset; an empty list gives null and an offset of "".
		lastReply = replies.isEmpty() ? null : replies.get(replies.size() - 1);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		refreshListView.onRefreshComplete();
		// Failures clear the same state as responses but leave the list untouched.
		loadingMore = loadingMore && requestId != LOAD_MORE;
	}

	/** A comment: its floor, who wrote it, its text and picture. */
	static class Reply {
		/**
		 * optString and optInt give "" and 0 for missing keys, so a sparse comment still builds.
		 */
		final String id;
		final int floor;
		final String userName, content, pictureUrl;

		Reply(JSONObject json) {
			id = json.optString("id");
			floor = json.optInt("floor");
			userName = json.optString("user_name");
			content = json.optString("content");
			pictureUrl = json.optString("pic_url");
		}
	}

	private class ReplyAdapter extends BaseAdapter {
		private final View.OnClickListener replyListener = new ReplyFloorClickListener(TieziDetailActivity.this);

		@Override
		public int getCount() {
			return replies.size();
		}

		@Override
		public Object getItem(int position) {
			return replies.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Rows have no stable id, so the position serves as one.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so every view in the row is set again below.
			View row = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.list_tiezi_reply_item, parent, false);
			Reply reply = replies.get(position);
			((TextView) row.findViewById(R.id.floor)).setText(reply.floor + "楼  " + reply.userName);
			((TextView) row.findViewById(R.id.content)).setText(reply.content);
			SimpleDraweeView picture = (SimpleDraweeView) row.findViewById(R.id.reply_picture);
			// Hidden when empty, which matters because a recycled row may still show an earlier
			// comment's picture.
			picture.setVisibility(TextUtils.isEmpty(reply.pictureUrl) ? View.GONE : View.VISIBLE);
			if (!TextUtils.isEmpty(reply.pictureUrl)) {
				picture.setImageURI(Uri.parse(reply.pictureUrl));
			}
			View replyButton = row.findViewById(R.id.reply_floor);
			// The tag joins the comment id and floor with "&", for example "123&5", for the reply
			// listener.
			replyButton.setTag(reply.id + "&" + reply.floor);
			replyButton.setOnClickListener(replyListener);
			return row;
		}
	}
}
