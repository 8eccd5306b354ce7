/*
 * Drives a two-step sign-up screen: step one takes a mobile number with an SMS code, or an email
 * address, plus agreement to the terms; step two takes a user name and password and submits the
 * registration. intOperationStep picks the visible step through checkStepUI and becomes 2 only
 * after userCheckSMS or userCheckMobileOrEmail succeeds on the server. The contact captured in
 * step one stays in fields until userRegister, which boolMobileNow steers to mobile or email. Each
 * request shows a loading indicator, parses a PublicResponse and routes failures to a toast or the
 * shared account handler; a Handler runs the SMS resend countdown.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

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
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCRsaEncryptUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

/**
 * The activity closes itself through goBackForResult. It reports RESULT_OK after a successful
 * registration and RESULT_CANCELED when the user backs out.
 */
public class AccountRegisterActivity extends BaseActivity {
	/**
	 * Set to this activity in onCreate. The network callbacks and the dialog use it to resolve
	 * strings after a request returns.
	 */
	private Context mContext;
	// UI
	private EditText editTextMobile;
	private EditText editTextEmail;
	private EditText editTextSMS;
	private ImageView imageViewMobileClear;
	private ImageView imageViewEmailClear;
	private ImageView imageViewSMSClear;
	private CheckBox checkBoxServiceOK;
	private Button buttonSendSMS;
	private Button buttonRegisterNext;

	private EditText editTextUserName;
	private EditText editTextPassword;
	private ImageView imageViewUserNameClear;
	private ImageView imageViewPasswordClear;
	private Button buttonRegisterOK;

	// 参数
	private boolean boolMobileNow = true;
	/**
	 * 1 shows the contact step and 2 shows the user name and password step. checkStepUI maps the
	 * value to container visibility; any other value leaves both containers as they are.
	 */
	private int intOperationStep = 1;
	/**
	 * Written when Send SMS or Next is pressed and read again by the register button, because step
	 * two has no field of its own for the contact.
	 */
	private String m_Mobile;
	/**
	 * Written only by Next in email mode and sent as the email at registration.
	 */
	private String m_Email;
	private String m_SMSCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_account_register);
		mContext = this;
		hideBaseHeader();
		initViews();
		startTaskAuthServerList("");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Hardware back always cancels and closes, even on step two. The on-screen back button
		// differs: on step two it returns to step one.
		goBackForResult(false);
	}

	private void initViews() {
		// 标题*****************
		GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2),
				getString(R.string.account_register));
		findViewById(R.id.imageButtonBack).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Step 1 leaves the screen. Step 2 only swaps back to the contact step, so
						// the values already typed there are kept.
						if (intOperationStep == 1) {
							goBackForResult(false);
						} else if (intOperationStep == 2) {
							intOperationStep = 1;
							checkStepUI();
						}
					}
				});
		findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
		// 手机和电子邮箱切换********************
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroupRegisterType);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Reads the checked id from the group rather than the checkedId argument.
						// radioButton0 is the mobile tab, and any other button counts as email.
						if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
							findViewById(R.id.viewRegisterPhone).setVisibility(
									View.VISIBLE);
							findViewById(R.id.viewRegisterEmail)
									.setVisibility(View.GONE);
							boolMobileNow = true;
							// Moves the caret to the end of the field that just became visible, so
							// typing continues after any existing text.
							GCViewUtils.setEditTextCursorToLast(editTextMobile);
						} else {
							findViewById(R.id.viewRegisterPhone).setVisibility(
									View.GONE);
							findViewById(R.id.viewRegisterEmail)
									.setVisibility(View.VISIBLE);
							boolMobileNow = false;
							GCViewUtils.setEditTextCursorToLast(editTextEmail);
						}
					}
				});
		// 第一个界面****************
		editTextMobile = (EditText) findViewById(R.id.editTextMobile);
		editTextEmail = (EditText) findViewById(R.id.editTextEmail);
		editTextSMS = (EditText) findViewById(R.id.editTextSMS);
		GCViewUtils.setEditTextHintSize(mContext, editTextMobile);
		GCViewUtils.setEditTextHintSize(mContext, editTextEmail);
		GCViewUtils.setEditTextHintSize(mContext, editTextSMS);
		imageViewMobileClear = (ImageView) findViewById(R.id.imageViewMobileClear);
		imageViewEmailClear = (ImageView) findViewById(R.id.imageViewEmailClear);
		imageViewSMSClear = (ImageView) findViewById(R.id.imageViewSMSClear);
		// Each field gets its own watcher instance, because the watcher holds the view to know
		// which clear icon to toggle. The focus and clear listeners are shared instead and switch
		// on the view id.
		editTextMobile.addTextChangedListener(new myOnEditTextWatcher(
				editTextMobile));
		editTextMobile.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewMobileClear.setOnClickListener(myOnEditTextClearListener);
		// Clear icons start hidden. The watcher and the focus listener show an icon only once its
		// field has non-blank text.
		imageViewMobileClear.setVisibility(View.GONE);
		editTextEmail.addTextChangedListener(new myOnEditTextWatcher(
				editTextEmail));
		editTextEmail.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewEmailClear.setOnClickListener(myOnEditTextClearListener);
		imageViewEmailClear.setVisibility(View.GONE);
		editTextSMS.addTextChangedListener(new myOnEditTextWatcher(editTextSMS));
		editTextSMS.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewSMSClear.setOnClickListener(myOnEditTextClearListener);
		imageViewSMSClear.setVisibility(View.GONE);
		checkBoxServiceOK = (CheckBox) findViewById(R.id.checkBoxServiceOK);
		// Any positive stored value pre-ticks the agreement box, and zero or a negative value
		// leaves it unticked. Next refuses to proceed until the box is ticked.
		if (AppSharedPreferences.getInstance().getAppParams()
				.getIsServiceChecked() > 0) {
			checkBoxServiceOK.setChecked(true);
		} else {
			checkBoxServiceOK.setChecked(false);
		}
		// 用户协议文字
		setTextViewSpanClick(this, checkBoxServiceOK);
		buttonSendSMS = (Button) findViewById(R.id.buttonSendSMS);
		buttonSendSMS.setOnClickListener(myOnClickListener);
		buttonRegisterNext = (Button) findViewById(R.id.buttonRegisterNext);
		buttonRegisterNext.setOnClickListener(myOnClickListener);

		// 第二个界面***************
		editTextUserName = (EditText) findViewById(R.id.editTextUserName);
		editTextPassword = (EditText) findViewById(R.id.editTextPassword);
		GCViewUtils.setEditTextHintSize(mContext, editTextUserName);
		GCViewUtils.setEditTextHintSize(mContext, editTextPassword);
		imageViewUserNameClear = (ImageView) findViewById(R.id.imageViewUserNameClear);
		imageViewPasswordClear = (ImageView) findViewById(R.id.imageViewPasswordClear);
		editTextUserName.addTextChangedListener(new myOnEditTextWatcher(
				editTextUserName));
		editTextUserName
				.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewUserNameClear.setOnClickListener(myOnEditTextClearListener);
		imageViewUserNameClear.setVisibility(View.GONE);
		editTextPassword.addTextChangedListener(new myOnEditTextWatcher(
				editTextPassword));
		editTextPassword
				.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
		imageViewPasswordClear.setVisibility(View.GONE);
		CheckBox checkBoxShowPass = (CheckBox) this
				.findViewById(R.id.checkBoxShowPassWord);
		// Switches between visible and masked password input. The setSelection call afterward puts
		// the caret back at the end of the text after the input type changes.
		checkBoxShowPass.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					editTextPassword
							.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					editTextPassword
							.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				editTextPassword.setSelection(editTextPassword.getText()
						.toString().length());
			}
		});
		buttonRegisterOK = (Button) findViewById(R.id.buttonRegisterOK);
		buttonRegisterOK.setOnClickListener(myOnClickListener);
	}

	/**
	 * Shows the clear icon for its field when the trimmed text is non-empty and hides it
	 * otherwise, so a field of only spaces shows no icon. Only afterTextChanged does work; the
	 * other two callbacks are there because the interface requires them.
	 */
	public class myOnEditTextWatcher implements TextWatcher {
		private EditText view;

		public myOnEditTextWatcher(EditText view) {
			this.view = view;
		}

		@Override
		public void afterTextChanged(Editable s) {
			switch (view.getId()) {
			case R.id.editTextMobile:
				if (TextUtils.isEmpty(editTextMobile.getText().toString()
						.trim())) {
					imageViewMobileClear.setVisibility(View.GONE);
				} else {
					imageViewMobileClear.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextEmail:
				if (TextUtils.isEmpty(editTextEmail.getText().toString()
						.trim())) {
					imageViewEmailClear.setVisibility(View.GONE);
				} else {
					imageViewEmailClear.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextSMS:
				if (TextUtils
						.isEmpty(editTextSMS.getText().toString().trim())) {
					imageViewSMSClear.setVisibility(View.GONE);
				} else {
					imageViewSMSClear.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextUserName:
				if (TextUtils.isEmpty(editTextUserName.getText().toString()
						.trim())) {
					imageViewUserNameClear.setVisibility(View.GONE);
				} else {
					imageViewUserNameClear.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextPassword:
				if (TextUtils.isEmpty(editTextPassword.getText().toString()
						.trim())) {
					imageViewPasswordClear.setVisibility(View.GONE);
				} else {
					imageViewPasswordClear.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * Hides a field's clear icon whenever that field loses focus, so the icons follow the focused
	 * field. On gaining focus it applies the same trimmed-text rule as the watcher.
	 */
	private View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.editTextMobile:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextMobile.getText().toString()
							.trim())) {
						imageViewMobileClear.setVisibility(View.GONE);
					} else {
						imageViewMobileClear.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewMobileClear.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextEmail:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextEmail.getText().toString()
							.trim())) {
						imageViewEmailClear.setVisibility(View.GONE);
					} else {
						imageViewEmailClear.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewEmailClear.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextUserName:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextUserName.getText()
							.toString().trim())) {
						imageViewUserNameClear.setVisibility(View.GONE);
					} else {
						imageViewUserNameClear.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewUserNameClear.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextPassword:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextPassword.getText().toString()
							.trim())) {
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
					if (TextUtils
							.isEmpty(editTextSMS.getText().toString().trim())) {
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
	 * Clearing with setText fires the field's watcher, which then hides the icon because the text
	 * is now empty.
	 */
	private View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.imageViewMobileClear:
				editTextMobile.setText("");
				break;
			case R.id.imageViewEmailClear:
				editTextEmail.setText("");
				break;
			case R.id.imageViewSMSClear:
				editTextSMS.setText("");
				break;
			case R.id.imageViewUserNameClear:
				editTextUserName.setText("");
				break;
			case R.id.imageViewPasswordClear:
				editTextPassword.setText("");
				break;
			}
		}
	};

	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 发送验证短信
			case R.id.buttonSendSMS:
				// The number is stored in m_Mobile before the format check. Only a number that
				// passes GCStringUtils.isMobile sends the request, with type "1"; any other number
				// gets a format-error toast.
				m_Mobile = editTextMobile.getText().toString().trim();
				if (GCStringUtils.isMobile(m_Mobile)) {
					userSendSMS_Mobile(mContext, m_Mobile, "1");
				} else {
					GCToastUtils.showToastPublic(getString(R.string.account_mobile_error));
				}

				break;
			// 下一步
			case R.id.buttonRegisterNext:
				// The mobile path checks, in order: empty number, number format, empty SMS code,
				// then the agreement box. It stops at the first failure with that failure's toast,
				// and only then asks the server to verify the code. For example, a valid number
				// with a blank code shows the SMS hint and sends nothing.
				if (boolMobileNow) {
					// 运营统计
					setUmengDataAnalysis("ACCOUNT_REGISTER_PHONE_NEXT");
					m_Mobile = editTextMobile.getText().toString().trim();
					if (GCStringUtils.isEmpty(m_Mobile)) {
						GCToastUtils.showToastPublic(getString(R.string.account_mobile_hint));
					} else {
						if (GCStringUtils.isMobile(m_Mobile)) {
							m_SMSCode = editTextSMS.getText().toString().trim();
							if (GCStringUtils.isEmpty(m_SMSCode)) {
								GCToastUtils.showToastPublic(getString(R.string.account_mobile_sms_hint));
							} else {
								if (checkBoxServiceOK.isChecked()) {
									userCheckSMS(mContext, m_Mobile, m_SMSCode);
								} else {
									GCToastUtils.showToastPublic(mContext
											.getString(R.string.account_register_user_agreement4));
								}
							}
						} else {
							GCToastUtils.showToastPublic(getString(R.string.account_mobile_error));
						}
					}
				} else {
					// 运营统计
					setUmengDataAnalysis("ACCOUNT_REGISTER_EMAIL_NEXT");
					// The email path has no SMS code. After the emptiness, format and agreement
					// checks, the server is asked about the address, and a success moves to step
					// two.
					m_Email = editTextEmail.getText().toString().trim();
					if (GCStringUtils.isEmpty(m_Email)) {
						GCToastUtils.showToastPublic(getString(R.string.account_email_hint));
					} else {
						if (GCStringUtils.isEmail(m_Email)) {
							if (checkBoxServiceOK.isChecked()) {
								userCheckMobileOrEmail(mContext, m_Email);
							} else {
								GCToastUtils.showToastPublic(mContext
										.getString(R.string.account_register_user_agreement4));
							}
						} else {
							GCToastUtils.showToastPublic(getString(R.string.account_email_error));
						}
					}
				}
				break;
			// 注册
			case R.id.buttonRegisterOK:
				// 运营统计
				if (boolMobileNow) {
					setUmengDataAnalysis("ACCOUNT_REGISTER_PHONE_REGISTER");
				} else {
					setUmengDataAnalysis("ACCOUNT_REGISTER_EMAIL_REGISTER");
				}

				// User name and password are not trimmed, unlike the step-one fields, so leading
				// or trailing spaces reach validation and the server as typed.
				String m_userName = editTextUserName.getText().toString();
				String m_userPassWord = editTextPassword.getText().toString();
				String checkMsg = checkAccountAndPwd(m_userName, m_userPassWord);
				if (!TextUtils.isEmpty(checkMsg)) {
					GCToastUtils.showToastPublic(checkMsg);
				} else {
					// The keyboard is hidden only after validation passes. On a failed check it
					// stays up for correction.
					GCInputKeyBoardUtils.hideSoftInput(AccountRegisterActivity.this);
					// The step-one contact goes in its own slot and the other slot gets an empty
					// string, so the server receives exactly one of mobile or email.
					if (boolMobileNow) {
						userRegister(mContext, m_userName, m_userPassWord,
								m_Mobile, "");
					} else {
						userRegister(mContext, m_userName, m_userPassWord, "",
								m_Email);
					}

				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Returns an empty string when both values pass; otherwise it returns the first failing
	 * message. The order is: empty name, empty password, length outside 6 to 21 inclusive, then
	 * the format check by GCStringUtils.checkPasswordFormat with the same bounds. For example, a
	 * 5-character password gets the length error and the format check never runs. A 10-character
	 * password that fails the format gets the format error.
	 */
	private String checkAccountAndPwd(String userName, String userPwd) {
		String msg = "";
		if (TextUtils.isEmpty(userName)) {
			msg = getString(R.string.account_username_hint);
		} else {
			if (TextUtils.isEmpty(userPwd)) {
				msg = getString(R.string.account_password_hint);
			} else {
				if (userPwd.length() >= 6 && userPwd.length() <= 21) {
					if (!GCStringUtils.checkPasswordFormat(userPwd, 6, 21)) {
						msg = getString(R.string.account_password_format_error);
					}
				} else {
					msg = getString(R.string.account_password_length_error);
				}
			}
		}
		return msg;
	}

	/**
	 * 检查 UI
	 */
	private void checkStepUI() {
		if (intOperationStep == 1) {
			findViewById(R.id.viewRegisterStep1).setVisibility(View.VISIBLE);
			findViewById(R.id.viewRegisterStep2).setVisibility(View.GONE);
		}
		if (intOperationStep == 2) {
			findViewById(R.id.viewRegisterStep1).setVisibility(View.GONE);
			findViewById(R.id.viewRegisterStep2).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 发送短信
	 * 
	 * @param context
	 */
	private void userSendSMS_Mobile(Context context, String mobile,
			String smsType) {
		// Returns early when checkNetworkAvailable reports no network. This happens before the
		// loading indicator is shown, so there is nothing to hide.
		if (!checkNetworkAvailable(true)) {
			return;
		}
		// Both onSuccess and onError below hide the indicator before doing anything else.
		showLoadingProgressPublic();
		BaseAPI.userSendSMS_Mobile(context, mobile, smsType,
				new xUtilsCallBackCommon<String>() {
					@Override
					public void onSuccess(String result) {
						hideLoadingProgressPublic();
						// A null parse result, as from an empty body, is reported as a generic
						// error rather than dereferenced.
						PublicResponse ac = JSON.parseObject(result,
								PublicResponse.class);
						if (ac != null) {
							if (ac.isSuccess()) {
								// Starts the resend countdown at 120 ticks of one second each,
								// then shows the sent toast.
								mHandler.obtainMessage(MSG_TIMING, 120)
										.sendToTarget();
								GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_success));
							} else {
								// Server-side failures go to the shared account handler, which
								// decides what to show for this response.
								AppException.handleAccountException(mContext,
										ac);
							}
						} else {
							GCToastUtils.showToastPublic(mContext
									.getString(R.string.toast_error));
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						hideLoadingProgressPublic();
						GCLogUtils.e("userSendSMS_Mobile", ex.getMessage());
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
				});
	}

	/**
	 * 检查验证您码
	 * 
	 * @param context
	 */
	private void userCheckSMS(Context context, String mobile, String smsCode) {
		if (!checkNetworkAvailable(true)) {
			return;
		}
		showLoadingProgressPublic();
		BaseAPI.userCheckSMS(context, mobile, smsCode,
				new xUtilsCallBackCommon<String>() {
					@Override
					public void onSuccess(String result) {
						hideLoadingProgressPublic();
						PublicResponse ac = JSON.parseObject(result,
								PublicResponse.class);
						if (ac != null) {
							if (ac.isSuccess()) {
								// Only a verified code moves to step two. m_SMSCode is not passed
								// to userRegister, which receives only the mobile number.
								intOperationStep = 2;
								checkStepUI();
							} else {
								AppException.handleAccountException(mContext,
										ac);
							}
						} else {
							GCToastUtils.showToastPublic(mContext
									.getString(R.string.toast_error));
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						hideLoadingProgressPublic();
						GCLogUtils.e("userCheckSMS", ex.getMessage());
						GCToastUtils.showToastPublic(mContext
								.getString(R.string.toast_error));
					}
				});
	}

	/**
	 * 检测手机或电子邮箱是否注册过
	 * 
	 * @param context
	 * @param mobileOrEmail
	 */
	private void userCheckMobileOrEmail(Context context,
			String mobileOrEmail) {
		if (!checkNetworkAvailable(true)) {
			return;
		}
		showLoadingProgressPublic();
		BaseAPI.userCheckMobileOrEmail(context, mobileOrEmail,
				new xUtilsCallBackCommon<String>() {
					@Override
					public void onSuccess(String result) {
						hideLoadingProgressPublic();
						PublicResponse ac = JSON.parseObject(result,
								PublicResponse.class);
						if (ac != null) {
							if (ac.isSuccess()) {
								// A success here is the only way the email path reaches step two.
								// On failure the shared handler picks the message and the screen
								// stays on step one.
								intOperationStep = 2;
								checkStepUI();
							} else {
								AppException.handleAccountException(mContext,
										ac);
							}
						} else {
							GCToastUtils.showToastPublic(mContext
									.getString(R.string.toast_error));
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						hideLoadingProgressPublic();
						GCLogUtils.e("userCheckMobileOrEmail", ex.getMessage());
						GCToastUtils.showToastPublic(mContext
								.getString(R.string.toast_error));
					}
				});
	}
	/**
	 * 用户注册
	 * @param context
	 * @param m_userName
	 * @param m_userPassWord
	 * @param m_Mobile
	 * @param m_Email
	 */
	private void userRegister(Context context, String m_userName,
			String m_userPassWord, String m_Mobile, String m_Email) {
		showLoadingProgressPublic();
		BaseAPI.userRegister(context, m_userName, m_userPassWord, m_Mobile,
				m_Email, new xUtilsCallBackCommon<String>() {
					@Override
					public void onSuccess(String result) {
						hideLoadingProgressPublic();
						PublicResponse ac = JSON.parseObject(result,
								PublicResponse.class);
						if (ac != null) {
							if (ac.isSuccess()) {
								// The payload from getRs is decrypted with the key stored in the
								// app preferences, then parsed. A null model shows an error and
								// keeps the user on step two.
								String m_DecryptData = GCRsaEncryptUtils.decryptByPublicKey(ac.getRs(),AppSharedPreferences.getInstance().getAppParams().getDecryptKey());
								NewUserInfoAllModel m_AllMode = JSON.parseObject(
										m_DecryptData,NewUserInfoAllModel.class);
								if (m_AllMode != null) {
									// Login status is set before the user info is stored. The
									// activity then closes with RESULT_OK so the caller sees a
									// signed-in user.
									AppSharedPreferences.getInstance().setUserLoginStatus(true);
									AppSharedPreferences.getInstance().setUserInfoAll(m_AllMode);
									GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_success));
									goBackForResult(true);
								} else {
									GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
								}
							} else {
								// One specific failure code opens the dialog saying a registration
								// email was sent; the comparison ignores case. Every other failure
								// code goes to the shared handler.
								if(ac.getCode().equalsIgnoreCase("680027")){
									showEmailRegister();
								}else{
									AppException.handleAccountException(mContext, ac);
								}
							}
						} else {
							GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						hideLoadingProgressPublic();
						GCLogUtils.e("userRegister", ex.getMessage());
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
				});
	}
	
	/**
	 * 弹出电子邮箱注册成功提示
	 */
	private void showEmailRegister() {
		// The dialog's positive button sets RESULT_OK and finishes the activity through
		// AppManager, just as a success would. The negative callback does nothing.
		new MikyouCommonDialog(mContext, mContext.getString(R.string.account_register_success),mContext.getString(R.string.account_email_send_register_success_email), mContext.getString(R.string.ok), false,true)
		.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				Intent intent=new Intent();
				setResult(RESULT_OK, intent);
				intent.putExtra("isEmail", true);
				AppManager.getInstance().finishActivity(AccountRegisterActivity.this);
			}
			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
			}
		}).showDialog();
	}

	// 倒计时*************************
	private final int MSG_TIMING = 1;
	private final int MSG_END_TIMING = 2;
	/**
	 * Holds the remaining count. It is decremented once per 1000 ms tick and overwritten from each
	 * MSG_TIMING message.
	 */
	private int intLeftMinute = 0;
	/**
	 * Created when the activity is constructed on the main thread, so its messages and posted
	 * runnables run there and may touch the button directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TIMING:
				intLeftMinute = (Integer) msg.obj;
				// Each MSG_TIMING schedules one runnable a second later. That runnable decrements
				// the count, updates the button and sends the next MSG_TIMING, forming a chain.
				// Trace: the SMS success sends 120, and the first tick shows "119s" and greys the
				// button. This repeats until the tick that reaches 0 sends MSG_END_TIMING, about
				// 120 seconds after the start.
				postDelayed(new Runnable() {
					@Override
					public void run() {
						intLeftMinute -= 1;
						if (intLeftMinute > 0) {
							GCViewUtils.setViewAlpha(buttonSendSMS, 0.4f);
							// Alpha 0.4 marks the button as disabled. Clickability is switched off
							// again on every tick, not only the first.
							buttonSendSMS.setClickable(false);
							buttonSendSMS.setText(String.format("%ds %s",
									intLeftMinute, getString(R.string.resend)));
							mHandler.obtainMessage(MSG_TIMING, intLeftMinute)
									.sendToTarget();
						} else {
							mHandler.obtainMessage(MSG_END_TIMING)
									.sendToTarget();
						}
					}
				}, 1000);
				break;
			case MSG_END_TIMING:
				// Restores full opacity and clickability, and the label becomes the resend text.
				buttonSendSMS.setText(getString(R.string.resend));
				GCViewUtils.setViewAlpha(buttonSendSMS, 1f);
				buttonSendSMS.setClickable(true);
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Drops pending countdown messages and delayed runnables, so no tick runs against the
		// views after the activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * RESULT_OK carries an empty intent and RESULT_CANCELED carries none. The activity is then
	 * finished through AppManager, and any exception in these steps is printed rather than thrown.
	 */
	private void goBackForResult(boolean boolReSult) {
		try {
			if (boolReSult) {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(AccountRegisterActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
