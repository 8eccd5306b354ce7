/*
 * Runs the two-step screen that links a third-party login to a new account. Step 1 checks a mobile
 * number with an SMS code. Step 2 takes a username and password and registers them together with
 * the third-party identity from the launching Intent. The shared click listener sends each button
 * to a BaseAPI call, and each callback moves the screen forward through intOperationStep and
 * checkStepUI. The mobile number kept in m_Mobile during step 1 is the one sent with the step-2
 * registration. The screen closes through goBackForResult, which returns RESULT_OK only after
 * registration succeeds.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCRsaEncryptUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/**
 * 新3方绑定界面
 * 
 */
public class AccountLoginOther3Activity extends BaseActivity {
	
	/**
	 * Set to this activity in onCreate; the network callbacks and listeners read strings and show
	 * toasts through it.
	 */
	private Context mContext;

	/** 操作步骤 1-手机号验证 2-输入账号密码*/
	private int intOperationStep = 1;
	
	/**
	 * Step-1 views: the mobile number and SMS code inputs, and their clear icons.
	 */
	private EditText editTextMobile;//手机号
	private EditText editTextSMS;//编辑短信验证码
	private ImageView imageViewMobileClear;//手机号清除
	private ImageView imageViewSMSClear;//短信验证码清除
	
	private CheckBox checkBoxServiceOK;//是否同意服务条款
	
	private Button buttonSendSMS;//获取手机验证码
	private Button buttonBindNext;//下一步
	
	/**
	 * Step-2 views: the account inputs, their clear icons and the bind/register button.
	 */
	private EditText editTextUserName;//编辑账号
	private EditText editTextPassword;//编辑密码
	private ImageView imageViewUserNameClear;//账号清除
	private ImageView imageViewPasswordClear;//密码清除
	private Button buttonBindRegister;//绑定/注册
	
	/**
	 * Filled each time the send-SMS or next button passes its checks, so it holds the last number
	 * that passed validation, which registration then sends.
	 */
	private String m_Mobile = "";//手机号
	
	/**
	 * Overwritten in onCreate from Intent extras; getStringExtra gives null for a missing key, so
	 * these empty defaults do not survive an absent extra.
	 */
	private String strLoginType = "";//第三方登录的类型 qq weibo weixin
	private String strLoginUserId = "";//第三方登录的id
	private String strLoginUserName = "";//第三方登录的昵称
	private String strLoginUserIcon = "";//第三方登录的图标
	
	private String m_strLoginWeixinQQ_unionId = "";//微信登录的unionId

	/**
	 * Extra keys the caller must use to pass the third-party identity into this screen.
	 */
	public static String LOGIN_OTHER_TYPE = "login_other_type";
	public static String LOGIN_OTHER_USER_ID = "login_other_user_id";
	public static String LOGIN_OTHER_USER_NAME = "login_other_user_name";
	public static String LOGIN_OTHER_USER_ICON = "login_other_user_icon";
	public static String LOGIN_OTHER_WEIXIN_UNIONID = "login_other_weixin_unionid";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_account_login_other3);
		mContext = this;
		Intent intent = getIntent();
		// All five values are read once here and passed unchanged to the registration request.
		strLoginType = intent.getStringExtra(LOGIN_OTHER_TYPE);//第三方登录的类型 
		strLoginUserId = intent.getStringExtra(LOGIN_OTHER_USER_ID);//第三方登录的id
		strLoginUserName = intent.getStringExtra(LOGIN_OTHER_USER_NAME);//第三方登录的昵称
		strLoginUserIcon = intent.getStringExtra(LOGIN_OTHER_USER_ICON);//第三方登录的图标
		m_strLoginWeixinQQ_unionId = intent.getStringExtra(LOGIN_OTHER_WEIXIN_UNIONID);//微信登录的unionId
		
		// The layout supplies its own title row and back button, wired in initViews.
		hideBaseHeader();
		initViews();
	}
	
	/**
	 * 实体键-返回
	 */
	@Override
	public void onBackPressed() {
		// The hardware back key always closes with a cancelled result, even in step 2, unlike the
		// on-screen back button.
		goBackForResult(false);
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		
		//标题行
		GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_bind_account));
		//返回
		findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The on-screen back button first returns from step 2 to step 1, keeping what was
				// typed; only in step 1 does it close the screen.
				if(intOperationStep == 1){
					goBackForResult(false);
				} else if(intOperationStep == 2){
					intOperationStep = 1;
					checkStepUI();
				}
			}
		});
		//关闭
		findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
		
		//手机号
		editTextMobile = (EditText) findViewById(R.id.editTextMobile);
		editTextSMS = (EditText) findViewById(R.id.editTextSMS);
		// Adjusts the hint text size of each input through the shared view helper.
		GCViewUtils.setEditTextHintSize(mContext,editTextMobile);
		GCViewUtils.setEditTextHintSize(mContext,editTextSMS);
		//清除按钮
		imageViewMobileClear = (ImageView) findViewById(R.id.imageViewMobileClear);
		imageViewSMSClear = (ImageView) findViewById(R.id.imageViewSMSClear);
		// Each watcher keeps its own EditText, so one class can switch on the view id to pick the
		// matching clear icon.
		editTextMobile.addTextChangedListener(new myOnEditTextWatcher(editTextMobile));
		editTextMobile.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewMobileClear.setOnClickListener(myOnEditTextClearListener);
		// Clear icons start hidden and only appear once their field has focus and text.
		imageViewMobileClear.setVisibility(View.GONE);
		editTextSMS.addTextChangedListener(new myOnEditTextWatcher(editTextSMS));
		editTextSMS.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewSMSClear.setOnClickListener(myOnEditTextClearListener);
		imageViewSMSClear.setVisibility(View.GONE);
		//是否同意服务条款
		checkBoxServiceOK = (CheckBox) findViewById(R.id.checkBoxServiceOK);
		// The agreement checkbox starts from the stored preference, with any value above zero
		// counting as agreed.
		if(AppSharedPreferences.getInstance().getAppParams().getIsServiceChecked() > 0){
			checkBoxServiceOK.setChecked(true);
		}else{
			checkBoxServiceOK.setChecked(false);
		}
		// Base-class helper that makes links inside the checkbox text clickable.
		setTextViewSpanClick(this, checkBoxServiceOK);
		//获取手机验证码
		buttonSendSMS = (Button) findViewById(R.id.buttonSendSMS);
		//下一步
		buttonBindNext = (Button) findViewById(R.id.buttonBindNext);
		// All three action buttons share one listener that dispatches on the view id.
		buttonSendSMS.setOnClickListener(myOnClickListener);
		buttonBindNext.setOnClickListener(myOnClickListener);
		
		//账号
		editTextUserName = (EditText) findViewById(R.id.editTextUserName);
		editTextPassword = (EditText) findViewById(R.id.editTextPassword);
		GCViewUtils.setEditTextHintSize(mContext,editTextUserName);
		GCViewUtils.setEditTextHintSize(mContext,editTextPassword);
		//清除按钮
		imageViewUserNameClear = (ImageView) findViewById(R.id.imageViewUserNameClear);
		imageViewPasswordClear = (ImageView) findViewById(R.id.imageViewPasswordClear);
		editTextUserName.addTextChangedListener(new myOnEditTextWatcher(editTextUserName));
		editTextUserName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewUserNameClear.setOnClickListener(myOnEditTextClearListener);
		imageViewUserNameClear.setVisibility(View.GONE);
		editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
		editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
		imageViewPasswordClear.setVisibility(View.GONE);
		//显示密码
		((CheckBox) findViewById(R.id.checkBoxShowPassWord)).setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Switching the input type shows or masks the password without changing its
					// text.
					editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				// Moves the cursor back to the end, because changing the input type can reset the
				// selection.
				editTextPassword.setSelection(editTextPassword.getText().toString().length());
			}
		});
		//绑定/注册
		buttonBindRegister = (Button) findViewById(R.id.buttonBindRegister);
		buttonBindRegister.setOnClickListener(myOnClickListener);
		
		
	}
	
	/**
	 * 检查操作步骤UI
	 */
	private void checkStepUI(){
		// Shows exactly one step container; any value other than 1 or 2 leaves visibility
		// unchanged. initViews never calls this, so the first view shown comes from the layout.
		if(intOperationStep == 1){
			findViewById(R.id.viewBindStep1).setVisibility(View.VISIBLE);
			findViewById(R.id.viewBindStep2).setVisibility(View.GONE);
		}
		
		if(intOperationStep == 2){
			findViewById(R.id.viewBindStep1).setVisibility(View.GONE);
			findViewById(R.id.viewBindStep2).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Message codes for the resend countdown: a tick, and the restore of the button.
	 */
	private final int MSG_TIMING = 1;
	private final int MSG_END_TIMING = 2;
	/**
	 * Seconds left before another SMS may be requested; each tick lowers it by one.
	 */
	private int intLeftMinute = 0;// 剩余时间
	/**
	 * Created while the activity is constructed, so this Handler uses the main thread's looper and
	 * may touch views directly.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {

			case MSG_TIMING:
				// For example, a successful send posts 120. One second later the count drops to
				// 119, the button is dimmed and disabled and reads "119s" plus the resend text,
				// and 119 is posted again. When a decrement reaches 0, MSG_END_TIMING is sent. The
				// button therefore stays clickable during the first second.
				intLeftMinute = (Integer) msg.obj;
				// 每秒倒计时一次
				postDelayed(new Runnable() {
					@Override
					public void run() {
						intLeftMinute--;
						if (intLeftMinute > 0) {
							GCViewUtils.setViewAlpha(buttonSendSMS, 0.4f);
							buttonSendSMS.setClickable(false);
							buttonSendSMS.setText(String.format("%ds %s", intLeftMinute, getString(R.string.resend)));
							obtainMessage(MSG_TIMING, Integer.valueOf(intLeftMinute)).sendToTarget();
						} else {
							obtainMessage(MSG_END_TIMING).sendToTarget();
						}
					}
				}, 1000);
				break;
				
			case MSG_END_TIMING:
				// Restores the resend text, full opacity and clickability once the countdown ends.
				buttonSendSMS.setText(getString(R.string.resend));
				GCViewUtils.setViewAlpha(buttonSendSMS, 1.0f);
				buttonSendSMS.setClickable(true);
				break;
				
			}

		}

	};

	@Override
	protected void onDestroy() {
		// Drops pending ticks and delayed runnables so that no countdown step updates views after
		// the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**
	 * 参数监听 For myOnEditTextWatcher
	 */
	public class myOnEditTextWatcher implements TextWatcher {
		
		/**
		 * The field this watcher reports on; afterTextChanged switches on its id, not on the
		 * Editable it receives.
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
			switch (view.getId()) {

			case R.id.editTextMobile:
				// The text is trimmed first, so a field holding only spaces counts as empty and
				// keeps its clear icon hidden.
				if (TextUtils.isEmpty(editTextMobile.getText().toString().trim())) {
					imageViewMobileClear.setVisibility(View.GONE);
				} else {
					imageViewMobileClear.setVisibility(View.VISIBLE);
				}
				break;
				
			case R.id.editTextSMS:
				if (TextUtils.isEmpty(editTextSMS.getText().toString().trim())) {
					imageViewSMSClear.setVisibility(View.GONE);
				} else {
					imageViewSMSClear.setVisibility(View.VISIBLE);
				}
				break;
				
			case R.id.editTextUserName:
				if (TextUtils.isEmpty(editTextUserName.getText().toString().trim())) {
					imageViewUserNameClear.setVisibility(View.GONE);
				} else {
					imageViewUserNameClear.setVisibility(View.VISIBLE);
				}
				break;
				
			case R.id.editTextPassword:
				if (TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
					imageViewPasswordClear.setVisibility(View.GONE);
				} else {
					imageViewPasswordClear.setVisibility(View.VISIBLE);
				}
				break;
				
			}//end switch
		}

	}
	
	/**
	 * 焦点变化监听
	 */
	private OnFocusChangeListener myOnEditTextFocusChangeListener = new OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// A clear icon is visible only while its field has focus and non-blank text; losing
			// focus always hides it.
			switch (v.getId()) {

			case R.id.editTextMobile:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextMobile.getText().toString().trim())) {
						imageViewMobileClear.setVisibility(View.GONE);
					} else {
						imageViewMobileClear.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewMobileClear.setVisibility(View.GONE);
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
				
			case R.id.editTextUserName:
				if (hasFocus) {
					if (TextUtils.isEmpty(editTextUserName.getText().toString().trim())) {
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
					if (TextUtils.isEmpty(editTextPassword.getText().toString().trim())) {
						imageViewPasswordClear.setVisibility(View.GONE);
					} else {
						imageViewPasswordClear.setVisibility(View.VISIBLE);
					}
				} else {
					imageViewPasswordClear.setVisibility(View.GONE);
				}
				break;
				
			}//end switch
		}
	};
	
	/**
	 * 清除按钮监听
	 */
	private OnClickListener myOnEditTextClearListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			
			case R.id.imageViewMobileClear:
				// Setting empty text fires the watcher, which then hides this icon.
				editTextMobile.setText("");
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
				
			}//end switch
		}
	};
	
	/**
	 * 点击事件监听
	 */
	private OnClickListener myOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.buttonSendSMS://获取短信验证码
				// The number is trimmed and must pass both the empty check and the mobile-format
				// check before any request is sent.
				m_Mobile = editTextMobile.getText().toString().trim();
				if (GCStringUtils.isEmpty(m_Mobile)) {
					GCToastUtils.showToastPublic(getString(R.string.account_mobile_hint));
					return;
				}
				if (!GCStringUtils.isMobile(m_Mobile)) {
					GCToastUtils.showToastPublic(getString(R.string.account_mobile_error));
					return;
				}
				// The literal "2" is passed through as the request's type argument.
				userSendSMS_Mobile(mContext,m_Mobile,"2");
				break;
				
			case R.id.buttonBindNext://下一步-手机号验证
				// Records an analytics event on every tap, before validation runs.
				setUmengDataAnalysis("ACCOUNT_BIND_NEW_NEXT");
				
				// The number is read and checked again here, so the number that is verified is
				// whatever the field holds now, not the one the SMS was sent to.
				m_Mobile = editTextMobile.getText().toString().trim();
				if (GCStringUtils.isEmpty(m_Mobile)) {
					GCToastUtils.showToastPublic(getString(R.string.account_mobile_hint));
					return;
				}
				if (!GCStringUtils.isMobile(m_Mobile)) {
					GCToastUtils.showToastPublic(getString(R.string.account_mobile_error));
					return;
				}
				String strSMS = editTextSMS.getText().toString().trim();
				if (GCStringUtils.isEmpty(strSMS)) {
					GCToastUtils.showToastPublic(getString(R.string.account_mobile_sms_hint));
					return;
				}
				// Agreement to the service terms is checked only in this step and only after the
				// other inputs are valid.
				if (!checkBoxServiceOK.isChecked()) {
					GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_user_agreement4));
					return;
				}
				userCheckSMS(mContext, m_Mobile, strSMS);
				break;
				
			case R.id.buttonBindRegister://绑定/注册
				setUmengDataAnalysis("ACCOUNT_BIND_REGISTER");
				// Unlike the mobile and SMS fields, username and password are not trimmed, so
				// surrounding spaces count toward length and format.
				String username = editTextUserName.getText().toString();
				String password = editTextPassword.getText().toString();
				// 账号密码校验
				String rs = checkAccountAndPwd(username, password);
				if (!TextUtils.isEmpty(rs)) {
					GCToastUtils.showToastPublic(rs);
					return;
				}
				// The keyboard is hidden before the request so the loading indicator and any
				// result toast are not covered.
				GCInputKeyBoardUtils.hideSoftInput(AccountLoginOther3Activity.this);
				userLoginThirdRegister(mContext, strLoginType, strLoginUserId, strLoginUserName, strLoginUserIcon, m_strLoginWeixinQQ_unionId, username, password, m_Mobile);
				break;
				
			}//end for switch
		
		}//end onClick
	};
	
	/**
	 * 用户道_发送短信验证码
	 */
	private void userSendSMS_Mobile(Context context,String mobile,String type) {
		// Each callback path below hides the loading indicator first, on success and on error
		// alike.
		showLoadingProgressPublic();
		BaseAPI.userSendSMS_Mobile(context, mobile,type, new xUtilsCallBackCommon<String>() {

			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();
				// A body that parses to null gets a generic error toast; a parsed failure goes to
				// the shared account exception handler.
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				if (publicResponse != null) {
					if (publicResponse.isSuccess()) {
						// Starts the countdown only after the server confirms the send, so the
						// button stays usable after a failed request.
						mHandler.obtainMessage(MSG_TIMING, Integer.valueOf(120)).sendToTarget();
						GCToastUtils.showToastPublic(mContext.getString(R.string.account_mobile_sms_success));
					// 处理异常
					} else {
						AppException.handleAccountException(mContext, publicResponse);
					}
				// 处理异常
				} else {
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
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
	 * 验证手机验证码
	 */
	private void userCheckSMS(Context context, String mobile, String code) {
		showLoadingProgressPublic();
		BaseAPI.userCheckSMS(context, mobile, code, new xUtilsCallBackCommon<String>() {

			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				if (publicResponse != null) {
					if (publicResponse.isSuccess()) {
						// 成功-跳转注册
						intOperationStep = 2;
						checkStepUI();
						// 处理异常
					} else {
						AppException.handleAccountException(mContext, publicResponse);
					}
					// 处理异常
				} else {
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hideLoadingProgressPublic();
				GCLogUtils.e("userCheckSMS", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
			
		});
	}
	
	/**
	 * 账号密码检查
	 */
	private String checkAccountAndPwd(String account, String pwd) {
		// Checks run in this order and stop at the first failure: empty account, empty password,
		// length, then format. For example, "abc12" has 5 characters and fails the length check;
		// "abc1234" has 7 characters and goes on to checkPasswordFormat with the same 6 to 21
		// bounds.
		if (TextUtils.isEmpty(account)) {
			return getString(R.string.account_username_hint);
		} else if (TextUtils.isEmpty(pwd)) {
			return getString(R.string.account_password_hint);
		} else {
			if (pwd.length() < 6 || pwd.length() > 21) {
				return getString(R.string.account_password_length_error);
			} else {
				if (!GCStringUtils.checkPasswordFormat(pwd, 6, 21)) {
					return getString(R.string.account_password_format_error);
				}
			}
		}
		return "";
	}
	
	/**
	 * 第三方登录注册
	 */
	private void userLoginThirdRegister(Context context, 
			String u_loginType, 
			String u_loginId, 
			String u_loginName, 
			String u_loginIconUrl, 
			String u_loginUnionId, 
			String u_name, 
			String u_password,
			String u_mobile) {
		showLoadingProgressPublic();
		BaseAPI.userLoginThirdRegister(context, 
				u_loginType, 
				u_loginId, 
				u_loginName, 
				u_loginIconUrl, 
				u_loginUnionId, 
				u_name,
				u_password,
				u_mobile, new xUtilsCallBackCommon<String>() {

					@Override
					public void onSuccess(String result) {
						hideLoadingProgressPublic();
						PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
						if (publicResponse != null) {
							if (publicResponse.isSuccess()) {
								// The payload in rs is decrypted with the key stored in app params
								// and parsed as the full user model; a null model shows a generic
								// error and leaves the screen open.
								NewUserInfoAllModel _model = JSON.parseObject(GCRsaEncryptUtils.decryptByPublicKey(publicResponse.getRs(), AppSharedPreferences.getInstance().getAppParams().getDecryptKey()), NewUserInfoAllModel.class);
								if (_model != null) {
									
									// Records a success event per known login type, matched
									// case-insensitively; any other type records nothing.
									if(u_loginType.equalsIgnoreCase("qq")){
										setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_QQ");										
									}else if(u_loginType.equalsIgnoreCase("weixin")){
										setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WECHAT");
									}else if(u_loginType.equalsIgnoreCase("weibo")){
										setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WEIBO");
									}else if(u_loginType.equalsIgnoreCase("facebook")){
										setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_FACEBOOK");
									}else if(u_loginType.equalsIgnoreCase("google")){
										setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_GOOGLE");
									}else if(u_loginType.equalsIgnoreCase("linkedin")){
										setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_LINKEDIN");
									}
									// Login status and user info are saved before the screen
									// closes, so the caller can read them as soon as it receives
									// RESULT_OK.
									AppSharedPreferences.getInstance().setUserLoginStatus(true);
									AppSharedPreferences.getInstance().setUserInfoAll(_model);
									// 注册成功
									GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_success));
									goBackForResult(true);
								} else {
									GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
								}
							// 处理异常
							} else {
								AppException.handleAccountException(mContext, publicResponse);
							}
						// 处理异常
						} else {
							GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						hideLoadingProgressPublic();
						GCLogUtils.e("userLoginThirdBindLogin", ex.getMessage());
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
					
				});
	}
	
	/**
	 * 返回
	 */
	private void goBackForResult(boolean isRefreshData) {
		
		// RESULT_OK comes with an empty Intent and RESULT_CANCELED with none. AppManager then
		// finishes this activity, and any exception is only printed.
		try {
			if (isRefreshData){
				setResult(Activity.RESULT_OK, new Intent());
			} else {
				setResult(Activity.RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}//end outter class
