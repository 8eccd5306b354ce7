/*
 * Runs the WebDAV sign-in screen: it collects a server address, user name and password, hands them
 * to NetdiskWebDAVUtils for a login attempt, and returns RESULT_OK or RESULT_CANCELED to the
 * caller. initViews wires every field to one shared focus listener, one shared clear-icon listener
 * and its own text watcher, and each of these switches on the view id to pick the matching icon.
 * The OK button validates the trimmed input, shows a blocking progress dialog and starts the
 * login. The login result comes back as a Message to handlerFragmentChild, which hides the dialog
 * and either closes the screen or shows an error toast.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCToastUtils;
import com.stone.util.NetdiskWebDAVUtils;

/**
 * WebDAV 网盘用户登录界面
 */
public class LoginWebDAVActivity extends BaseActivity{
	
	public static String USER_ACCOUNT = "user_account";
	
	/**
	 * Set in onCreate before initViews. The dialog builder, checkInput, the login call and the
	 * handler toast all read it, so it must be assigned before any click can occur.
	 */
	private Context mContext;
	
	/**
	 * Created lazily on the first showDataLoadingProgress call and reused for later shows. The
	 * dialog is non-cancelable, so its own cancel button is the only way to hide it before a
	 * result arrives.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading;
	
	private EditText editTextWebDAV_Server;
	
	private EditText editTextWebDAV_UserName;
	
	private EditText editTextWebDAV_Password;
	
	private ImageView imageViewClear_Server;
	
	private ImageView imageViewClear_UserName;
	
	private ImageView imageViewClear_Password;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById there depends on it.
		setContentLayout(R.layout.activity_login_netdisk_webdav);
		mContext = this;
		hideBaseHeader();
		initViews();
	}
	
	/**
	 * The system back key is treated the same as the header back button: the screen closes with
	 * RESULT_CANCELED.
	 */
	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}
	
	/**
	 * No result Intent is attached, so callers can only tell success from cancellation by the
	 * result code. The screen is closed through AppManager rather than a direct finish().
	 */
	private void goBackForResult(boolean isResult){
		
		if(isResult){
			setResult(Activity.RESULT_OK, null);
		}else{
			setResult(Activity.RESULT_CANCELED, null);
		}
		AppManager.getInstance().finishActivity(this);
	}
	
	private void initViews(){
		
		((TextView)findViewById(R.id.textViewTitle2)).setText(getString(R.string.networkdisk_webdav));
		
        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				goBackForResult(false);
			}
		});
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
        
        editTextWebDAV_Server = (EditText) findViewById(R.id.editTextWebDAV_Server);
        editTextWebDAV_UserName = (EditText) findViewById(R.id.editTextWebDAV_UserName);
        editTextWebDAV_Password = (EditText) findViewById(R.id.editTextWebDAV_Password);
        imageViewClear_Server = (ImageView) findViewById(R.id.imageViewClear_Server);
        imageViewClear_UserName = (ImageView) findViewById(R.id.imageViewClear_UserName);
        imageViewClear_Password = (ImageView) findViewById(R.id.imageViewClear_Password);
        
        editTextWebDAV_Server.addTextChangedListener(new myOnEditTextWatcher(editTextWebDAV_Server));
        editTextWebDAV_Server.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewClear_Server.setOnClickListener(myOnEditTextClearListener);
        // Clear icons start hidden; the text watchers and focus listener decide later whether each
        // one appears.
        imageViewClear_Server.setVisibility(View.GONE);
        
        editTextWebDAV_UserName.addTextChangedListener(new myOnEditTextWatcher(editTextWebDAV_UserName));
        editTextWebDAV_UserName.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
        imageViewClear_UserName.setOnClickListener(myOnEditTextClearListener);
        imageViewClear_UserName.setVisibility(View.GONE);
        
		editTextWebDAV_Password.addTextChangedListener(new myOnEditTextWatcher(editTextWebDAV_Password));
		editTextWebDAV_Password.setOnFocusChangeListener(myOnEditTextFocusChangeListener);
		imageViewClear_Password.setOnClickListener(myOnEditTextClearListener);
		imageViewClear_Password.setVisibility(View.GONE);
        
		findViewById(R.id.buttonOK).setOnClickListener(myOnClickListener);
        
		// This runs after the watchers are attached, so setText fires afterTextChanged. Any
		// pre-filled, non-blank field therefore shows its clear icon even before it gains focus.
		editTextWebDAV_Server.setText(NetdiskWebDAVUtils.getNetdiskWebDAV_Server());
        editTextWebDAV_UserName.setText(NetdiskWebDAVUtils.getNetdiskWebDAV_UserName());
        editTextWebDAV_Password.setText(NetdiskWebDAVUtils.getNetdiskWebDAV_Password());
    }
	
	
	/**
	 * Any failure while building or showing the dialog is printed and swallowed, so a login can
	 * still start without a visible dialog.
	 */
	private void showDataLoadingProgress(){
		
		try{
			if(mCustomDialogLoading == null){
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
						.setTitle("")
						.setCancelable(false)
						.create();
				// This only dismisses the dialog. Nothing here stops the login already started, so
				// a later result message still reaches the handler.
				mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						hideDataLoadingProgress();
					}
				});
			}
			mCustomDialogLoading.show();
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void hideDataLoadingProgress(){
		try{
			if(mCustomDialogLoading != null){
				mCustomDialogLoading.dismiss();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * One watcher instance is created per field. The stored view is used only to choose which
	 * field and icon to update.
	 */
	public class myOnEditTextWatcher implements TextWatcher {
		
		private EditText view;
		
		public myOnEditTextWatcher(EditText view){
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int i,
				int i2, int i3) {
		}

		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i2,
				int i3) {
			
		}

		@Override
		public void afterTextChanged(Editable editable) {
			
			// The check uses trimmed text, so a field holding only spaces counts as empty and its
			// icon becomes GONE.
			switch(view.getId()){
			case R.id.editTextWebDAV_Server:
				if(TextUtils.isEmpty(editTextWebDAV_Server.getText().toString().trim())){
					
					imageViewClear_Server.setVisibility(View.GONE);
				}else{
					
					imageViewClear_Server.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextWebDAV_UserName:
				if(TextUtils.isEmpty(editTextWebDAV_UserName.getText().toString().trim())){
					
					imageViewClear_UserName.setVisibility(View.GONE);
				}else{
					
					imageViewClear_UserName.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.editTextWebDAV_Password:
				if(TextUtils.isEmpty(editTextWebDAV_Password.getText().toString().trim())){
					
					imageViewClear_Password.setVisibility(View.GONE);
				}else{
					
					imageViewClear_Password.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * A clear icon is visible only while its field has focus and holds non-blank text. Losing
	 * focus always hides it, whatever the text is.
	 */
	private View.OnFocusChangeListener myOnEditTextFocusChangeListener = new View.OnFocusChangeListener() {
		
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			
			switch(view.getId()){
			case R.id.editTextWebDAV_Server:
				if(hasFocus){
					if(TextUtils.isEmpty(editTextWebDAV_Server.getText().toString().trim())){
						
						imageViewClear_Server.setVisibility(View.GONE);
					}else{
						
						imageViewClear_Server.setVisibility(View.VISIBLE);
					}
				}else{
					imageViewClear_Server.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextWebDAV_UserName:
				if(hasFocus){
					if(TextUtils.isEmpty(editTextWebDAV_UserName.getText().toString().trim())){
						
						imageViewClear_UserName.setVisibility(View.GONE);
					}else{
						
						imageViewClear_UserName.setVisibility(View.VISIBLE);
					}
				}else{
					imageViewClear_UserName.setVisibility(View.GONE);
				}
				break;
			case R.id.editTextWebDAV_Password:
				if(hasFocus){
					if(TextUtils.isEmpty(editTextWebDAV_Password.getText().toString().trim())){
						
						imageViewClear_Password.setVisibility(View.GONE);
					}else{
						
						imageViewClear_Password.setVisibility(View.VISIBLE);
					}
				}else{
					imageViewClear_Password.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Setting the text to "" triggers that field's watcher, which then hides the icon that was
	 * just tapped.
	 */
	private View.OnClickListener myOnEditTextClearListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch(v.getId()){
			case R.id.imageViewClear_Server:
				editTextWebDAV_Server.setText("");
				break;
			case R.id.imageViewClear_UserName:
				editTextWebDAV_UserName.setText("");
				break;
			case R.id.imageViewClear_Password:
				editTextWebDAV_Password.setText("");
				break;
			default:
				break;
			}
		}
	};
	
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
        	
        	switch(v.getId()){
        	case R.id.buttonOK:
        		
        		// All three values are trimmed, so leading or trailing spaces in the password are
        		// dropped before validation and login.
        		String server = editTextWebDAV_Server.getText().toString().trim();
        		String username = editTextWebDAV_UserName.getText().toString().trim();
        		String password = editTextWebDAV_Password.getText().toString().trim();
	    		
        		String error = checkInput(server, username, password);
        		if(!TextUtils.isEmpty(error)){
        			
        			GCToastUtils.showToastPublic(error);
        		}else{
        			showDataLoadingProgress();
                    // A new NetdiskWebDAVUtils is created on each valid click and given
                    // handlerFragmentChild, so the outcome arrives asynchronously as a Message
                    // rather than a return value.
                    new NetdiskWebDAVUtils(mContext, handlerFragmentChild).getLogin(server, username, password);
        		}
        		break;
        	default:
        		break;
        	}
        }
    };
    
    /**
     * Returns the hint text for the first missing field, checked in the order server, user name,
     * password, or "" when all three are present. For example, server "x" with an empty user name
     * yields the user-name hint, even if the password is also empty.
     */
    private String checkInput(String server, String username, String password){
    	
    	String error = "";
    	if(TextUtils.isEmpty(server)){
    		error = mContext.getString(R.string.webdav_server_hint);
    	}else if(TextUtils.isEmpty(username)){
    		error = mContext.getString(R.string.webdav_username_hint);
    	}else if(TextUtils.isEmpty(password)){
    		error = mContext.getString(R.string.webdav_password_hint);
    	}
		
		return error;
    }
    
    /**
     * Code 100 hides the dialog and closes the screen with RESULT_OK. Code 400 hides the dialog
     * and shows an error toast while keeping the screen open for another try. Any other code does
     * nothing, which leaves the progress dialog showing.
     */
    private Handler handlerFragmentChild = new Handler() {
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 100:
				hideDataLoadingProgress();
				goBackForResult(true);
				break;
			case 400:
				hideDataLoadingProgress();
				GCToastUtils.showToastPublic(mContext.getString(R.string.webdav_error_tip));
				break;
			default:
				break;
			}
		};
	};

}
