/*
 * Robolectric tests of the account screens: registration, login, password recovery and change,
 * profile edits and account cancellation. Each test first calls LaunchApp.server(), then drives
 * real activities by finding views and calling performClick. It waits with LaunchApp.await for
 * anything asynchronous, such as toasts, dialogs, step views and finishing activities. Codes and
 * links sent to a mobile number or e-mail are read from LaunchApp.outbox under that address, and
 * the server's stored accounts are read from its users.json. Tests under the zh-rCN qualifier
 * start from agreedHome and use mobile numbers, while the default-locale tests start from home and
 * use e-mail. The static helpers at the bottom are package-visible so other tests can reuse them.
 */
package com.caltedex.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.AppConstants;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountUserLogoutCheckActivity;
import com.stone.app.ui.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Accounts: register, log in, user info and the account pages, from the start against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountsTest {

	/**
	 * Sign-up with a mobile number must end logged in, with the user name shown as the nickname on
	 * the home screen.
	 */
	@Test
	@Config(qualifiers = "zh-rCN")
	public void registerByMobileAndSmsCodeLogsTheNewAccountIn() throws Exception {
		LaunchApp.server();
		// signUp returns the home activity once registration is complete, and the assertions below
		// read that activity's state.
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "surveyor1", "13800000001", "secret123");
		assertTrue(AppSharedPreferences.getInstance().getUserLoginStatus());
		assertEquals("surveyor1", ((TextView) home.findViewById(R.id.textViewUserNickName)).getText().toString());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void registerByEmailLogsTheNewAccountInAndMailsAnActivationLink() throws Exception {
		LaunchApp.server();
		LaunchApp.signUp(LaunchApp.agreedHome(), "mailer1", "mailer1@survey.test", "secret123");
		assertEquals("mailer1@survey.test", AppSharedPreferences.getInstance().getUserEmail());
		// The activation mail is checked through the outbox entry's "link" field.
		assertTrue(LaunchApp.outbox("mailer1@survey.test").getString("link").contains("/account/activate?key="));
	}

	@Test
	public void registerInTheForeignUiByNameEmailPasswordAndCountry() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.home(), "Ann", "ann@survey.test", "secret123");
		assertEquals("Ann Survey", ((TextView) home.findViewById(R.id.textViewUserNickName)).getText().toString());
		// The account is found by its e-mail, because account() matches any field's value.
		assertEquals(AppConstants.getContonyData(home).get(0), account("ann@survey.test").getString("regCountry"));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void registerRefusesAWrongCodeAndATakenName() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "taken1", "13800000011", "secret123");
		// The login page is reached after logging out the first account, and its register button
		// opens a second registration.
		Activity register = LaunchApp.open(loginPage(home), R.id.buttonRegister);
		((TextView) register.findViewById(R.id.editTextMobile)).setText("13800000012");
		register.findViewById(R.id.buttonSendSMS).performClick();
		// Sending is asynchronous, so the code is read only after the outbox holds an entry for
		// the new number.
		LaunchApp.await(() -> LaunchApp.outbox("13800000012") != null);
		((TextView) register.findViewById(R.id.editTextSMS)).setText("x" + LaunchApp.outbox("13800000012").getString("code"));
		((CheckBox) register.findViewById(R.id.checkBoxServiceOK)).setChecked(true);
		// The "x" prefix makes the code wrong. The expected result is an error toast and step 2
		// staying hidden.
		register.findViewById(R.id.buttonRegisterNext).performClick();
		toast(R.string.account_mobile_sms_error);
		assertFalse(register.findViewById(R.id.viewRegisterStep2).isShown());

		((TextView) register.findViewById(R.id.editTextSMS)).setText(LaunchApp.outbox("13800000012").getString("code"));
		// With the correct code the same page advances to step 2.
		register.findViewById(R.id.buttonRegisterNext).performClick();
		LaunchApp.await(register.findViewById(R.id.viewRegisterStep2)::isShown);
		((TextView) register.findViewById(R.id.editTextUserName)).setText("taken1");
		((TextView) register.findViewById(R.id.editTextPassword)).setText("secret123");
		// "taken1" already belongs to the first account, so registration must refuse it and the
		// page must stay open.
		register.findViewById(R.id.buttonRegisterOK).performClick();
		toast(R.string.account_username_exist);
		assertFalse(register.isFinishing());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void findPasswordBySmsCodeSetsTheNewPassword() throws Exception {
		LaunchApp.server();
		// loginPage logs out, and the returned login activity is reused at the end for both login
		// attempts.
		Activity login = loginPage(LaunchApp.signUp(LaunchApp.agreedHome(), "finder1", "13800000021", "secret123"));
		Activity find = LaunchApp.open(login, R.id.textViewForgot);
		((TextView) find.findViewById(R.id.editTextUserName)).setText("13800000021");
		// For a mobile number, Next sends a code and shows step 2. Step 3 appears after that code
		// is accepted.
		find.findViewById(R.id.buttonBindNext1).performClick();
		LaunchApp.await(find.findViewById(R.id.viewBindStep2)::isShown);
		((TextView) find.findViewById(R.id.editTextSMS)).setText(LaunchApp.outbox("13800000021").getString("code"));
		find.findViewById(R.id.buttonBindNext2).performClick();
		LaunchApp.await(find.findViewById(R.id.viewBindStep3)::isShown);
		((TextView) find.findViewById(R.id.editTextPassword)).setText("newpass456");
		find.findViewById(R.id.buttonResetPassword).performClick();
		// The page finishing is the signal that the reset succeeded.
		LaunchApp.await(find::isFinishing);

		// After the reset the old password must fail and the new one must succeed.
		login(login, "13800000021", "secret123", R.string.account_password_error);
		login(login, "13800000021", "newpass456", R.string.account_login_success);
	}

	@Test
	public void findPasswordByEmailMailsALinkWhosePageSetsTheNewPassword() throws Exception {
		LaunchApp.server();
		Activity login = loginPage(LaunchApp.signUp(LaunchApp.home(), "Fay", "fay@survey.test", "secret123"));
		Activity find = LaunchApp.open(login, R.id.textViewForgot);
		((TextView) find.findViewById(R.id.editTextUserName)).setText("fay@survey.test");
		find.findViewById(R.id.buttonBindNext1).performClick();
		// For an e-mail there is no code step: a message dialog is confirmed and the page closes.
		okLatestDialog();
		assertTrue(find.isFinishing());

		String link = LaunchApp.outbox("fay@survey.test").getString("link");
		// A plain GET of the mailed link shows the password form.
		assertTrue(http(link, null).contains("<input type=\"password\" name=\"password\">"));
		// The key is everything after "key=" in the link. For example, ".../reset?key=abc" gives
		// "abc", so it assumes the key is the link's last parameter. Sending a form body makes the
		// request a POST.
		assertTrue(http(link, "password=newpass456&key=" + link.substring(link.indexOf("key=") + 4)).contains("changed"));
		// A second GET checks that the link works only once.
		assertTrue(http(link, null).contains("no longer valid"));
		login(login, "fay@survey.test", "secret123", R.string.account_password_error);
		login(login, "fay@survey.test", "newpass456", R.string.account_login_success);
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void changePasswordFromTheUserInfoPage() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "changer1", "13800000031", "secret123");
		// Opens the password row's edit page from the user info page.
		Activity edit = LaunchApp.open(userInfo(home), R.id.viewPasswordEdit);
		((TextView) edit.findViewById(R.id.editTextPasswordOld)).setText("secret123");
		((TextView) edit.findViewById(R.id.editTextPasswordNew)).setText("newpass456");
		((TextView) edit.findViewById(R.id.editTextPasswordSubmit)).setText("newpass456");
		edit.findViewById(R.id.buttonPasswordEditOK).performClick();
		LaunchApp.await(edit::isFinishing);

		// loginPage logs out, so a successful login proves the server holds the new password.
		login(loginPage(home), "changer1", "newpass456", R.string.account_login_success);
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void changeNicknameMobileAndEmailFromTheUserInfoPage() throws Exception {
		LaunchApp.server();
		Activity info = userInfo(LaunchApp.signUp(LaunchApp.agreedHome(), "editor1", "13800000041", "secret123"));
		Activity edit = LaunchApp.open(info, R.id.viewNickName);
		((TextView) edit.findViewById(R.id.editTextValue)).setText("Editor One");
		edit.findViewById(R.id.buttonSave).performClick();
		LaunchApp.await(edit::isFinishing);
		// Robolectric does not deliver activity results on its own. Handing the edit page's result
		// to the info page is what makes it refresh the nickname row.
		shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("Editor One", ((TextView) info.findViewById(R.id.textViewNickName)).getText().toString());

		changeAddress(info, R.id.viewPhone, "13800000042");
		// The mobile number is masked to its first three and last two digits: "13800000042"
		// becomes "138****42".
		assertEquals("138****42", ((TextView) info.findViewById(R.id.textViewMobile)).getText().toString());
		changeAddress(info, R.id.viewEmail, "editor1@survey.test");
		assertEquals("e****@survey.test", ((TextView) info.findViewById(R.id.textViewEmail)).getText().toString());

		// Confirms the server stored all three changes, not only the screen.
		JSONObject account = account("editor1");
		assertEquals("Editor One", account.getString("nickName"));
		assertEquals("13800000042", account.getString("mobile"));
		assertEquals("editor1@survey.test", account.getString("email"));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void cancelTheAccountWithAnSmsCode() throws Exception {
		LaunchApp.server();
		Activity home = LaunchApp.signUp(LaunchApp.agreedHome(), "leaver1", "13800000051", "secret123");
		Activity info = userInfo(home);
		Activity cancel = LaunchApp.open(info, R.id.viewUserLogoutApp);
		assertEquals("138****51", ((TextView) cancel.findViewById(R.id.textViewLoginName)).getText().toString());
		CheckBox agree = cancel.findViewById(R.id.checkBoxServiceOK);
		((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
		Intent terms = shadowOf(cancel).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
		assertTrue(terms.getStringExtra("url").endsWith("/h5/agreement/cancel"));

		cancel.findViewById(R.id.buttonUserLogoutSubmit).performClick();
		// Without the box ticked, submitting must start nothing.
		assertNull(shadowOf(cancel).getNextStartedActivity());
		agree.setChecked(true);
		cancel.findViewById(R.id.buttonUserLogoutSubmit).performClick();
		okLatestDialog();
		Activity check = LaunchApp.follow(shadowOf(cancel).getNextStartedActivity());
		// The outbox already holds the registration code for this number. Waiting for the
		// SMS_CANCEL_ACCOUNT kind makes sure the cancellation code is the one read.
		LaunchApp.await(() -> LaunchApp.outbox("13800000051").getString("kind").equals("SMS_CANCEL_ACCOUNT"));
		((TextView) check.findViewById(R.id.editTextEnterCode)).setText(LaunchApp.outbox("13800000051").getString("code"));
		check.findViewById(R.id.buttonStartLogout).performClick();
		okLatestDialog();
		assertTrue(check.isFinishing());
		assertFalse(AppSharedPreferences.getInstance().getUserLoginStatus());
		// Delivers the check page's result by hand so the cancel page can react and finish.
		shadowOf(cancel).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), null);
		assertTrue(cancel.isFinishing());

		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		// Logging in with the old number must report an unknown user, which proves the account is
		// gone.
		login(LaunchApp.open(home, R.id.textViewUserLogin), "13800000051", "secret123", R.string.account_username_error);
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void accountChangesRefuseAWrongPasswordOrCode() throws Exception {
		LaunchApp.server();
		// The account has an e-mail and no mobile, which decides where the cancellation code is
		// sent below.
		Activity info = userInfo(LaunchApp.signUp(LaunchApp.agreedHome(), "wrong1", "wrong1@survey.test", "secret123"));
		Activity edit = LaunchApp.open(info, R.id.viewPasswordEdit);
		((TextView) edit.findViewById(R.id.editTextPasswordOld)).setText("secret999");
		((TextView) edit.findViewById(R.id.editTextPasswordNew)).setText("newpass456");
		((TextView) edit.findViewById(R.id.editTextPasswordSubmit)).setText("newpass456");
		// A wrong old password must show its toast and keep the page open.
		edit.findViewById(R.id.buttonPasswordEditOK).performClick();
		toast(R.string.account_password_edit_old_error);
		assertFalse(edit.isFinishing());

		edit = LaunchApp.open(info, R.id.viewEmail);
		((TextView) edit.findViewById(R.id.editTextPassword)).setText("secret999");
		// The e-mail row asks for the password before any code step. A wrong password stops it
		// there.
		edit.findViewById(R.id.buttonNext_Password).performClick();
		toast(R.string.account_password_error);
		((TextView) edit.findViewById(R.id.editTextPassword)).setText("secret123");
		edit.findViewById(R.id.buttonNext_Password).performClick();
		LaunchApp.await(edit.findViewById(R.id.viewMobileAndEmailSMS)::isShown);
		((TextView) edit.findViewById(R.id.editTextMobileOrEmail)).setText("wrong2@survey.test");
		edit.findViewById(R.id.buttonSendSMS).performClick();
		LaunchApp.await(() -> LaunchApp.outbox("wrong2@survey.test") != null);
		((TextView) edit.findViewById(R.id.editTextSMS)).setText("x" + LaunchApp.outbox("wrong2@survey.test").getString("code"));
		// A wrong code must block saving the new e-mail.
		edit.findViewById(R.id.buttonSave).performClick();
		toast(R.string.account_mobile_sms_error);
		assertFalse(edit.isFinishing());

		// cancelling: the code goes to the account's only address, its e-mail
		Activity cancel = LaunchApp.open(info, R.id.viewUserLogoutApp);
		((CheckBox) cancel.findViewById(R.id.checkBoxServiceOK)).setChecked(true);
		cancel.findViewById(R.id.buttonUserLogoutSubmit).performClick();
		okLatestDialog();
		Activity check = LaunchApp.follow(shadowOf(cancel).getNextStartedActivity());
		assertTrue(check instanceof AccountUserLogoutCheckActivity);
		// EMAIL_CANCEL_ACCOUNT separates this mail from the earlier messages in the same outbox
		// entry.
		LaunchApp.await(() -> LaunchApp.outbox("wrong1@survey.test").getString("kind").equals("EMAIL_CANCEL_ACCOUNT"));
		((TextView) check.findViewById(R.id.editTextEnterCode)).setText("x" + LaunchApp.outbox("wrong1@survey.test").getString("code"));
		check.findViewById(R.id.buttonStartLogout).performClick();
		toast(R.string.account_mobile_sms_error);
		// After the wrong code the user stays logged in and the stored account is unchanged.
		assertTrue(AppSharedPreferences.getInstance().getUserLoginStatus());
		assertEquals("wrong1", account("wrong1").getString("name"));
	}

	/** Opens the user info page from the home screen's left menu (its user card). */
	static Activity userInfo(Activity home) throws Exception {
		// The avatar button opens the left menu, and the user card in it opens the info page.
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		return LaunchApp.open(home, R.id.viewUserInfoClick);
	}

	/** Logs out on the user info page, then opens the login page from the left menu. */
	static Activity loginPage(Activity home) throws Exception {
		// Logging out asks for confirmation, which okLatestDialog accepts.
		userInfo(home).findViewById(R.id.viewLogout).performClick();
		okLatestDialog();
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		return LaunchApp.open(home, R.id.textViewUserLogin);
	}

	/** Waits for a message dialog (not the loading one) and taps its OK. */
	static void okLatestDialog() throws Exception {
		// Requiring a dialog_ok button rules out the loading dialog, which may be the latest
		// dialog while a request runs.
		LaunchApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
	}

	/** Logs in on the login page and waits for the message it shows. */
	static void login(Activity login, String name, String password, int message) throws Exception {
		((TextView) login.findViewById(R.id.editTextUserName)).setText(name);
		((TextView) login.findViewById(R.id.editTextPassword)).setText(password);
		// Clears earlier toasts, so one with the same text from a previous attempt cannot satisfy
		// the wait.
		ShadowToast.reset();
		login.findViewById(R.id.buttonLogin).performClick();
		toast(message);
	}

	/** Waits for the app's toast with the message. */
	static void toast(int message) throws Exception {
		// Resolved in the current configuration, so the text matches under both zh-rCN and the
		// default locale.
		String text = RuntimeEnvironment.getApplication().getString(message);
		LaunchApp.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Changes the user info page's mobile or e-mail row: password, the code sent to the new address, save. */
	static void changeAddress(Activity info, int row, String address) throws Exception {
		Activity edit = LaunchApp.open(info, row);
		((TextView) edit.findViewById(R.id.editTextPassword)).setText("secret123");
		edit.findViewById(R.id.buttonNext_Password).performClick();
		LaunchApp.await(edit.findViewById(R.id.viewMobileAndEmailSMS)::isShown);
		((TextView) edit.findViewById(R.id.editTextMobileOrEmail)).setText(address);
		edit.findViewById(R.id.buttonSendSMS).performClick();
		// Works only for an address with no earlier outbox entry; otherwise the wait passes at
		// once and may read an old code.
		LaunchApp.await(() -> LaunchApp.outbox(address) != null);
		((TextView) edit.findViewById(R.id.editTextSMS)).setText(LaunchApp.outbox(address).getString("code"));
		edit.findViewById(R.id.buttonSave).performClick();
		LaunchApp.await(edit::isFinishing);
		// Returns the edit page's result to the info page so it redisplays the changed row.
		shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
	}

	/** The server replacement's stored account of the user name, mobile or e-mail. */
	static JSONObject account(String name) throws Exception {
		// The file is a JSON object whose values are the stored accounts.
		JSONObject users = JSON.parseObject(Files.readString(new File(LaunchApp.serverData(), "users.json").toPath()));
		for (Object user : users.values()) {
			// containsValue matches any field exactly, so a name, mobile or e-mail all work. The
			// first match wins, and null means no account holds that value.
			if (((JSONObject) user).containsValue(name)) {
				return (JSONObject) user;
			}
		}
		return null;
	}

	/** GET (or POST the form body) as a browser would; the page's text. */
	static String http(String link, String form) throws Exception {
		// GET by default. The connection switches to POST once a body is written through
		// getOutputStream.
		HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
		if (form != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		// The whole body is read as UTF-8. An HTTP error status makes getInputStream throw, which
		// fails the test.
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}
}
