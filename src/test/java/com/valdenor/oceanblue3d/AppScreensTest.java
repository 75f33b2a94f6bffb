package com.valdenor.oceanblue3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.Button;

import com.android.vending.billing.PlayStoreStandIn;
import com.valdenor.oceanblue3d.engine.NodeRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

	private SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void applicationCapsTheSchoolCountOnlyWhenTheVersionIsNew() {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		assertEquals(1, settings().getInt("pref_version_code", 0));

		settings().edit().putString("num_of_fish_school_type", "15").commit();
		app.onCreate();
		assertEquals("15", settings().getString("num_of_fish_school_type", null));

		settings().edit().putInt("pref_version_code", 0).commit();
		app.onCreate();
		assertEquals("10", settings().getString("num_of_fish_school_type", null));
		assertEquals(1, settings().getInt("pref_version_code", 0));
	}

	@Test
	public void launcherDialogOpensTheSettings() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		ArrayList<View> buttons = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(buttons, "Settings", View.FIND_VIEWS_WITH_TEXT);
		buttons.get(0).performClick();
		assertEquals(WallpaperPreferenceActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsScreenLoadsThenShowsWhatsNewAndKeepsPackFeaturesLocked() {
		ActivityController<WallpaperPreferenceActivity> screen = Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup();
		WallpaperPreferenceActivity activity = screen.get();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());

		idle(1500);
		assertFalse(loading.isShowing());
		Dialog whatsNew = ShadowDialog.getLatestDialog();
		assertTrue(whatsNew.isShowing());
		assertTrue(whatsNew.findViewById(R.id.whatsNewCheckedTextView1) != null);

		Preference goggles = activity.findPreference("goggles_toggle");
		goggles.performClick(activity.getPreferenceScreen());
		assertFalse(settings().getBoolean("goggles_toggle", false));
		Dialog pack = ShadowDialog.getLatestDialog();
		assertNotSame(whatsNew, pack);
		assertEquals(View.VISIBLE, pack.findViewById(R.id.warninngLayout).getVisibility());
		assertEquals(View.GONE, pack.findViewById(R.id.buyLayout).getVisibility());
		screen.destroy();
	}

	@Test
	public void purchaseScreenShowsTheStoresAnswerAndUnlocksOnlyAVerifiedPurchase() throws Exception {
		PlayStoreStandIn store = new PlayStoreStandIn();
		store.addProduct("sea_life_pack", "{\"productId\":\"sea_life_pack\",\"price\":\"$1.99\"}");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), store);

		PurchasePreferenceActivity activity = Robolectric.buildActivity(PurchasePreferenceActivity.class).setup().get();
		idle(500);
		Preference pack = activity.findPreference("sea_life_pack");
		assertTrue(pack.isEnabled());
		assertEquals(activity.getString(R.string.sea_life_pack_summary), pack.getSummary());

		pack.performClick(activity.getPreferenceScreen());
		idle(500);
		assertFalse(settings().getBoolean("sea_life_pack", false));

		store.addPurchase("sea_life_pack", "{\"productId\":\"sea_life_pack\",\"developerPayload\":\"forged\"}", "");
		activity.findPreference("refresh").performClick(activity.getPreferenceScreen());
		idle(500);
		assertFalse(settings().getBoolean("sea_life_pack", false));

		store.addPurchase("sea_life_pack", "{\"productId\":\"sea_life_pack\","
				+ "\"developerPayload\":\"example_studio_ocean_blue_3D_iap_sea_life_pack\"}", "");
		activity.findPreference("refresh").performClick(activity.getPreferenceScreen());
		idle(500);
		assertTrue(settings().getBoolean("sea_life_pack", false));
		assertFalse(pack.isEnabled());
		assertEquals(activity.getString(R.string.iap_bought_message), pack.getSummary());
	}

	@Test
	public void debugScreenButtonsAdjustTheDrawnScene() {
		TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
		PreloadingRenderer renderer = activity.renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 720, 1280);
		renderer.onDrawFrame(null);
		NodeRenderer light = (NodeRenderer) renderer.world.a("primary_sea_life").y();
		float red = light.node.diffuseColor.x;

		((Button) activity.findViewById(R.id.buttonU1)).performClick();
		renderer.onDrawFrame(null);
		assertEquals(red + 0.05f, light.node.diffuseColor.x, 1e-5f);
		assertSame(MoveDirection.NONE, activity.viewMode);
	}
}
