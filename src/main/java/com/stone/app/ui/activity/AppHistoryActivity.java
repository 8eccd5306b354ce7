/*
 * Shows a history text passed in the "HistoryMessage" intent extra in a scrollable text view,
 * under a header titled from the history string resource. Back and the header's left button both
 * close the screen through AppManager.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AppHistoryActivity extends BaseActivity {
    private static final String TAG = "AppHistoryActivity";
    private Context mContext;
    private TextView textViewHistory;
    private String strHistoryMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_app_history);
        mContext = this;
        initView();
    }

    private void initView() {
        showBaseHeader();
        getHeaderTextViewTitle().setText(mContext.getString(R.string.cad_cmd_menus_history));
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult(false);
            }
        });
        hideHeaderButtonRight(true);

        textViewHistory = (TextView) findViewById(R.id.textViewHistory);
        // ScrollingMovementMethod lets the TextView scroll its own long text without an enclosing
        // ScrollView.
        textViewHistory.setMovementMethod(ScrollingMovementMethod.getInstance());
        // isTablet is inherited from BaseActivity. setTextSize(float) uses sp units, so tablets
        // get 20sp and phones 16sp.
        if (isTablet) {
            textViewHistory.setTextSize(20);
        } else {
            textViewHistory.setTextSize(16);
        }
        // A missing extra gives null, which TextView shows as empty text.
        strHistoryMessage = getIntent().getStringExtra("HistoryMessage");
        textViewHistory.setText(strHistoryMessage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng session timing is paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        goBackForResult(false);
    }

    /**
     * Any exception from finishing is printed rather than rethrown, so the Back key never crashes
     * the screen.
     */
    private void goBackForResult(boolean isRefresh) {
        try {
            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
