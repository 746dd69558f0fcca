/*
 * Shows a tutor's profile, loaded by the user_id extra, and the actions around it. load requests
 * the profile, and parseResponse maps the "info" JSON into a TutorProfile. onResponse copies name,
 * photo, level and share text into package fields that the listeners built with this activity can
 * reach. Sharing is offered only after teacherName is set, which happens only after a successful
 * load. A userType 2 user viewing their own id can long-press the photo to pick a camera or
 * gallery picture; onActivityResult then shows the picked picture on the photo view.
 */
package com.ixraren.xuetuan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.TutorProfile;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.util.DialogFactory;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A teacher's (a xueba's) page (extras source, user_id): the tutor profile; the photo opens large
 * (on the tutor's own page a long press picks a new one), the title bar's right shares the teacher
 * with a contact, the contact button offers the service's chat or a call.
 */
public class TeacherDetailActivity extends BaseActivity {

	/**
	 * These four fields are null or 0 until onResponse gets a parsed profile.
	 */
	String teacherId;
	String teacherName;
	String teacherAvatar;
	int teacherRank;
	/** What sharing the page to another app sends. */
	String shareContent;
	private Dialog menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_teacher_detail);
		teacherId = getIntent().getStringExtra("user_id");
		View photo = findViewById(R.id.photo);
		photo.setOnClickListener(new ViewPhotoClickListener(this));
		// The long press is offered only when the signed-in user's type is 2 and the page's id
		// equals their own userId written as a string.
		if (TupoApp.userType == 2 && teacherId.equals(String.valueOf(TupoApp.user.userId))) {
			photo.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Kept in the inherited dialog field.
					dialog = DialogFactory.getInstance().showImageSourceDialog(TeacherDetailActivity.this,
							new CameraPhotoClickListener(TeacherDetailActivity.this),
							new GalleryPhotoClickListener(TeacherDetailActivity.this));
					return true;
				}
			});
		}
		load();
	}

	private void load() {
		RequestBuilder.create(1, ApiConfig.tutorProfileGetUrl, 1, this).setShowProgress(true).execute("user_id", teacherId);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.home) {
			goBack();
		} else if (v.getId() == R.id.retry) {
			load();
		} else if (v.getId() == R.id.name_right && teacherName != null) {
			dialog = DialogFactory.getInstance().showShareGridDialog(this, new ShareMenuItemClickListener(this), false);
		} else if (v.getId() == R.id.contact) {
			// Kept in menu so dismissMenu can close it later.
			menu = DialogFactory.getInstance().showTitleOrContentDialog(this, null, null, getString(R.string.teacher_chat_kefu),
					getString(R.string.teacher_call), new ChatContactClickListener(this), new CallClickListener(this));
		}
	}

	/** Opens the teacher's photo large. */
	void viewPhoto() {
		// optString gives "" for a missing photo, so a tutor without one opens nothing.
		if (teacherAvatar == null || teacherAvatar.length() == 0) {
			return;
		}
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(teacherAvatar);
		Intent intent = new Intent(this, GalleryActivity.class);
		// The gallery opens on index 0 of a one-picture list.
		intent.putExtra("cur_Index", 0);
		intent.putStringArrayListExtra("image_url", urls);
		startActivity(intent);
	}

	/** Dials the service's number. */
	void startCall() {
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone))));
	}

	void dismissMenu() {
		// menu is null until the contact button has been pressed once.
		if (menu != null) {
			menu.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ImageView photo = (ImageView) findViewById(R.id.photo);
		// Result 200 for request 51 closes this page as well.
		if (requestCode == 51 && resultCode == 200) {
			goBack();
		} else if (resultCode == RESULT_OK && data != null && requestCode == 10) {
			// Request 10 returns a Bitmap in the "data" extra; requests 14 and 16 return a content
			// Uri instead.
			photo.setImageBitmap((Bitmap) data.getParcelableExtra("data"));
		} else if (resultCode == RESULT_OK && data != null && (requestCode == 14 || requestCode == 16)) {
			photo.setImageURI(data.getData());
		}
	}

	@Override
	public Object parseResponse(ResponseData data) {
		try {
			JSONObject json = new JSONObject(data.response.body).getJSONObject("info");
			TutorProfile tutor = new TutorProfile();
			// user_id and name are required, so either one missing makes the whole parse return
			// null and leads to the retry view; the remaining fields fall back to "" or 0.
			tutor.userId = json.getInt("user_id");
			tutor.name = json.getString("name");
			tutor.photo = json.optString("photo");
			tutor.school = json.optString("school");
			tutor.education = json.optString("education");
			tutor.profession = json.optString("profession");
			tutor.signText = json.optString("sign_text");
			tutor.level = json.optInt("level");
			// The key is read exactly as spelled here.
			tutor.totalSolvedQuestions = json.optInt("total_of_sloved_question");
			return tutor;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onResponse(ResponseData data) {
		super.onResponse(data);
		TutorProfile tutor = (TutorProfile) data.response.data;
		if (tutor == null) {
			showRetryView();
			return;
		}
		teacherName = tutor.name;
		teacherAvatar = tutor.photo;
		teacherRank = tutor.level;
		// For example, name "Li" and sign "hi" give the share text "Li：hi", joined with a
		// full-width colon.
		shareContent = tutor.name + "：" + tutor.signText;
		((TextView) findViewById(R.id.profile)).setText(getString(R.string.teacher_profile, tutor.name,
				tutor.school, tutor.profession, tutor.education, tutor.signText, tutor.totalSolvedQuestions));
		// An empty photo string skips the image load, leaving the layout's default picture.
		if (teacherAvatar.length() > 0) {
			ImageLoader.getInstance().display(teacherAvatar, (ImageView) findViewById(R.id.photo));
		}
	}

	@Override
	public void onRequestError(int requestId, int code, String message, ResponseData data) {
		showRetryView();
	}
}
