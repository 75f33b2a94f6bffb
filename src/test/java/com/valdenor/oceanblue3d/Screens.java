package com.valdenor.oceanblue3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/** The host's part for the tests: the app's preferences, the main looper's time, the screens' clicks and the billing binding. */
final class Screens {

	static SharedPreferences settings() {
		// The same file and mode the app reads, so what the tests write here the app sees.
		return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
	}

	static void idle(long millis) {
		// The main looper is paused: posted work and delays run only when a test advances its
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Opens the settings screen as the wallpaper picker does and lets its loading end. */
	static ActivityController<WallpaperPreferenceActivity> openSettings() {
		ActivityController<WallpaperPreferenceActivity> screen = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup();
		// 1500 ms is enough for the settings screen's loading dialog to close.
		idle(1500);
		return screen;
	}

	static void click(PreferenceActivity activity, String key) {
		activity.findPreference(key).performClick(activity.getPreferenceScreen());
	}

	/** Clicks the dialog's visible view that shows the given text. */
	static void press(Dialog dialog, int textId) {
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, dialog.getContext().getString(textId), View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first match; throws when no view shows the text.
		found.get(0).performClick();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Binds the given service as the Play Store's billing service. */
	static void bindStore(android.os.Binder store) {
		// Any bindService for that component gets the given binder.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), store);
	}

	static String purchaseJson(String payload) {
		// The payload goes in unescaped, so it must hold no quotes or backslashes.
		return "{\"productId\":\"sea_life_pack\",\"developerPayload\":\"" + payload + "\"}";
	}
}
