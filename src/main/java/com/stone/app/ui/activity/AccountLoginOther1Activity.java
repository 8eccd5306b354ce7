/*
 * Handles a third-party login whose identity is not yet linked to an account. It shows the avatar
 * and name passed in by the caller and offers two paths: bind an existing account
 * (AccountLoginOther2Activity) or register a new one (AccountLoginOther3Activity). Both are
 * started with all five extras and request code 120. When either returns RESULT_OK, this screen
 * closes with RESULT_OK. The back button and the back key close it with RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.GlideUtils;
import com.stone.app.ui.widget.RCView_ImageView;
import com.stone.tools.GCViewUtils;

/**
 * 三方登录, 绑定账号;  1.填写登录绑定账号密码; 2.注册登录绑定账号密码
 */
public class AccountLoginOther1Activity extends BaseActivity {
	//=================================================================================================================
	// 局部变量
	private Context		mContext;
	private TextView	textViewLoginName;
	// 三方登录类型
	public static String LOGIN_OTHER_TYPE				= "login_other_type";
	private String		strLoginType					= "";
	// 三方登录用户ID
	public static String LOGIN_OTHER_USER_ID			= "login_other_user_id";
	private String		strLoginUserId					= "";
	// 三方登录名称
	public static String LOGIN_OTHER_USER_NAME			= "login_other_user_name";
	private String		strLoginUserName				= "";
	// 三方登录头像
	public static String LOGIN_OTHER_USER_ICON			= "login_other_user_icon";
	private String		strLoginUserIcon				= "";
	// 三方微信登录统一ID
	public static String LOGIN_OTHER_WEIXIN_UNIONID		= "login_other_weixin_unionid";
	private String		m_strLoginWeixinQQ_unionId		= "";
	private RCView_ImageView	imageViewLoignIcon;
	//=================================================================================================================
	// 重载方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_account_login_other1);
		mContext = this;
		// getStringExtra returns null for an absent extra, which replaces the empty-string
		// defaults of these fields.
		strLoginType = getIntent().getStringExtra(LOGIN_OTHER_TYPE);
		strLoginUserId = getIntent().getStringExtra(LOGIN_OTHER_USER_ID);
		strLoginUserName = getIntent().getStringExtra(LOGIN_OTHER_USER_NAME);
		strLoginUserIcon = getIntent().getStringExtra(LOGIN_OTHER_USER_ICON);
		m_strLoginWeixinQQ_unionId = getIntent().getStringExtra(LOGIN_OTHER_WEIXIN_UNIONID);
		hideBaseHeader();
		initViews();
	}

	/**
	 * 返回按键
	 */
	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including a cancel from either child, leaves this
		// screen open.
		if (resultCode != RESULT_OK) {
			return;
		}
		// Both child screens use code 120, so success on either path closes this screen with
		// RESULT_OK for its own caller.
		if (requestCode == 120) {
			goBackForResult(true);
		}
	}

	// 重载方法
	//=================================================================================================================
	// 内部方法
	private void initViews() {
		GCViewUtils.setTextViewValue(this.findViewById(R.id.textViewTitle2), getString(R.string.account_user_bind_account));
		findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		// 关闭按键隐藏
		findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);
		imageViewLoignIcon = (RCView_ImageView) findViewById(R.id.imageViewLoignIcon);
		textViewLoginName = (TextView) findViewById(R.id.textViewLoginName);
		// Loads the icon URL into the image view as a circle through GlideUtils.
		GlideUtils.displayWithCircle(mContext, imageViewLoignIcon, strLoginUserIcon);
		textViewLoginName.setText(strLoginUserName);
		findViewById(R.id.buttonBindNow).setOnClickListener(myOnClickListener);
		findViewById(R.id.buttonBindRegister).setOnClickListener(myOnClickListener);
	}

	// 按键回调方法
	private View.OnClickListener myOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.buttonBindNow:
				// Records an analytics event before the bind-existing screen opens; the register
				// path records a different event.
				setUmengDataAnalysis("ACCOUNT_BIND_EXIST_BIND");
				Intent intent = new Intent(mContext, AccountLoginOther2Activity.class);
				// The same five values are forwarded under AccountLoginOther2Activity's own key
				// constants.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(AccountLoginOther2Activity.LOGIN_OTHER_USER_ID, strLoginUserId);
				intent.putExtra(AccountLoginOther2Activity.LOGIN_OTHER_USER_NAME, strLoginUserName);
				intent.putExtra(AccountLoginOther2Activity.LOGIN_OTHER_USER_ICON, strLoginUserIcon);
				intent.putExtra(AccountLoginOther2Activity.LOGIN_OTHER_WEIXIN_UNIONID, m_strLoginWeixinQQ_unionId);
				intent.putExtra(AccountLoginOther2Activity.LOGIN_OTHER_TYPE, strLoginType);
				startActivityForResult(intent, 120);
				break;
			case R.id.buttonBindRegister:
				setUmengDataAnalysis("ACCOUNT_BIND_NEW");
				Intent intent2 = new Intent(mContext, AccountLoginOther3Activity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent2.putExtra(AccountLoginOther3Activity.LOGIN_OTHER_USER_ID, strLoginUserId);
				intent2.putExtra(AccountLoginOther3Activity.LOGIN_OTHER_USER_NAME, strLoginUserName);
				intent2.putExtra(AccountLoginOther3Activity.LOGIN_OTHER_USER_ICON, strLoginUserIcon);
				intent2.putExtra(AccountLoginOther3Activity.LOGIN_OTHER_WEIXIN_UNIONID, m_strLoginWeixinQQ_unionId);
				intent2.putExtra(AccountLoginOther3Activity.LOGIN_OTHER_TYPE, strLoginType);
				startActivityForResult(intent2, 120);
				break;
			}
		}
	};

	/**
	 * 返回按键数据处理
	 */
	private void goBackForResult(boolean result) {
		try {
			if (result) {
				// Success returns an empty Intent with RESULT_OK; cancel returns RESULT_CANCELED
				// with no data.
				setResult(RESULT_OK, new Intent());
			} else {
				setResult(RESULT_CANCELED, null);
			}
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
