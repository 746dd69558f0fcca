/*
 * Lets a student edit their profile and change their password. loadData copies
 * TupoApp.user.student into studentInfo and fills the form. The sex, grade and province dialogs
 * write their choice straight into studentInfo, and saveProfile copies the text fields in before
 * sending. A successful save (TYPE_PROFILE) may broadcast "grade.changed" and store the grade in
 * prefs, then asks for the profile again (TYPE_DATA). That reply is parsed, the form is refilled
 * through loadData, and the screen closes. The password dialog is checked on the device first and
 * then sent as a separate TYPE_PASSWORD request.
 */
package com.ixraren.xuetuan.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.storage.prefs.SharedPrefs;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.bean.StudentInfo;
import com.ixraren.xuetuan.params.ApiConfig;
import com.ixraren.xuetuan.notification.CityManager;
import com.ixraren.xuetuan.notification.GradeManager;
import com.ixraren.xuetuan.model.CityData;
import com.ixraren.xuetuan.net.RequestBuilder;
import com.ixraren.xuetuan.net.ResponseData;
import com.ixraren.xuetuan.parser.ResponseParser;
import com.ixraren.xuetuan.ui.BaseActivity;
import com.ixraren.xuetuan.util.DialogUtils;
import com.ixraren.xuetuan.util.DialogUtils.OnOptionSelectListener;
import com.ixraren.xuetuan.util.ResourceHelper;
import com.ixraren.xuetuan.util.ToastUtil;

import java.util.ArrayList;

/**
 * 修改学生基本信息
 */
public class ModifyStudentInfoActivity extends BaseActivity {
	// RequestCode
	private static final int TYPE_PASSWORD = 0;
	/**
	 * Each request code is passed to RequestBuilder.create and comes back as result.requestId,
	 * which onResponse switches on; TYPE_DATA is only sent after a TYPE_PROFILE success.
	 */
	private static final int TYPE_PROFILE = 1;
	private static final int TYPE_DATA = 2;

	// views
	private TextView saveView;
	private LinearLayout mobileLayout;
	private TextView mobileView;
	TextView sexView;
	private EditText lastNameEdit;
	private EditText firstNameEdit;
	private RadioGroup nameGroup;
	private EditText nicknameEdit;
	private EditText signatureEdit;
	TextView placeView;
	TextView gradeView;
	private EditText schoolEdit;

	/**
	 * Holds (label, server code) pairs that are shown in the sex option dialog; onCreate fills it.
	 */
	private ArrayList<Pair<String, String>> sexOptions = new ArrayList<Pair<String, String>>();
	Context context;

	// data
	StudentInfo studentInfo;
	/**
	 * Both are written only in gradeListener and read in onResponse; gradeValue keeps the last
	 * changed grade as a string for SharedPrefs.
	 */
	boolean gradeChanged;
	String gradeValue;

	// dialog
	AlertDialog sexDialog;
	/**
	 * The dialogs returned by DialogUtils are kept here so that their listeners can dismiss them;
	 * sexListener, placeListener and gradeListener dismiss through these fields, not through the
	 * dialog argument.
	 */
	AlertDialog placeDialog;
	AlertDialog dialog;
	Dialog passwordDialog;
	RadioButton showNickNameRadio;
	RadioButton showNameRadio;
	AlertDialog gradeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_modify_student_info);
		context = this;

		// The working copy that the form and listeners edit; loadData fills it from
		// TupoApp.user.student and saveProfile sends its fields.
		studentInfo = new StudentInfo();
		// Label first, server code second. sexListener matches the chosen value against the code
		// of entry 0 and shows the label at index sex, so "男生" must stay first.
		sexOptions.add(new Pair<String, String>("男生", "0"));
		sexOptions.add(new Pair<String, String>("女生", "1"));

		((TextView) findViewById(R.id.home_left))
				.setText(R.string.title_activity_modify_self_info);
		findViewById(R.id.home).setOnClickListener(this);
		saveView = (TextView) findViewById(R.id.name_right);
		saveView.setVisibility(View.VISIBLE);
		saveView.setText(ResourceHelper.getString(R.string.save));
		saveView.setOnClickListener(this);

		// initViews must run first, because loadData writes into the views it looks up.
		initViews();
		loadData();
	}

	private void initViews() {
		mobileLayout = (LinearLayout) findViewById(R.id.mobile_layout);
		mobileView = (TextView) findViewById(R.id.user_name_mobile);
		mobileView.setOnClickListener(this);

		sexView = (TextView) findViewById(R.id.sex);
		sexView.setOnClickListener(this);

		lastNameEdit = (EditText) findViewById(R.id.last_name);
		firstNameEdit = (EditText) findViewById(R.id.first_name);

		nicknameEdit = (EditText) findViewById(R.id.nickname);

		nameGroup = (RadioGroup) findViewById(R.id.name_group);
		showNameRadio = (RadioButton) findViewById(R.id.showname);
		showNickNameRadio = (RadioButton) findViewById(R.id.shownikename);
		nameGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// showName is 1 for nickname display and 0 for real-name display;
						// saveProfile uses it to decide which fields must not be empty, and the
						// colour swap highlights the checked option.
						studentInfo.showName = checkedId == R.id.shownikename ? 1 : 0;
						if (checkedId == R.id.shownikename) {
							showNickNameRadio.setTextColor(getResources()
									.getColor(R.color.text_enabled));
							showNameRadio.setTextColor(getResources().getColor(
									R.color.text_normal));
						} else {
							showNickNameRadio.setTextColor(getResources()
									.getColor(R.color.text_normal));
							showNameRadio.setTextColor(getResources().getColor(
									R.color.text_enabled));
						}
					}
				});

		signatureEdit = (EditText) findViewById(R.id.signature);

		placeView = (TextView) findViewById(R.id.place);
		placeView.setOnClickListener(this);

		gradeView = (TextView) findViewById(R.id.grade);
		gradeView.setOnClickListener(this);

		schoolEdit = (EditText) findViewById(R.id.school);
		findViewById(R.id.password).setOnClickListener(this);
	}

	/**
	 * Runs in onCreate and again after the TYPE_DATA reply, so it overwrites studentInfo and the
	 * form with whatever TupoApp.user.student holds at that moment.
	 */
	private void loadData() {
		// 加载缓存中的信息
		TupoApp.user.student.copyTo(studentInfo);

		// 手机号
		if (TextUtils.isEmpty(studentInfo.mobile)) {
			// With no mobile number the whole mobile row is hidden instead of showing an empty
			// value.
			mobileLayout.setVisibility(View.GONE);
		} else {
			mobileView.setText(studentInfo.mobile);
		}

		// 性别
		if (studentInfo.sex == 0) {
			sexView.setText(R.string.sex_male);
		} else {
			sexView.setText(R.string.sex_female);
		}
		lastNameEdit.setText(studentInfo.lastName);
		firstNameEdit.setText(studentInfo.firstName);
		nicknameEdit.setText(studentInfo.nickname);
		schoolEdit.setText(studentInfo.school);
		// Checking a button fires the group's onCheckedChanged when the checked id changes, and
		// that listener sets showName and the text colours.
		if (studentInfo.showName == 0) {
			showNameRadio.setChecked(true);
		} else {
			showNickNameRadio.setChecked(true);
		}
		signatureEdit.setText(studentInfo.signature);
		gradeView.setText(GradeManager.getInstance().getGradeName(studentInfo.grade));

		// The place text is set only when city data is cached and the province code resolves to a
		// name; otherwise the view keeps its layout text.
		Object o = CityManager.getInstance().get("city");
		if (o != null) {
			CityData data = (CityData) o;
			String province = data.getProvinceName(studentInfo.province);
			if(null != province){
				// When setSpecialPlace returns true it has already filled placeView; otherwise the
				// text is the province name, or the province name, a space and the city name when
				// the city resolves.
				if (!CityManager.setSpecialPlace(province, placeView)) {
					String city = data.getCityName(studentInfo.province, studentInfo.city);
					if (city == null) {
						// 只有一个省的地址
						placeView.setText(province);
					} else {
						placeView.setText(new StringBuilder(province).append(" ")
								.append(city).toString());
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.home) {
			goBack();
		} else if (id == R.id.name_right) {
			saveProfile();
		} else if (id == R.id.sex) {
			// 选择性别
			sexDialog = DialogUtils.showOptionDialog(ModifyStudentInfoActivity.this, "选择性别",
					sexOptions, sexListener);
		} else if (id == R.id.grade) {
			// 选择年级
			gradeDialog = DialogUtils.showOptionDialog(ModifyStudentInfoActivity.this, "选择年级",
					GradeManager.getInstance().getGradeOptions(), gradeListener);
		} else if (id == R.id.place) {
			// 选择省份
			Object o = CityManager.getInstance().get("city");
			if (o != null) {
				CityData data = (CityData) o;
				// Only provinces are offered here; placeListener stores the chosen code and clears
				// the city.
				placeDialog = DialogUtils.showOptionDialog(this, "选择省份", data.provinces, placeListener);
			}

		} else if (id == R.id.password) {
			passwordDialog = DialogUtils.showPasswordDialog(this, passwordClickListener);
		} else if (id == R.id.user_name_mobile) {
			ToastUtil.showToast("请去网站修改，O(∩_∩)O哈哈~");
		}
	}

	private OnOptionSelectListener sexListener = new OnOptionSelectListener() {

		@Override
		public void onOptionSelected(Dialog dialog, Object value) {
			// The value is the "0"/"1" code. Anything other than the first code becomes 1.
			studentInfo.sex = (value.equals(sexOptions.get(0).second) ? 0 : 1);
			sexView.setText(sexOptions.get(studentInfo.sex).first);
			sexDialog.dismiss();
		}
	};
	private OnOptionSelectListener placeListener = new OnOptionSelectListener() {

		@Override
		public void onOptionSelected(Dialog dialog, Object value) {
			placeDialog.dismiss();

			String code = (String) value;
			String text = ((CityData) CityManager.getInstance().get("city")).getProvinceName(code);
			studentInfo.province = code;
			// Because the city is cleared when a new province is picked, saveProfile sends an
			// empty "city" after a province change.
			studentInfo.city = "";
			CityManager.setSpecialPlace(text, placeView);
		}
	};
	OnOptionSelectListener dismissListener = new OnOptionSelectListener() {

		@Override
		public void onOptionSelected(Dialog dialog, Object value) {
			dialog.dismiss();
		}
	};

	private OnOptionSelectListener gradeListener = new OnOptionSelectListener() {

		@Override
		public void onOptionSelected(Dialog dialog, Object value) {
			gradeDialog.dismiss();
			// gradeChanged compares with the grade loaded: from 3, picking 5 gives true and "5",
			// and so does picking 5 again; picking 3 back gives false.
			int code = (Integer) value;
			String text = GradeManager.getInstance().getGradeName(code);
			gradeView.setText(text);

			// 记录年级是否改变
			if (gradeChanged = (code != TupoApp.user.student.grade)) {
				gradeValue = "" + code;
			}
			// studentInfo.grade is updated even when gradeChanged is false, so the saved request
			// always carries the grade shown.
			studentInfo.grade = code;
		}
	};
	private View.OnClickListener passwordClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId(); // 取消
			if (id == R.id.cancel) {
				passwordDialog.dismiss();
			} else {
				// 确定
				String oldpwd = "", newpwd = "", renewpwd = "";
				oldpwd = ((EditText) passwordDialog
						.findViewById(R.id.edt_oldpwd)).getText().toString()
						.trim();
				newpwd = ((EditText) passwordDialog
						.findViewById(R.id.edt_newpwd)).getText().toString()
						.trim();
				renewpwd = ((EditText) passwordDialog
						.findViewById(R.id.edt_renewpwd)).getText().toString()
						.trim();

				if (TextUtils.isEmpty(oldpwd)) {
					ToastUtil.showToastById(R.string.toast_empty_oldpwd);
				} else if (TextUtils.isEmpty(newpwd)) {
					ToastUtil.showToastById(R.string.toast_empty_newpwd);
				} else if (newpwd.length() < 6) {
					ToastUtil.showToastById(R.string.toast_pwd_length);
				} else if (!newpwd.equals(renewpwd)) {
					ToastUtil.showToastById(R.string.toast_diff_newpwd);
				} else {
					changePassword(oldpwd, newpwd, renewpwd);
				}
				passwordDialog.dismiss();
			}
		}
	};

	@Override
	public void onResponse(ResponseData result) {
		super.onResponse(result);
		// Only zero-status replies are handled here; for other statuses this method does nothing
		// beyond super.onResponse.
		if (result.response.status == 0) {
			switch (result.requestId) {
			case TYPE_PASSWORD:
				ToastUtil.showToastById(R.string.toast_ok_newpwd);
				break;
			case TYPE_PROFILE:
				// 是否修改年级
				if (TupoApp.user.student.grade != studentInfo.grade) {
					TupoApp.broadcastManager.sendBroadcast(new Intent("grade.changed"));
				}

				// 保存年级
				if (gradeChanged) {
					// The grade is written to prefs only when the grade picked differs from the
					// one loaded.
					SharedPrefs.getInstance().putString("grade", gradeValue);
				}

				ToastUtil.showToastById(R.string.toast_ok_modify);
				// Refetches the profile under TYPE_DATA so that the form and the app's user data
				// reflect what the server stored.
				RequestBuilder.create(TYPE_DATA, ApiConfig.studentProfileGetUrl,
								2, this).execute();
				break;
			case TYPE_DATA:
				try {
					// 获取数据
					ResponseParser.parseProfile(result.response.body);

					// 填充界面
					loadData();
					// The screen closes only after the refetched profile parses; a parse exception
					// shows the format-error toast and keeps it open.
					setResult(RESULT_CANCELED);
					goBack();
				} catch (Exception e) {
					if (TupoApp.debug)
						e.printStackTrace();
					ToastUtil.showToast("服务器返回数据格式错误");
				}

				break;
			default:
				break;
			}
		}
	}

	/**
	 * The trimmed text is copied into studentInfo before validation, so studentInfo holds the
	 * edits even when validation fails. In real-name mode (showName 0) both name parts must be
	 * filled, and in nickname mode (showName 1) the nickname must be filled; for example, nickname
	 * mode with an empty last name passes.
	 */
	private void saveProfile() {
		try {
			studentInfo.lastName = lastNameEdit.getText().toString().trim();
			studentInfo.firstName = firstNameEdit.getText().toString().trim();
			studentInfo.nickname = nicknameEdit.getText().toString().trim();
			studentInfo.school = schoolEdit.getText().toString().trim();
			studentInfo.signature = signatureEdit.getText().toString().trim();

			// 验证
			if ((studentInfo.showName == 0)
					&& (studentInfo.lastName.equals("") || studentInfo.firstName.equals(""))) {
				// 姓名显示
				ToastUtil.showToast("请将姓名信息填写完整！");

			} else if ((studentInfo.showName == 1)
					&& studentInfo.nickname.equals("")) {
				// 昵称显示
				ToastUtil.showToast("请将昵称信息填写完整！");
			} else {
				// Each parameter is given as a name followed by its value; sex and showName are
				// turned into strings with + "", and grade is passed as the int itself.
				RequestBuilder.create(TYPE_PROFILE,
								ApiConfig.studentProfileEditUrl, 2,
								this)
						.execute("last_name", studentInfo.lastName, "first_name",
								studentInfo.firstName, "nickname", studentInfo.nickname,
								"showname", studentInfo.showName + "", "sign_text",
								studentInfo.signature, "sex", studentInfo.sex + "",
								"province", studentInfo.province, "city",
								studentInfo.city, "school2", studentInfo.school,
								"grade", studentInfo.grade);
			}
		} catch (Exception e) {
			if (TupoApp.debug)
				e.printStackTrace();
		}
	}

	/**
	 * All three entries are sent, and the confirmation goes in "password3", after the match has
	 * already been checked on the device.
	 */
	private void changePassword(String oldpwd, String newpwd, String renewpwd) {
		RequestBuilder.create(TYPE_PASSWORD, ApiConfig.newPwdUrl,
						2, this)
				.execute("password", oldpwd, "password2", newpwd, "password3",
						renewpwd);
	}
}
