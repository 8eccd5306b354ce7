/*
 * Drives third-party logins end to end. `ShareSDK.person` names the identity the SDK hands back,
 * and a local server answers the app's requests. The helpers chain pages by hand. `signIn` taps a
 * platform button and waits for either a finished login or a started page. `next` brings that page
 * up. `back` relays a finished page's result to its opener, since Robolectric does not deliver
 * results by itself. The tests cover registering from an unbound identity, binding an existing
 * account, and the one-account and one-per-platform rules.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountLoginOtherForeignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;

/** Third-party logins (ShareSDK's stand-in signs the person in): login, the first login's binding, the bindings page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdPartyTest {

	/** Home, logged out: menu, Login, then the platform's button as the person; returns the login page. */
	static Activity signIn(Activity home, String person, int platform) throws Exception {
		// The identity must be set before the tap, since the platform login reads it.
		ShareSDK.person = person;
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		Activity login = LaunchApp.open(home, R.id.textViewUserLogin);
		login.findViewById(platform).performClick();
		// A bound identity logs in and finishes the page. An unbound one starts the next page
		// instead.
		LaunchApp.await(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
		return login;
	}

	/** The page the activity started, once settled. */
	static Activity next(Activity from) throws Exception {
		return LaunchApp.follow(shadowOf(from).getNextStartedActivity());
	}

	/** Hands the finished page's result to the page that started it. */
	static void back(Activity page, Activity to) throws Exception {
		// Waits until the page has finished, so its result code and data are final.
		LaunchApp.await(page::isFinishing);
		shadowOf(to).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
	}

	/** OK on the dialog the app shows (not its loading one), once it shows. */
	static void ok() throws Exception {
		// The latest dialog can be the loading one, which has no OK button, so this waits for one
		// that has it.
		LaunchApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
	}

	static void logOut(Activity home) throws Exception {
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		// Logging out is offered on the user info page opened from the menu's user card. The
		// confirm dialog follows.
		LaunchApp.open(home, R.id.viewUserInfoClick).findViewById(R.id.viewLogout).performClick();
		ok();
	}

	static String loggedIn() {
		// Null means logged out; otherwise this is the stored user's name.
		return AppSharedPreferences.getInstance().getUserLoginStatus() ? AppSharedPreferences.getInstance().getUserInfoAll().getUserInfo().getName() : null;
	}

	/** User card, User info, Third-party accounts (the row the page hides: its click is the app's own). */
	static Activity bindings(Activity home) throws Exception {
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		Activity page = LaunchApp.open(LaunchApp.open(home, R.id.viewUserInfoClick), R.id.viewBindThird);
		// The second name row fills only once the bindings have loaded, so it marks the page as
		// ready.
		LaunchApp.await(() -> ((TextView) page.findViewById(R.id.textViewThirdName2)).length() > 0);
		return page;
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void wechatFirstMakesAnAccountBySmsThenLogsItIn() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.agreedHome();
		Activity login = signIn(home, "Wei Tpa", R.id.textViewLoginWeixin);
		Activity choose = next(login);
		// An unbound identity reaches a choice page; this takes the create-account branch.
		Activity create = LaunchApp.open(choose, R.id.buttonBindRegister);
		((TextView) create.findViewById(R.id.editTextMobile)).setText("15666000101");
		create.findViewById(R.id.buttonSendSMS).performClick();
		// The server records the message sent to the number, and the test reads the code from that
		// outbox.
		LaunchApp.await(() -> LaunchApp.outbox("15666000101") != null);
		((TextView) create.findViewById(R.id.editTextSMS)).setText(LaunchApp.outbox("15666000101").getString("code"));
		((CheckBox) create.findViewById(R.id.checkBoxServiceOK)).setChecked(true);
		create.findViewById(R.id.buttonBindNext).performClick();
		// Step 1 hides once the code is accepted, which reveals the name and password step.
		LaunchApp.await(() -> !create.findViewById(R.id.viewBindStep1).isShown());
		((TextView) create.findViewById(R.id.editTextUserName)).setText("tpa_wei");
		((TextView) create.findViewById(R.id.editTextPassword)).setText("secret123");
		create.findViewById(R.id.buttonBindRegister).performClick();
		// Results go back one page at a time, create to choose to login. The login page finishes
		// only after the last relay.
		back(create, choose);
		back(choose, login);
		LaunchApp.await(() -> "tpa_wei".equals(loggedIn()) && login.isFinishing());

		logOut(home);
		// The identity is now bound, so the second sign-in finishes the login page with no choice
		// page.
		assertTrue(signIn(home, "Wei Tpa", R.id.textViewLoginWeixin).isFinishing());
		assertEquals("tpa_wei", loggedIn());
		assertEquals("tpa_wei", ((TextView) home.findViewById(R.id.textViewUserNickName)).getText().toString());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void weiboFirstBindsAnExistingAccountByItsPassword() throws Exception {
		LaunchApp.server();
		// The account exists before the identity arrives, so this path binds rather than
		// registers.
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "tpb_lee", "15666000201", "secret123");
		logOut(home);
		Activity login = signIn(home, "Lee Tpb", R.id.textViewLoginWeibo);
		Activity choose = next(login);
		Activity bind = LaunchApp.open(choose, R.id.buttonBindNow);
		((TextView) bind.findViewById(R.id.editTextUserName)).setText("15666000201");
		((TextView) bind.findViewById(R.id.editTextPassword)).setText("secret123");
		bind.findViewById(R.id.buttonBindNow).performClick();
		back(bind, choose);
		back(choose, login);
		LaunchApp.await(() -> "tpb_lee".equals(loggedIn()) && login.isFinishing());
		// the password bound with is not kept
		assertEquals("", AppSharedPreferences.getInstance().getStringValue("password", ""));
	}

	@Test
	public void facebookFirstMakesAnAccountByEmailThenLogsItIn() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.home();
		Activity login = signIn(home, "Ann Tpc", R.id.textViewLoginFacebook);
		// For this platform the next page is the email registration form, not the choice page.
		AccountLoginOtherForeignActivity form = (AccountLoginOtherForeignActivity) next(login);
		((TextView) form.findViewById(R.id.editTextEmail)).setText("ann.tpc@mail.example");
		((TextView) form.findViewById(R.id.editTextPassword)).setText("secret123");
		((CheckBox) form.findViewById(R.id.checkBoxServiceOK)).setChecked(true);
		form.findViewById(R.id.buttonRegisterOK).performClick();
		// the typed address (not the platform's) is checked first: its link is in the outbox, the app says so
		ok();
		back(form, login);
		// The new account is not yet active, so the login page stays open.
		assertFalse(login.isFinishing());
		assertTrue(LaunchApp.outbox("ann.tpc@mail.example").getString("link").contains("/account/activate?key="));

		login.findViewById(R.id.textViewLoginFacebook).performClick();
		// A second tap now logs in, and the user's name is the identity's own.
		LaunchApp.await(login::isFinishing);
		assertEquals("Ann Tpc", loggedIn());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void bindsAndUnbindsAQqAccountOnTheBindingsPage() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "tpd_qq", "15666000401", "secret123");
		ShareSDK.person = "Qi Tpd";
		Activity page = bindings(home);
		assertEquals(page.getString(R.string.account_login_third_party_bind_no), ((TextView) page.findViewById(R.id.textViewThirdName1)).getText().toString());
		// The row shows the unbound text, so a tap binds the identity set above.
		page.findViewById(R.id.viewThird1).performClick();
		LaunchApp.await(() -> "Qi Tpd".equals(((TextView) page.findViewById(R.id.textViewThirdName1)).getText().toString()));

		page.findViewById(R.id.viewThird1).performClick();
		// Tapping a bound row asks for confirmation, and OK unbinds it.
		ok();
		LaunchApp.await(() -> page.getString(R.string.account_login_third_party_bind_no).equals(((TextView) page.findViewById(R.id.textViewThirdName1)).getText().toString()));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void anIdentityBelongsToOneAccountAndAnAccountHasOneOfEachPlatform() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "tpe_one", "15666000501", "secret123");
		ShareSDK.person = "Wu Tpe";
		Activity page = bindings(home);
		// Binds this identity to the first account, so the later attempts have something to
		// collide with.
		page.findViewById(R.id.viewThird2).performClick();
		LaunchApp.await(() -> "Wu Tpe".equals(((TextView) page.findViewById(R.id.textViewThirdName2)).getText().toString()));
		logOut(home);

		// another WeChat user binding tpe_one: a wrong password, then the account's own WeChat identity, refuse it
		Activity bind = LaunchApp.open(next(signIn(home, "Xu Tpe", R.id.textViewLoginWeixin)), R.id.buttonBindNow);
		((TextView) bind.findViewById(R.id.editTextUserName)).setText("tpe_one");
		((TextView) bind.findViewById(R.id.editTextPassword)).setText("wrong123");
		bind.findViewById(R.id.buttonBindNow).performClick();
		LaunchApp.await(() -> bind.getString(R.string.account_password_error).equals(ShadowToast.getTextOfLatestToast()));
		((TextView) bind.findViewById(R.id.editTextPassword)).setText("secret123");
		// The right password still fails. The account already has an identity from this platform,
		// and the user stays logged out.
		bind.findViewById(R.id.buttonBindNow).performClick();
		LaunchApp.await(() -> bind.getString(R.string.account_login_third_party_bind_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(AppSharedPreferences.getInstance().getUserLoginStatus());

		// Wu Tpe's WeChat is tpe_one's: another account can't bind it
		Activity other = LaunchApp.signUp(home, "tpe_two", "15666000502", "secret123");
		ShareSDK.person = "Wu Tpe";
		Activity otherPage = bindings(other);
		// The identity already belongs to the first account, so this bind is refused and the row
		// stays unbound.
		otherPage.findViewById(R.id.viewThird2).performClick();
		LaunchApp.await(() -> otherPage.getString(R.string.account_login_third_party_bind_error2).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(otherPage.getString(R.string.account_login_third_party_bind_no), ((TextView) otherPage.findViewById(R.id.textViewThirdName2)).getText().toString());
	}
}
