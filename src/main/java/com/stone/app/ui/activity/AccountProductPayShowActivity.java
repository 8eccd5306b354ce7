/*
 * Shows up to three price tiers of one product, lets the user pick a tier, WeChat or Alipay and,
 * for WeChat only, automatic renewal, then creates a server order and hands it to the matching
 * payment SDK. onCreate starts three independent requests: last payment type, price list and
 * subscription text. Their callbacks fill shared fields (intOrderPaymentType,
 * m_NewOrderProductPriceList, cur_NewProductPrice, intDefaultSelectedIndex, bool_Renew) that the
 * tier-row, radio and checkbox handlers keep redrawing from. Paying runs payDown, then gotoPay,
 * then createOrder, then a handler message, then payOrderByWX or payOrderByALI. A WeChat outcome
 * is polled in onResume through boolGotoWX_Result and checkOrderSubmit. An Alipay outcome returns
 * through the handler to submitOrder, and both paths end in a success dialog that closes the
 * screen.
 */
package com.stone.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.caltedex.android.survey.R;
import com.caltedex.android.wxapi.ALIPayResult;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.EventBusData;
import com.stone.app.model.NewOrder;
import com.stone.app.model.NewOrderPayWeixin;
import com.stone.app.model.NewProduct;
import com.stone.app.model.NewProductPrice;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialog;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.stone.tools.MikyouCustomDialog;
import com.stone.util.GoogleSubscriptionManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The loading progress, login checks, login page, analytics tags and image loading used here all
 * come from BaseActivity. This class only decides when to call them.
 */
public class AccountProductPayShowActivity extends BaseActivity{

    /**
     * Intent extra key whose value becomes strProductId. That id is sent with the price-list and
     * explanation requests and is compared with "ML1"/"ML2" when choosing analytics keys in the
     * back dialog.
     */
    public static String USER_PRODUCT_ID = "user_product_id";
    private Context mContext;

    private Button buttonProductPay;
    private ImageView imageViewProductPromotion;

    private TextView textViewProductName;
    private TextView textViewProductTotal;
    private TextView textViewProductTips;
    private TextView textViewPrivacyPolicyl;
    private TextView textViewTermsOfUse;
    private TextView textViewPayQuestion;

    private View viewProductPrice0, viewProductPrice1, viewProductPrice2;
    private TextView textViewProductTime0, textViewProductPrice0, textViewProductPriceOld0;
    private TextView textViewProductTime1, textViewProductPrice1, textViewProductPriceOld1;
    private TextView textViewProductTime2, textViewProductPrice2, textViewProductPriceOld2;

    private NewProduct m_NewProduct;
    /**
     * Price tiers from the last successful price-list response. At most the first three are drawn,
     * at indexes 0, 1 and 2, matching the three row views.
     */
    private List<NewProductPrice> m_NewOrderProductPriceList;

    private String strProductId = "";
    /**
     * Starts as "-1" and is reset to "-1" before every getOrderPaymentLast request. On success it
     * holds the server's raw string. gotoPay later overwrites it with strPayTypeSelect, and the
     * handler dispatches on that value ("3" WeChat, "2" Alipay). payDown treats "0" and "1" as
     * blocking cases.
     */
    private String intOrderPaymentType = "-1"; //2:国内支付宝支付;3:国内微信支付
    private String strProductName = "";

    private String productCode;
    private String currency;
    private double orderMoney;

    /**
     * Stays null until loadData sets it to tier 0. While it is null, selectProduct clears the
     * total and selectProductRenewInfo and gotoPay do nothing, so early taps and checkbox changes
     * are harmless.
     */
    private NewProductPrice cur_NewProductPrice = null;
    /**
     * -1 means no tier is highlighted. It is set from the first tier flagged as default, and later
     * from row taps. selectProduct only restyles rows for 0, 1 or 2.
     */
    private int intDefaultSelectedIndex = -1;
    private RadioGroup radioGroupPayTypeSelect;
    private View viewPaymentRenew;
    private CheckBox checkBoxPaymentRenew;
    /**
     * True when the activity was started with the "Scheme" extra. Every later onResume then
     * reloads data or closes, and goBackForResult may bring the home screen forward.
     */
    private boolean boolScheme = false;

    /**
     * Lets onResume skip its first call, which directly follows onCreate where the same three
     * loads were already started.
     */
    private boolean boolSchemeFirst = true;
    /**
     * False only after a payment request has been handed to WeChat. The next onResume sees false,
     * resets it to true and queries the order once, so later resumes do not query again.
     */
    private boolean boolGotoWX_Result = true;
    /**
     * Order returned by createOrder, or the detailed order from checkOrderSubmit. Its id is used
     * for the WeChat status query and for submitOrder after Alipay.
     */
    private NewOrder m_orderInfo; //国内支付订单信息
    /**
     * Payment method chosen in the radio group, "3" for WeChat and "2" for Alipay. The default "3"
     * means the WeChat rules for the renewal row apply until the group reports a change.
     */
    private String strPayTypeSelect = "3";
    /**
     * Whether renewal pricing is shown and requested. It is forced to false whenever Alipay is
     * selected or the current tier has no renewal switch.
     */
    private boolean bool_Renew = false;

    /**
     * These three purchase values are sent to submitOrder. For these payments they are always an
     * empty order number, the current time and an empty token.
     */
    private String purchaseOrderId;
    private long purchaseTime;
    private String purchaseToken;

    /**
     * Title and content of the leave-confirmation dialog, taken from the subscription explanation
     * response. If either is empty, pressing back closes the screen without asking.
     */
    private String strBackShowTitle = "";
    private String strBackShowContent = "";

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up every view by id.
        setContentLayout(R.layout.activity_account_product_pay_show);

        mContext = this;
        // strProductId may be null if the extra is absent. It is passed unchanged to the price and
        // explanation requests.
        strProductId = getIntent().getStringExtra(USER_PRODUCT_ID);
        boolScheme = getIntent().getBooleanExtra("Scheme", false);

        hideBaseHeader();
        // initViews and initPayTypeNew must run before the requests below. The price-list callback
        // uses checkBoxPaymentRenew and viewPaymentRenew, which initPayTypeNew looks up.
        initViews();
        initPayTypeNew();

        // The three requests run concurrently, and nothing orders their callbacks. Each one writes
        // separate fields and redraws only its own part of the screen.
        getOrderPaymentLast(mContext);
        getProductPriceList(mContext, true, strProductId);
        getOrderSubscriptionExplain(mContext, strProductId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate directly, so it is skipped. Otherwise the data just
        // requested would be requested twice.
        if(boolSchemeFirst) {
            boolSchemeFirst = false;
            return;
        }

        // Returning from WeChat resumes this activity. If a payment request was sent (flag false)
        // and an order id exists, the flag is restored first and the server is asked for the order
        // status.
        if (!boolGotoWX_Result && m_orderInfo != null && m_orderInfo.getId() != null) {
            boolGotoWX_Result = true;
            purchaseOrderId = "";
            purchaseTime = System.currentTimeMillis();
            purchaseToken = "";
            checkOrderSubmit(mContext, true, m_orderInfo.getId(), m_orderInfo.getInsideOrder());
        }

        // The first clause is always true here because of the early return above. For a scheme
        // launch, a logged-in user gets the three loads refreshed, and otherwise the screen closes
        // with a cancelled result.
        if(!boolSchemeFirst && boolScheme) {
            if(checkUserLogin()) {
                getOrderPaymentLast(mContext);
                getProductPriceList(mContext, true, strProductId);
                getOrderSubscriptionExplain(mContext, strProductId);
            } else {
                goBackForResult(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the same confirmation as the header back button and never finish
        // the activity directly.
        showPayBackTips();
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Handles event 2236975 only when its data is Boolean true. The cast assumes the data is a
        // Boolean. If checkUserVIP_Pay reports true the screen closes cancelled; otherwise the
        // payment type and price list are fetched again.
        if(eventBusData.getCode() == 2236975) {
            if((boolean)eventBusData.getData()) {
                if(checkUserVIP_Pay()) {
                    goBackForResult(false);
                } else {
                    getOrderPaymentLast(mContext);
                    getProductPriceList(mContext, true, strProductId);
                }
            }
        }
    }

    private void initViews() {
        GCViewUtils.setTextViewValue(findViewById(R.id.textViewTitle2), getString(R.string.account_user_pay_titles));

        findViewById(R.id.imageButtonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayBackTips();
            }
        });

        // The close button stays INVISIBLE rather than GONE, so it still takes its place in the
        // header layout.
        findViewById(R.id.imageButtonClose).setVisibility(View.INVISIBLE);

        textViewProductName = findViewById(R.id.textViewProductName);
        textViewProductTotal = findViewById(R.id.textViewProductTotal);
        textViewProductTips = findViewById(R.id.textViewProductTips);
        textViewPrivacyPolicyl = findViewById(R.id.textViewPrivacyPolicyl);
        textViewTermsOfUse = findViewById(R.id.textViewTermsOfUse);
        textViewPayQuestion = findViewById(R.id.textViewPayQuestion);


        buttonProductPay = findViewById(R.id.buttonProductPay);
        buttonProductPay.setOnClickListener(myOnClickListener);

        findViewById(R.id.textViewPriceExplain).setOnClickListener(myOnClickListener);
        textViewPrivacyPolicyl.setOnClickListener(myOnClickListener);
        textViewTermsOfUse.setOnClickListener(myOnClickListener);
        textViewPayQuestion.setOnClickListener(myOnClickListener);

        viewProductPrice0 = findViewById(R.id.viewProductPrice0);
        viewProductPrice0.setOnClickListener(myOnClickListener);
        textViewProductTime0 = findViewById(R.id.textViewProductTime0);
        textViewProductPrice0 = findViewById(R.id.textViewProductPrice0);
        textViewProductPriceOld0 = findViewById(R.id.textViewProductPriceOld0);

        viewProductPrice1 = findViewById(R.id.viewProductPrice1);
        viewProductPrice1.setOnClickListener(myOnClickListener);
        textViewProductTime1 = findViewById(R.id.textViewProductTime1);
        textViewProductPrice1 = findViewById(R.id.textViewProductPrice1);
        textViewProductPriceOld1 = findViewById(R.id.textViewProductPriceOld1);

        viewProductPrice2 = findViewById(R.id.viewProductPrice2);
        viewProductPrice2.setOnClickListener(myOnClickListener);
        textViewProductTime2 = findViewById(R.id.textViewProductTime2);
        textViewProductPrice2 = findViewById(R.id.textViewProductPrice2);
        textViewProductPriceOld2 = findViewById(R.id.textViewProductPriceOld2);

        // All three tier rows start GONE. loadData shows only the rows whose tiers exist, so a tap
        // can only reach selectCheckRenewStatus with an index the list holds.
        viewProductPrice0.setVisibility(View.GONE);
        viewProductPrice1.setVisibility(View.GONE);
        viewProductPrice2.setVisibility(View.GONE);

        // Old-price labels start INVISIBLE rather than GONE, so a row keeps its height whether or
        // not a crossed-out or renewal price is shown.
        textViewProductPriceOld0.setVisibility(View.INVISIBLE);
        textViewProductPriceOld1.setVisibility(View.INVISIBLE);
        textViewProductPriceOld2.setVisibility(View.INVISIBLE);
        // Paint.setFlags replaces the whole flag set, so after these calls each link label's paint
        // carries only the underline flag.
        textViewPrivacyPolicyl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textViewTermsOfUse.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textViewPayQuestion.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // This shows whatever explanation text and URLs were cached in preferences by an earlier
        // visit. getOrderSubscriptionExplain, called later in onCreate, clears the cache and
        // redraws when its response arrives.
        loadSubscriptionExplain();

        imageViewProductPromotion = findViewById(R.id.imageViewProductPromotion);
        loadAD_Buy();
    }

    private void initPayTypeNew() {
        // The payment-method section stays hidden until loadData has a non-empty price list.
        findViewById(R.id.viewPayTypeSelectCN).setVisibility(View.GONE);

        viewPaymentRenew = findViewById(R.id.viewPaymentRenew);
        checkBoxPaymentRenew = findViewById(R.id.checkBoxPaymentRenew);
        viewPaymentRenew.setVisibility(View.GONE);
        // The checkbox drives bool_Renew, records an accept or refuse analytics key, and redraws
        // every row with or without renewal prices. On the first price load, setChecked(true)
        // fires this listener while cur_NewProductPrice is still null, so bool_Renew becomes true
        // but the redraw returns early and loadData draws instead.
        checkBoxPaymentRenew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean boolChecked) {
                if (boolChecked) {
                    bool_Renew = true;
                    setUmengDataAnalysis("VIP_PAYMENT_ACCEPT_AUTOMATIC_RENEWAL");
                } else {
                    bool_Renew = false;
                    setUmengDataAnalysis("VIP_PAYMENT_REFUSE_AUTOMATIC_RENEWAL");
                }

                selectProductRenewInfo(bool_Renew);
            }
        });
        findViewById(R.id.imageViewPaymentRenewTips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuyRenewTips();
            }
        });

        // 支付方式: 2:国内支付宝支付;3:国内微信支付
        radioGroupPayTypeSelect = findViewById(R.id.radioGroupPayTypeSelect);
        // Switching methods recomputes renewal. WeChat shows the renewal row only if the current
        // tier has a renewal switch, taking bool_Renew from the checkbox, and otherwise leaves the
        // row's visibility and bool_Renew as they were. Alipay hides the row and forces bool_Renew
        // to false. Both cases redraw the prices.
        radioGroupPayTypeSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.radioButtonWX:
                        strPayTypeSelect = "3";
                        if (cur_NewProductPrice != null) {
                            if (cur_NewProductPrice.isRenewSwitchStatus()) {
                                viewPaymentRenew.setVisibility(View.VISIBLE);
                                bool_Renew = checkBoxPaymentRenew.isChecked();
                            }
                        }

                        selectProductRenewInfo(bool_Renew);
                        break;
                    case R.id.radioButtonALI:
                        strPayTypeSelect = "2";
                        viewPaymentRenew.setVisibility(View.GONE);
                        bool_Renew = false;
                        selectProductRenewInfo(bool_Renew);
                        break;
                }
            }
        });
    }

    /**
     * Shows the renewal explanation with a single button. Neither listener does any extra work.
     */
    private void showBuyRenewTips() {
        String strTitle = mContext.getString(R.string.account_user_pay_renew_title);
        String strMessage = mContext.getString(R.string.account_user_pay_renew_message);
        String strButton1 = mContext.getString(R.string.know);
        final MikyouCommonDialog dialogBuyRenew = new MikyouCommonDialog(mContext, strTitle, strMessage, strButton1, "", false, false);
        dialogBuyRenew
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View v, DialogInterface dialog, int which) {

                    }

                    @Override
                    public void dialogNegativeListener(View v, DialogInterface dialog, int which) {

                    }
                })
                .showDialog();
    }

    //加载广告
    @SuppressLint("CheckResult")
    private void loadAD_Buy() {
        // The ad image shows only when checkAppDisturbAD_Status is false, the buy-ad status equals
        // 1, and the ad list has at least one entry. Only the first entry's icon is loaded.
        if (!AppSharedPreferences.getInstance().checkAppDisturbAD_Status() &&
                AppSharedPreferences.getInstance().getAdSetting().getAd_setting_buy().getStatus() == 1) {
            List<AppSetting_Ad_Public_Our> adPublicOurList = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_buy().getAds();
            if (adPublicOurList != null && adPublicOurList.size() > 0) {
                imageViewProductPromotion.setVisibility(View.VISIBLE);
                loadImageToView(imageViewProductPromotion, adPublicOurList.get(0).getAd_icon());
            } else {
                imageViewProductPromotion.setVisibility(View.GONE);
            }
        } else {
            imageViewProductPromotion.setVisibility(View.GONE);
        }
    }

    private void loadSubscriptionExplain() {
        // Reads the three cached strings, with empty defaults, that getOrderSubscriptionExplain
        // stores.
        String strSubscriptionDescr = AppSharedPreferences.getInstance().getStringValue("subscriptionDescr", "");
        String strPrivacyPolicyUrl = AppSharedPreferences.getInstance().getStringValue("privacyPolicyUrl", "");
        String strTermsOfUseUrl = AppSharedPreferences.getInstance().getStringValue("termsOfUseUrl", "");

        // An empty description makes the tips INVISIBLE, which keeps its space, not GONE.
        if(TextUtils.isEmpty(strSubscriptionDescr)) {
            textViewProductTips.setVisibility(View.INVISIBLE);
        } else {
            textViewProductTips.setVisibility(View.VISIBLE);
            textViewProductTips.setText(strSubscriptionDescr);
        }

        // The privacy/terms row appears only when both URLs are present. The click handlers open
        // these cached URLs, so neither link can be tapped with an empty one.
        if(TextUtils.isEmpty(strPrivacyPolicyUrl) || TextUtils.isEmpty(strTermsOfUseUrl)) {
            findViewById(R.id.viewPrivacyPolicyl_TermsOfUse).setVisibility(View.GONE);
        } else {
            findViewById(R.id.viewPrivacyPolicyl_TermsOfUse).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a tap on tier row 0, 1 or 2. Once prices are loaded, it makes that tier current and
     * works out renewal for it. With WeChat and a tier that has the renewal switch, the row shows
     * and bool_Renew follows the checkbox; otherwise the row hides and bool_Renew is false.
     * Example: with Alipay chosen, tapping tier 1 hides renewal and redraws plain prices.
     * selectProductRenewInfo already calls selectProduct, and the final call repeats the highlight
     * step.
     */
    private void selectCheckRenewStatus(int intPriceIndex) {
        intDefaultSelectedIndex = intPriceIndex;

        if (cur_NewProductPrice != null) {
            // No size check is needed here, because rows for missing tiers are GONE and cannot be
            // tapped.
            cur_NewProductPrice = m_NewOrderProductPriceList.get(intDefaultSelectedIndex);
            if (strPayTypeSelect.equalsIgnoreCase("3")) {
                if (cur_NewProductPrice.isRenewSwitchStatus()) {
                    viewPaymentRenew.setVisibility(View.VISIBLE);
                    bool_Renew = checkBoxPaymentRenew.isChecked();
                    selectProductRenewInfo(bool_Renew);
                } else {
                    viewPaymentRenew.setVisibility(View.GONE);
                    bool_Renew = false;
                    selectProductRenewInfo(bool_Renew);
                }
            } else {
                viewPaymentRenew.setVisibility(View.GONE);
                bool_Renew = false;
                selectProductRenewInfo(bool_Renew);
            }
        }

        selectProduct(intDefaultSelectedIndex);
    }

    /**
     * Entry point of the pay button and of the back dialog's continue button. It records the
     * analytics key with the product id and sends users who are not logged in to the login page,
     * passing boolScheme.
     */
    private void payDown() {
        setUmengDataAnalysis("PAYMENT_VIP_PAGE_BUY", "PREMIUM_BUY", strProductId);

        if (checkUserLogin()) {
            // A last payment type of "0" shows a tip of kind 3 or kind 2, depending on
            // canGooglePlayServicesBuy, and "1" shows kind 2. Kind 2's OK proceeds to gotoPay and
            // its other button opens the subscription-cancel page. Kind 3 buttons only close. Any
            // other value, including "-1" while the request is pending, goes straight to gotoPay.
            if (intOrderPaymentType.equalsIgnoreCase("0")) {
                if(GoogleSubscriptionManager.canGooglePlayServicesBuy()) {
                    String strErrorMsg = mContext.getString(R.string.account_user_pay_order_error4);
                    showGooglePlayOrAppleStoreTips(strErrorMsg, 3);
                } else {
                    String strErrorMsg = mContext.getString(R.string.account_user_pay_order_error5);
                    showGooglePlayOrAppleStoreTips(strErrorMsg, 2);
                }
            } else if (intOrderPaymentType.equalsIgnoreCase("1")) {
                String strErrorMsg = mContext.getString(R.string.account_user_pay_order_error6);
                showGooglePlayOrAppleStoreTips(strErrorMsg, 2);
            } else {
                gotoPay();
            }
        } else {
            gotoLoginPage(boolScheme);
        }
    }

    /**
     * Builds the order from the current tier. The chosen method is copied into intOrderPaymentType
     * here because the handler reads that field, not strPayTypeSelect, once the order exists.
     */
    private void gotoPay() {
        if(cur_NewProductPrice != null) {
            setUmengDataAnalysis("PAYMENT_VIP_SHOW_BUY_CN");
            boolGotoWX_Result = true;
            intOrderPaymentType = strPayTypeSelect;

            if (intOrderPaymentType.equalsIgnoreCase("2")) {
                addUpush_Tag("PAY_ALIPAY");
                setUmengDataAnalysis("PAYMENT_VIP_TYPE_SHOW_ALIPAY");
            } else { //Weixin
                addUpush_Tag("PAY_WECHATWALLET");
                setUmengDataAnalysis("PAYMENT_VIP_TYPE_SHOW_WECHAT");
            }

            // The order amount is normally the tier's moneyLast. With WeChat, a visible renewal
            // row and a checked box, it becomes renewFirstPrice and renewal is requested. Example:
            // moneyLast 30 and renewFirstPrice 18 give 18 with renewal for WeChat, and 30 without
            // renewal for Alipay.
            productCode = cur_NewProductPrice.getCodes();
            currency = cur_NewProductPrice.getCurrency();
            orderMoney = cur_NewProductPrice.getMoneyLast();
            if (viewPaymentRenew.getVisibility() == View.VISIBLE && checkBoxPaymentRenew.isChecked()) {
                //自动续订仅用于微信支付
                if (intOrderPaymentType.equalsIgnoreCase("3")) { //国内微信支付
                    bool_Renew = true;
                    orderMoney = cur_NewProductPrice.getRenewFirstPrice();
                } else {
                    bool_Renew = false;
                }
            } else {
                bool_Renew = false;
            }

            if (checkUserLogin()) {
                createOrder(mContext, true, productCode, orderMoney, intOrderPaymentType, currency, bool_Renew);
            }
        }
    }

    /**
     * Makes the tier at intPriceIndex current if the list is long enough, then outlines that row
     * and copies its price text into the total. The total reads text already drawn in the row, so
     * the rows must be drawn first, which is why selectProductRenewInfo calls this last.
     */
    private void selectProduct(int intPriceIndex) {
        intDefaultSelectedIndex = intPriceIndex;
        if(cur_NewProductPrice != null) {
            if(m_NewOrderProductPriceList.size() > intPriceIndex) {
                cur_NewProductPrice = m_NewOrderProductPriceList.get(intPriceIndex);
            }
        }

        // Before any price list has loaded, this only clears the total.
        if(cur_NewProductPrice == null) {
            textViewProductTotal.setText("");
            return;
        }

        // An index outside 0 to 2, such as the initial -1, changes no row background and leaves
        // the total as it was.
        switch (intPriceIndex) {
            case 0:
                viewProductPrice0.setBackgroundResource(R.drawable.roundcorner_color_frame_blue_product);
                viewProductPrice1.setBackgroundResource(R.drawable.roundcorner_color_trans_frame_blue_product);
                viewProductPrice2.setBackgroundResource(R.drawable.roundcorner_color_trans_frame_blue_product);
                textViewProductTotal.setText(textViewProductPrice0.getText().toString());
                break;
            case 1:
                viewProductPrice0.setBackgroundResource(R.drawable.roundcorner_color_trans_frame_blue_product);
                viewProductPrice1.setBackgroundResource(R.drawable.roundcorner_color_frame_blue_product);
                viewProductPrice2.setBackgroundResource(R.drawable.roundcorner_color_trans_frame_blue_product);
                textViewProductTotal.setText(textViewProductPrice1.getText().toString());
                break;
            case 2:
                viewProductPrice0.setBackgroundResource(R.drawable.roundcorner_color_trans_frame_blue_product);
                viewProductPrice1.setBackgroundResource(R.drawable.roundcorner_color_trans_frame_blue_product);
                viewProductPrice2.setBackgroundResource(R.drawable.roundcorner_color_frame_blue_product);
                textViewProductTotal.setText(textViewProductPrice2.getText().toString());
                break;
        }
    }

    /**
     * Redraws the price rows after a renewal or method change, using boolRenew, and then
     * highlights the current tier again. It does nothing until loadData has set a current tier.
     */
    private void selectProductRenewInfo(boolean boolRenew) {
        if(cur_NewProductPrice == null) {
            return;
        }

        viewProductPrice0.setVisibility(View.VISIBLE);
        textViewProductTime0.setText(String.format("%s", m_NewOrderProductPriceList.get(0).getDescs()));
        // Renewal pricing applies only when the tier has the renewal switch and renewal is
        // requested. The main price is then renewFirstPrice and the second label is a next-period
        // prefix plus renewPrice. Example: 18, 25 and duration 12 give "¥18.00" and the yearly
        // prefix followed by "¥25.00".
        if (m_NewOrderProductPriceList.get(0).isRenewSwitchStatus() && boolRenew) {
            String strRenewNext = "";
            // Duration 1 picks the monthly prefix and 12 the yearly one. Any other duration leaves
            // the prefix empty, so only the amount appears.
            if (m_NewOrderProductPriceList.get(0).getDuration() == 1) {
                strRenewNext = getString(R.string.account_user_pay_renew_next_m);
            } else if (m_NewOrderProductPriceList.get(0).getDuration() == 12) {
                strRenewNext = getString(R.string.account_user_pay_renew_next_y);
            }

            // Locale.ENGLISH keeps a dot as the decimal separator on every device locale, and %.2f
            // rounds to two places.
            textViewProductPrice0.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(0).getRenewFirstPrice()));
            textViewProductPriceOld0.setText(String.format(Locale.ENGLISH, "%s\u00a5%.2f", strRenewNext, m_NewOrderProductPriceList.get(0).getRenewPrice()));
            // The strike flag is removed because the same label may have been struck through by an
            // earlier non-renewal draw.
            textViewProductPriceOld0.setPaintFlags(textViewProductPriceOld0.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            textViewProductPriceOld0.setVisibility(View.VISIBLE);
        } else {
            // Without renewal the main price is moneyLast. A discount below 1 also shows the
            // original money struck through, for example moneyLast 30, money 40 and discount 0.75
            // give "¥30.00" over a struck "¥40.00". Otherwise the old label hides.
            textViewProductPrice0.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(0).getMoneyLast()));
            if (m_NewOrderProductPriceList.get(0).getDiscount() < 1) {
                textViewProductPriceOld0.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(0).getMoney()));
                textViewProductPriceOld0.setPaintFlags(textViewProductPriceOld0.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                textViewProductPriceOld0.setVisibility(View.VISIBLE);
            } else {
                textViewProductPriceOld0.setVisibility(View.INVISIBLE);
            }
        }

        // With a single tier, rows 1 and 2 are both hidden. The checks below draw at most three
        // tiers, ignoring any extra entries.
        if (m_NewOrderProductPriceList.size() > 1) {
            viewProductPrice1.setVisibility(View.VISIBLE);
            textViewProductTime1.setText(String.format(Locale.ENGLISH, "%s", m_NewOrderProductPriceList.get(1).getDescs()));
            if (m_NewOrderProductPriceList.get(1).isRenewSwitchStatus() && boolRenew) {
                String strRenewNext = "";
                if (m_NewOrderProductPriceList.get(1).getDuration() == 1) {
                    strRenewNext = getString(R.string.account_user_pay_renew_next_m);
                } else if (m_NewOrderProductPriceList.get(1).getDuration() == 12) {
                    strRenewNext = getString(R.string.account_user_pay_renew_next_y);
                }

                textViewProductPrice1.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(1).getRenewFirstPrice()));
                textViewProductPriceOld1.setText(String.format(Locale.ENGLISH, "%s\u00a5%.2f", strRenewNext, m_NewOrderProductPriceList.get(1).getRenewPrice()));
                textViewProductPriceOld1.setPaintFlags(textViewProductPriceOld0.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                textViewProductPriceOld1.setVisibility(View.VISIBLE);
            } else {
                textViewProductPrice1.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(1).getMoneyLast()));
                if (m_NewOrderProductPriceList.get(1).getDiscount() < 1) {
                    textViewProductPriceOld1.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(1).getMoney()));
                    textViewProductPriceOld1.getPaint().setFlags(textViewProductPriceOld1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textViewProductPriceOld1.setVisibility(View.VISIBLE);
                } else {
                    textViewProductPriceOld1.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            viewProductPrice1.setVisibility(View.GONE);
            viewProductPrice2.setVisibility(View.GONE);
        }

        if (m_NewOrderProductPriceList.size() > 2) {
            viewProductPrice2.setVisibility(View.VISIBLE);
            textViewProductTime2.setText(String.format(Locale.ENGLISH, "%s", m_NewOrderProductPriceList.get(2).getDescs()));
            if (m_NewOrderProductPriceList.get(2).isRenewSwitchStatus() && boolRenew) {
                String strRenewNext = "";
                if (m_NewOrderProductPriceList.get(2).getDuration() == 1) {
                    strRenewNext = getString(R.string.account_user_pay_renew_next_m);
                } else if (m_NewOrderProductPriceList.get(2).getDuration() == 12) {
                    strRenewNext = getString(R.string.account_user_pay_renew_next_y);
                }

                textViewProductPrice2.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(2).getRenewFirstPrice()));
                textViewProductPriceOld2.setText(String.format(Locale.ENGLISH, "%s\u00a5%.2f", strRenewNext, m_NewOrderProductPriceList.get(2).getRenewPrice()));
                textViewProductPriceOld2.setPaintFlags(textViewProductPriceOld0.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                textViewProductPriceOld2.setVisibility(View.VISIBLE);
            } else {
                textViewProductPrice2.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(2).getMoneyLast()));
                if (m_NewOrderProductPriceList.get(2).getDiscount() < 1) {
                    textViewProductPriceOld2.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(2).getMoney()));
                    textViewProductPriceOld2.getPaint().setFlags(textViewProductPriceOld2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textViewProductPriceOld2.setVisibility(View.VISIBLE);
                } else {
                    textViewProductPriceOld2.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            viewProductPrice2.setVisibility(View.GONE);
        }

        selectProduct(intDefaultSelectedIndex);
    }

    /**
     * Loads the product and its tiers. It returns early without a request when
     * checkNetworkAvailable fails. A response whose tier list is missing or empty only shows the
     * generic error toast and leaves earlier data on screen.
     */
    private void getProductPriceList(final Context context, boolean showProgress, String strProductIdTemp) {
        if (!checkNetworkAvailable(true)) {
            return;
        }

        if (showProgress) {
            showLoadingProgressPublic();
        }

        BaseAPI.getProductPriceList(context, strProductIdTemp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        m_NewProduct = JSON.parseObject(response.getRs(), NewProduct.class);
                        if (m_NewProduct != null && m_NewProduct.getPriceList() != null && m_NewProduct.getPriceList().size() > 0) {
                            m_NewOrderProductPriceList = m_NewProduct.getPriceList();
                            if (m_NewOrderProductPriceList == null) {
                                m_NewOrderProductPriceList = new ArrayList<>();
                            }

                            // Only the first three tiers are searched for the default flag, and
                            // the first tier with isDefautSelected equal to 1 wins. With no match
                            // the index keeps its previous value, -1 on first load. Example: five
                            // tiers with the flag on the fifth give no highlight, and tier 0
                            // becomes current.
                            int intCountTotal = m_NewOrderProductPriceList.size();
                            if(intCountTotal > 3) {
                                intCountTotal = 3;
                            }
                            if(intCountTotal > 0) {
                                for(int i=0; i<intCountTotal; i++) {
                                    if(m_NewOrderProductPriceList.get(i).getIsDefautSelected() == 1) {
                                        intDefaultSelectedIndex = i;
                                        break;
                                    }
                                }

                                // If the default tier has renewal, the box is pre-checked and the
                                // row shown before loadData runs. loadData therefore reads
                                // bool_Renew as already set by the checkbox listener.
                                if(intDefaultSelectedIndex >= 0 && intDefaultSelectedIndex < intCountTotal) {
                                    if (m_NewOrderProductPriceList.get(intDefaultSelectedIndex).isRenewSwitchStatus()) {
                                        checkBoxPaymentRenew.setChecked(true);
                                        viewPaymentRenew.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // loadData makes tier 0 current and draws the rows, and selectProduct
                            // then moves the selection to the default tier when one was found.
                            loadData();

                            if(intDefaultSelectedIndex >= 0) {
                                selectProduct(intDefaultSelectedIndex);
                            }
                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        }
                    } else {
                        // A failed response either sends the user to log in again or shows the
                        // server's message.
                        if (response.isReLogin()) {
                            gotoLoginPage();
                        } else {
                            GCToastUtils.showToastPublic(response.getMsg());
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                GCLogUtils.e("getProductPriceList", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
            }
        });
    }

    /*获取最近一次的支付方式
     * 支付方式: 2:国内支付宝支付;3:国内微信支付
     * */
    private void getOrderPaymentLast(final Context context) {
        // Resetting first means a failed or slow request leaves "-1", which payDown treats as
        // allowing payment.
        intOrderPaymentType = "-1";
        BaseAPI.getOrderPaymentLast(context, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        // The raw result string is stored unchanged and compared later as "0",
                        // "1", "2" or "3".
                        intOrderPaymentType = response.getRs();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getOrderPaymentLast", ex.getMessage());
            }
        });
    }

    /**
     * 获取订阅说明
     *
     * @param context context
     */
    private void getOrderSubscriptionExplain(final Context context, String strProductIdTemp) {
        // Clearing the cache first means a failed or partial response leaves empty values, which
        // hides the tips and the links row when loadSubscriptionExplain runs again.
        AppSharedPreferences.getInstance().setStringValue("subscriptionDescr", "");
        AppSharedPreferences.getInstance().setStringValue("privacyPolicyUrl", "");
        AppSharedPreferences.getInstance().setStringValue("termsOfUseUrl", "");

        BaseAPI.getOrderSubscriptionExplain(context, strProductIdTemp, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        JSONObject jsonObject = JSON.parseObject(response.getRs());
                        if (jsonObject != null) {
                            // Only keys present in the response overwrite the cleared values. The
                            // title and content are kept in fields, not preferences, so they last
                            // only for this activity.
                            if (jsonObject.containsKey("subscriptionDescr")) {
                                AppSharedPreferences.getInstance().setStringValue("subscriptionDescr", jsonObject.getString("subscriptionDescr"));
                            }

                            if (jsonObject.containsKey("privacyPolicyUrl")) {
                                AppSharedPreferences.getInstance().setStringValue("privacyPolicyUrl", jsonObject.getString("privacyPolicyUrl"));
                            }

                            if (jsonObject.containsKey("termsOfUseUrl")) {
                                AppSharedPreferences.getInstance().setStringValue("termsOfUseUrl", jsonObject.getString("termsOfUseUrl"));
                            }

                            if (jsonObject.containsKey("title")) {
                                strBackShowTitle = jsonObject.getString("title");
                            }

                            if (jsonObject.containsKey("content")) {
                                strBackShowContent = jsonObject.getString("content");
                            }

                            loadSubscriptionExplain();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getOrderSubscriptionExplain", ex.getMessage());
                // The error path also redraws, so the cache cleared above is reflected on screen.
                loadSubscriptionExplain();
            }
        });
    }

    /**
     * 创建支付订单
     *
     * @param context         context
     * @param showLoading     showLoading
     * @param productCode     productCode
     * @param orderMoney      orderMoney
     * @param orderPayType    orderPayType
     * @param currency        currency
     * @param boolRenew       boolRenew
     */
    private void createOrder(final Context context, boolean showLoading, String productCode, double orderMoney, String orderPayType, String currency, boolean boolRenew) {
        // Asks the server to create the order. A valid order is not paid here: a message is posted
        // to handlerMainActivity, which hides the progress and starts the SDK for
        // intOrderPaymentType.
        showLoadingProgressPublic();
        BaseAPI.createOrder(context, productCode, orderMoney, orderPayType, currency, boolRenew, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        m_orderInfo = JSON.parseObject(response.getRs(), NewOrder.class);
                        //orderInfo即为生成的支付订单
                        if (m_orderInfo != null) {
                            Message msg = handlerMainActivity.obtainMessage();
                            msg.what = APPLE_PAY_TYPE;
                            handlerMainActivity.sendMessage(msg);
                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                        }
                    } else {
                        // For code 680605 the response still carries an order. It is shown with
                        // tip kind 1, whose OK posts the same pay message, so the returned order
                        // is paid only after the user confirms.
                        if(response.getCode().equalsIgnoreCase("680605")) {
                            m_orderInfo = JSON.parseObject(response.getRs(), NewOrder.class);
                            if (m_orderInfo != null) {
                                String strErrorMsg = mContext.getString(R.string.account_user_pay_order_error5);
                                showGooglePlayOrAppleStoreTips(strErrorMsg, 1);
                            } else {
                                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                            }
                        } else if (response.getCode().equals("680610")) {
                            // Code 680610 offers an upgrade page, and code 680747 shows an
                            // informational dialog. Every other failure is re-login or
                            // AppException handling.
                            showUpgradeDialog();
                        } else if (response.getCode().equals("680747")) {
                            showTipsDialog();
                        } else {
                            if (response.isReLogin()) {
                                gotoLoginPage();
                            } else {
                                AppException.handleAccountException(mContext, response);
                            }
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                GCLogUtils.e("getOrderCreate", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
            }
        });
    }

    /**
     * Cancel only closes. The upgrade button records an analytics key and opens the upgrade URL in
     * a web view with request code 170.
     */
    private void showUpgradeDialog() {
        MikyouCustomDialog.Builder customBuilder = new MikyouCustomDialog.Builder(this)
                .setMessage(getResources().getString(R.string.coupon_tips_upgrade))
                .setCancelable(true)
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.coupon_goto_upgrade), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setUmengDataAnalysis("ACCOUNT_INFO_UPGRADE_CHARGE");
                        Intent intentWebView = new Intent(mContext, AccountProductShowWebViewActivity.class);
                        intentWebView.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                        intentWebView.putExtra("url", BaseAPI.getProductUpgrade(mContext));
                        intentWebView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intentWebView, 170);
                    }
                });
        customBuilder.create().show();
    }

    /**
     * Single-button notice shown for server code 680747, with no further action.
     */
    private void showTipsDialog() {
        MikyouCustomDialog.Builder customBuilder = new MikyouCustomDialog.Builder(this)
                .setMessage(getResources().getString(R.string.coupon_not_need_buy_again))
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.know), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customBuilder.create().show();
    }

    /**
     * Queries the order after returning from WeChat. Only status 1 counts as paid; it broadcasts
     * event 1118495 with true and shows the success dialog. Any other status, including a payment
     * still in progress, shows the failure toast.
     */
    private void checkOrderSubmit(Context context, boolean showLoading, String orderId, String insideOrder) {
        showLoadingProgressPublic();
        BaseAPI.getOrderDetail(context, orderId, insideOrder, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        m_orderInfo = JSON.parseObject(response.getRs(), NewOrder.class);
                        if (m_orderInfo != null && m_orderInfo.getStatus() == 1) {
                            // Sending the event is wrapped so that an exception thrown during
                            // delivery is only printed and the success dialog is still shown.
                            try {
                                GCEventBusUtils.sendEvent(new EventBusData<Object>(1118495, true));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showBuySuccessOK(true);
                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                        }
                    } else {
                        if (response.isReLogin()) {
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, response);
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                GCLogUtils.e("getOrderSubmit", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
            }
        });
    }

    /**
     * Reports a completed Alipay payment for the order id. A successful reply broadcasts the same
     * paid event as checkOrderSubmit and shows the success dialog.
     */
    private void submitOrder(Context context, boolean showLoading, String orderId, String googleOrderNo, long googlePurchaseTime, String googlePurchaseToken) {
        showLoadingProgressPublic();

        BaseAPI.submitOrder(context, orderId, googleOrderNo, googlePurchaseTime, googlePurchaseToken, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingProgressPublic();
                PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        try {
                            GCEventBusUtils.sendEvent(new EventBusData<Object>(1118495, true));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showBuySuccessOK(true);
                    } else {
                        if (response.isReLogin()) {
                            gotoLoginPage();
                        } else {
                            AppException.handleAccountException(mContext, response);
                        }
                    }
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingProgressPublic();
                GCLogUtils.e("getOrderSubmit", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
            }
        });
    }

    /**
     * Tip dialog in three kinds. Kind 1 has no title and its OK pays the pending order. Kind 2
     * relabels the second button as a guide, with OK going to gotoPay and the guide opening the
     * subscription-cancel page. Kind 3 keeps the default labels and its buttons only close.
     * Exceptions while building the dialog are printed and swallowed.
     */
    private void showGooglePlayOrAppleStoreTips(final String strMessage, final int intType) {
        try {
            String strTitle = mContext.getString(R.string.account_user_pay_order_error_title);
            String strButton1 = mContext.getString(R.string.ok);
            String strButton2 = mContext.getString(R.string.cancel);

            if(intType == 1) {
                strTitle = "";
            }

            if(intType == 2) {
                strButton2 = mContext.getString(R.string.account_user_open_guide);
            }

            final MikyouCommonDialog dialogBuySubscribe = new MikyouCommonDialog(mContext, strTitle, strMessage, strButton1, strButton2, true, true);
            dialogBuySubscribe
                    .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                        @Override
                        public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
                            if (intType == 1) {
                                Message msg = handlerMainActivity.obtainMessage();
                                msg.what = APPLE_PAY_TYPE;
                                handlerMainActivity.sendMessage(msg);
                            } else if (intType == 2) {
                                gotoPay();
                            }
                        }

                        @Override
                        public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
                            if(intType == 2) {
                                Intent intentWebView = new Intent(mContext, AccountWebViewShowActivity.class);
                                intentWebView.putExtra("title", mContext.getString(R.string.account_user_upgrade_subscribe));
                                intentWebView.putExtra("url", BaseAPI.getProductSubscribeCancel(mContext));
                                intentWebView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(intentWebView, 170);
                            }
                        }
                    })
                    .showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable failure dialog whose only button dismisses it. Building errors are printed
     * and swallowed.
     */
    private void showGooglePlayErrorMessage(String strMessage) {
        try {
            CustomDialog dialog = new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.account_user_pay_type_failed))
                    .setMessage(strMessage)
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the product after a price-list load. It makes tier 0 current, sets the total to tier
     * 0's moneyLast, and draws each existing row with the same renewal or discount rules as
     * selectProductRenewInfo, but reading the bool_Renew field. It does not highlight a row; the
     * caller's selectProduct does that.
     */
    private void loadData() {
        if (m_NewOrderProductPriceList != null && m_NewOrderProductPriceList.size() >= 1) {
            setUmengDataAnalysis("PAYMENT_VIP_SHOW_CN");
            findViewById(R.id.viewPayTypeSelectCN).setVisibility(View.VISIBLE);

            strProductName = m_NewProduct.getName();
            cur_NewProductPrice = m_NewOrderProductPriceList.get(0);

            textViewProductName.setText(m_NewProduct.getName());
            textViewProductTotal.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(0).getMoneyLast()));

            viewProductPrice0.setVisibility(View.VISIBLE);
            textViewProductTime0.setText(String.format("%s", m_NewOrderProductPriceList.get(0).getDescs()));
            if (m_NewOrderProductPriceList.get(0).isRenewSwitchStatus() && bool_Renew) {
                String strRenewNext = "";
                if (m_NewOrderProductPriceList.get(0).getDuration() == 1) {
                    strRenewNext = getString(R.string.account_user_pay_renew_next_m);
                } else if (m_NewOrderProductPriceList.get(0).getDuration() == 12) {
                    strRenewNext = getString(R.string.account_user_pay_renew_next_y);
                }

                textViewProductPrice0.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(0).getRenewFirstPrice()));
                textViewProductPriceOld0.setText(String.format(Locale.ENGLISH, "%s\u00a5%.2f", strRenewNext, m_NewOrderProductPriceList.get(0).getRenewPrice()));
                textViewProductPriceOld0.setPaintFlags(textViewProductPriceOld0.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                textViewProductPriceOld0.setVisibility(View.VISIBLE);
            } else {
                textViewProductPrice0.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(0).getMoneyLast()));
                if (m_NewOrderProductPriceList.get(0).getDiscount() < 1) {
                    textViewProductPriceOld0.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(0).getMoney()));
                    textViewProductPriceOld0.setPaintFlags(textViewProductPriceOld0.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    textViewProductPriceOld0.setVisibility(View.VISIBLE);
                } else {
                    textViewProductPriceOld0.setVisibility(View.INVISIBLE);
                }
            }

            if (m_NewOrderProductPriceList.size() > 1) {
                viewProductPrice1.setVisibility(View.VISIBLE);
                textViewProductTime1.setText(String.format(Locale.ENGLISH, "%s", m_NewOrderProductPriceList.get(1).getDescs()));
                if (m_NewOrderProductPriceList.get(1).isRenewSwitchStatus() && bool_Renew) {
                    String strRenewNext = "";
                    if (m_NewOrderProductPriceList.get(1).getDuration() == 1) {
                        strRenewNext = getString(R.string.account_user_pay_renew_next_m);
                    } else if (m_NewOrderProductPriceList.get(1).getDuration() == 12) {
                        strRenewNext = getString(R.string.account_user_pay_renew_next_y);
                    }

                    textViewProductPrice1.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(1).getRenewFirstPrice()));
                    textViewProductPriceOld1.setText(String.format(Locale.ENGLISH, "%s\u00a5%.2f", strRenewNext, m_NewOrderProductPriceList.get(1).getRenewPrice()));
                    textViewProductPriceOld1.setPaintFlags(textViewProductPriceOld0.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    textViewProductPriceOld1.setVisibility(View.VISIBLE);
                } else {
                    textViewProductPrice1.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(1).getMoneyLast()));
                    if (m_NewOrderProductPriceList.get(1).getDiscount() < 1) {
                        textViewProductPriceOld1.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(1).getMoney()));
                        textViewProductPriceOld1.getPaint().setFlags(textViewProductPriceOld1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        textViewProductPriceOld1.setVisibility(View.VISIBLE);
                    } else {
                        textViewProductPriceOld1.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                viewProductPrice1.setVisibility(View.GONE);
                viewProductPrice2.setVisibility(View.GONE);
            }

            if (m_NewOrderProductPriceList.size() > 2) {
                viewProductPrice2.setVisibility(View.VISIBLE);
                textViewProductTime2.setText(String.format(Locale.ENGLISH, "%s", m_NewOrderProductPriceList.get(2).getDescs()));
                if (m_NewOrderProductPriceList.get(2).isRenewSwitchStatus() && bool_Renew) {
                    String strRenewNext = "";
                    if (m_NewOrderProductPriceList.get(2).getDuration() == 1) {
                        strRenewNext = getString(R.string.account_user_pay_renew_next_m);
                    } else if (m_NewOrderProductPriceList.get(2).getDuration() == 12) {
                        strRenewNext = getString(R.string.account_user_pay_renew_next_y);
                    }

                    textViewProductPrice2.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(2).getRenewFirstPrice()));
                    textViewProductPriceOld2.setText(String.format(Locale.ENGLISH, "%s\u00a5%.2f", strRenewNext, m_NewOrderProductPriceList.get(2).getRenewPrice()));
                    textViewProductPriceOld2.setPaintFlags(textViewProductPriceOld0.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
                    textViewProductPriceOld2.setVisibility(View.VISIBLE);
                } else {
                    textViewProductPrice2.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(2).getMoneyLast()));
                    if (m_NewOrderProductPriceList.get(2).getDiscount() < 1) {
                        textViewProductPriceOld2.setText(String.format(Locale.ENGLISH, "\u00a5%.2f", m_NewOrderProductPriceList.get(2).getMoney()));
                        textViewProductPriceOld2.getPaint().setFlags(textViewProductPriceOld2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        textViewProductPriceOld2.setVisibility(View.VISIBLE);
                    } else {
                        textViewProductPriceOld2.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                viewProductPrice2.setVisibility(View.GONE);
            }
        } else {
            // An empty or missing list only clears the name. The rows and the payment section keep
            // their previous state.
            textViewProductName.setText("");
        }
    }

    /**
     * Shared click handler for the pay button, the three links, the feedback label and the three
     * tier rows, dispatched by view id.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intentWebView;
            switch (view.getId()) {
                case R.id.textViewPayQuestion://付款问题
                    addUpush_Tag("CLICK_MENU_FEEDBACK");
                    JNIMethodCall.setUmengDataAnalysis("VIP_PAYMENT_FEEDBACK");
                    // ACTION_SENDTO with a mailto URI restricts the chooser to mail apps. The
                    // address comes from getAppSupportEmail_URL.
                    String mailUrl = "mailto:" + getAppSupportEmail_URL();
                    Uri uri = Uri.parse(mailUrl);

                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Send from " + getResources().getString(com.lxj.xpopup.R.string.app_name) + "(Android)");
                    intent.putExtra(Intent.EXTRA_TEXT, "Feedback");
                    startActivity(Intent.createChooser(intent, ""));
                    break;

                case R.id.buttonProductPay:
                    payDown();
                    break;

                // Opens the price explanation URL from BaseAPI in a web view.
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of that activity in the
                // task.
                case R.id.textViewPriceExplain: //价格说明
                    intentWebView = new Intent(mContext, WebViewActivity.class);
                    intentWebView.putExtra("title", mContext.getString(R.string.account_user_pay_explain));
                    intentWebView.putExtra("url", BaseAPI.getProductPayExplain(mContext));
                    intentWebView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentWebView);
                    break;

                // The privacy and terms links read the URLs from preferences at tap time, so they
                // open whatever getOrderSubscriptionExplain last stored.
                case R.id.textViewPrivacyPolicyl://隐私政策
                    intentWebView = new Intent(mContext, WebViewActivity.class);
                    intentWebView.putExtra("title", mContext.getString(R.string.app_privacy_policy));
                    intentWebView.putExtra("url", AppSharedPreferences.getInstance().getStringValue("privacyPolicyUrl", ""));
                    intentWebView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentWebView);
                    break;

                case R.id.textViewTermsOfUse://用户协议
                    intentWebView = new Intent(mContext, WebViewActivity.class);
                    intentWebView.putExtra("title", mContext.getString(R.string.app_terms_of_use));
                    intentWebView.putExtra("url", AppSharedPreferences.getInstance().getStringValue("termsOfUseUrl", ""));
                    intentWebView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentWebView);
                    break;

                case R.id.viewProductPrice0:
                    selectCheckRenewStatus(0);
                    break;
                case R.id.viewProductPrice1:
                    selectCheckRenewStatus(1);
                    break;
                case R.id.viewProductPrice2:
                    selectCheckRenewStatus(2);
                    break;
            }
        }
    };

    /**
     * Any returning activity, including the web views opened with request code 170, only triggers
     * canGooglePlayServicesBuy. Its result is not used, and the screen is not refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoogleSubscriptionManager.canGooglePlayServicesBuy();
    }

    /**
     * Finishes the screen with RESULT_OK and an empty intent after a successful payment, and
     * RESULT_CANCELED otherwise. For a scheme launch with none of the four listed activities
     * running, the home activity is started first so the user does not leave the app. Errors are
     * printed and swallowed.
     */
    private void goBackForResult(boolean boolPaySuccess) {
        try {
            if (boolPaySuccess) {
                setResult(RESULT_OK, new Intent());
            } else {
                setResult(RESULT_CANCELED, null);
            }

            if (boolScheme && !AppManager.checkActivityRunning(mContext, MainActivityHome.class)
                    && !AppManager.checkActivityRunning(mContext, CADFilesActivity.class)
                    && !AppManager.checkActivityRunning(mContext, PDFShowActivity.class)
                    && !AppManager.checkActivityRunning(mContext, ZipFilesActivity.class)
            ) {
                Intent indexIntent = new Intent(mContext, MainActivityHome.class);
                indexIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(indexIntent);
            }

            AppManager.getInstance().finishActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before leaving when the server supplied both a title and content. Continue records an
     * "ML1" or "ML2" analytics key and runs payDown. Close records the matching key and leaves
     * cancelled. Other product ids record nothing.
     */
    private void showPayBackTips() {
        if(TextUtils.isEmpty(strBackShowTitle) || TextUtils.isEmpty(strBackShowContent)) {
            goBackForResult(false);
            return;
        }

        final MikyouCommonDialog dialogPayBackTips = new MikyouCommonDialog(mContext, R.layout.dialog_custom_pay_back_tips, "", true);
        ((TextView) dialogPayBackTips.getDialogView().findViewById(R.id.textViewPayBackTipsTitle)).setText(strBackShowTitle);
        ((TextView) dialogPayBackTips.getDialogView().findViewById(R.id.textViewPayBackTipsValue)).setText(strBackShowContent);

        dialogPayBackTips.getDialogView().findViewById(R.id.buttonPayBackTipsOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPayBackTips.dismissDialog();
                if(strProductId.equalsIgnoreCase("ML1")) {
                    JNIMethodCall.setUmengDataAnalysis("VIP_PAYMENT_STAY_ADBLOCK_CONTINUE");
                } else if(strProductId.equalsIgnoreCase("ML2")) {
                    JNIMethodCall.setUmengDataAnalysis("VIP_PAYMENT_STAY_PRE_CONTINUE");
                }
                payDown();
            }
        });
        dialogPayBackTips.getDialogView().findViewById(R.id.buttonPayBackTipsClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPayBackTips.dismissDialog();
                if(strProductId.equalsIgnoreCase("ML1")) {
                    JNIMethodCall.setUmengDataAnalysis("VIP_PAYMENT_STAY_ADBLOCK_CANCLE");
                } else if(strProductId.equalsIgnoreCase("ML2")) {
                    JNIMethodCall.setUmengDataAnalysis("VIP_PAYMENT_STAY_PRE_CANCLE");
                }
                goBackForResult(false);
            }
        });

        dialogPayBackTips.showDialogForWidth(0.8f);
    }

    /**
     * Dialog that cannot be cancelled, so its OK button is the only exit. It finishes the screen
     * with the matching result, and the shown callers always pass true.
     */
    private void showBuySuccessOK(final boolean boolPaySuccess) {
        try {
            String strTitle;
            if (boolPaySuccess) {
                strTitle = mContext.getResources().getString(R.string.account_user_pay_type_success);
            } else {
                strTitle = mContext.getResources().getString(R.string.account_user_pay_type_failed);
            }

            CustomDialog dialog = new CustomDialog.Builder(mContext)
                    .setTitle(strTitle)
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            goBackForResult(boolPaySuccess);
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message codes for handlerMainActivity: 88 means an order is ready to pay and 555 carries an
     * Alipay result map. They only need to differ from each other.
     */
    private final int APPLE_PAY_TYPE = 88;
    private final int ALI_PAY_FLAG = 555;
    @SuppressLint("HandlerLeak")
    private Handler handlerMainActivity = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case APPLE_PAY_TYPE:
                    hideLoadingProgressPublic();
                    try {
                        if (m_orderInfo != null) {
                            // Dispatches on intOrderPaymentType as set by gotoPay. Any value other
                            // than "3" or "2" does nothing, and an exception from the SDK calls
                            // becomes a failure toast.
                            if(intOrderPaymentType.equalsIgnoreCase("3")) {
                                payOrderByWX(m_orderInfo.getWxOrderInfo());
                            } else if(intOrderPaymentType.equalsIgnoreCase("2")) {
                                payOrderByALI(m_orderInfo.getAliOrderInfo());
                            }
                        } else {
                            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                    }

                    break;

                case ALI_PAY_FLAG:
                    // The worker thread puts the map returned by payV2 into msg.obj. Only result
                    // status "9000" counts as success and leads to submitOrder; every other status
                    // shows the failure toast.
                    ALIPayResult payResult = new ALIPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccessForAli_Weixin(true);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                    }
                    break;
            }
        }
    };

    /**
     * Starts WeChat payment with the parameters the server embedded in the order. Missing
     * parameters and a missing WeChat app each produce their own toast and no request.
     */
    private void payOrderByWX(String strOrderInfo){
        IWXAPI api;
        NewOrderPayWeixin weixinPayMessage = JSON.parseObject(strOrderInfo, NewOrderPayWeixin.class);
        if (weixinPayMessage != null) {
            api = WXAPIFactory.createWXAPI(mContext, weixinPayMessage.getAppid());
            if(api.isWXAppInstalled()) {
                api.registerApp(weixinPayMessage.getAppid());
                PayReq request = new PayReq();
                request.appId = weixinPayMessage.getAppid();
                request.partnerId = weixinPayMessage.getPartnerid();
                request.prepayId = weixinPayMessage.getPrepayid();
                request.packageValue = weixinPayMessage.getPackageName();
                request.nonceStr = weixinPayMessage.getNoncestr();
                request.timeStamp = weixinPayMessage.getTimeStamp();
                request.sign = weixinPayMessage.getSign();
                // The flag is cleared before sendReq so that the onResume following the return
                // from WeChat polls the order. If sendReq reports failure, the flag is restored so
                // no poll happens.
                boolGotoWX_Result = false;
                boolean boolCheckSend = api.sendReq(request);
                if(!boolCheckSend) {
                    boolGotoWX_Result = true;
                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
                }
            } else {
                GCToastUtils.showToastPublic(mContext.getString(R.string.account_login_third_party_bind_weixin_error));
            }
        } else {
            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on an AppThreadManager thread and sends
     * its result back through handlerMainActivity as ALI_PAY_FLAG.
     */
    private void payOrderByALI(String strOrderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AccountProductPayShowActivity.this);
                //boolean isShowLoading : 是否显示加载 H5 支付页面的加载图标
                Map<String, String> result = alipay.payV2(strOrderInfo, true);
                Message msg = new Message();
                msg.what = ALI_PAY_FLAG;
                msg.obj = result;
                handlerMainActivity.sendMessage(msg);
            }
        };
        AppThreadManager.getInstance().start(payRunnable);
    }

    /**
     * Called only from the Alipay success branch, always with true. It uses m_orderInfo's id with
     * an empty external order number and token and the current time as the purchase time.
     */
    private void paySuccessForAli_Weixin(boolean isSuccess) {
        boolGotoWX_Result = true;
        if (isSuccess) {
            purchaseOrderId = "";
            purchaseTime = System.currentTimeMillis();
            purchaseToken = "";
            submitOrder(mContext, true, String.valueOf(m_orderInfo.getId()), purchaseOrderId, purchaseTime, purchaseToken);
        } else {
            GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_pay_type_failed));
        }
    }



}
