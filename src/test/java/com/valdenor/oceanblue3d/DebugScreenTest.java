/*
 * Drives the debug panel of TestMainActivity, calling the renderer's surface and frame callbacks
 * by hand with null GL arguments, and checks each press by what the next drawn frame changes in
 * the scene, the views or the started activities.
 */
package com.valdenor.oceanblue3d;

import static com.valdenor.oceanblue3d.Screens.next;
import static com.valdenor.oceanblue3d.Screens.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ToggleButton;

import com.valdenor.oceanblue3d.engine.NodeRenderer;
import com.valdenor.oceanblue3d.fish.FishSchoolScene2;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {

	@Test
	public void panelButtonsTuneTheSceneOnTheNextFrameAndTheToggleStopsTheSeaLife() {
		// Written before the activity is built, so the renderer starts with the sea life switched
		// on.
		settings().edit().putBoolean("primary_sea_life_toggle", true).commit();
		TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
		FishSceneRenderer renderer = (FishSceneRenderer) activity.renderer;
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 720, 1280);
		// One frame builds the scene, so the objects and vectors read below exist.
		renderer.onDrawFrame(null);
		SimpleVector light = (SimpleVector) ((FishSchoolScene2) renderer.sceneObjects.findByName("fish_school_scene")).positions.get(8);
		SimpleVector color = ((NodeRenderer) renderer.world.a("primary_sea_life").y()).node.diffuseColor;
		// The vectors are live and change in place, so x and red keep the starting values.
		float x = light.x;
		float red = color.x;

		activity.findViewById(R.id.buttonX2).performClick();
		renderer.onDrawFrame(null);
		activity.findViewById(R.id.buttonX2).performClick();
		renderer.onDrawFrame(null);
		SimpleVector marker = new SimpleVector();
		renderer.world.a("test1").b(marker);
		// Two presses, each followed by a frame, leave the test1 marker at x = 1.
		assertEquals(1f, marker.x, 1e-5f);
		assertNotNull(renderer.selectionLine);
		activity.findViewById(R.id.buttonU1).performClick();
		renderer.onDrawFrame(null);
		// One U1 press plus a frame moves the light by 2 on x and raises red by 0.05.
		assertEquals(x + 2f, light.x, 1e-5f);
		assertEquals(red + 0.05f, color.x, 1e-5f);
		assertSame(MoveDirection.NONE, activity.viewMode);

		Object3D seaLife = renderer.world.a("primary_sea_life");
		SimpleVector before = new SimpleVector();
		SimpleVector after = new SimpleVector();
		seaLife.b(before);
		ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.toggleButton1);
		// Switching on and then off again leaves nothing to apply, and the two frames after it
		// must not move the object.
		toggle.setChecked(true);
		toggle.setChecked(false);
		assertFalse(activity.settingsDirty);
		renderer.onDrawFrame(null);
		renderer.onDrawFrame(null);
		seaLife.b(after);
		// Switched on again, the object moves on the very next frame.
		toggle.setChecked(true);
		assertTrue(activity.settingsDirty);
		assertEquals(before.toString(), after.toString());
		renderer.onDrawFrame(null);
		seaLife.b(after);
		assertNotEquals(before.toString(), after.toString());

		activity.findViewById(R.id.bottomSettings).performClick();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.bottomLayout).getVisibility());
		activity.findViewById(R.id.settingButton).performClick();
		assertEquals(WallpaperPreferenceActivity.class.getName(), next(activity).getComponent().getClassName());
		settings().edit().putString("fish_1_type", "percula_clown").commit();
		// A fish type change is expected to mark the renderer for preloading at once, with no
		// frame drawn.
		assertTrue(renderer.shouldPreload);
	}
}
