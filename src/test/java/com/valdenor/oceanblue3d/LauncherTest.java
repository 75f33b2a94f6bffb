/*
 * Checks the launcher dialog of MainActivity on freshly built activities, and the school count
 * clamp that the application runs in onCreate only when the stored version code is not the one it
 * writes, 1.
 */
package com.valdenor.oceanblue3d;

import static com.valdenor.oceanblue3d.Screens.idle;
import static com.valdenor.oceanblue3d.Screens.next;
import static com.valdenor.oceanblue3d.Screens.press;
import static com.valdenor.oceanblue3d.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * Setup runs the activity through create, start and resume, so the dialog is already showing
	 * when this returns.
	 */
	private static ActivityController<MainActivity> launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(MainActivity.class, launcher).setup();
	}

	@Test
	public void launcherDialogSetsTheWallpaperOpensSettingsOrTheStoreAndCloses() {
		MainActivity activity = launch().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		// More apps opens the store search and keeps the activity, so the same dialog can still be
		// pressed.
		press(dialog, R.string.more_apps);
		assertEquals("market://search?q=pub:Example Studio", next(activity).getDataString());
		assertFalse(activity.isFinishing());
		// Set wallpaper asks the live wallpaper picker, for a result, to preview this app's
		// WallpaperService, then finishes.
		press(dialog, R.string.set_wallpaper);
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		assertEquals(new ComponentName(activity, WallpaperService.class),
				picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());

		activity = launch().get();
		press(ShadowDialog.getLatestDialog(), R.string.settings);
		assertEquals(WallpaperPreferenceActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());

		ActivityController<MainActivity> launched = launch();
		// Cancelling the dialog, rather than pressing a button, also finishes the activity once
		// queued main-looper work has run.
		ShadowDialog.getLatestDialog().cancel();
		idle(0);
		assertTrue(launched.get().isFinishing());
		launched = launch();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Tearing the activity down must dismiss its dialog.
		launched.pause().stop().destroy();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void applicationBringsASchoolCountAbove10BackTo10OnANewVersion() {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		// The application's start already stored version 1; setting 0 makes the next onCreate run
		// as an upgrade.
		assertEquals(1, settings().getInt("pref_version_code", 0));
		settings().edit().putString("num_of_fish_school_type", "15").putInt("pref_version_code", 0).commit();
		app.onCreate();
		// On upgrade a count of 15 is cut to 10 and the version is stored again, so the clamp runs
		// once.
		assertEquals("10", settings().getString("num_of_fish_school_type", null));
		assertEquals(1, settings().getInt("pref_version_code", 0));
	}

	@Test
	public void upgradeLeavesACountOf10OrLessAndASameVersionStartChangesNothing() {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		settings().edit().putString("num_of_fish_school_type", "8").putInt("pref_version_code", 0).commit();
		app.onCreate();
		// A count of 8 is left alone by the upgrade.
		assertEquals("8", settings().getString("num_of_fish_school_type", null));

		settings().edit().putString("num_of_fish_school_type", "15").commit();
		// The version is now current, so this onCreate skips the check and 15 stays.
		app.onCreate();
		assertEquals("15", settings().getString("num_of_fish_school_type", null));
	}
}
