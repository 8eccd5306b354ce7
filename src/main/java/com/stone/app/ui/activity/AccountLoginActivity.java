/*
 * Signs a user in either with a typed name and password or through a third-party account fetched
 * via ShareSDK, then closes itself and reports the outcome. Password login runs through userLogin,
 * which calls BaseAPI, decrypts the returned user record and stores it in AppSharedPreferences.
 * Third-party login runs through bindThirdPart, whose platform callback fills m_UserInfoThird and
 * posts message 444 so that handlerMain calls userLoginThird. Both paths share intServerSkipTimes
 * to allow one retry when the server answers RESPONSE_CODE_SERVER_JUMP, and both end in
 * goBackForResult, which sets the result, broadcasts an event and finishes. Register and linking
 * screens are started for result with request codes 119 and 120, and onActivityResult turns their
 * OK result into a successful close.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.linkedin.LinkedIn;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.BaseURL;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.NewUserInfoModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCRsaEncryptUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.util.HashMap;

public class AccountLoginActivity  extends BaseActivity {
	/**
	 * Intent extra key; when true, onCreate opens the register screen at once, and a later non-OK
	 * result from it closes this screen as cancelled too.
	 */
	public static String 	PARAM_GOTO_REGISTER = "param_goto_register";
	/**
	 * Static, so shared by every instance of this screen; onKeyDown counts menu-key presses in it
	 * and sets it back to 0 when it reaches 10.
	 */
	private static int 	count = 0;
	
	private Context mContext;
	private EditText editTextUserName, editTextPassword;
	private ImageView imageViewUserNameClear, imageViewPasswordClear;
	private Button buttonLogin, buttonRegister;
	
	/**
	 * Updated on each click of the remember checkbox and read in userLogin's success handler to
	 * decide whether the password is saved or blanked.
	 */
	private boolean boolRememberPassword = false;
	private boolean boolGoToRegister = false;
	/**
	 * True when launched with the "Scheme" extra; goBackForResult then opens MainActivityHome if
	 * none of four listed screens is running.
	 */
	private boolean boolScheme = false; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_account_login);
		
		mContext = this;
		boolScheme = getIntent().getBooleanExtra("Scheme", false);
		
		boolGoToRegister = getIntent().getBooleanExtra(PARAM_GOTO_REGISTER, false);
		
		hideBaseHeader();
		initViews();
		checkChinaUI();
		startTaskAuthServerList("");
		
		// The register screen is chosen by checkChinaPoint and started with request code 119, so
		// its OK result is handled in onActivityResult like a normal registration.
		if(boolGoToRegister){
			if(checkChinaPoint()){
				Intent intentGo = new Intent(mContext, AccountRegisterActivity.class);
				intentGo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intentGo, 119);
			}else{
				Intent intentGo = new Intent(mContext, AccountRegisterForeignActivity.class);
				intentGo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intentGo, 119);
			}
		}
		
		// On API 19 and later the base view stops fitting system windows and the main layout is
		// padded by the status bar height instead, so content begins below the status bar.
		if( Build.VERSION.SDK_INT >= 19) {
			baseView.setFitsSystemWindows(false);
			LinearLayout mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
			mainLayout.setPadding(0, GCStatusBarUtils.getStatusBarHeight( this), 0, 0);
		}
	}
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; without it the Scheme flag would still
        // come from the first launch intent.
        setIntent(intent);
        boolScheme = getIntent().getBooleanExtra("Scheme", false);
        GCLogUtils.d("", ">>>>>>>>>>>>>>>>>onNewIntent"+intent);
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		
		// Clears any spinner left from a request or from a screen started earlier.
		hideLoadingProgressPublic();
		
		checkChinaUI();
		
		// A login status already set while this screen was in the background closes it as a
		// success; otherwise, if a third-party authorization is still pending, the spinner is
		// shown again until its callback clears it.
		if(AppSharedPreferences.getInstance().getUserLoginStatus()){
			goBackForResult(true);
		}else if(boolStartLoginThird){
			showLoadingProgressPublic();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back is treated as a cancelled login: it sets RESULT_CANCELED, broadcasts the failure
		// event and finishes through goBackForResult.
		goBackForResult(false);
	}
	
	private void checkChinaUI(){
		if(checkChinaPoint()){
			findViewById(R.id.viewThirdPartChina).setVisibility(View.VISIBLE);
			findViewById(R.id.viewThirdPartForeign).setVisibility(View.GONE);
		}else{
			findViewById(R.id.viewThirdPartChina).setVisibility(View.GONE);
			findViewById(R.id.viewThirdPartForeign).setVisibility(View.VISIBLE);
		}
		
		// These three calls run after the branch above, so the title and both third-party panels
		// end up GONE whichever branch ran.
		findViewById(R.id.textViewThirdPartTitle).setVisibility(View.GONE);
		findViewById(R.id.viewThirdPartChina).setVisibility(View.GONE);
		findViewById(R.id.viewThirdPartForeign).setVisibility(View.GONE);
	}
	
	/**
	 * Wires every control; both clear icons start hidden and are shown only by the watcher or
	 * focus listener when their field holds non-blank text.
	 */
	private void initViews(){
		findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		
		editTextUserName = (EditText)findViewById(R.id.editTextUserName);
		editTextPassword = (EditText)findViewById(R.id.editTextPassword);
		
		GCViewUtils.setEditTextHintSize(mContext, editTextUserName);
		GCViewUtils.setEditTextHintSize(mContext, editTextPassword);
		
		imageViewUserNameClear = (ImageView)findViewById(R.id.imageViewUserNameClear);
		imageViewPasswordClear = (ImageView)findViewById(R.id.imageViewPasswordClear);
		editTextUserName.addTextChangedListener(new myOnEditTextWatcher(editTextUserName));
		editTextUserName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewUserNameClear.setOnClickListener(myOnEditTextClearListener);
		imageViewUserNameClear.setVisibility(View.GONE);
		
		editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
		editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
		imageViewPasswordClear.setVisibility(View.GONE);
		
		CheckBox checkBoxShowPassWord = (CheckBox)findViewById(R.id.checkBoxShowPassWord);
		checkBoxShowPassWord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				}else{
					editTextPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				}
				// Changing the input type moves the caret, so the selection is put back at the end
				// of the password text.
				editTextPassword.setSelection(editTextPassword.getText().toString().length());
			} 
		});
		
		buttonLogin = (Button)findViewById(R.id.buttonLogin);
		buttonLogin.setOnClickListener(myOnClickListener);
		buttonRegister = (Button)findViewById(R.id.buttonRegister);
		buttonRegister.setOnClickListener(myOnClickListener);
		
		findViewById(R.id.checkBoxRememberPWD).setOnClickListener(myOnClickListener);
		findViewById(R.id.textViewForgot).setOnClickListener(myOnClickListener);
		findViewById(R.id.textViewLoginQQ).setOnClickListener(myOnClickListener);
		findViewById(R.id.textViewLoginWeixin).setOnClickListener(myOnClickListener);
		findViewById(R.id.textViewLoginWeibo).setOnClickListener(myOnClickListener);
		findViewById(R.id.textViewLoginFacebook).setOnClickListener(myOnClickListener);
		findViewById(R.id.textViewLoginGoogle).setOnClickListener(myOnClickListener);
		findViewById(R.id.textViewLoginLinkedIn).setOnClickListener(myOnClickListener);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_MENU){
			count ++;
			if(count==10){
				count = 0;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Shows a field's clear icon only while that field has focus and its trimmed text is
	 * non-empty, so a field of only spaces keeps the icon hidden; losing focus always hides it.
	 */
	private View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
	            case R.id.editTextUserName:
	            	if(hasFocus){
	                    if(TextUtils.isEmpty(editTextUserName.getText().toString().trim())){
	                    	imageViewUserNameClear.setVisibility(View.GONE);
	                    }else{
	                    	imageViewUserNameClear.setVisibility(View.VISIBLE);
	                    }
	            	}else{
	            		imageViewUserNameClear.setVisibility(View.GONE);
	            	}
	            	break;
	            case R.id.editTextPassword:
	            	if(hasFocus){
	                    if(TextUtils.isEmpty(editTextPassword.getText().toString().trim())){
	                    	imageViewPasswordClear.setVisibility(View.GONE);
	                    }else{
	                    	imageViewPasswordClear.setVisibility(View.VISIBLE);
	                    }
	            	}else{
	            		imageViewPasswordClear.setVisibility(View.GONE);
	            	}
	            	break;
	            default:
	                break;
            }
        }
    };
    
	/**
	 * One instance per field, keyed by the view id passed in; after each edit it applies the same
	 * trimmed-empty rule as the focus listener but without checking focus.
	 */
	public class myOnEditTextWatcher implements TextWatcher {
    	private EditText view = null;
    	public myOnEditTextWatcher(EditText v) {
    		super();
    		this.view = v;
    	}
		@Override
		public void afterTextChanged(Editable s) {
			switch (view.getId()) {
			case R.id.editTextUserName:
			 	if(TextUtils.isEmpty(editTextUserName.getText().toString().trim())){
			 		imageViewUserNameClear.setVisibility(View.GONE);
				}else{
					imageViewUserNameClear.setVisibility(View.VISIBLE);
				}
			 	break;
			case R.id.editTextPassword:
				if(TextUtils.isEmpty(editTextPassword.getText().toString().trim())){
					imageViewPasswordClear.setVisibility(View.GONE);
				}else{
					imageViewPasswordClear.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	}
    
    /**
     * Emptying the field also fires that field's watcher, which then hides the icon that was
     * clicked.
     */
    private View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageViewUserNameClear:
                	editTextUserName.setText("");
                    break;
                case R.id.imageViewPasswordClear:
                	editTextPassword.setText("");
                    break;
            }
        }
    };
    
    /**
     * Returns a message to show, or an empty string when both values are present; the name is
     * checked first, so with both empty only the name hint appears. Values are not trimmed, so a
     * name made of spaces passes.
     */
    private String checkAccountAndPwd(String userName,String userPwd){
    	
    	if(TextUtils.isEmpty(userName)){
    		return getString(R.string.account_username_hint2);
    	}else if(TextUtils.isEmpty(userPwd)){
    		return getString(R.string.account_password_hint);
    	}
    	
    	return "";
    }
    
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override  
        public void onClick(View v) {  
            switch (v.getId()) {  
                case R.id.buttonLogin:  
                	setUmengDataAnalysis("ACCOUNT_LOGIN_SHOW_LOGIN");
                	
                	String userName = editTextUserName.getText().toString();
                	String userPwd = editTextPassword.getText().toString();
                	
                	String errCheck = checkAccountAndPwd(userName, userPwd);
                	if(!TextUtils.isEmpty(errCheck)){
                		GCToastUtils.showToastPublic(errCheck);
                		break;
                	}
                	
                	GCInputKeyBoardUtils.hideSoftInput(AccountLoginActivity.this);
                	
                	// Resets the retry counter so each press gets its own single server-jump
                	// retry.
                	intServerSkipTimes = 0;
                	userLogin(mContext, true, userName, userPwd);
                    break;  
                case R.id.checkBoxRememberPWD:  
                	CheckBox checkBoxRememberPWD = (CheckBox)findViewById(R.id.checkBoxRememberPWD);
                	boolRememberPassword = checkBoxRememberPWD.isChecked();
                    break;  
                case R.id.textViewForgot:
                	Intent intentPassword = new Intent(mContext, AccountPasswordFindActivity.class);
                	intentPassword.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentPassword);
					break;
                case R.id.buttonRegister:  
                	setUmengDataAnalysis("ACCOUNT_LOGIN_SHOW_REGISTER");
                	
                	if(checkChinaPoint()){
                		Intent intent = new Intent(mContext, AccountRegisterActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(intent, 119);
                	}else{
                		Intent intentGo = new Intent(mContext, AccountRegisterForeignActivity.class);
                		intentGo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        				startActivityForResult(intentGo, 119);
                	}
                	
                	break;
                // Each third-party entry records an analytics event and passes bindThirdPart a
                // lowercase type name that is later sent to the server as the login type and
                // stored in preferences.
                case R.id.textViewLoginQQ:
                	setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_QQ");
                	bindThirdPart("qq");
                	break;
                case R.id.textViewLoginWeixin:
                	setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_WECHAT");
                	bindThirdPart("weixin");
                	break;
                case R.id.textViewLoginWeibo:
                	setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_WEIBO");
                	bindThirdPart("weibo");
                	break;
                case R.id.textViewLoginFacebook:
                	setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_FACEBOOK");
                	bindThirdPart("facebook");
                	break;
                case R.id.textViewLoginGoogle:
                	setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_GOOGLE");
                	bindThirdPart("google");
                	break;
                case R.id.textViewLoginLinkedIn:
                	setUmengDataAnalysis("ACCOUNT_LOGIN_CLICK_LINKEDIN");
                	bindThirdPart("linkedin");
                	break;
            }  
        }  
    };
    
    /**
     * Counts server-jump retries for the current attempt; both login paths retry only while it is
     * below 1, so at most one retry follows each reset.
     */
    private int intServerSkipTimes = 0;
    /**
     * Created during activity construction, so it runs on the main thread; 555 shows the generic
     * error toast, 333 repeats the password login and 444 starts the server login for a
     * third-party account.
     */
    Handler handlerMain = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
            case 555:
            	GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            	break;
            case 333:
                // The fields are read again here, so the retry sends whatever the fields hold when
                // the delayed message runs, not the values of the first request.
                String userName = editTextUserName.getText().toString();
                String userPwd = editTextPassword.getText().toString();
            	intServerSkipTimes ++;
            	userLogin(mContext, true, userName, userPwd);
                break;
            case 444:
            	userLoginThird(mContext, m_srtLoginType, m_UserInfoThird.getId(), m_strLoginWeixinQQ_unionId);
            	break;
            }
        }
    };
    
	/**
	 * Returns at once when no network is available. Otherwise it shows the spinner and sends the
	 * request; the callback parses the reply, caches credentials, and either stores the user and
	 * closes, retries once on a server jump, or shows a code-specific error.
	 */
	private void userLogin(final Context context, final boolean showLoading,
			final String loginName, final String password){
		
		if(!checkNetworkAvailable(true)){
			return;
		}
		
		showLoadingProgressPublic();
		
		BaseAPI.userLogin(
				context,
				loginName,
				password,
				new xUtilsCallBackCommon<String>(){

					@Override
					public void onSuccess(String result) {
						hideLoadingProgressPublic();
						
						PublicResponse respModel = JSON.parseObject(result, PublicResponse.class);
						if (respModel == null) {
							GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
							return;
						}
						
						// These writes happen for every parsed reply, successful or not: the name
						// is kept, the password only when remember is on, and the third-party
						// type, openId and unionId are blanked.
						AppSharedPreferences.getInstance().setStringValue("loginName", loginName);
						AppSharedPreferences.getInstance().setStringValue("password", boolRememberPassword ? password : "");
						AppSharedPreferences.getInstance().setStringValue("type", "");
						AppSharedPreferences.getInstance().setStringValue("openId", "");
						AppSharedPreferences.getInstance().setStringValue("unionId", "");
						
						if (respModel.isSuccess()) {
							
							// The rs payload is decrypted with the key from the app params before
							// parsing; the third-party path parses rs directly.
							NewUserInfoAllModel userInfoAllModel = JSON.parseObject(GCRsaEncryptUtils.decryptByPublicKey(respModel.getRs(), AppSharedPreferences.getInstance().getAppParams().getDecryptKey()), NewUserInfoAllModel.class);
							if(userInfoAllModel == null){
								GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
								return;
							}
							
							AppSharedPreferences.getInstance().setUserLoginStatus(true);
							AppSharedPreferences.getInstance().setUserInfoAll(userInfoAllModel);
							
							// Also stores the password, or an empty string, under a key equal to
							// the login name itself.
							if(boolRememberPassword){
								AppSharedPreferences.getInstance().setStringValue(loginName, password);
							}else{
								AppSharedPreferences.getInstance().setStringValue(loginName, "");
							}
							
							GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_success));
							
							goBackForResult(true);
							
						} else {
							// Worked case: press login, counter is 0, a jump reply switches the
							// server link to its server code and posts 333 after 300 ms; 333
							// raises the counter to 1 and logs in again; a second jump reply then
							// fails the 1 < 1 test and shows the error toast.
							if (respModel.getCode().equalsIgnoreCase(BaseURL.RESPONSE_CODE_SERVER_JUMP)) {
								if(intServerSkipTimes < 1){
									NewUserInfoAllModel userInfoAllModel = JSON.parseObject(GCRsaEncryptUtils.decryptByPublicKey(respModel.getRs(), AppSharedPreferences.getInstance().getAppParams().getDecryptKey()), NewUserInfoAllModel.class);
									if(userInfoAllModel == null){
										GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
										return;
									}
									showLoadingProgressPublic();
									BaseActivity.startTaskAuthServerLink(userInfoAllModel.getServerCode());
									
									Message msg = handlerMain.obtainMessage(333);
					                handlerMain.sendMessageDelayed(msg, 300);
								}else{
									GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
								}
							} else if(respModel.getCode().equalsIgnoreCase("680016") || 
									respModel.getCode().equalsIgnoreCase("680013")){
								GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_error));
							} else if(respModel.getCode().equalsIgnoreCase("680021") || 
									respModel.getCode().equalsIgnoreCase("680027")){
								GCToastUtils.showToastPublic(mContext.getString(R.string.account_username_inactive_error));
							} else {
								// Other codes go to AppException; when it returns true the server
								// list task is started again.
								if(AppException.handleAccountException(mContext, respModel)){
									BaseActivity.startTaskAuthServerList("");
								}
							}
						}
					}
					
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						// Network or transport failure: nothing is written to preferences, only
						// the spinner is hidden and the generic toast shown.
						hideLoadingProgressPublic();
						GCLogUtils.e("userLogin", ex.getMessage());
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
				});
	}
    
    /**
     * Per-attempt third-party state, filled by bindThirdPart and its callback and read later by
     * handler message 444 and by showThirdLogin.
     */
    private String m_srtLoginType = "";
    private String m_srtLoginEmail = "";
    private String m_srtLoginFirstName = "";
    private String m_srtLoginLastName = "";
    private String m_strLoginWeixinQQ_unionId = "";
	private NewUserInfoModel m_UserInfoThird;
	
	/**
	 * True from the moment an authorization request is issued until any platform callback clears
	 * it; onResume uses it to show the spinner again while the result is pending.
	 */
	private boolean boolStartLoginThird = false;
    /**
     * Resets per-attempt state, picks the platform for the given name, wipes its cached
     * authorization, sets its SSO mode, installs the result listener and then starts
     * authorization.
     */
    private void bindThirdPart(String thirdPartName) {
    	
    	if(!checkNetworkAvailable(true)){
			return;
		}
    	
    	m_srtLoginType = thirdPartName;
    	m_srtLoginEmail = "";
    	m_srtLoginFirstName = "";
    	m_srtLoginLastName = "";
    	boolStartLoginThird = false;
    	intServerSkipTimes = 0;
    	
        // Weibo serves as the default, so a name matching none of the branches below is handled as
        // a Weibo login.
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		if (m_srtLoginType.equalsIgnoreCase("qq")) {
			platform = ShareSDK.getPlatform(QQ.NAME);
			// QQ and WeChat need their client app, so the attempt stops with a toast when
			// isClientValid is false.
			if(!platform.isClientValid()){		
				GCToastUtils.showToastPublic(mContext.getString(R.string.app_service_qq_error));
				return;
			}
		}else if (m_srtLoginType.equalsIgnoreCase("weixin")) {
			platform = ShareSDK.getPlatform(Wechat.NAME);
			if(!platform.isClientValid()){
				GCToastUtils.showToastPublic(mContext.getString(R.string.app_service_wx_error));
				return;
			}
		}else if (m_srtLoginType.equalsIgnoreCase("weibo")) {
			platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		}else if (m_srtLoginType.equalsIgnoreCase("facebook")) {
			platform = ShareSDK.getPlatform(Facebook.NAME);
		}else if (m_srtLoginType.equalsIgnoreCase("google")) {
			platform = ShareSDK.getPlatform(GooglePlus.NAME);
		}else if (m_srtLoginType.equalsIgnoreCase("linkedin")) {
			platform = ShareSDK.getPlatform(LinkedIn.NAME);
		}
        // Removing the stored account and its database entry forces a fresh authorization instead
        // of reusing an earlier one.
        platform.removeAccount(true);
        if(platform.getDb() != null){
        	platform.getDb().removeAccount();
        }
        
        // SSOSetting gets true for google and linkedin and false for the rest, but facebook is
        // then set again: false when its client is installed, true when it is not.
        if(m_srtLoginType.equalsIgnoreCase("google") || m_srtLoginType.equalsIgnoreCase("linkedin")){
        	platform.SSOSetting(true);
        } else {
        	platform.SSOSetting(false);
        }
        
        if (m_srtLoginType.equalsIgnoreCase("facebook")) {
        	if(platform.isClientValid()){
            	platform.SSOSetting(false);
            }else{
            	platform.SSOSetting(true);
            }
        }
        
        // Error and result handling is posted to handlerMain, so the toast and the follow-up
        // server login run on the main thread.
        platform.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform, int action, Throwable throwable) {
            	boolStartLoginThird = false;
            	hideLoadingProgressPublic();
            	
            	throwable.printStackTrace();
            	GCLogUtils.d("ShareSDK Login onError = "+throwable.getMessage());
            	
            	handlerMain.sendEmptyMessage(555);
            }
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            	boolStartLoginThird = false;
            	GCLogUtils.d("ShareSDK Login onComplete = "+platform.getName());
            	
            	try {
	            	if(platform == null || platform.getDb() == null){
	            		hideLoadingProgressPublic();
	            		GCLogUtils.e("ShareSDK Login onComplete Error! platform= "+platform);
	            		
	            		handlerMain.sendEmptyMessage(555);
	            		
	            		return;
	            	}
	            	
	            	// The model starts from the platform database: id, name, icon, with the user
	            	// name as first name and empty last name and email; the platform-specific
	            	// fields below can replace these.
	            	m_UserInfoThird = new NewUserInfoModel();
	            	m_UserInfoThird.setId(platform.getDb().getUserId());
	            	m_UserInfoThird.setName(platform.getDb().getUserName());
	            	m_UserInfoThird.setFavicon(platform.getDb().getUserIcon());
	            	
	            	m_UserInfoThird.setFirstName(platform.getDb().getUserName());
	            	m_UserInfoThird.setLastName("");
	            	m_UserInfoThird.setEmail("");
	            	
	            	// Google uses email, given_name and family_name, and fills the name from
	            	// "name" only when the stored name is empty or the literal text "null".
	            	if(platform.getName().equalsIgnoreCase(GooglePlus.NAME)){
	            		if(res != null){
	            			if(res.containsKey("email")){
	            				m_srtLoginEmail = res.get("email").toString();
	            			}
	            			if(res.containsKey("given_name")){
	            				m_srtLoginFirstName = res.get("given_name").toString();
	            			}
	            			if(res.containsKey("family_name")){
	            				m_srtLoginLastName = res.get("family_name").toString();
	            			}
	            			if(TextUtils.isEmpty(m_UserInfoThird.getName()) || m_UserInfoThird.getName().equalsIgnoreCase("null")){
	            				if(res.containsKey("name")){
	            					m_UserInfoThird.setName(res.get("name").toString());
		            			}
	            			}
	            		}
	            	}else if (platform.getName().equalsIgnoreCase(Facebook.NAME)) {
	            		if(res != null){
	            			if(res.containsKey("email")){
	            				m_srtLoginEmail = res.get("email").toString();
	            			}
	            			if(res.containsKey("first_name")){
	            				m_srtLoginFirstName = res.get("first_name").toString();
	            			}
	            			if(res.containsKey("last_name")){
	            				m_srtLoginLastName = res.get("last_name").toString();
	            			}
	            		}
	            	}else if(platform.getName().equalsIgnoreCase(LinkedIn.NAME)){
	            		if(res != null){
	            			if(res.containsKey("emailAddress")){
	            				m_srtLoginEmail = res.get("emailAddress").toString();
	            			}
	            			if(res.containsKey("firstName")){
	            				m_srtLoginFirstName = res.get("firstName").toString();
	            			}
	            			// When firstName's string form contains a brace, as a nested map's
	            			// would, localizedFirstName replaces it if present; lastName is
	            			// handled the same way below.
	            			if(m_srtLoginFirstName.contains("{")){
	            				if(res.containsKey("localizedFirstName")){
		            				m_srtLoginFirstName = res.get("localizedFirstName").toString();
		            			}
	            			}
	            			if(res.containsKey("lastName")){
	            				m_srtLoginLastName = res.get("lastName").toString();
	            			}
	            			if(m_srtLoginLastName.contains("{")){
	            				if(res.containsKey("localizedLastName")){
	            					m_srtLoginLastName = res.get("localizedLastName").toString();
		            			}
	            			}
	            		}
	            	}
	            	
	            	// Only WeChat and QQ supply a union id, read from the platform database.
	            	if(platform.getName().equalsIgnoreCase(Wechat.NAME) || platform.getName().equalsIgnoreCase(QQ.NAME)){
	            		if(platform.getDb().get("unionid") != null){
	            			m_strLoginWeixinQQ_unionId = platform.getDb().get("unionid");
	            		}
	            	}
	            	
	            	// Each value replaces the default only when non-empty, so missing fields keep
	            	// the values set from the platform database.
	            	if(!TextUtils.isEmpty(m_srtLoginFirstName)){
	            		m_UserInfoThird.setFirstName(m_srtLoginFirstName);
	            	}
	            	if(!TextUtils.isEmpty(m_srtLoginLastName)){
	            		m_UserInfoThird.setLastName(m_srtLoginLastName);
	            	}
	            	if(!TextUtils.isEmpty(m_srtLoginEmail)){
	            		m_UserInfoThird.setEmail(m_srtLoginEmail);
	            	}
	            	
	            	// Message 444 calls userLoginThird with the login type, the platform user id
	            	// as openId and the union id.
	            	handlerMain.sendEmptyMessage(444);
            	} catch (Exception e) {
            		boolStartLoginThird = false;
                	hideLoadingProgressPublic();
                	GCLogUtils.e("ShareSDK Login Exception = "+e.getMessage());
                	e.printStackTrace();
                	handlerMain.sendEmptyMessage(555);
    			}
            }
            public void onCancel(Platform platform, int action) {
            	boolStartLoginThird = false;
            	hideLoadingProgressPublic();
            	GCLogUtils.d("ShareSDK Login onCancel = "+action);
            }
        });
        
        // Weibo is authorized with the "all" scope; other platforms use showUser(null), which
        // returns the signed-in user's profile map to onComplete.
        if(m_srtLoginType.equalsIgnoreCase("weibo")){
        	platform.authorize(new String[]{"all"});
        }else{
            platform.showUser(null);
        }
        
        // Set after the request is issued, so onResume can tell that a third-party result is still
        // outstanding.
        boolStartLoginThird = true;
    }
    
    /**
     * Without a network it hides the spinner and returns without the toast the password path
     * shows. Every parsed reply blanks the saved name and password and stores type, openId and
     * unionId; success stores the user, an unbound account opens the linking screen, and a server
     * jump retries once.
     */
    private void userLoginThird(final Context context, final String type, final String openId, final String unionId){
    	
    	if(!checkNetworkAvailable(false)){
			hideLoadingProgressPublic();
			return;
		}
    	
    	showLoadingProgressPublic();
		
		BaseAPI.userLoginThird(
				context,
				type,
				openId,
				unionId,
				new xUtilsCallBackCommon<String>(){
					@Override
					public void onSuccess(String result) {
						hideLoadingProgressPublic();
						
						GCLogUtils.d("userLoginThird onSuccess = "+result);
						
						PublicResponse respModel = JSON.parseObject(result, PublicResponse.class);
						if (respModel == null) {
							handlerMain.sendEmptyMessage(555);
							return;
						}
						
						AppSharedPreferences.getInstance().setStringValue("loginName", "");
						AppSharedPreferences.getInstance().setStringValue("password", "");
						AppSharedPreferences.getInstance().setStringValue("type", type);
						AppSharedPreferences.getInstance().setStringValue("openId", openId);
						AppSharedPreferences.getInstance().setStringValue("unionId", unionId);
						
						if (respModel.isSuccess()) {
							// Unlike userLogin, the rs payload is parsed as-is, without
							// decryption.
							NewUserInfoAllModel userInfoAllModel = JSON.parseObject(respModel.getRs(), NewUserInfoAllModel.class);
							if(userInfoAllModel == null){
								handlerMain.sendEmptyMessage(555);
								return;
							}
							
							if(type.equalsIgnoreCase("qq")){
								setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_QQ");
							}else if(type.equalsIgnoreCase("weixin")){
								setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WECHAT");
							}else if(type.equalsIgnoreCase("weibo")){
								setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_WEIBO");
							}else if(type.equalsIgnoreCase("facebook")){
								setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_FACEBOOK");
							}else if(type.equalsIgnoreCase("google")){
								setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_GOOGLE");
							}else if(type.equalsIgnoreCase("linkedin")){
								setUmengDataAnalysis("ACCOUNT_LOGIN_SUCCESS_LINKEDIN");
							}
							
							AppSharedPreferences.getInstance().setUserLoginStatus(true);
							AppSharedPreferences.getInstance().setUserInfoAll(userInfoAllModel);
							
							GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_success));
							
							goBackForResult(true);
						}else {
							// An unbound third-party account leads to the linking screen built
							// from m_UserInfoThird.
							if(respModel.getCode().equalsIgnoreCase(BaseURL.RESPONSE_CODE_THIRD_BIND_NO)){
								showThirdLogin();
							}else if(respModel.getCode().equalsIgnoreCase(BaseURL.RESPONSE_CODE_SERVER_JUMP)){
								// Here the retry is immediate and recursive rather than delayed
								// through the handler: the counter goes from 0 to 1 before the
								// call, so a second jump reply posts 555.
								if(intServerSkipTimes < 1){
									NewUserInfoAllModel userInfoAllModel = JSON.parseObject(respModel.getRs(), NewUserInfoAllModel.class);
									if(userInfoAllModel == null){
										handlerMain.sendEmptyMessage(555);
										return;
									}
									showLoadingProgressPublic();
									BaseActivity.startTaskAuthServerLink(userInfoAllModel.getServerCode());
									intServerSkipTimes ++;
									userLoginThird(context, type, openId, unionId);
								}else{
									handlerMain.sendEmptyMessage(555);
								}
							} else {
								AppException.handleAccountException(mContext,respModel);
							}
						}
					}
					
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						hideLoadingProgressPublic();
						GCLogUtils.e("userLoginThird", ex.getMessage());
						
						handlerMain.sendEmptyMessage(555);
					}
				});
	}
	
	/**
	 * Does nothing until a platform callback has built m_UserInfoThird; the domestic screen gets
	 * separate id, name, icon, union id and type extras, the foreign one gets the whole model,
	 * both with request code 120.
	 */
	private void showThirdLogin(){
		
		if(m_UserInfoThird != null){
			if(checkChinaPoint()){
				Intent intent = new Intent(mContext, AccountLoginOther1Activity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(AccountLoginOther1Activity.LOGIN_OTHER_USER_ID, m_UserInfoThird.getId());
				intent.putExtra(AccountLoginOther1Activity.LOGIN_OTHER_USER_NAME, m_UserInfoThird.getName());
				intent.putExtra(AccountLoginOther1Activity.LOGIN_OTHER_USER_ICON, m_UserInfoThird.getFavicon());
				intent.putExtra(AccountLoginOther1Activity.LOGIN_OTHER_WEIXIN_UNIONID, m_strLoginWeixinQQ_unionId);
				intent.putExtra(AccountLoginOther1Activity.LOGIN_OTHER_TYPE, m_srtLoginType);
				
				startActivityForResult(intent, 120);
			}else{
				Intent intent = new Intent(mContext, AccountLoginOtherForeignActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(AccountLoginOtherForeignActivity.LOGIN_OTHER_USER_INFO, m_UserInfoThird);
				intent.putExtra(AccountLoginOtherForeignActivity.LOGIN_OTHER_TYPE, m_srtLoginType);
				
				startActivityForResult(intent, 120);
			}
		}
	}
	
	/**
	 * A non-OK result closes this screen as cancelled only when it was opened to go straight to
	 * registration; an OK result flagged isEmail leaves it open; OK from 119 or 120 closes it as a
	 * success.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode != RESULT_OK){
			if(boolGoToRegister){
				goBackForResult(false);
			}
			return;
		}
		
		if(data != null && data.getBooleanExtra("isEmail", false)){
			return;
		}
		
		switch (requestCode) {
		case 119:
			goBackForResult(true);
			break;
		case 120:
			goBackForResult(true);
			break;
		}
	}
	
	/**
	 * Sets the activity result, broadcasts event 2236975 with the success flag, may bring up the
	 * home screen, and finishes through AppManager; any exception is printed rather than thrown.
	 */
	private void goBackForResult(boolean isSuccess){
		try {
			if(isSuccess){
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
			}else{
				setResult(RESULT_CANCELED, null);
			}
			
			// Kept in its own try so that a failed event send still lets the home-screen check and
			// the finish run.
			try {
				GCEventBusUtils.sendEvent(new EventBusData<Boolean>(2236975, isSuccess));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Runs only for a scheme launch when none of the four listed activities is running;
			// REORDER_TO_FRONT brings an existing home instance forward if one exists.
			if(boolScheme && !AppManager.checkActivityRunning(mContext, MainActivityHome.class)
					&& !AppManager.checkActivityRunning(mContext, CADFilesActivity.class)
					&& !AppManager.checkActivityRunning(mContext, PDFShowActivity.class)
					&& !AppManager.checkActivityRunning(mContext, ZipFilesActivity.class)) {
				Intent intent2 = new Intent(mContext, MainActivityHome.class);    
    			intent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);  
    			startActivity(intent2);
			}

			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
			
	}
	
	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		// Events 3355455 and 4473935 only hide the spinner; all other codes are ignored here.
		switch (eventData.getCode()) {
			case 3355455:
			case 4473935:
				hideLoadingProgressPublic();
				break;
		}
	}
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
}
