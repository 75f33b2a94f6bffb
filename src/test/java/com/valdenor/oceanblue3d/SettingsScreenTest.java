/*
 * Drives the wallpaper settings screen under Robolectric. Each test opens it, clicks preference
 * rows by key through the Screens helpers, then checks the dialogs shown, the activities started
 * and the values stored in settings(). The tests cover the loading dialog giving way to what's
 * new, the link rows, rows locked until sea_life_pack is set, the what's-new checkbox deciding the
 * next opening, and when an interstitial ad is asked for.
 */
package com.valdenor.oceanblue3d;

import static com.valdenor.oceanblue3d.Screens.click;
import static com.valdenor.oceanblue3d.Screens.idle;
import static com.valdenor.oceanblue3d.Screens.next;
import static com.valdenor.oceanblue3d.Screens.openSettings;
import static com.valdenor.oceanblue3d.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.view.View;
import android.widget.CheckedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	@Test
	public void loadsWithoutAStoreThenShowsWhatsNewAsksForAnAdAndRunsItsLinkRows() {
		// Built with setup() instead of openSettings(), which in the third test returns with
		// loading already closed, so here the loading dialog can still be seen showing.
		ActivityController<WallpaperPreferenceActivity> screen = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup();
		WallpaperPreferenceActivity activity = screen.get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Robolectric starts each test with empty settings, so there is no pack and no stored ad
		// time, and after idle(1500) an ad and its timer are expected.
		idle(1500);
		assertFalse(loading.isShowing());
		Dialog whatsNew = ShadowDialog.getLatestDialog();
		assertTrue(whatsNew.isShowing());
		assertNotNull(whatsNew.findViewById(R.id.whatsNewCheckedTextView1));
		assertNotNull(activity.interstitialAd);
		assertNotNull(activity.adTimer);

		click(activity, "packs");
		ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PurchasePreferenceActivity.class.getName(), purchase.intent.getComponent().getClassName());
		assertEquals(11, purchase.requestCode);
		// rate and the two social rows open app links by data URI, while share wraps a text intent
		// in a chooser that is read back from EXTRA_INTENT.
		click(activity, "rate");
		assertEquals("market://details?id=com.example.oceanblue3d", next(activity).getDataString());
		click(activity, "share");
		Intent chooser = next(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.example.oceanblue3d", share.getStringExtra(Intent.EXTRA_TEXT));
		click(activity, "facebook");
		assertEquals("fb://page/100000000000001", next(activity).getDataString());
		click(activity, "twitter");
		assertEquals("twitter://user?screen_name=ExampleStudio", next(activity).getDataString());

		click(activity, "whats_new");
		assertFalse(whatsNew.isShowing());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.whatsNewCheckedTextView1));
		click(activity, "about");
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// idle(0) runs before the check, since the dismissal from the neutral button is only
		// expected after it.
		about.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertFalse(about.isShowing());
		screen.destroy();
	}

	@Test
	public void packRowsOpenNothingAndShowThePackUntilItIsBoughtWhileFreeRowsAlwaysWork() {
		ActivityController<WallpaperPreferenceActivity> screen = openSettings();
		WallpaperPreferenceActivity activity = screen.get();
		ListPreference fish = (ListPreference) activity.findPreference("fish_1_type");

		// Without sea_life_pack the row opens no list dialog and getDialog() stays null; a pack
		// dialog shows instead, with its warning visible and its buy layout gone.
		click(activity, "fish_1_type");
		assertNull(fish.getDialog());
		Dialog pack = ShadowDialog.getLatestDialog();
		assertTrue(pack.isShowing());
		assertEquals(View.VISIBLE, pack.findViewById(R.id.warninngLayout).getVisibility());
		assertEquals(View.GONE, pack.findViewById(R.id.buyLayout).getVisibility());
		click(activity, "goggles_toggle");
		assertFalse(settings().getBoolean("goggles_toggle", false));
		// The read uses true as its default, so only a stored false passes: the free row must
		// write its new value.
		click(activity, "particles_toggle");
		assertFalse(settings().getBoolean("particles_toggle", true));

		// Setting the pack directly unlocks the row, which now shows the list's own dialog;
		// clicking the third item stores entry value 2.
		settings().edit().putBoolean("sea_life_pack", true).commit();
		click(activity, "fish_1_type");
		assertSame(fish.getDialog(), ShadowDialog.getLatestDialog());
		idle(0);
		shadowOf((AlertDialog) fish.getDialog()).clickOnItem(2);
		idle(0);
		assertEquals(fish.getEntryValues()[2], settings().getString("fish_1_type", null));
		click(activity, "goggles_toggle");
		assertTrue(settings().getBoolean("goggles_toggle", false));
		screen.destroy();
	}

	@Test
	public void whatsNewShowsOncePerOpeningWhileItsCheckBoxIsOn() {
		ActivityController<WallpaperPreferenceActivity> screen = openSettings();
		Dialog whatsNew = ShadowDialog.getLatestDialog();
		screen.get().onCountdownFinished();
		assertSame(whatsNew, ShadowDialog.getLatestDialog());

		// Clicking the box unchecks it, so the next opening shows no what's new, only the loading
		// dialog, already closed.
		whatsNew.findViewById(R.id.whatsNewCheckedTextView1).performClick();
		screen.destroy();
		screen = openSettings();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertFalse(loading.isShowing());
		assertNull(loading.findViewById(R.id.whatsNewCheckedTextView1));

		// Opened from the row, the box is still unchecked; checking it makes the opening after
		// that show what's new again.
		click(screen.get(), "whats_new");
		CheckedTextView show = (CheckedTextView) ShadowDialog.getLatestDialog().findViewById(R.id.whatsNewCheckedTextView1);
		assertFalse(show.isChecked());
		show.performClick();
		screen.destroy();
		screen = openSettings();
		assertNotSame(loading, ShadowDialog.getLatestDialog());
		assertTrue(((CheckedTextView) ShadowDialog.getLatestDialog().findViewById(R.id.whatsNewCheckedTextView1)).isChecked());
		screen.destroy();
	}

	@Test
	public void anAdIsAskedForOnlyWithoutThePackAndAMinuteAfterTheLastShownAd() {
		// A minute is 60000 ms, so 30000 ms since the last ad is too soon; 61000 ms leaves a spare
		// second for the time the screen takes to open.
		settings().edit().putLong("last_shown_ad_time_key", System.currentTimeMillis() - 30000).commit();
		ActivityController<WallpaperPreferenceActivity> screen = openSettings();
		assertNull(screen.get().interstitialAd);
		screen.destroy();

		settings().edit().putLong("last_shown_ad_time_key", System.currentTimeMillis() - 61000).commit();
		screen = openSettings();
		assertNotNull(screen.get().interstitialAd);
		screen.destroy();

		// Owning the pack skips both the ad and its timer, even though the 61-second stamp is
		// still stored.
		settings().edit().putBoolean("sea_life_pack", true).commit();
		screen = openSettings();
		assertNull(screen.get().interstitialAd);
		assertNull(screen.get().adTimer);
		screen.destroy();
	}
}
