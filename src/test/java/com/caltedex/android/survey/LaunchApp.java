package com.caltedex.android.survey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.utils.DoubleUtils;
import com.stone.app.model.FileModel;
import com.stone.app.model.MyCloudAuthPath;
import com.stone.app.services.AppHttpTaskRun;
import com.stone.app.ui.activity.AccountRegisterActivity;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.tools.ToolProvider;

/**
 * The host's part of starting the app: Robolectric creates the Application from the manifest, this starts the
 * LAUNCHER activity and follows each activity it starts until the screen settles, then prints the view tree and
 * writes a PNG of the screen: once for a first start (target/screenshots/first-start.png, the guide, which it
 * skips) and once for the next start (target/screenshots/start.png, the home screen), with the app pointed at the
 * server replacement (server()). Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	private static Application lastApp;

	/** Starts the launcher activity and follows the activities it starts; returns the one showing at the end. */
	public static Activity start(int seconds) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), seconds);
	}

	/** Starts the app with the intent (the launcher's, or one from another app) and follows it as start(seconds) does. */
	public static Activity start(Intent intent, int seconds) throws Exception {
		newProcess();
		// the device's shared storage, where the app keeps its folders
		ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath());
		Activity current = follow(intent);
		for (int i = 0; i < seconds; i++) {
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next != null) {
				current = follow(next);
			}
		}
		return current;
	}

	/** Starts the app, skips the guide of a first start, and returns the home screen once it has settled. */
	public static Activity home() throws Exception {
		Activity current = start(8);
		View skip = current.findViewById(R.id.buttonAppSkip);
		if (skip != null) {
			skip.performClick();
			current = follow(shadowOf(current).getNextStartedActivity());
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		}
		return current;
	}

	/** home() in the Chinese UI, whose first start asks to agree to the user agreement: agrees first. */
	public static Activity agreedHome() throws Exception {
		start(1);
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonDialogPersonalInfomationButton2).performClick();
		return home();
	}

	/** Clicks the view and returns the screen it starts, once settled. */
	public static Activity open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		Activity next = follow(shadowOf(from).getNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return next;
	}

	/** Taps the file in the Local tab's list, once the background listing has it; returns the screen that opens it. */
	public static Activity openFromLocalTab(Activity home, File file) throws Exception {
		home.findViewById(R.id.radioGroupBottomBar).findViewById(R.id.radioButton1).performClick();
		for (int wait = 0; wait < 100; wait++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			Fragment tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("FragmentTab1");
			ListView list = tab.getView().findViewById(R.id.appDataShow_ListView);
			for (int i = 0; i < list.getCount(); i++) {
				if (((FileModel) list.getItemAtPosition(i)).getFilePath().equals(file.getPath())) {
					list.performItemClick(list.getChildAt(i), i, i);
					return follow(shadowOf(home).getNextStartedActivity());
				}
			}
		}
		throw new AssertionError(file + " is not listed");
	}

	private static Application newProcess() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		if (app != lastApp) {
			// Robolectric runs every test in one JVM: a test's app starts with a new preference singleton and no last
			// click of the picture selector (whose clock would be ahead of this test's), as a new process would
			reset(AppSharedPreferences.class, "instance", null);
			reset(DoubleUtils.class, "lastClickTime", 0L);
			// and a new task runner, which keeps the auth paths it tried
			Constructor<AppHttpTaskRun> runner = AppHttpTaskRun.class.getDeclaredConstructor();
			runner.setAccessible(true);
			reset(Class.forName(AppHttpTaskRun.class.getName() + "$AppHttpTaskRunHolder"), "instance", runner.newInstance());
			// and a new event bus: the old one keeps the last test's screens and may wait on a main-thread post that
			// Robolectric dropped with that test's looper queue, after which it delivers nothing to the main thread
			reset(EventBus.class, "defaultInstance", null);
			lastApp = app;
		}
		return app;
	}

	/**
	 * Points this test's app at the server replacement (stubs/server): compiles and starts it once per JVM on a free
	 * loopback port with a temporary data folder (killed when the JVM exits), and stores its address as the app's only
	 * auth path, so the server list hands the app links to it. Call before start(); returns its address.
	 */
	public static String server() throws Exception {
		String address = System.getProperty("survey.server");
		if (address == null) {
			File classes = new File("target/server-classes");
			classes.mkdirs();
			// the server's one outside package, the app's fastjson: the jar that holds its classes
			String jar = JSON.class.getClassLoader().getResource("com/alibaba/fastjson/JSON.class").getPath();
			String fastjson = new File(new URI(jar.substring(0, jar.indexOf('!')))).getPath();
			File[] sources = new File("stubs/server").listFiles((dir, name) -> name.endsWith(".java"));
			String[] args = new String[sources.length + 4];
			args[0] = "-d";
			args[1] = classes.getPath();
			args[2] = "-cp";
			args[3] = fastjson;
			for (int i = 0; i < sources.length; i++) {
				args[i + 4] = sources[i].getPath();
			}
			if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args) != 0) {
				throw new AssertionError("stubs/server does not compile");
			}
			int port;
			try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
				port = socket.getLocalPort();
			}
			File data = Files.createTempDirectory("server").toFile();
			Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					classes.getPath() + File.pathSeparator + fastjson, "server.Main", "" + port, data.getPath())
					.redirectErrorStream(true).redirectOutput(new File(data, "server.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			address = "http://127.0.0.1:" + port;
			for (int wait = 0; ; wait++) {
				try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
					break;
				} catch (IOException e) {
					if (wait == 100 || !process.isAlive()) {
						throw new AssertionError("the server did not start: " + data + "/server.log");
					}
					Thread.sleep(100);
				}
			}
			System.setProperty("survey.server", address);
			System.setProperty("survey.server.data", data.getPath());
		}
		newProcess();
		MyCloudAuthPath all = new MyCloudAuthPath();
		all.setCountry("all");
		all.setAuthPath(Collections.singletonList(address));
		AppSharedPreferences.getInstance().setServerAuthPathList(Collections.singletonList(all));
		return address;
	}

	/**
	 * Registers a new account through the app from the home screen (left menu: Login, Register): in the China UI by
	 * the mobile number and the SMS code from the server's outbox (or by the e-mail address), then name and password;
	 * else by name, e-mail and password. Returns the home screen once it shows the account logged in.
	 */
	public static Activity signUp(Activity home, String name, String mobileOrEmail, String password) throws Exception {
		home.findViewById(R.id.imageViewTopMyCenter).performClick();
		Activity login = open(home, R.id.textViewUserLogin);
		Activity register = open(login, R.id.buttonRegister);
		if (register instanceof AccountRegisterActivity && mobileOrEmail.contains("@")) {
			((RadioButton) register.findViewById(R.id.radioButton1)).setChecked(true);
			((TextView) register.findViewById(R.id.editTextEmail)).setText(mobileOrEmail);
		} else if (register instanceof AccountRegisterActivity) {
			((TextView) register.findViewById(R.id.editTextMobile)).setText(mobileOrEmail);
			register.findViewById(R.id.buttonSendSMS).performClick();
			await(() -> outbox(mobileOrEmail) != null);
			((TextView) register.findViewById(R.id.editTextSMS)).setText(outbox(mobileOrEmail).getString("code"));
		}
		if (register instanceof AccountRegisterActivity) {
			((CheckBox) register.findViewById(R.id.checkBoxServiceOK)).setChecked(true);
			register.findViewById(R.id.buttonRegisterNext).performClick();
			await(register.findViewById(R.id.viewRegisterStep2)::isShown);
			((TextView) register.findViewById(R.id.editTextUserName)).setText(name);
		} else {
			((TextView) register.findViewById(R.id.editTextFirstName)).setText(name);
			((TextView) register.findViewById(R.id.editTextLastName)).setText("Survey");
			((TextView) register.findViewById(R.id.editTextEmail)).setText(mobileOrEmail);
			((TextView) register.findViewById(R.id.editTextEmail_Check)).setText(mobileOrEmail);
			((CheckBox) register.findViewById(R.id.checkBoxServiceOK)).setChecked(true);
		}
		((TextView) register.findViewById(R.id.editTextPassword)).setText(password);
		register.findViewById(R.id.buttonRegisterOK).performClick();
		await(register::isFinishing);
		shadowOf(login).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		await(home.findViewById(R.id.viewUserInfoShow)::isShown);
		return home;
	}

	/** The last message the server replacement sent to the address (its code or link), or null. */
	public static JSONObject outbox(String to) {
		try {
			JSONArray messages = JSON.parseObject(Files.readString(new File(serverData(), "outbox.json").toPath())).getJSONArray(to);
			return messages == null ? null : messages.getJSONObject(messages.size() - 1);
		} catch (IOException e) {
			return null;
		}
	}

	/** The server replacement's data folder. */
	public static File serverData() {
		return new File(System.getProperty("survey.server.data"));
	}

	/** Runs the main looper, in real time, until the condition holds (answers of the server arrive on it). */
	public static void await(BooleanSupplier condition) throws Exception {
		for (int wait = 0; !condition.getAsBoolean(); wait++) {
			if (wait == 200) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	private static void reset(Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	public static Activity follow(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void launch() throws Exception {
		// against the server replacement: a first start shows the guide; once it is skipped, the next start goes
		// straight to the home screen
		System.out.println("Server: " + server());
		Activity guide = start(8);
		report(guide, "first-start.png");
		View skip = guide.findViewById(R.id.buttonAppSkip);
		if (skip != null) {
			skip.performClick();
		}
		report(start(8), "start.png");
	}

	static void report(Activity activity, String png) throws Exception {
		System.out.println("Showing: " + activity.getClass().getName());
		View root = activity.getWindow().getDecorView();
		print(root, "");
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshots/" + png);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + file.getAbsolutePath());
	}

	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = view.getId() > 0 ? " #" + idName(view) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}

	static String idName(View view) {
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (Exception e) {
			return String.valueOf(view.getId());
		}
	}
}
