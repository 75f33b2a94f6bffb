/*
 * Base info screen that combines empty billing-listener callbacks, small SharedPreferences helpers
 * and a delayed countdown. startCountdown records a start time and calls the onCountdownStarted
 * hook. postRefresh later posts a DelayedTaskRunner on the activity's handler for whatever remains
 * of the interval, and that runner calls onCountdownFinished unless the activity is finishing. The
 * click handlers toggle a guidance section, open email, system settings, a purchase flow and a
 * store page. onDestroy drops any countdown callback still pending.
 */
package com.valdenor.oceanblue3d;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.valdenor.billing.BillingHelper;
import com.valdenor.billing.BillingListener;
import com.valdenor.billing.IabResult;
import com.valdenor.billing.Inventory;
import com.valdenor.billing.Purchase;
import com.valdenor.billing.SkuDetails;

import java.util.HashMap;

public class InfoActivity extends SettingsDialogActivity implements BillingListener {

	private long countdownStartTime;
	private Handler handler = new Handler();
	private DelayedTaskRunner delayedTask = new DelayedTaskRunner(this);
	/**
	 * Maps a product id to its SkuDetails; cacheSkuDetails fills it and loadProduct reads it.
	 */
	private HashMap skuDetailsCache = new HashMap();

	/**
	 * Stores item under its product id, replacing any earlier entry for the same id, and returns
	 * the replaced entry, or null when there was none. A null item is not stored and yields null.
	 */
	protected SkuDetails cacheSkuDetails(SkuDetails item) {
		if (item == null) {
			return null;
		}
		return (SkuDetails) skuDetailsCache.put(item.getProductId(), item);
	}

	@Override
	protected SkuDetails loadProduct(String id) {
		return (SkuDetails) skuDetailsCache.get(id);
	}

	@Override
	public void onSetupFinished(IabResult result) {
	}

	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	}

	@Override
	public void onPurchaseFinished(IabResult result, Purchase purchase) {
	}

	/**
	 * Save boolean data to shared preferences
	 *
	 * @param key key of data
	 * @param value value of data
	 */
	protected void setBooleanSetting(String key, boolean value) {
		// Mode 0 equals MODE_PRIVATE, and commit writes synchronously before returning.
		SharedPreferences settings = getSharedPreferences("Settings", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Get boolean data from shared preferences
	 *
	 * @param key key of data
	 * @return value of data
	 */
	protected boolean getBooleanSetting(String key) {
		SharedPreferences settings = getSharedPreferences("Settings", 0);
		// A key that was never saved reads as false.
		return settings.getBoolean(key, false);
	}

	protected void saveLastAdTime() {
		SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Stores the current wall-clock time in milliseconds.
		editor.putLong("last_shown_ad_time_key", System.currentTimeMillis());
		editor.commit();
	}

	protected long getLastAdTime() {
		// 0 means no ad time has ever been saved.
		return getSharedPreferences("Settings", MODE_PRIVATE).getLong("last_shown_ad_time_key", 0L);
	}

	public void startCountdown() {
		// postRefresh measures elapsed time from this moment.
		countdownStartTime = System.currentTimeMillis();
		onCountdownStarted();
	}

    public void refreshPackState() {
        onPackStateRefresh();
    }

	public void onCountdownStarted() {
	}

	public void onCountdownFinished() {
	}

    public void onPackStateRefresh() {
    }

	protected void refreshUi() {
		getListView().invalidateViews();
	}

    public void onAdditionalGuidanceClick(View view) {
		View r = view.getRootView();
		// The section is found from the root view, so the clicked view can sit anywhere in the
		// same layout.
		LinearLayout additionalGuidLayout = (LinearLayout)r.findViewById(R.id.additionalGuidanceLayout);

		// Toggle the additional guidance section.
		if (additionalGuidLayout.getVisibility() == View.GONE) {
			additionalGuidLayout.setVisibility(View.VISIBLE);
		} else {
			// Reached for both VISIBLE and INVISIBLE, so either state ends up GONE.
			additionalGuidLayout.setVisibility(View.GONE);
		}

		return;
	}

    public void onContactUsClick(View view) {
		// Builds a mailto send intent and shows a chooser so the user picks which app sends it.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","contact@mail.example", null));
		startActivity(Intent.createChooser(emailIntent, "Send email..."));
		return;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a countdown run still waiting in the handler queue, so onCountdownFinished
		// doesn't fire after destruction.
		handler.removeCallbacks(delayedTask);
		return;
	}

    public void onNetworkSettingsClick(View view) {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
        return;
    }

    public void onSeaLifePackBuyClick(View view) {
        // Starts the billing purchase flow, passing this activity.
        BillingHelper.getInstance(getBaseContext()).launchPurchase(this);
        return;
    }

	public void postRefresh(long interval) {
		// The delay is the interval minus the time since startCountdown, floored at 0. With an
		// interval of 3000 ms and 1200 ms elapsed it waits 1800 ms; with 4000 ms elapsed it posts
		// at once. If startCountdown was never called, the start time is 0, so the delay is 0.
		long timePassed = System.currentTimeMillis() - countdownStartTime;
		long timeLeft = interval - timePassed;
        timeLeft = timeLeft >= 0 ? timeLeft : 0;
        // Each call posts the same runner again, and earlier posts that are still pending stay
        // queued.
        handler.postDelayed(delayedTask, timeLeft);
    }

    public void onUpdateGooglePlayServiceClick(View view) {
		// Opens the store details page for the package named in the market URI.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
    }
}
