/*
 * Shows the app's About screen: a version label, rows that open policy, terms and web pages, and a
 * contact row picked by a region check. onCreate sets the layout and then calls initViews, which
 * fills the header and texts, binds one shared click listener to the rows and sets up the
 * long-press handling. The shared listener opens a web view with the URL read back from a row's
 * TextView, opens a mail chooser, starts an upgrade check, or counts logo taps toward a device
 * info dialog. The upgrade check's result arrives through onReceiveEvent, which acts only on the
 * value 30 that the check was started with. The boolShowCopyMenus flag is shared by the
 * long-click, touch and click handlers, so the first tap after a long press only sends a back key
 * and clears the flag.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppUpdateInfo;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.umeng.commonsdk.UMConfigure;

public class AppAboutActivity extends BaseActivity {

    /**
     * Holds this activity itself. It is set in onCreate before initViews runs, because initViews
     * and the listeners read it.
     */
    private Context mContext;
    private ImageView imageViewAppLogo;
    private TextView textViewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, since every findViewById there looks up views
        // in this layout.
        setContentLayout(R.layout.activity_app_about);

        mContext = this;
        initViews();
    }

    private void initViews() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.menu_left_about));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean passed here has no effect on how goBackForResult closes the screen.
                goBackForResult(false);
            }
        });
        hideHeaderButtonRight(true);

        imageViewAppLogo = (ImageView) findViewById(R.id.imageViewAppLogo);
        textViewVersion = (TextView) findViewById(R.id.textViewVersion);
        // Prefixes the version name with "V", so a version name of 1.2.3 is shown as V1.2.3.
        String strVersions = String.format("V%s",GCDeviceUtils.getAppVersionName(ApplicationStone.getInstance()));
        textViewVersion.setText(strVersions);

        // Every row shares myOnClickListener, which branches on the clicked view's id. A row added
        // to the layout needs both a registration here and a branch there.
        findViewById(R.id.imageViewAppLogo).setOnClickListener(myOnClickListener);
        findViewById(R.id.textViewAppName).setOnClickListener(myOnClickListener);
        findViewById(R.id.textViewVersionCheck).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewAppAboutPrivacyPolicy).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewAppAboutTermOfUse).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewAppAboutOfficial).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewAppAboutCloud).setOnClickListener(myOnClickListener);
        findViewById(R.id.viewAppAboutQQ).setOnClickListener(myOnClickListener);
        // The QQ row gets a listener but is then hidden, so users can't tap it while it stays
        // GONE.
        findViewById(R.id.viewAppAboutQQ).setVisibility(View.GONE);
        findViewById(R.id.viewAppAboutEmail).setOnClickListener(myOnClickListener);

        ((TextView)findViewById(R.id.textViewPrivacyPolicyURL)).setText(getAppPrivacyPolucy_URL()) ;
        ((TextView)findViewById(R.id.textViewTermsOfUseURL)).setText(getAppTermOfUse_URL()) ;
        ((TextView)findViewById(R.id.textViewOfficialWebsiteURL)).setText(getAppOfficialWebsite_URL()) ;
        ((TextView)findViewById(R.id.textViewCloudWebsiteURL)).setText(getAppCloudWebsite_URL()) ;
        ((TextView)findViewById(R.id.textViewSupportEmail)).setText(getAppSupportEmail_URL()) ;

        // The WeChat row and the email row are shown as alternatives. When the check is false,
        // only the email row shows; when it is true, only the WeChat row shows and gets its label
        // and value text.
        if(!checkChinaPoint()){
            findViewById(R.id.viewAppAboutWX).setVisibility(View.GONE);
            findViewById(R.id.viewAppAboutEmail).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.viewAppAboutWX).setVisibility(View.VISIBLE);
            findViewById(R.id.viewAppAboutEmail).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.textViewWeiXin)).setText("微信公众号");
            ((TextView)findViewById(R.id.textViewWeiXinValue)).setText("示例看图应用");
        }

        // For Korean this overwrites the cloud URL set just above. The click handler reads the URL
        // back from this TextView, so the override also changes which page opens.
        if(getLanguageNow().equalsIgnoreCase("ko")){
            ((TextView)findViewById(R.id.textViewCloudWebsiteURL)).setText("https://kr.viewer.example") ;
        }
            initCopyMenus();
    }

    private  void initCopyMenus(){
        findViewById(R.id.textViewWeiXinValue).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the view's own long-press
                // handling still runs after the flag is set.
                boolShowCopyMenus = true;
                return false;
            }
        });

        findViewById(R.id.scrollViewCopyMenus).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                 // While the flag is set, the next touch anywhere in the scroll view clears it and
                 // passes KEYCODE_BACK to the helper. Returning true consumes that touch so it
                 // reaches no child view.
                 if(boolShowCopyMenus){
                     boolShowCopyMenus = false;
                     GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
                     return true;
                 }
                return false;
            }
        });
    }

    private boolean boolShowCopyMenus = false;

    /**
     * Number of logo taps needed before the device info dialog appears.
     */
    private static int intCountAppInfo_MAX = 10;
    /**
     * Static, so the tap count is kept across instances of this activity within the same process,
     * not reset when the screen reopens.
     */
    private static int intCountAppInfo = 0;

    // Shows the device info dialog once the logo has been tapped enough times.
    private void showAppInfo() {
        // Worked example with a maximum of 10: taps one to nine raise the count to 1 through 9 and
        // return early. The tenth tap makes it 10, which passes the check, resets the count to 0
        // and builds the dialog.
        intCountAppInfo += 1;
        if(intCountAppInfo < intCountAppInfo_MAX){
            return;
        }
        intCountAppInfo = 0;
        try {
            String str = "";
            if (GCDeviceUtils.isApkDebug(mContext)) {
                str = "Debug版本";
            } else {
                str = "Release版本";
            }
            // Reads the default server entry twice; when it is null the text notes that no node
            // was obtained instead of calling getCode.
            str = str + (AppSharedPreferences.getInstance().getServerListDefault() == null ? ".当前节点=未获取" : ".当前节点=" + AppSharedPreferences.getInstance().getServerListDefault().getCode());
            str = str + ".国家=" + GCDeviceUtils.getCountry();
            str = str + ".语言=" + GCDeviceUtils.getLanguage();
            str = str + ".uid=" + AppSharedPreferences.getInstance().getUserId();
            str = str + "\n";

            str = str + "\n软件名称：\t\t" + mContext.getResources().getString(com.lxj.xpopup.R.string.app_name);
            str = str + "\n软件包名：\t\t" + GCDeviceUtils.getAppPackageName(mContext);
            str = str + "\n软件版本：\t\t" + GCDeviceUtils.getAppVersionName(mContext);
            str = str + "\n版本编号：\t\t" + GCDeviceUtils.getAppVersionCode(mContext);
            str = str + "\n友盟渠道：\t\t" + GCDeviceUtils.getAppUmengChannelName(mContext);
            str = str + "\n底层版本：\t\t" + ApplicationStone.getInstance().getJNIMethodCall().GetCompiledTime();
            // Device models longer than 25 characters are cut to their first 25, so a 30-character
            // model name shows only its first 25 characters.
            str = str + "\n设备名称：\t\t" + (GCDeviceUtils.getDeviceModel().length() > 25 ? GCDeviceUtils.getDeviceModel().substring(0, 25) : GCDeviceUtils.getDeviceModel());
            str = str + "\n设备版本：\t\t" + GCDeviceUtils.getDeviceVersion();
            str = str + "\n设备IMEI_Real：\t\t" + GCDeviceUtils.getIMEI_Real(mContext);
            str = str + "\n设备IMEI_App：\t\t" + GCDeviceUtils.getIMEI_Self(mContext);
            str = str + "\n设备IMEI_AD：\t\t" + GCDeviceUtils.getIMEI_AD(mContext);
            str = str + "\nAndroidID：\t\t" + GCDeviceUtils.getANDROID_ID(mContext);
            str = str + "\n设备MAC：\t\t" + GCDeviceUtils.getMacAddress(mContext);
            str = str + "\n设备IP：\t\t    " + GCDeviceUtils.getIPAddress(mContext);
            str = str + "\n屏幕尺寸：\t\t" + GCDeviceUtils.getResolution_px(mContext);
            str = str + "\n屏幕密度：\t\t" + GCDeviceUtils.getDensity(mContext);
            str = str + "\n设备CPU：\t\t" + GCDeviceUtils.getCPU_Type();
            str = str + "\n设备CPU底层库：\t\t" + GCDeviceUtils.getCPU_Type_SO()+">>"+GCDeviceUtils.getCPU_Type_SO_Folder();
            str = str + "\n友盟错误排查ID：  " + UMConfigure.getUMIDString(mContext);
            str = str + "\nDeviceToken：\t\t" + AppSharedPreferences.getInstance().getStringValue("DeviceToken", "");
            CustomDialog dialog = new CustomDialog.Builder(mContext)
                    .setTitle("软件设备信息")
                    .setMessage(str)
                    .setMessageTextSize(14.0F)
                    .setPositiveButton(mContext.getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create();
            // Not cancelable, so only the OK button closes the dialog.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first click after a long press on the WeChat value doesn't run the row's action;
            // it only clears the flag and sends a back key, matching the touch handler.
            if(boolShowCopyMenus){
                boolShowCopyMenus = false;
                GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
            }else {
                if (v.getId() == R.id.imageViewAppLogo) {
                    showAppInfo();
                } else if (v.getId() == R.id.textViewAppName) {
                } else if (v.getId() == R.id.textViewVersionCheck) {
                    addUpush_Tag("CLICK_MENU_ABOUT_CHECKUPGRADE");
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_CHECKNEWVERSION");
                    // The 30 passed here is the value onReceiveEvent checks before it shows the
                    // upgrade info.
                    startTaskAppUpgrade(30);
                } else if (v.getId() == R.id.viewAppAboutPrivacyPolicy) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.app_privacy_policy));
                    intent.putExtra("url", ((TextView) findViewById(R.id.textViewPrivacyPolicyURL)).getText().toString());
                    // With CLEAR_TOP, if a WebViewActivity is already in the task, the activities
                    // above it are closed instead of stacking another copy on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (v.getId() == R.id.viewAppAboutTermOfUse) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.app_terms_of_use));
                    intent.putExtra("url", ((TextView) findViewById(R.id.textViewTermsOfUseURL)).getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (v.getId() == R.id.viewAppAboutOfficial) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_OFFICIALWEBSITE");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.app_about_official));
                    intent.putExtra("url", ((TextView) findViewById(R.id.textViewOfficialWebsiteURL)).getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (v.getId() == R.id.viewAppAboutCloud) {
                    JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_ABOUT_DWGFASTVIEWWEBSITE");
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", getString(R.string.app_about_cloud));
                    intent.putExtra("url", ((TextView) findViewById(R.id.textViewCloudWebsiteURL)).getText().toString());
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (v.getId() == R.id.viewAppAboutQQ) {
                    GCDeviceUtils.openQQ(mContext, getString(R.string.app_about_qq_value));
                } else if (v.getId() == R.id.viewAppAboutWX) {
                } else if (v.getId() == R.id.textViewWeiXinValue) {
                    GCDeviceUtils.openWX(mContext, getString(R.string.app_about_wx_value));
                } else if (v.getId() == R.id.viewAppAboutEmail) {
                    // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle
                    // email. The address is taken from the support email TextView set in
                    // initViews.
                    Uri uri = Uri.parse("mailto:" + ((TextView) findViewById(R.id.textViewSupportEmail)).getText().toString());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Send from " + getResources().getString(com.lxj.xpopup.R.string.app_name) + "(Android)");
                    intent.putExtra(Intent.EXTRA_TEXT, "Feedback");
                    // The chooser is given an empty title.
                    startActivity(Intent.createChooser(intent, ""));
                }
            }
        }
    };

    private void goBackForResult(boolean mStatus) {
        try {
            // Closes this screen through AppManager; any exception there is printed and the screen
            // stays open.
            AppManager.getInstance().finishActivity(AppAboutActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private AppUpdateInfo mAppUpdateInfo;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        if(event.getCode() == 5592415){
            // The event data must be a decimal integer string, since parseInt throws on anything
            // else. Only 30, the value the upgrade check was started with, shows the upgrade info;
            // any other number is ignored.
            if(Integer.parseInt(event.getData().toString()) == 30) {
                showAppUpgradeInfo(mContext, Integer.parseInt(event.getData().toString()));
            }
        }
    }
}
