package com.sylelin.bio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.sylelin.bio.AppTestCase;
import com.sylelin.bio.CommAppContext;
import com.sylelin.bio.R;
import com.wy.scrollad.ViewFlow;

/**
 * Start: the launcher activity from the manifest, then a tap on the splash opens Home filled from the
 * stand-in's seed. Also the README's start command: splashThenHomeWithSeedData, run with -Dstub.port,
 * uses a running stand-in.
 */
public class StartTest extends AppTestCase {

	@Test
	public void splashThenHomeWithSeedData() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sylelin.bio");
		assertEquals(AppStartActivity.class.getName(), launch.getComponent().getClassName());
		AppStartActivity start = start(AppStartActivity.class, launch);
		System.out.println("Splash shows: " + texts(start));

		start.findViewById(R.id.shanping_image).performClick();
		Intent home = nextStarted(start);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(start.isFinishing());

		HomeActivity activity = start(HomeActivity.class, home);
		ViewFlow banners = (ViewFlow) activity.findViewById(R.id.viewflow);
		GridView boutique = (GridView) activity.findViewById(R.id.home_vegsboutique_gv);
		ListView packages = (ListView) activity.findViewById(R.id.activtiy_firstpage_vegpage_lv);
		waitUntil(() -> boutique.getAdapter() != null && boutique.getAdapter().getCount() > 0);
		assertTrue(banners.getAdapter().getCount() > 0);
		assertTrue(packages.getAdapter().getCount() > 0);
		System.out.println("Home shows: " + texts(activity));
	}

	/** The shown dialog of this class with this title, or null. */
	private static <T extends Dialog> T dialog(Class<T> clazz, String title) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.getClass() == clazz && (title == null || title.equals(shadowOf(d).getTitle().toString()))) {
				return clazz.cast(d);
			}
		}
		return null;
	}

	private static Intent launch() {
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.sylelin.bio");
	}

	@Test
	public void autoLoginWithRememberedCredentials() {
		// a wrong remembered password leaves a guest
		RuntimeEnvironment.getApplication().getSharedPreferences("zhongTieHuaXia", Context.MODE_PRIVATE).edit()
				.putString("LoginUser", "demo").putString("LoginPwd", CommAppContext.encryptPwd("wrong")).commit();
		start(AppStartActivity.class, launch());
		waitUntil(() -> dialog(ProgressDialog.class, null) != null && !dialog(ProgressDialog.class, null).isShowing());
		assertNull(CommAppContext.getUserInfo());

		RuntimeEnvironment.getApplication().getSharedPreferences("zhongTieHuaXia", Context.MODE_PRIVATE).edit()
				.putString("LoginPwd", CommAppContext.encryptPwd("123456")).commit();
		start(AppStartActivity.class, launch());
		waitUntil(() -> CommAppContext.getUserInfo() != null);
		assertEquals("demo", CommAppContext.getUserInfo().getUsername());
		assertEquals(String.valueOf(server.getStore().findMember("demo").integral), CommAppContext.getUserInfo().getIntegral());
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Map<String, String> version = server.getStore().version();
		AppStartActivity start = start(AppStartActivity.class, launch());
		waitUntil(() -> dialog(AlertDialog.class, "软件版本更新") != null);
		AlertDialog notice = dialog(AlertDialog.class, "软件版本更新");
		assertEquals("发现新版本" + version.get("versionname") + "，是否现在下载更新？", shadowOf(notice).getMessage().toString());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> dialog(AlertDialog.class, "正在下载新版本") != null);
		AlertDialog download = dialog(AlertDialog.class, "正在下载新版本");
		ProgressBar progress = (ProgressBar) download.findViewById(R.id.update_progress);
		TextView size = (TextView) download.findViewById(R.id.update_progress_text);
		waitUntil(() -> !download.isShowing());
		assertEquals(100, progress.getProgress());
		assertEquals("200.00KB/200.00KB", size.getText().toString());
		Intent install = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Long.parseLong(version.get("size")), new File(install.getData().getPath()).length());
	}

	@Test
	public void noUpdateOfferedForTheSameVersionAndFailedDownload() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Map<String, String> version = server.getStore().version();
		String published = version.put("versioncode", "1");
		try {
			start(AppStartActivity.class, launch());
			// nothing shows when the check is done: give it two seconds
			long end = System.currentTimeMillis() + 2000;
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertNull(dialog(AlertDialog.class, "软件版本更新"));
		} finally {
			version.put("versioncode", published);
		}

		// the server can't be reached when the download starts
		AppStartActivity start = start(AppStartActivity.class, launch());
		waitUntil(() -> dialog(AlertDialog.class, "软件版本更新") != null);
		offline(() -> {
			dialog(AlertDialog.class, "软件版本更新").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitForToast("下载新版本失败，请稍后再试");
			assertFalse(dialog(AlertDialog.class, "正在下载新版本").isShowing());
			assertNull(shadowOf(start).getNextStartedActivity());
		});
	}
}
