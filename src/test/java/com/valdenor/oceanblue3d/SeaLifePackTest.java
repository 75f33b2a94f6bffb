/*
 * Exercises buying the sea life pack through the settings screen, the purchases screen and
 * purchase results, with a test store bound as the billing service. The pack counts as bought when
 * the sea_life_pack flag in the Settings preferences is set; the tests idle the main looper for
 * the screens' loading to end.
 */
package com.valdenor.oceanblue3d;

import static com.valdenor.oceanblue3d.Screens.bindStore;
import static com.valdenor.oceanblue3d.Screens.click;
import static com.valdenor.oceanblue3d.Screens.idle;
import static com.valdenor.oceanblue3d.Screens.next;
import static com.valdenor.oceanblue3d.Screens.openSettings;
import static com.valdenor.oceanblue3d.Screens.press;
import static com.valdenor.oceanblue3d.Screens.purchaseJson;
import static com.valdenor.oceanblue3d.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Binder;
import android.preference.ListPreference;
import android.preference.Preference;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.PlayStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SeaLifePackTest {
	/**
	 * The developer payload a purchase must carry to unlock the pack; other payloads are ignored.
	 */
	private static final String PAYLOAD = "example_studio_ocean_blue_3D_iap_sea_life_pack";

	@Test
	public void packDialogShowsThePriceBuysThroughTheStoreAndAPurchaseUnlocksThePack() {
		PlayStoreStandIn store = new PlayStoreStandIn();
		// The product's details carry the price the pack dialog is expected to show.
		store.addProduct("sea_life_pack", "{\"productId\":\"sea_life_pack\",\"price\":\"$2.49\"}");
		bindStore(store);
		ActivityController<WallpaperPreferenceActivity> screen = openSettings();
		WallpaperPreferenceActivity activity = screen.get();

		click(activity, "primary_sea_life_type");
		Dialog pack = ShadowDialog.getLatestDialog();
		// With the pack locked, the type preference opens the pack dialog with its buy row and the
		// store's price.
		assertEquals(View.VISIBLE, pack.findViewById(R.id.buyLayout).getVisibility());
		assertEquals("$2.49", ((TextView) pack.findViewById(R.id.textPrice)).getText().toString());
		press(pack, R.string.buy);
		// Pressing buy here starts no activity on the settings screen and does not unlock the
		// pack.
		assertNull(next(activity));
		assertFalse(settings().getBoolean("sea_life_pack", false));

		press(pack, R.string.okay);
		assertFalse(pack.isShowing());
		screen.destroy();

		// A purchase with the expected payload is found when the purchases screen loads, which
		// unlocks the pack and disables its row.
		store.addPurchase("sea_life_pack", purchaseJson(PAYLOAD), "");
		PurchasePreferenceActivity purchases = Robolectric.buildActivity(PurchasePreferenceActivity.class).setup().get();
		Preference row = purchases.findPreference("sea_life_pack");
		idle(500);
		assertTrue(settings().getBoolean("sea_life_pack", false));
		assertEquals(purchases.getString(R.string.iap_bought_message), row.getSummary());
		assertFalse(row.isEnabled());

		activity = openSettings().get();
		click(activity, "primary_sea_life_type");
		// Once bought, the same click opens the list's own dialog.
		assertNotNull(((ListPreference) activity.findPreference("primary_sea_life_type")).getDialog());
	}

	@Test
	public void onlyAPurchaseCarryingTheRequestsPayloadUnlocksThePack() {
		PlayStoreStandIn store = new PlayStoreStandIn();
		bindStore(store);
		PurchasePreferenceActivity activity = Robolectric.buildActivity(PurchasePreferenceActivity.class).setup().get();
		idle(500);
		Preference pack = activity.findPreference("sea_life_pack");
		assertTrue(pack.isEnabled());
		// With nothing bought the pack row stays enabled and shows its offer summary; clicking it
		// alone unlocks nothing.
		assertEquals(activity.getString(R.string.sea_life_pack_summary), pack.getSummary());
		click(activity, "sea_life_pack");
		idle(500);
		assertFalse(settings().getBoolean("sea_life_pack", false));

		store.addPurchase("sea_life_pack", purchaseJson("forged"), "");
		click(activity, "refresh");
		// At 400 ms the refresh row is disabled and titled as refreshing; by 500 ms it is back,
		// and the forged payload still leaves the pack locked.
		idle(400);
		assertFalse(activity.findPreference("refresh").isEnabled());
		assertEquals(activity.getString(R.string.refreshing), activity.findPreference("refresh").getTitle());
		idle(100);
		assertTrue(activity.findPreference("refresh").isEnabled());
		assertFalse(settings().getBoolean("sea_life_pack", false));

		store.addPurchase("sea_life_pack", purchaseJson(PAYLOAD), "");
		click(activity, "refresh");
		idle(500);
		assertTrue(settings().getBoolean("sea_life_pack", false));
		assertFalse(pack.isEnabled());
	}

	@Test
	public void aFailingStoreStillEndsTheLoadingAndLeavesThePackAsItWas() {
		// A bare Binder implements no billing calls, so the store fails.
		bindStore(new Binder());
		settings().edit().putBoolean("sea_life_pack", true).commit();
		PurchasePreferenceActivity purchases = Robolectric.buildActivity(PurchasePreferenceActivity.class).setup().get();
		idle(500);
		// Even with the store failing the loading ends and the bought flag stays as set.
		assertTrue(purchases.findPreference("refresh").isEnabled());
		assertEquals(purchases.getString(R.string.iap_bought_message), purchases.findPreference("sea_life_pack").getSummary());

		settings().edit().putBoolean("sea_life_pack", false).commit();
		ActivityController<WallpaperPreferenceActivity> screen = openSettings();
		WallpaperPreferenceActivity activity = screen.get();
		assertFalse(settings().getBoolean("sea_life_pack", true));
		// The settings screen shows its what's new dialog and does not touch the pack flag.
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.whatsNewCheckedTextView1));
		click(activity, "fish_2_type");
		Dialog pack = ShadowDialog.getLatestDialog();
		// With the store failing, a locked type opens the pack dialog on its warning row.
		assertEquals(View.VISIBLE, pack.findViewById(R.id.warninngLayout).getVisibility());
		press(pack, R.string.more_help);
		// More help shows the extra guidance; pressing it again hides it.
		assertEquals(View.VISIBLE, pack.findViewById(R.id.additionalGuidanceLayout).getVisibility());
		press(pack, R.string.contact_us);
		// Contact us starts an intent that wraps the mail intent in EXTRA_INTENT.
		Intent mail = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());
		press(pack, R.string.network_settings);
		assertEquals(Settings.ACTION_SETTINGS, next(activity).getAction());
		press(pack, R.string.update_play_services);
		assertEquals("market://details?id=com.google.android.gms", next(activity).getDataString());
		press(pack, R.string.more_help);
		assertEquals(View.GONE, pack.findViewById(R.id.additionalGuidanceLayout).getVisibility());
		screen.destroy();
	}

	@Test
	public void onlyThePurchaseFlowsAcceptedResultUnlocksThePack() {
		bindStore(new PlayStoreStandIn());
		PurchasePreferenceActivity activity = Robolectric.buildActivity(PurchasePreferenceActivity.class).setup().get();
		idle(500);
		// A result the purchase flow would return: response code 0 and purchase data with the
		// expected payload.
		Intent bought = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchaseJson(PAYLOAD));

		// A wrong request code, a cancelled result and a non-zero response code are each ignored.
		activity.onActivityResult(11, Activity.RESULT_OK, bought);
		activity.onActivityResult(10001, Activity.RESULT_CANCELED, bought);
		activity.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 6));
		assertFalse(settings().getBoolean("sea_life_pack", false));
		assertTrue(activity.findPreference("sea_life_pack").isEnabled());

		// Only request 10001 with RESULT_OK and the accepted purchase unlocks the pack and
		// disables its row.
		activity.onActivityResult(10001, Activity.RESULT_OK, bought);
		assertTrue(settings().getBoolean("sea_life_pack", false));
		assertFalse(activity.findPreference("sea_life_pack").isEnabled());
	}
}
