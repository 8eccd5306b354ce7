/*
 * Collects a first name, a last name, an email typed twice, a password and an optional country,
 * checks them locally, and sends them to the registration API. initViews wires each text field to
 * its own TextWatcher and to one shared focus listener, so the field's clear icon shows only while
 * the field has non-blank text. The register button runs checkAccountAndPwd, then the agreement
 * checkbox, then userRegister. The userRegister callback decrypts the response payload, stores the
 * user info and login status, and closes the screen with RESULT_OK. The country picked in a popup
 * is held in strSelectFilter until it is submitted, and each exit shown here goes through
 * AppManager.finishActivity.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.stone.app.AppConstants;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewUserInfoAllModel;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCRsaEncryptUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.List;

/***
 * 用户注册
 */

public class AccountRegisterForeignActivity extends BaseActivity {
	/**
	 * Set to this in onCreate and used for strings, toasts, the popup and the dialog; the view
	 * fields below stay null until initViews runs.
	 */
	private Context mContext;
	private EditText editTextEmail;
	private EditText editTextEmail_Check;
	private EditText editTextFirstName;
	private EditText editTextLastName;
	private EditText editTextPassword;
	private ImageView imageViewFirstNameClear;
	private ImageView imageViewLastNameClear;
	private ImageView imageViewEmailClear;
	private ImageView imageViewEmailClear_Check;
	private ImageView imageViewPasswordClear;
	private Button buttonRegisterOK;
	private TextView textViewCountry;
	private CheckBox checkBoxServiceOK;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById there depends on it.
		setContentLayout(R.layout.activity_account_register_foreign);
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
	/**
	 * Back is routed through goBackForResult(false), so the caller always receives RESULT_CANCELED
	 * on back rather than the default result.
	 */
	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}
	private void initViews() {
		GCViewUtils.setTextViewValue(
				findViewById(R.id.textViewTitle2),
				getString(R.string.account_register));
		findViewById(R.id.imageButtonBack).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						goBackForResult(false);
					}
				});
		// INVISIBLE hides the close button but keeps its space in the header layout, unlike GONE.
		findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
		
		editTextFirstName=(EditText)findViewById(R.id.editTextFirstName);
		editTextLastName=(EditText)findViewById(R.id.editTextLastName);
		editTextEmail=(EditText)findViewById(R.id.editTextEmail);
		editTextEmail_Check=(EditText)findViewById(R.id.editTextEmail_Check);
		editTextPassword=(EditText)findViewById(R.id.editTextPassword);
		GCViewUtils.setEditTextHintSize(mContext,editTextFirstName);
		GCViewUtils.setEditTextHintSize(mContext,editTextLastName);
		GCViewUtils.setEditTextHintSize(mContext,editTextEmail);
		GCViewUtils.setEditTextHintSize(mContext,editTextEmail_Check);
		GCViewUtils.setEditTextHintSize(mContext,editTextPassword);
		//防止复制粘贴
		editTextEmail_Check.setLongClickable(false);  
		editTextEmail_Check.setTextIsSelectable(false);        
		// The insertion action mode callback exists only from API 23; returning false from
		// onCreateActionMode stops the paste popup on the cursor handle from appearing.
		if (Build.VERSION.SDK_INT >= 23) {        
		    editTextEmail_Check.setCustomInsertionActionModeCallback(new ActionMode.Callback() {        
		        @Override          
		        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {      
		            return false;         
		        }         
		        @Override         
		        public void onDestroyActionMode(ActionMode mode) {      
		        }       
		        @Override          
		        public boolean onCreateActionMode(ActionMode mode, Menu menu) {    
		            return false;     
		        }        
		        @Override        
		        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {  
		            return false;     
		        }     
		    });     
		}      
		
		imageViewFirstNameClear=(ImageView)findViewById(R.id.imageViewFirstNameClear);
		imageViewLastNameClear=(ImageView)findViewById(R.id.imageViewLastNameClear);
		imageViewEmailClear=(ImageView)findViewById(R.id.imageViewEmailClear);
		imageViewEmailClear_Check=(ImageView)findViewById(R.id.imageViewEmailClear_Check);
		imageViewPasswordClear=(ImageView)findViewById(R.id.imageViewPasswordClear);
		// Each field gets its own watcher instance that remembers its EditText, while the focus
		// and clear listeners are single shared instances that switch on the view id.
		editTextFirstName.addTextChangedListener(new myOnEditTextWatcher(editTextFirstName));
		editTextFirstName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewFirstNameClear.setOnClickListener(myOnEditTextClearListener);
		// Clear icons start hidden and are shown only later by the watcher or the focus listener.
		imageViewFirstNameClear.setVisibility(View.GONE);
		editTextLastName.addTextChangedListener(new myOnEditTextWatcher(editTextLastName));
		editTextLastName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewLastNameClear.setOnClickListener(myOnEditTextClearListener);
		imageViewLastNameClear.setVisibility(View.GONE);
		editTextEmail.addTextChangedListener(new myOnEditTextWatcher(editTextEmail));
		editTextEmail.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		editTextEmail_Check.addTextChangedListener(new myOnEditTextWatcher(editTextEmail_Check));
		editTextEmail_Check.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewEmailClear.setOnClickListener(myOnEditTextClearListener);
		imageViewEmailClear.setVisibility(View.GONE);
		imageViewEmailClear_Check.setOnClickListener(myOnEditTextClearListener);
		imageViewEmailClear_Check.setVisibility(View.GONE);
		editTextPassword.addTextChangedListener(new myOnEditTextWatcher(editTextPassword));
		editTextPassword.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewPasswordClear.setOnClickListener(myOnEditTextClearListener);
		imageViewPasswordClear.setVisibility(View.GONE);
		textViewCountry=(TextView)findViewById(R.id.textViewCountry);
		textViewCountry.setOnClickListener(myOnClickListener);
		checkBoxServiceOK = (CheckBox) findViewById(R.id.checkBoxServiceOK);
		// The stored flag is an int: any value above 0 pre-checks the agreement box, and 0 or a
		// negative value leaves it unchecked.
		if (AppSharedPreferences.getInstance().getAppParams() .getIsServiceChecked() > 0) {
			checkBoxServiceOK.setChecked(true);
		} else {
			checkBoxServiceOK.setChecked(false);
		}
		setTextViewSpanClick(this, checkBoxServiceOK);
		CheckBox checkBoxShowPassWord=(CheckBox)findViewById(R.id.checkBoxShowPassWord);
		checkBoxShowPassWord.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// Switching between the visible and hidden password variations changes the
					// input type, which can move the cursor, so the next step puts it back at the
					// end of the text.
					editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}else{
					editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
				editTextPassword.setSelection(editTextPassword.getText().toString().length());
			}
		});
		buttonRegisterOK=(Button)findViewById(R.id.buttonRegisterOK);
		buttonRegisterOK.setOnClickListener(myOnClickListener);
		
	}
	
	/** 显示过滤窗口 */
	private void showPopupWindowFilterAndSort(View view,List<String> listResult,String strFilterIndex) {
		// A new popup is built on each call and receives the current selection so it can mark it;
		// the callback reacts only when the anchor is textViewCountry and then stores the chosen
		// string both in strSelectFilter and on the label.
		mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view,
				listResult,strFilterIndex);
		mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			
			@Override
			public void onPopupSelectItem(View tempView, String position) {
				if(tempView.getId()==R.id.textViewCountry){
					strSelectFilter=position;
					textViewCountry.setText(position);
				}
			}
		});
		mPopupWindowsFileFilter.show();
	}
	/**
	 * Starts empty and is sent as the country even if the user never opens the popup.
	 */
	private String strSelectFilter="";
	private PopupWindowsFileFilter mPopupWindowsFileFilter = null;
	/**
	 * On focus gain the icon is shown only when the trimmed text is non-empty, so a field holding
	 * "  " keeps it hidden; on focus loss the icon is always hidden.
	 */
	private OnFocusChangeListener myOnEditTextFocusChangeListener=new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.editTextFirstName:
				if(hasFocus){
					if(TextUtils.isEmpty(editTextFirstName.getText().toString().trim())){
						imageViewFirstNameClear.setVisibility(View.GONE);	
					}else{
						imageViewFirstNameClear.setVisibility(View.VISIBLE);
					}
				}else{
					imageViewFirstNameClear.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextLastName:
				
				if(hasFocus){
					if(TextUtils.isEmpty(editTextLastName.getText().toString().trim())){
						imageViewLastNameClear.setVisibility(View.GONE);	
					}else{
						imageViewLastNameClear.setVisibility(View.VISIBLE);
					}
				}else{
					imageViewLastNameClear.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextEmail:
				
				if(hasFocus){
					if(TextUtils.isEmpty(editTextEmail.getText().toString().trim())){
						imageViewEmailClear.setVisibility(View.GONE);	
					}else{
						imageViewEmailClear.setVisibility(View.VISIBLE);
					}
				}else{
					imageViewEmailClear.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextEmail_Check:
				
				if(hasFocus){
					if(TextUtils.isEmpty(editTextEmail_Check.getText().toString().trim())){
						imageViewEmailClear_Check.setVisibility(View.GONE);	
					}else{
						imageViewEmailClear_Check.setVisibility(View.VISIBLE);
					}
				}else{
					imageViewEmailClear_Check.setVisibility(View.GONE);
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
			
			}
		}

	};
	/**
	 * setText("") fires the field's watcher, which then hides the same clear icon because the text
	 * is empty.
	 */
	private OnClickListener myOnEditTextClearListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageViewFirstNameClear:
				editTextFirstName.setText("");
				break;
			case R.id.imageViewLastNameClear:
				editTextLastName.setText("");
				break;
			case R.id.imageViewEmailClear:
				editTextEmail.setText("");
				break;
			case R.id.imageViewEmailClear_Check:
				editTextEmail_Check.setText("");
				break;
			case R.id.imageViewPasswordClear:
				editTextPassword.setText("");
				break;
			
			}
		}
	};
	/**
	 * 监听文本输入框输入的事件监听类
	 */
	public class myOnEditTextWatcher implements TextWatcher {
		/**
		 * The field this watcher serves; afterTextChanged switches on its id and ignores the
		 * Editable it is passed.
		 */
		private EditText view;

		public myOnEditTextWatcher(EditText view) {
			this.view = view;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		/**
		 * Unlike the focus listener, this toggles the icon whenever the text changes, whether or
		 * not the field has focus, using the same trimmed-empty rule.
		 */
		public void afterTextChanged(Editable s) {
			switch (view.getId()) {
			case R.id.editTextFirstName:
				if (TextUtils.isEmpty(editTextFirstName.getText().toString()
					.trim())) {
					imageViewFirstNameClear.setVisibility(View.GONE);
				} else {
					imageViewFirstNameClear.setVisibility(View.VISIBLE);
				}
				break;
	
			case R.id.editTextLastName:
				if (TextUtils.isEmpty(editTextLastName.getText().toString()
					.trim())) {
					imageViewLastNameClear.setVisibility(View.GONE);
				} else {
					imageViewLastNameClear.setVisibility(View.VISIBLE);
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
			case R.id.editTextEmail_Check:
				if (TextUtils.isEmpty(editTextEmail_Check.getText().toString()
					.trim())) {
					imageViewEmailClear_Check.setVisibility(View.GONE);
				} else {
					imageViewEmailClear_Check.setVisibility(View.VISIBLE);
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
			
			}
		}
	}
	

	/**
	 * Shared by the register button and the country label, and dispatched on the clicked view's
	 * id.
	 */
	private OnClickListener myOnClickListener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonRegisterOK:
				String firstName=editTextFirstName.getText().toString();
				String lastName=editTextLastName.getText().toString();
				String email=editTextEmail.getText().toString();
				String emailCheck=editTextEmail_Check.getText().toString();
				String password=editTextPassword.getText().toString();
				// The country argument is the literal "--", which is never empty, so the country
				// rule in checkAccountAndPwd never rejects; the popup choice in strSelectFilter is
				// what userRegister actually sends.
				String tempData=checkAccountAndPwd(firstName,lastName,email,emailCheck,password,"--");
				if(!TextUtils.isEmpty(tempData)){
					GCToastUtils.showToastPublic(tempData);
				}else{
					// The agreement is checked only after the field rules pass, so field errors
					// are shown first.
					if (!checkBoxServiceOK.isChecked()) {
						GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_user_agreement4));
						return;
					}
					// The keyboard is hidden before the loading progress appears over the form.
					GCInputKeyBoardUtils.hideSoftInput(AccountRegisterForeignActivity.this);
					userRegister(mContext,firstName,lastName,email,password,strSelectFilter);
				}
				break;
			case R.id.textViewCountry:
				showPopupWindowFilterAndSort(v, AppConstants.getContonyData(mContext), strSelectFilter);
				break;

			}
			
		}
	};
	/**
	 * Returns the message for the first rule that fails, or "" when all pass. The order is first
	 * name, last name, email format, case-insensitive match of the two emails, empty password,
	 * length, then format. Names are not trimmed, so " " passes the empty check. For "abc12",
	 * which has 5 characters, the length message is returned even if the format check would also
	 * fail.
	 */
	private String checkAccountAndPwd(String usernameFirst,String usernameLast,String email,String email_check,String password,String country) {
		String error = "";
		if (TextUtils.isEmpty(usernameFirst)) {
			error = getString(R.string.account_username_first_hint_tips);
		} else if (TextUtils.isEmpty(usernameLast)) {
			error = getString(R.string.account_username_last_hint_tips);
		} else if (!GCStringUtils.isEmail(email)) {
			error = getString(R.string.account_email_error);
		} else if (!email.equalsIgnoreCase(email_check)) {
			error = getString(R.string.account_email_check_error);
		} else if (TextUtils.isEmpty(password)) {
			error = getString(R.string.account_password_hint);
		} else if (password.length() < 6 || password.length() > 21) {
			error = getString(R.string.account_password_length_error);
		}
		else if (!GCStringUtils.checkPasswordFormat(password, 6, 21)) {
			error = getString(R.string.account_password_format_error);
		} else if (TextUtils.isEmpty(country)) {
			error = getString(R.string.account_register_country_tips);
		}
		
		return error;

	}
	
	/**
	 * 注册用户
	 * 
	 * @param context
	 * @param usernameFirst
	 *            用户名
	 * @param password
	 *            用户密码
	 */
	private void userRegister(Context context,String usernameFirst,String usernameLast,String email,String password,String country) {
		// When the network check fails, the method returns before any progress is shown, so there
		// is nothing to hide afterwards.
		if (!checkNetworkAvailable(true)) {
			return;
		}
		// Both callbacks hide this progress as their first step, whatever the outcome.
		showLoadingProgressPublic();
		// 注册
		BaseAPI.userRegisterForeign(context,usernameFirst,usernameLast,email,password,country,new xUtilsCallBackCommon<String>() {
					@Override
					public void onSuccess(String result) {
						hideLoadingProgressPublic();
						// fastjson parses the raw body; a null result falls through to the generic
						// error toast.
						PublicResponse mPublicResponse = JSON
								.parseObject(result,
										PublicResponse.class);
						if (mPublicResponse != null) {
							if (mPublicResponse.isSuccess()) {
								// 解析RS已加密的数据
								String encrypt = mPublicResponse.getRs();
								// The rs field holds encrypted user data, which is decrypted with
								// the key from the stored app params and then parsed into
								// NewUserInfoAllModel. Login status and user info are saved only
								// when that parse gives a non-null model.
								encrypt = GCRsaEncryptUtils.decryptByPublicKey(
										encrypt,
										AppSharedPreferences.getInstance().getAppParams().getDecryptKey());
								NewUserInfoAllModel newUserInfoAll = JSON.parseObject(encrypt, NewUserInfoAllModel.class);
								if (newUserInfoAll != null) {
									AppSharedPreferences.getInstance().setUserLoginStatus(true);
									AppSharedPreferences.getInstance().setUserInfoAll(newUserInfoAll);
									GCToastUtils.showToastPublic(mContext.getString(R.string.account_register_success));
									goBackForResult(true);
								} else {
									GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
								}
							} else {
								// This code opens the email-sent dialog instead of the generic
								// handler; every other failure code goes to
								// AppException.handleAccountException.
								if(mPublicResponse.getCode().equalsIgnoreCase("680027")){
									showEmailRegister();
								}else{
									AppException.handleAccountException(mContext, mPublicResponse);
								}	
							}
						}else{
							GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
						}

					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						// The progress is hidden and only a generic toast is shown; the exception
						// message goes to the log.
						hideLoadingProgressPublic();
						GCLogUtils.e("userRegister", ex.getMessage());
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}

				});
	}
	private void showEmailRegister() {
		// The dialog has a single OK button, whose text comes from R.string.ok, and the title
		// reuses the register-success string.
		MikyouCommonDialog mMikyouCommonDialog=new MikyouCommonDialog(mContext,mContext.getString(R.string.account_register_success), mContext.getString(R.string.account_email_send_register_success_email),mContext.getString(R.string.ok), false, true);
		mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

			@Override
			public void dialogPositiveListener(View view, DialogInterface dialog, int which) {
				// OK returns RESULT_OK with the isEmail extra set to true and finishes the screen;
				// the negative callback does nothing.
				Intent data = new Intent();
				AccountRegisterForeignActivity.this.setResult(RESULT_OK, data);
				data.putExtra("isEmail", true);
				AppManager.getInstance().finishActivity(AccountRegisterForeignActivity.this);
				
			}

			@Override
			public void dialogNegativeListener(View view, DialogInterface dialog, int which) {
				
			}
		});
		mMikyouCommonDialog.showDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * On success the result is RESULT_OK with an empty Intent; otherwise it is RESULT_CANCELED
	 * with no data. Any exception thrown while finishing is caught and only printed.
	 */
	private void goBackForResult(boolean isSuccess) {
		try {
			if (isSuccess) {
				Intent data = new Intent();
				this.setResult(RESULT_OK, data);
				AppManager.getInstance().finishActivity(this);
			} else {
				this.setResult(RESULT_CANCELED, null);
				AppManager.getInstance().finishActivity(this);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
