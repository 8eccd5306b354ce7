/*
 * Lets a signed-in user change one account field, chosen by the type extra: the nickname, the
 * mobile number or the email address. A nickname is saved with one request; a mobile or email
 * change first checks the account password, then sends a code to the new address, checks that code
 * and only then submits the change. Each request goes through BaseAPI with a callback that parses
 * a PublicResponse and sends the user to the login page or to AppException on failure. On success
 * the cached user info in AppSharedPreferences is patched and goBackForResult returns RESULT_OK,
 * while a Handler drives the countdown on the send-code button.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/*******************************************************************************
 * Title:		[个人中心]个人信息编辑
 */
public class AccountUserInfoEditActivity extends BaseActivity {

	/**
	 * Intent extra keys read in onCreate; the type value is matched without regard to case against
	 * "NickName", "Mobile" and "Email", and the value extra holds the field's current value, which
	 * may be empty when nothing is bound yet.
	 */
	public static String USERINFO_EDIT_TYPE = "userinfo_edit_type";// 编辑项目类型
	public static String USERINFO_EDIT_VALUE = "userinfo_edit_value";// 编辑项目类型对应值

	public static String USER_ACCOUNT = "user_account";// 帐号

	private Context mContext;

	/**
	 * Set once from the intent in onCreate and then read by every click handler and callback to
	 * pick the branch for the field being edited.
	 */
	private String strUserInfoType = "";
	private String strUserInfoValue = "";

	/**
	 * Three panes in the layout: the nickname editor, the password check step, and the
	 * mobile-or-email plus code step that replaces the password pane once the password is
	 * accepted.
	 */
	private View viewEditNickName;
	private View viewEditPassword;
	private View viewMobileAndEmailSMS;

	private EditText editTextValue;
	private EditText editTextMobileOrEmail;
	private EditText editTextPassword;
	private EditText editTextSMS;

	private ImageView imageViewValueClear;
	private ImageView imageViewMobileOrEmailClear;
	private ImageView imageViewPasswordClear;
	private ImageView imageViewSMSClear;

	private Button buttonNext_Password;
	private Button buttonSendSMS;
	private Button buttonSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_account_userinfo_edit);

		mContext = this;

		// Both extras must be read before initViews, because initViews picks the title, panes and
		// initial text from them.
		strUserInfoType = getIntent().getStringExtra(USERINFO_EDIT_TYPE);
		strUserInfoValue = getIntent().getStringExtra(USERINFO_EDIT_VALUE);

		hideBaseHeader();

		initViews();
	}

	@Override
	public void onBackPressed() {
		// The system back key always leaves without asking the caller to refresh, and it also
		// resets any running countdown.
		goBackForResult(false);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Checked on every resume, not just on create, so the screen closes if the login ended
		// while it was in the background, for example after gotoLoginPage.
		if (!checkUserLogin()) {
			goBackForResult(false);
		}
	}

	private void initViews() {
		// Looks up every view, wires the four edit fields to the shared watcher, focus and clear
		// listeners, then shows only the controls that the edit type needs.
		viewEditNickName = findViewById(R.id.viewEditNickName);
		viewEditPassword = findViewById(R.id.viewEditPassword);
		viewMobileAndEmailSMS = findViewById(R.id.viewMobileAndEmailSMS);

		findViewById(R.id.imageButtonBack).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header back button closes the screen only for the three known types; for any
				// other type a click does nothing.
				if (strUserInfoType.equalsIgnoreCase("NickName")) {
					// 昵称
					goBackForResult(false);
				} else if (strUserInfoType.equalsIgnoreCase("Mobile")) {
					// 手机
					goBackForResult(false);
				} else if (strUserInfoType.equalsIgnoreCase("Email")) {
					// 邮箱
					goBackForResult(false);
				}
			}
		});
		findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

		editTextValue = (EditText) findViewById(R.id.editTextValue);
		editTextMobileOrEmail = (EditText) findViewById(R.id.editTextMobileOrEmail);
		editTextPassword = (EditText) findViewById(R.id.editTextPassword);
		editTextSMS = (EditText) findViewById(R.id.editTextSMS);

		// Each clear icon starts hidden and is then shown or hidden by the text watcher and the
		// focus listener as the matching field gains text or focus.
		GCViewUtils.setEditTextHintSize(mContext, editTextValue);
		GCViewUtils.setEditTextHintSize(mContext, editTextMobileOrEmail);
		GCViewUtils.setEditTextHintSize(mContext, editTextPassword);
		GCViewUtils.setEditTextHintSize(mContext, editTextSMS);

		imageViewValueClear = (ImageView) findViewById(R.id.imageViewValueClear);
		imageViewMobileOrEmailClear = (ImageView) findViewById(R.id.imageViewMobileOrEmailClear);
		imageViewPasswordClear = (ImageView) findViewById(R.id.imageViewPasswordClear);
		imageViewSMSClear = (ImageView) findViewById(R.id.imageViewSMSClear);

		editTextValue.addTextChangedListener(new myOnEditTextWatcher(editTextValue));
		editTextValue.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewValueClear.setOnClickListener(myOnEditTextClearListener);
		imageViewValueClear.setVisibility(View.GONE);

		editTextMobileOrEmail.addTextChangedListener(new myOnEditTextWatcher(editTextMobileOrEmail));
		editTextMobileOrEmail.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewMobileOrEmailClear.setOnClickListener(myOnEditTextClearListener);
		imageViewMobileOrEmailClear.setVisibility(View.GONE);

		editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
		editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
		imageViewPasswordClear.setVisibility(View.GONE);

		editTextSMS.addTextChangedListener(new myOnEditTextWatcher(editTextSMS));
		editTextSMS.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewSMSClear.setOnClickListener(myOnEditTextClearListener);
		imageViewSMSClear.setVisibility(View.GONE);

		buttonNext_Password = (Button) findViewById(R.id.buttonNext_Password);
		buttonNext_Password.setOnClickListener(myOnClickListener);

		editTextSMS = (EditText) findViewById(R.id.editTextSMS);
		buttonSendSMS = (Button) findViewById(R.id.buttonSendSMS);
		buttonSendSMS.setOnClickListener(myOnClickListener);

		buttonSave = (Button) findViewById(R.id.buttonSave);
		buttonSave.setOnClickListener(myOnClickListener);

		// NickName shows only the nickname pane with the old value prefilled and hides the Next
		// button, so Save is the single action.
		if (strUserInfoType.equalsIgnoreCase("NickName")) {
			// 昵称
			GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2),
					getString(R.string.account_nickname_edit));

			viewEditNickName.setVisibility(View.VISIBLE);

			// Next belongs to the password step, which the nickname flow skips.
			buttonNext_Password.setVisibility(View.GONE);

			editTextValue.setText(strUserInfoValue);

			GCViewUtils.showSoftInputAndCursorToLast(this, editTextValue);
		} else if (strUserInfoType.equalsIgnoreCase("Mobile")) {
			// 手机
			if (TextUtils.isEmpty(strUserInfoValue)) {
				GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2),
						getString(R.string.account_mobile_bind));
			} else {
				GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2),
						getString(R.string.account_mobile_edit));
			}

			// Mobile and Email share one input field; only the hint, keyboard type and title
			// differ, and the title reads "bind" when no current value was passed and "edit"
			// otherwise.
			editTextMobileOrEmail.setHint(getString(R.string.account_mobile_hint));
			editTextMobileOrEmail.setInputType(InputType.TYPE_CLASS_PHONE);

			// Save stays hidden until userCheckPassword succeeds, which forces the password step
			// to come first.
			buttonSave.setVisibility(View.GONE);

			viewEditNickName.setVisibility(View.GONE);
			viewEditPassword.setVisibility(View.VISIBLE);
			editTextMobileOrEmail.setText(strUserInfoValue);

			// The keyboard opens on the password field, since that is the first step for a mobile
			// or email change.
			GCViewUtils.showSoftInputAndCursorToLast(this, editTextPassword);
		} else if (strUserInfoType.equalsIgnoreCase("Email")) {
			// 邮箱
			if (TextUtils.isEmpty(strUserInfoValue)) {
				GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2),
						getString(R.string.account_email_bind));
			} else {
				GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2),
						getString(R.string.account_email_edit));
			}

			editTextMobileOrEmail.setHint(getString(R.string.account_email_hint));
			editTextMobileOrEmail.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);

			buttonSave.setVisibility(View.GONE);

			viewEditNickName.setVisibility(View.GONE);
			viewEditPassword.setVisibility(View.VISIBLE);
			editTextMobileOrEmail.setText(strUserInfoValue);

			GCViewUtils.showSoftInputAndCursorToLast(this, editTextPassword);
		}

	}

	/**
	 * Shows a field's clear icon only while that field has focus and holds text that is not blank
	 * after trimming; losing focus always hides it.
	 */
	private OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.editTextValue:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextValue.getText().toString().trim())) {
						imageViewValueClear.setVisibility(View.GONE);
					} else {
						imageViewValueClear.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewValueClear.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextMobileOrEmail:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextMobileOrEmail.getText().toString().trim())) {
						imageViewMobileOrEmailClear.setVisibility(View.GONE);
					} else {
						imageViewMobileOrEmailClear.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewMobileOrEmailClear.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextPassword:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
						imageViewPasswordClear.setVisibility(View.GONE);
					} else {
						imageViewPasswordClear.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewPasswordClear.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextSMS:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextSMS.getText().toString().trim())) {
						imageViewSMSClear.setVisibility(View.GONE);
					} else {
						imageViewSMSClear.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewSMSClear.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Empties the field tied to the tapped clear icon; the text watcher then hides the icon
	 * because the field is blank.
	 */
	private OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageViewValueClear:
				editTextValue.setText("");
				break;
			case R.id.imageViewMobileOrEmailClear:
				editTextMobileOrEmail.setText("");
				// Clearing the address also cancels the countdown and restores the send button, so
				// a code can be requested at once for a new address.
				mHandler.obtainMessage(MSG_TIMING_CANCEL).sendToTarget();
				break;
			case R.id.imageViewPasswordClear:
				editTextPassword.setText("");
				break;
			case R.id.imageViewSMSClear:
				editTextSMS.setText("");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Handles Next, send code and Save. All four fields are read and trimmed up front, so every
	 * check and request below sees trimmed text.
	 */
	private OnClickListener myOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {

			String strValue = editTextValue.getText().toString().trim();
			String strPassword = editTextPassword.getText().toString().trim();
			String strMobileOrEmail = editTextMobileOrEmail.getText().toString().trim();
			String strSMS = editTextSMS.getText().toString().trim();

			switch (view.getId()) {
			case R.id.buttonNext_Password:
				// Next only sends the password for checking; the switch to the address pane
				// happens in the userCheckPassword callback.
				if (!GCStringUtils.isEmpty(strPassword)) {
					// 下一步
					userCheckPassword(mContext, strPassword);
				} else {
					GCToastUtils.showToastPublic(getString(R.string.account_password_hint2));
				}
				break;
			case R.id.buttonSendSMS:
				// 发送验证码
				if (strUserInfoType.equalsIgnoreCase("Mobile")) {
					// 手机
					if (!GCStringUtils.isEmpty(strMobileOrEmail)) {
						// The address must not be blank to send a code, but its format is checked
						// only on Save, not here.
						userSendSMS_Mobile(mContext, strMobileOrEmail, "4");
					} else {
						GCToastUtils.showToastPublic(getString(R.string.account_mobile_hint));
					}
				} else if (strUserInfoType.equalsIgnoreCase("Email")) {
					// 邮箱
					if (!GCStringUtils.isEmpty(strMobileOrEmail)) {
						userSendSMS_Email(mContext, strMobileOrEmail, "4");
					} else {
						GCToastUtils.showToastPublic(getString(R.string.account_email_hint));
					}
				}
				break;
			case R.id.buttonSave:
				// 保存
				if (strUserInfoType.equalsIgnoreCase("NickName")) {
					// 昵称
					if (GCStringUtils.isEmpty(strValue)) {
						GCToastUtils.showToastPublic(getString(R.string.account_nickname_hint));
					} else {
						userInfoEdit(mContext, strValue);
					}
				} else if (strUserInfoType.equalsIgnoreCase("Mobile")) {
					// 手机
					if (GCStringUtils.isEmpty(strMobileOrEmail)) {
						GCToastUtils.showToastPublic(getString(R.string.account_mobile_hint));
					} else if (!GCStringUtils.isMobile(strMobileOrEmail)) {
						GCToastUtils.showToastPublic(getString(R.string.account_mobile_error));
					} else if (GCStringUtils.isEmpty(strSMS)) {
						GCToastUtils.showToastPublic(getString(R.string.account_mobile_sms_hint));
					} else {
						// A valid address and a non-empty code go to userCheckSMS, which submits
						// the change itself only after the server accepts the code.
						userCheckSMS(mContext, strMobileOrEmail, strSMS);
					}
				} else if (strUserInfoType.equalsIgnoreCase("Email")) {
					// 邮箱
					if (GCStringUtils.isEmpty(strMobileOrEmail)) {
						GCToastUtils.showToastPublic(getString(R.string.account_email_hint));
					} else if (!GCStringUtils.isEmail(strMobileOrEmail)) {
						GCToastUtils.showToastPublic(getString(R.string.account_email_error));
					} else if (GCStringUtils.isEmpty(strSMS)) {
						GCToastUtils.showToastPublic(getString(R.string.account_mobile_sms_hint));
					} else {
						userCheckSMS(mContext, strMobileOrEmail, strSMS);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/*
	 * 定义EditText监听
	 */
	public class myOnEditTextWatcher implements TextWatcher {

		/**
		 * The field this watcher was built for; its id picks which clear icon afterTextChanged
		 * updates.
		 */
		private EditText view;

		public myOnEditTextWatcher(EditText view) {
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after each edit whether or not the field has focus, so text set in code, such
			// as the prefilled value, also shows the icon.
			switch (view.getId()) {
			case R.id.editTextValue:
				if (TextUtils.isEmpty(editTextValue.getText().toString().trim())) {
					imageViewValueClear.setVisibility(View.GONE);
				} else {
					imageViewValueClear.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextMobileOrEmail:
				if (TextUtils.isEmpty(editTextMobileOrEmail.getText().toString().trim())) {
					imageViewMobileOrEmailClear.setVisibility(View.GONE);
				} else {
					imageViewMobileOrEmailClear.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextPassword:
				if (TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
					imageViewPasswordClear.setVisibility(View.GONE);
				} else {
					imageViewPasswordClear.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextSMS:
				if (TextUtils.isEmpty(editTextSMS.getText().toString().trim())) {
					imageViewSMSClear.setVisibility(View.GONE);
				} else {
					imageViewSMSClear.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	}

	/*
	 * 定义Handle
	 */
	private final int MSG_TIMING = 1;// 获取短信验证码计时
	private final int MSG_TIMING_END = 2;// 获取短信验证码计时结束
	private final int MSG_TIMING_CANCEL = -1;// 获取短信验证码计时取消
	/**
	 * Remaining ticks of the resend countdown, one tick per second, shared by the delayed runnable
	 * and the cancel branch.
	 */
	private int intLeftMinute = 0;
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * the activity, letting the runnables touch views directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TIMING:
				// 定时
				intLeftMinute = (Integer) msg.obj;

				// A new message is posted only after each one-second delay, so the loop re-posts
				// itself once a second until it ends.
				this.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Trace from 120: after one second the count becomes 119, the button is
						// dimmed, made unclickable and shows "119s" before the resend label, and
						// 119 is re-posted; this repeats down to 1.
						intLeftMinute = intLeftMinute - 1;
						if (intLeftMinute > 0) {
							GCViewUtils.setViewAlpha(buttonSendSMS, 0.4f);
							buttonSendSMS.setClickable(false);
							buttonSendSMS.setText(String.format("%ds %s", intLeftMinute,
									getString(R.string.resend)));
							Message msg = obtainMessage(MSG_TIMING, intLeftMinute);
							msg.sendToTarget();
						} else {
							// When the count reaches 0, which is 120 seconds after a send from
							// 120, END restores the button under the resend label.
							obtainMessage(MSG_TIMING_END).sendToTarget();
						}
					}
				}, 1000);
				break;
			// END keeps the resend wording because a code has already been sent, whereas CANCEL
			// below restores the first send wording.
			case MSG_TIMING_END:
				// 停止计时
				buttonSendSMS.setText(getString(R.string.resend));
				GCViewUtils.setViewAlpha(buttonSendSMS, 1f);
				buttonSendSMS.setClickable(true);
				break;
			case MSG_TIMING_CANCEL:
				// 取消计时
				intLeftMinute = 0;
				buttonSendSMS.setText(getString(R.string.send));
				GCViewUtils.setViewAlpha(buttonSendSMS, 1f);
				buttonSendSMS.setClickable(true);
				break;
			}
		}
	};

	/**
	 * 用户编辑信息
	 */
	private void userInfoEdit(Context context, final String strNickName) {
		// When checkNetworkAvailable returns false the request is not sent and no loading
		// indicator is shown.
		if (!checkNetworkAvailable(true)) {
			return;
		}

		showLoadingProgressPublic();

		BaseAPI.userInfoEdit(context, strNickName, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();

				// A null parse result is treated like a transport error and only shows the generic
				// error toast.
				PublicResponse objResponse = JSON.parseObject(result, PublicResponse.class);
				if (objResponse != null) {
					if (objResponse.isSuccess()) {
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));

						// Patches only the nickname in the cached user info and writes the whole
						// model back, so other screens read the new name from the cache without
						// another fetch.
						NewUserInfoAllModel objNewUserInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
						objNewUserInfoAll.getUserInfo().setNickName(strNickName);
						AppSharedPreferences.getInstance().setUserInfoAll(objNewUserInfoAll);
						goBackForResult(true);
					} else {
						// Server failures split two ways: a re-login response goes to the login
						// page, and any other failure goes to AppException for its message.
						if (objResponse.isReLogin()) {
							// 重新登录
							gotoLoginPage();// 跳转至登录页面
						} else {
							//账号错误
							AppException.handleAccountException(mContext, objResponse);
						}
					}
				} else {
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 输出 请求错误时的警告！
				hideLoadingProgressPublic();
				GCLogUtils.e("userInfoEdit", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
		});
	}

	/**
	 * 用户 - 发送短信
	 */
	private void userSendSMS_Mobile(Context context, final String strMobile, String strType) {
		// Asks the server to send a code to the number; the type argument from the click handler
		// is "4", passed through unchanged.
		if (!checkNetworkAvailable(true)) {
			return;
		}

		showLoadingProgressPublic();

		BaseAPI.userSendSMS_Mobile(context, strMobile, strType, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();

				PublicResponse objResponse = JSON.parseObject(result, PublicResponse.class);
				if (objResponse != null) {
					if (objResponse.isSuccess()) {
						// 开启定时
						mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();

						GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_success));
					} else {
						if (objResponse.isReLogin()) {
							// 重新登录
							gotoLoginPage();// 跳转至登录页面
						} else {
							//账号错误
							AppException.handleAccountException(mContext, objResponse);
						}
					}
				} else {
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 输出 请求错误时的警告！
				hideLoadingProgressPublic();
				GCLogUtils.e("userSendSMS_Mobile", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
		});
	}

	/**
	 * 用户 - 发送邮件验证码
	 */
	private void userSendSMS_Email(Context context, final String strEmail, String strType) {
		if (!checkNetworkAvailable(true)) {
			return;
		}

		showLoadingProgressPublic();

		// Same as the mobile version but sends the code to an email address, and it starts the
		// same 120-tick countdown on success.
		BaseAPI.userSendSMS_Email(context, strEmail, strType, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();

				PublicResponse objResponse = JSON.parseObject(result, PublicResponse.class);
				if (objResponse != null) {
					if (objResponse.isSuccess()) {
						// 开启定时
						mHandler.obtainMessage(MSG_TIMING, 120).sendToTarget();

						GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_success));
					} else {
						if (objResponse.isReLogin()) {
							// 重新登录
							gotoLoginPage();// 跳转至登录页面
						} else {
							//账号错误
							AppException.handleAccountException(mContext, objResponse);
						}
					}
				} else {
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 输出 请求错误时的警告！
				hideLoadingProgressPublic();
				GCLogUtils.e("userSendSMS_Mobile", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
		});
	}

	/**
	 * 用户验证密码
	 */
	private void userCheckPassword(Context context, final String password) {
		// Checks the current account password with the server; on success the screen moves from
		// the password step to the address and code step.
		if (!checkNetworkAvailable(true)) {
			return;
		}

		showLoadingProgressPublic();

		BaseAPI.userCheckPassword(context, password, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();

				PublicResponse objResponse = JSON.parseObject(result,
						PublicResponse.class);
				if (objResponse != null) {
					if (objResponse.isSuccess()) {
						// Hiding the password pane and showing Save here is what moves the flow
						// on; a failed check leaves the password step visible.
						viewEditPassword.setVisibility(View.GONE);
						viewMobileAndEmailSMS.setVisibility(View.VISIBLE);

						// The field is filled again with the original value so the user edits from
						// the current address, with the cursor placed at the end.
						editTextMobileOrEmail.setText(strUserInfoValue);
						GCViewUtils.setEditTextCursorToLast(editTextMobileOrEmail);

						buttonSave.setVisibility(View.VISIBLE);
					} else {
						if (objResponse.isReLogin()) {
							// 重新登录
							gotoLoginPage();// 跳转至登录页面
						} else {
							//账号错误
							AppException.handleAccountException(mContext, objResponse);
						}
					}
				} else {
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 输出 请求错误时的警告！
				hideLoadingProgressPublic();
				GCLogUtils.e("userCheckPassword", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
		});
	}

	/**
	 * 用户验证短信
	 */
	private void userCheckSMS(Context context, final String mobileOrEmail, final String strSmsNum) {
		// Unlike the other requests, this one shows the loading indicator without a network check
		// first.
		showLoadingProgressPublic();

		BaseAPI.userCheckSMS(context, mobileOrEmail, strSmsNum,
				new xUtilsCallBackCommon<String>() {
					@Override
					public void onSuccess(String result) {
						hideLoadingProgressPublic();

						PublicResponse objResponse = JSON.parseObject(result,
								PublicResponse.class);
						if (objResponse != null) {
							if (objResponse.isSuccess()) {
								// A code accepted by the server leads straight into the update
								// request, with "1" for mobile and "2" for email, the same codes
								// userInfoMobileOrEmail uses to choose the cached field.
								if (strUserInfoType.equalsIgnoreCase("Mobile")) {
									// 手机
									userInfoMobileOrEmail(mContext, "1", mobileOrEmail);
								} else if (strUserInfoType.equalsIgnoreCase("Email")) {
									// 邮箱
									userInfoMobileOrEmail(mContext, "2", mobileOrEmail);
								}
							} else {
								if (objResponse.isReLogin()) {
									// 重新登录
									gotoLoginPage();// 跳转至登录页面
								} else {
									//账号错误
									AppException.handleAccountException(mContext, objResponse);
								}
							}
						} else {
							GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						// 输出 请求错误时的警告！
						hideLoadingProgressPublic();
						GCLogUtils.e("userCheckSMS", ex.getMessage());
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
				});
	}

	/**
	 * 用户编辑信息 - 手机&邮箱
	 */
	private void userInfoMobileOrEmail(Context context, final String strType, final String strValue) {
		// Sends the new mobile or email to the server under the given type code.
		if (!checkNetworkAvailable(true)) {
			return;
		}

		showLoadingProgressPublic();

		BaseAPI.userInfoMobileOrEmail(context, strType, strValue, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();

				PublicResponse objResponse = JSON.parseObject(result, PublicResponse.class);
				if (objResponse != null) {
					if (objResponse.isSuccess()) {
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_success));

						NewUserInfoAllModel objNewUserInfoAll = AppSharedPreferences.getInstance().getUserInfoAll();
						// Only "1" updates the mobile number; any other type code updates the
						// email in the cached user info.
						if (strType.equalsIgnoreCase("1")) {
							objNewUserInfoAll.getUserInfo().setMobile(strValue);
						} else {
							objNewUserInfoAll.getUserInfo().setEmail(strValue);
						}
						AppSharedPreferences.getInstance().setUserInfoAll(objNewUserInfoAll);
						goBackForResult(true);
					} else {
						if (objResponse.isReLogin()) {
							// 重新登录
							gotoLoginPage();// 跳转至登录页面
						} else {
							//账号错误
							AppException.handleAccountException(mContext, objResponse);
						}
					}
				} else {
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 输出 请求错误时的警告！
				hideLoadingProgressPublic();
				GCLogUtils.e("userInfoMobileOrEmail", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
		});
	}

	/**
	 * 返回，并带回数据，通知刷新
	 */
	private void goBackForResult(boolean blnNeedRefresh) {
		// Every exit path goes through here, so the countdown is always cancelled before the
		// screen closes.
		try {
			// 取消计时
			mHandler.obtainMessage(MSG_TIMING_CANCEL).sendToTarget();

			// RESULT_OK with an empty Intent asks the caller to refresh; RESULT_CANCELED with no
			// data means nothing changed.
			if (blnNeedRefresh) {
				setResult(Activity.RESULT_OK, new Intent());
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}
			// Finishing through AppManager rather than finish directly.
			AppManager.getInstance().finishActivity(AccountUserInfoEditActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
