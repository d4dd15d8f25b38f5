package com.sylelin.bio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.CookieManager;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.sylelin.bio.common.JsonParser;
import com.sylelin.bio.ui.LoginActivity;
import com.wy.common.AppClient;
import com.wy.common.client.impl.JsonAppClient;

import stub.Store;
import stub.StubServer;

/**
 * Base of the app's tests: the back-end stand-in from stubs/ runs in-process on a free port (or the one
 * given by -Dstub.port) and the app reaches it through Java's standard HTTP proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/** The in-process stand-in; null when the tests use one started elsewhere (-Dstub.port). */
	protected static StubServer server;

	/**
	 * Runs once per test class. Port 0 lets the OS pick a free port, read back after start().
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		AndroidKeyStoreStandIn.install();
		String port = System.getProperty("stub.port");
		if (port == null) {
			server = new StubServer(0);
			server.start();
			port = String.valueOf(server.getPort());
		}
		// Every plain-http request, whatever its host, goes through localhost at this port, so the
		// app's own URLs reach the server unchanged.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", port);
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop();
			// Cleared so demo() and other uses fail fast instead of reaching a stopped server.
			server = null;
		}
	}

	/** Every test starts as a guest with no session cookie. */
	@Before
	public void resetSession() throws Exception {
		CommAppContext.setUserInfo(null);
		// cookieManager is a private static field, read by reflection. Emptying its store drops
		// the session cookie, so each test has to log in anew.
		Field field = JsonAppClient.class.getDeclaredField("cookieManager");
		field.setAccessible(true);
		((CookieManager) field.get(null)).getCookieStore().removeAll();
	}

	/** Runs the main looper until the condition holds; background requests go on meanwhile. */
	protected static void waitUntil(BooleanSupplier condition) {
		// A 30-second limit. The 10 ms sleeps give background threads time between idle passes.
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			// idle() runs tasks posted to the main looper, such as results posted back from
			// background threads.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static <T extends Activity> T start(Class<T> clazz, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(clazz, intent).setup();
		return controller.get();
	}

	/** Waits until a toast with this text has been shown. */
	protected static void waitForToast(String text) {
		waitUntil(() -> ShadowToast.showedToast(text));
	}

	/** The next activity the given one started, after the main looper ran. */
	protected static Intent nextStarted(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits until the activity starts another one, and answers its intent. */
	protected static Intent waitForStarted(Activity activity) {
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the array keeps it for the
		// caller.
		waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** An intent for this screen of the app. */
	protected static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/** The text of this TextView of the activity. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of this TextView in the view (a row, a dialog, a decor view). */
	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Types the text into this EditText of the activity. */
	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The row the adapter makes for this position, as the user sees it, with its listeners. */
	protected static View row(AdapterView<?> view, int position) {
		// A fresh row (null convertView) that is not attached to the list. Its listeners are the
		// adapter's.
		return view.getAdapter().getView(position, null, (ViewGroup) view);
	}

	/** The user flings the list to its end: its scroll listener hears it stop on the last row. */
	protected static void scrollToEnd(AbsListView list) {
		// After 100 ms of looper time past the selection, SCROLL_STATE_IDLE is handed to the
		// listener directly.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Runs the steps while no server answers: the proxy setting points at a closed port. */
	protected static void offline(Runnable steps) throws IOException {
		String port = System.getProperty("http.proxyPort");
		// A port that was just bound and then released should be free, so connections to it are
		// refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		}
		try {
			steps.run();
		} finally {
			// Restored even when the steps throw.
			System.setProperty("http.proxyPort", port);
		}
	}

	/** Waits for the next second: the photo screens name a pick's files by the second. */
	protected static void nextSecond() throws InterruptedException {
		// Sleeps until the next whole second starts; e.g. at 12.300 s it sleeps 700 ms.
		Thread.sleep(1000 - System.currentTimeMillis() % 1000);
	}

	/** Logs in as the seed member demo/123456 through the login screen. */
	protected static void login() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.login_name_et, "demo");
		type(login, R.id.login_pwd_et, "123456");
		login.findViewById(R.id.login_commit_btn).performClick();
		waitUntil(() -> CommAppContext.getUserInfo() != null);
		// Each call pops one intent. Draining them leaves later lookups on this screen with only
		// what it starts afterwards.
		while (shadowOf(login).getNextStartedActivity() != null) {
			// Home, started by the login: not the screens the tests look for
		}
	}

	/** Logs in with a real Login call and keeps its user info, as the login screen does. */
	protected static void loginAs(String username, String password) {
		// No screen is started, so there is no started intent to drain and no remembered login is
		// written.
		String answer = AppClient.Login(username, password);
		CommAppContext.setUserInfo(JsonParser.getLoginSuccess(answer).getResultvalue().getLoginItem());
	}

	/** The seed member demo as the stand-in keeps it. */
	protected static Store.Member demo() {
		// Works only with the in-process server. With -Dstub.port, server is null and this throws
		// NullPointerException.
		return server.getStore().findMember("demo");
	}

	/** The texts of all shown TextViews of the activity, in layout order. */
	protected static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// An invisible or gone view hides its whole subtree, so its children are skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty TextViews are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
