package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.wxapi.WXEntryActivity;
import com.caltedex.android.wxapi.WXPayEntryActivity;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginActivity;
import com.stone.app.ui.activity.AccountProductPayShowActivity;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.AccountUserInfoActivity;
import com.stone.app.ui.activity.AccountWebViewShowActivity;
import com.stone.app.ui.activity.WebViewActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The VIP product page, buying a plan, the purchase records and WeChat's entries (China UI), from the start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ProductsTest {

	/** The product page from the left menu's Upgrade, once its plans are in. */
	private static Activity products(Activity home) throws Exception {
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		Activity products = LaunchApp.open(home, R.id.buttonUpgradeVIP);
		LaunchApp.await(products.findViewById(R.id.buttonGotoPay)::isShown);
		return products;
	}

	/** The pay page from the product page's Pay, once its prices and subscription text are in. */
	private static Activity pay(Activity products) throws Exception {
		Activity pay = LaunchApp.open(products, R.id.buttonGotoPay);
		LaunchApp.await(() -> pay.findViewById(R.id.textViewProductTips).isShown() && text(pay, R.id.textViewProductTotal).length() > 0);
		return pay;
	}

	/** Waits for the pay page's answer of the last payment, which it shows only on Pay. */
	private static void awaitLastPayment(Activity pay) throws Exception {
		Field last = AccountProductPayShowActivity.class.getDeclaredField("intOrderPaymentType");
		last.setAccessible(true);
		LaunchApp.await(() -> {
			try {
				return !"-1".equals(last.get(pay));
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The server's orders of the account. */
	private static List<JSONObject> orders(String user) {
		List<JSONObject> list = new ArrayList<>();
		File file = new File(LaunchApp.serverData(), "orders.json");
		String json;
		try {
			json = file.exists() ? Files.readString(file.toPath()) : "{}";
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (Object order : JSON.parseObject(json).values()) {
			if (user.equals(((JSONObject) order).getString("user"))) {
				list.add((JSONObject) order);
			}
		}
		return list;
	}

	/** Lays a paid auto-renewing subscription of the payment (0 App Store, 1 Google Play) into the server's orders: a billing service that took the money. */
	private static void paidSubscription(String user, int payment) throws Exception {
		File file = new File(LaunchApp.serverData(), "orders.json");
		JSONObject orders = file.exists() ? JSON.parseObject(Files.readString(file.toPath())) : new JSONObject();
		JSONObject order = new JSONObject();
		order.put("id", "store-" + user);
		order.put("title", "Premium");
		order.put("status", 1);
		order.put("payment", payment);
		order.put("renew", true);
		order.put("insideOrder", "store-" + user);
		order.put("orderTimeStamp", System.currentTimeMillis());
		order.put("user", user);
		orders.put(order.getString("id"), order);
		Files.writeString(file.toPath(), orders.toJSONString());
	}

	/** The title and message of the dialog showing last. */
	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? "" : ((TextView) dialog.findViewById(R.id.textViewTitle)).getText() + "|"
				+ ((TextView) dialog.findViewById(R.id.textViewMessage)).getText();
	}

	@Test
	public void theProductPageShowsEachPlansMobileAndPcPointsAndItsPayAsksALoggedOutUserToLogInFirst() throws Exception {
		String server = LaunchApp.server();
		Activity home = LaunchApp.agreedHome();
		// the product page (the left menu's Upgrade): its tabs are the plans
		Activity products = products(home);
		RadioGroup tabs = products.findViewById(R.id.radioGroupVIP_Show);
		assertEquals(2, tabs.getChildCount());
		assertEquals("Premium", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("去广告", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
		// the plan shown: its 12 mobile points and 2 PC points, each list ending in its cloud storage
		RecyclerView mobile = products.findViewById(R.id.recyclerView_DataShow_Mobile);
		RecyclerView pc = products.findViewById(R.id.recyclerView_DataShow_Windows);
		assertEquals("移动端特权", text(products, R.id.textViewVIP_Mobile));
		assertEquals(13, mobile.getAdapter().getItemCount());
		assertEquals(3, pc.getAdapter().getItemCount());
		LaunchApp.await(() -> mobile.getChildCount() > 0 && pc.getChildCount() == 3);
		assertEquals("去广告", ((TextView) mobile.getChildAt(0).findViewById(R.id.textViewFunctionName)).getText().toString());
		assertEquals("10 GB云存储空间", ((TextView) pc.getChildAt(2).findViewById(R.id.textViewFunctionName)).getText().toString());
		// the other tab: one mobile point and no PC section
		tabs.getChildAt(1).performClick();
		assertEquals(1, mobile.getAdapter().getItemCount());
		assertFalse(products.findViewById(R.id.viewShow_Windows).isShown());

		// Pay opens that plan's prices; its price details open their page; paying asks to log in first
		Activity pay = pay(products);
		assertEquals("ML1", pay.getIntent().getStringExtra(AccountProductPayShowActivity.USER_PRODUCT_ID));
		assertEquals("去广告", text(pay, R.id.textViewProductName));
		assertEquals("¥30.00", text(pay, R.id.textViewProductTotal));
		assertFalse(pay.findViewById(R.id.viewProductPrice1).isShown());
		pay.findViewById(R.id.textViewPriceExplain).performClick();
		Intent explain = shadowOf(pay).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), explain.getComponent().getClassName());
		assertTrue(explain.getStringExtra("url").startsWith(server + "/h5/paid/descp?"));
		pay.findViewById(R.id.buttonProductPay).performClick();
		assertEquals(AccountLoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPlanPaidWithWeChatPayOrAlipayStaysUnpaidAndThePurchaseRecordsListItsOrders() throws Exception {
		String server = LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "buyer94", "13579000941", "secret123");
		String user = AppSharedPreferences.getInstance().getUserId();
		// without VIP: the user info page offers no plan upgrade, only Upgrade, which opens the product page
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		Activity info = LaunchApp.open(home, R.id.viewUserInfoClick);
		assertFalse(info.findViewById(R.id.buttonProductUpgrade).isShown());
		assertEquals(home.getString(R.string.account_user_upgrade), text(info, R.id.buttonProductPay));
		Activity products = LaunchApp.open(info, R.id.buttonProductPay);
		assertTrue(products instanceof AccountProductShowActivity);
		LaunchApp.await(products.findViewById(R.id.buttonGotoPay)::isShown);

		// the yearly price is the default, at its first auto-renewal price (WeChat Pay)
		Activity pay = pay(products);
		assertEquals("Premium", text(pay, R.id.textViewProductName));
		assertEquals("12个月", text(pay, R.id.textViewProductTime1));
		assertEquals("Renews yearly at ¥220.00", text(pay, R.id.textViewProductPriceOld1));
		assertEquals("¥198.00", text(pay, R.id.textViewProductTotal));
		assertEquals("自动续费可随时在微信支付中取消。", text(pay, R.id.textViewProductTips));
		// WeChat is not installed here: the order is made and the app says so
		pay.findViewById(R.id.buttonProductPay).performClick();
		LaunchApp.await(() -> home.getString(R.string.account_login_third_party_bind_weixin_error).equals(ShadowToast.getTextOfLatestToast()));
		// Alipay has no auto-renewal: the yearly price, the list price struck through; its SDK answers unpaid
		pay.findViewById(R.id.radioButtonALI).performClick();
		assertFalse(pay.findViewById(R.id.viewPaymentRenew).isShown());
		assertEquals("¥240.00", text(pay, R.id.textViewProductTotal));
		assertEquals("¥300.00", text(pay, R.id.textViewProductPriceOld1));
		pay.findViewById(R.id.buttonProductPay).performClick();
		LaunchApp.await(() -> home.getString(R.string.account_user_pay_type_failed).equals(ShadowToast.getTextOfLatestToast()));
		// both orders stay unpaid on the server, and no VIP is granted
		List<JSONObject> orders = orders(user);
		assertEquals(2, orders.size());
		assertTrue(orders.stream().allMatch(order -> order.getIntValue("status") == 0));
		assertNull(AppSharedPreferences.getInstance().getUserInfoAll().getVipInfo().getGoodsCodes());

		// the purchase records list them, newest first, unpaid
		pay.finish();
		products.finish();
		Activity records = LaunchApp.open(info, R.id.viewUserRecords);
		RecyclerView list = records.findViewById(R.id.recyclerView_DataShow);
		LaunchApp.await(() -> list.getChildCount() == 2);
		String[][] rows = {{"Premium 12个月", "¥ 240.00", "account_user_pay_type_ali"}, {"Premium 12个月", "¥ 198.00", "account_user_pay_type_weixin"}};
		for (int i = 0; i < 2; i++) {
			TextView name = list.getChildAt(i).findViewById(R.id.textViewOrderName);
			assertEquals(rows[i][0], name.getText().toString());
			assertEquals(rows[i][1], ((TextView) list.getChildAt(i).findViewById(R.id.textViewOrderMoney)).getText().toString());
			int pays = home.getResources().getIdentifier(rows[i][2], "string", home.getPackageName());
			assertEquals(home.getString(pays), ((TextView) list.getChildAt(i).findViewById(R.id.textViewOrderPay)).getText().toString());
			assertEquals(home.getString(R.string.account_user_pay_order_status0), ((TextView) list.getChildAt(i).findViewById(R.id.textViewOrderStatus)).getText().toString());
		}
		records.finish();

		// a Google Play subscription paid before: paying asks first; its guide opens the cancel renewal page, OK orders anew
		paidSubscription(user, 1);
		pay = pay(products(home));
		awaitLastPayment(pay);
		pay.findViewById(R.id.buttonProductPay).performClick();
		assertEquals(home.getString(R.string.account_user_pay_order_error_title) + "|" + home.getString(R.string.account_user_pay_order_error6), dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		Intent guide = shadowOf(pay).getNextStartedActivity();
		assertEquals(AccountWebViewShowActivity.class.getName(), guide.getComponent().getClassName());
		assertTrue(guide.getStringExtra("url").startsWith(server + "/h5/cancel/renewal?"));
		pay.findViewById(R.id.buttonProductPay).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		LaunchApp.await(() -> orders(user).size() == 4);
	}

	/** What WeChat hands the app's entry activity: the answer in the SDK's own intent. */
	private static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
		args.targetClassName = entry.getName();
		args.bundle = bundle;
		MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
	}

	/** Keeps the pay results (event 10066329) posted to the pay page. */
	public static class PayResults {
		final List<Object> results = new ArrayList<>();

		@Subscribe
		public void onEvent(EventBusData<?> event) {
			if (event.getCode() == 10066329) {
				results.add(event.getData());
			}
		}
	}

	@Test
	public void weChatPaysResultsShowAndGoBackToThePayPage() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.agreedHome();
		PayResults pay = new PayResults();
		EventBus.getDefault().register(pay);
		int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM};
		String[] texts = {"恭喜您，支付成功！", "您取消了支付！", "对不起，支付失败！"};
		for (int i = 0; i < codes.length; i++) {
			PayResp resp = new PayResp();
			resp.errCode = codes[i];
			Activity result = LaunchApp.follow(fromWeChat(WXPayEntryActivity.class, resp));
			assertEquals(texts[i], text(result, R.id.textViewWXPayResult));
			assertTrue(result.isFinishing());
		}
		assertEquals(List.of(true, false, false), pay.results);
		EventBus.getDefault().unregister(pay);
	}

	@Test
	public void weChatsAppMessagesAndMiniProgramAnswersOpenThePagesTheyName() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.agreedHome();
		// WeChat starts its entry activity and hands it an app message (or a mini program's answer)
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		String[][] pages = {{"type=goods&typeValue=ML1", AccountProductShowActivity.class.getName()}, {"type=login", AccountLoginActivity.class.getName()},
				{"type=try", AccountUserInfoActivity.class.getName()}, {"type=buy&typeValue=ML2", AccountProductPayShowActivity.class.getName()}};
		for (String[] page : pages) {
			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = new WXAppExtendObject();
			((WXAppExtendObject) message.mediaObject).extInfo = page[0];
			entry.onGetMessageFromWXReq(message);
			Intent opened = shadowOf(entry).getNextStartedActivity();
			assertEquals(page[1], opened.getComponent().getClassName());
			assertTrue(opened.getBooleanExtra("Scheme", false));
		}
		WXLaunchMiniProgram.Resp answer = new WXLaunchMiniProgram.Resp();
		answer.extMsg = "type=buy&typeValue=ML2";
		entry.onResp(answer);
		assertEquals("ML2", shadowOf(entry).getNextStartedActivity().getStringExtra(AccountProductPayShowActivity.USER_PRODUCT_ID));
		// anything else goes home, which is open already
		answer.extMsg = "type=news";
		entry.onResp(answer);
		assertNull(shadowOf(entry).getNextStartedActivity());
	}

	@Test
	public void onAGooglePlayBuildALastAppStoreSubscriptionIsOnlyToldOf() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "google98", "13579000981", "secret123");
		String user = AppSharedPreferences.getInstance().getUserId();
		paidSubscription(user, 0);
		Activity pay = pay(products(home));
		awaitLastPayment(pay);
		// elsewhere a buyer is warned of paying twice and may go on
		pay.findViewById(R.id.buttonProductPay).performClick();
		assertEquals(home.getString(R.string.account_user_pay_order_error_title) + "|" + home.getString(R.string.account_user_pay_order_error5), dialogText());
		ShadowDialog.getLatestDialog().dismiss();
		// a Google Play build only tells where to manage it: OK orders nothing
		UserInfoTest.googlePlayBuild();
		pay.findViewById(R.id.buttonProductPay).performClick();
		assertEquals(home.getString(R.string.account_user_pay_order_error_title) + "|" + home.getString(R.string.account_user_pay_order_error4), dialogText());
		Dialog tips = ShadowDialog.getLatestDialog();
		tips.findViewById(R.id.dialog_ok).performClick();
		assertFalse(tips.isShowing());
		assertTrue(ShadowDialog.getLatestDialog() == tips);
	}
}
