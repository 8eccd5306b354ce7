/*
 * Shows a first-run guide as a row of swipeable full-screen images with dot indicators, then sends
 * the user to the home screen. onCreate wires the views first, then loadDataAndView picks the
 * image set by language and tablet status, rebuilds the pager adapter and grows the dot row to
 * match. The array mGuideResIds is state shared by the adapter, the page listener and the dot
 * builder, so it has to be chosen before pages are drawn. Tapping skip, tapping start or swiping
 * past the last page all mark the guide as shown and finish this screen.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCImageUtils;

public class AppBeginnerGuideActivity extends BaseActivity {
    private Context mContext;

    private ViewPager mGuideViewPager;
    private BasePagerAdapter mGuideAdapter;
    /**
     * Page index captured when a drag starts; -1 means no drag is pending, which keeps the
     * swipe-past-end check in onPageScrolled off.
     */
    private int mViewPagerIndex = -1;
    /**
     * Default set, replaced in loadDataAndView; the tablet sets below carry a fifth, leading
     * image, so phones get 4 pages and dots and tablets get 5.
     */
    private int[] mGuideResIds = new int[]{R.drawable.beginner_guide_1, R.drawable.beginner_guide_2, R.drawable.beginner_guide_3, R.drawable.beginner_guide_4};
    private int[] mGuideResIds_EN = new int[]{R.drawable.beginner_guide_1, R.drawable.beginner_guide_2, R.drawable.beginner_guide_3, R.drawable.beginner_guide_4};
    private int[] mGuideResIds_ZH = new int[]{R.drawable.beginner_guide_zh_1, R.drawable.beginner_guide_zh_2, R.drawable.beginner_guide_zh_3, R.drawable.beginner_guide_zh_4};
    private int[] mGuideResIds_EN_PAD = new int[]{R.drawable.beginner_guide_0, R.drawable.beginner_guide_1, R.drawable.beginner_guide_2, R.drawable.beginner_guide_3, R.drawable.beginner_guide_4};
    private int[] mGuideResIds_ZH_PAD = new int[]{R.drawable.beginner_guide_zh_0, R.drawable.beginner_guide_zh_1, R.drawable.beginner_guide_zh_2, R.drawable.beginner_guide_zh_3, R.drawable.beginner_guide_zh_4};

    private Button buttonAppSkip;
    private Button buttonAppStart;
    private TextView textViewRegisterGo;

    private RadioGroup radioGroupBanner = null;
    private int radioGroupSelectID = R.id.radioButton0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_app_beginner_guide);
        mContext = this;

        initViews();
        loadDataAndView();

        startTaskAuthServerList("");
    }

    private void initViews() {
        try {
            hideBaseHeader();

            buttonAppSkip = (Button) findViewById(R.id.buttonAppSkip);
            buttonAppSkip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoMainPage();
                }
            });

            buttonAppStart = (Button) findViewById(R.id.buttonAppStart);
            // Hidden until the last page is selected; onPageSelected toggles it.
            buttonAppStart.setVisibility(View.INVISIBLE);
            buttonAppStart.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoMainPage();
                }
            });

            textViewRegisterGo = (TextView) findViewById(R.id.textViewRegisterGo);
            // The login link is offered only when no user is logged in.
            if (checkUserLogin()) {
                textViewRegisterGo.setVisibility(View.INVISIBLE);
            } else {
                textViewRegisterGo.setVisibility(View.VISIBLE);
            }
            textViewRegisterGo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JNIMethodCall.setUmengDataAnalysis("GUIDEPAGE_LOGIN");
                    AppSharedPreferences.getInstance().setGuideShow(true);
                    Intent intentRegisterGo = new Intent(mContext, AccountLoginActivity.class);
                    intentRegisterGo.putExtra("Scheme", true);
                    intentRegisterGo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Opens the login screen with the "Scheme" extra and request code 120, then
                    // finishes this screen straight away.
                    startActivityForResult(intentRegisterGo, 120);
                    AppManager.getInstance().finishActivity(AppBeginnerGuideActivity.this);
                }
            });

            mGuideViewPager = (ViewPager) findViewById(R.id.viewpager_beginner_guide_guidePager);
            mGuideAdapter = new BasePagerAdapter();
            mGuideViewPager.setAdapter(mGuideAdapter);
            mGuideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int pos, float v, int i1) {
                    // Fires when a drag began on the last page and the pager still reports that
                    // page as the left one, which happens when swiping forward past the end; with
                    // 4 images, a drag starting at index 3 gives pos 3 here. Resetting the index
                    // to -1 first stops later scroll callbacks from launching the home screen
                    // again.
                    if (pos == mGuideResIds.length - 1 && mViewPagerIndex == pos) {
                        mViewPagerIndex = -1;
                        gotoMainPage();
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Assumes the dot row has one child per page in page order, as
                    // addRadioGroupChild builds it; radioGroupBanner is looked up below, before
                    // any page change can fire.
                    radioGroupSelectID = radioGroupBanner.getChildAt(position).getId();
                    radioGroupBanner.check(radioGroupSelectID);
                    buttonAppStart.setVisibility(position == mGuideResIds.length - 1 ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // Only the start of a user drag records the page, so a settling scroll alone
                    // never triggers the end-of-guide exit.
                    if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                        mViewPagerIndex = mGuideViewPager.getCurrentItem();
                    }
                }
            });

            radioGroupBanner = (RadioGroup) findViewById(R.id.radioGroupBanner);
            // Provisional; loadDataAndView checks the first dot after rebuilding the row.
            radioGroupSelectID = radioGroupBanner.getCheckedRadioButtonId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by every exit: set the guide-shown flag, bring the home screen to the front (reusing
     * it if already in the task), then finish this screen.
     */
    private void gotoMainPage() {
        AppSharedPreferences.getInstance().setGuideShow(true);
        Intent intent = new Intent(this, MainActivityHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        AppManager.getInstance().finishActivity(this);
    }

    private void loadDataAndView() {
        try {
            // Language first, then device type; a Chinese-language tablet, for example, gets the
            // 5-image ZH_PAD set.
            if (!checkLanguageChinese()) {
                if (GCDeviceUtils.isTablet(ApplicationStone.getInstance())) {
                    mGuideResIds = mGuideResIds_EN_PAD;
                } else {
                    mGuideResIds = mGuideResIds_EN;
                }
            } else {
                if (GCDeviceUtils.isTablet(ApplicationStone.getInstance())) {
                    mGuideResIds = mGuideResIds_ZH_PAD;
                } else {
                    mGuideResIds = mGuideResIds_ZH;
                }
            }
            // A new adapter makes the pager read getCount from the array chosen above instead of
            // the one in place when initViews ran.
            mGuideAdapter = new BasePagerAdapter();
            mGuideViewPager.setAdapter(mGuideAdapter);

            addRadioGroupChild(mGuideResIds.length);
            // Starts with the first dot checked to match page 0.
            radioGroupSelectID = radioGroupBanner.getChildAt(0).getId();
            radioGroupBanner.check(radioGroupSelectID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the dots, keeping the layout's first child as template and sharing its layout
     * params with each new dot. For childNum 5, every child but the first is removed and 4 are
     * added, giving 5 dots; childNum 0 or 1 leaves only the template.
     */
    private void addRadioGroupChild(int childNum) {
        try {
            radioGroupBanner.clearCheck();
            //start from the second child
            int childViewCount = radioGroupBanner.getChildCount();
            // Removes from the end so the indexes still to be removed do not shift.
            for (int i = childViewCount - 1; i > 0; --i) {
                radioGroupBanner.removeViewAt(i);
            }
            for (int i = 1; i < childNum; i++) {
                RadioButton radioItem = new RadioButton(mContext);
                radioItem.setButtonDrawable(android.R.color.transparent);
                radioItem.setBackgroundResource(R.drawable.selector_banner_point);
                LayoutParams para = radioGroupBanner.getChildAt(0).getLayoutParams();
                radioItem.setLayoutParams(para);
                radioItem.setPadding(10, 10, 10, 10);
                // Tag holds the page index this dot stands for.
                radioItem.setTag(i);
                radioItem.setGravity(Gravity.CENTER);
                // Dots only indicate position; making them unclickable and unfocusable leaves the
                // checked state driven by page changes alone.
                radioItem.setClickable(false);
                radioItem.setFocusable(false);
                radioItem.setFocusableInTouchMode(false);
                radioGroupBanner.addView(radioItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds one page per entry of mGuideResIds on demand, reading the array each time so it
     * follows whichever set is current.
     */
    public class BasePagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View page = View.inflate(mContext, R.layout.activity_app_beginner_guide_page, null);

            ImageView imageViewGuide = (ImageView) page.findViewById(R.id.imageViewGuide);

            // Decodes a fresh bitmap every time a page is instantiated; destroyItem only removes
            // the view.
            Bitmap bitmapRes = GCImageUtils.getBitmapFromResID(mContext, mGuideResIds[position]);
            imageViewGuide.setImageBitmap(bitmapRes);

            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares by identity.
            container.addView(page, 0);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mGuideResIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
