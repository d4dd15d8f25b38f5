package com.sylelin.bio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.sylelin.bio.AppTestCase;
import com.sylelin.bio.R;
import com.wy.scrollad.ViewFlow;

/**
 * Start: the launcher activity from the manifest, then a tap on the splash opens Home filled from the
 * stand-in's seed. Also the README's start command: run with -Dstub.port to use a running stand-in.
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
}
