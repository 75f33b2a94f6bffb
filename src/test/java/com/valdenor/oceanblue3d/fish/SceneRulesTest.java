/*
 * Tests each scene's rules on their own, outside the engine. A scene is built from the Settings
 * preferences, rendered into a fresh World with a 720x1280 FrameBuffer, and its actors are stepped
 * by hand. The tests follow a foreground fish through its paths and its escape, reject an unknown
 * fish type, swap the primary sea life, cap the school's visible fish, and wrap the background
 * schools at their bounds.
 */
package com.valdenor.oceanblue3d.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdenor.oceanblue3d.LabelPair;
import com.valdenor.oceanblue3d.animation.AnimatedModel;
import com.valdenor.oceanblue3d.spline.Vector3;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SceneRulesTest {
	/**
	 * JUnit creates a new instance for each test, so each test gets its own World and buffer.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final World world = new World();
	private final FrameBuffer buffer = new FrameBuffer(720, 1280);

	private SharedPreferences.Editor settings() {
		// Mode 0 is MODE_PRIVATE; the scenes are expected to read this same Settings file.
		return context.getSharedPreferences("Settings", 0).edit();
	}

	private static SimpleVector translation(Object3D model) {
		SimpleVector at = new SimpleVector();
		model.b(at);
		return at;
	}

	@Test
	public void foregroundFishMovesInAlongItsPathThenStaysHiddenTurnByTurn() {
		FishScene scene = new FishScene(context);
		scene.render(world, buffer);
		Fish fish = (Fish) scene.actors.get(1);
		Object3D model = scene.objects.get(1);
		// The fish's model stays hidden until its first update, which starts MOVE_IN and shows it.
		assertFalse(model.getVisibility());

		fish.update(1);
		assertEquals(FishState2.MOVE_IN, fish.state);
		assertTrue(model.getVisibility());
		int path = fish.getCurrentIndex();
		for (int i = 0; i < 50; i++) {
			fish.update(1);
		}
		// After 50 more steps the model must sit at its path's point for the current progress plus
		// that path's offset, within 1e-4.
		Vector3 point = fish.paths[path].getPoint(fish.progress);
		SimpleVector offset = fish.states[path].vector;
		SimpleVector at = translation(model);
		assertEquals(point.x + offset.x, at.x, 1e-4f);
		assertEquals(point.y + offset.y, at.y, 1e-4f);
		assertEquals(point.z + offset.z, at.z, 1e-4f);

		// Once MOVE_IN ends the model hides, and the next update shows it again on a different
		// path.
		while (fish.state == FishState2.MOVE_IN) {
			fish.update(1);
		}
		assertFalse(model.getVisibility());
		fish.update(1);
		assertTrue(model.getVisibility());
		assertNotEquals(path, fish.getCurrentIndex());
	}

	@Test
	public void escapePlaysOnceThenHandsBackToTheFishAndToSwimming() {
		FishScene scene = new FishScene(context);
		scene.render(world, buffer);
		Fish fish = (Fish) scene.actors.get(1);
		fish.update(1);
		fish.controller.beforeRendering(0);

		// flee() sets ESCAPE and speed 20; the 100-frame cap ends the loop even if the escape
		// never finishes.
		fish.flee();
		assertEquals(FishState.ESCAPE, fish.controller.getBehaviour());
		assertEquals(20f, (Float) ReflectionHelpers.getField(fish, "speed"), 0f);
		int frames = 0;
		while (fish.controller.getBehaviour() == FishState.ESCAPE && frames < 100) {
			fish.controller.beforeRendering(0);
			frames++;
		}
		// The escape is expected to last 41 to 59 frames, then hand back SWIM at speed 13.
		assertTrue(frames > 40 && frames < 60);
		assertEquals(FishState.SWIM, fish.controller.getBehaviour());
		assertEquals(13f, (Float) ReflectionHelpers.getField(fish, "speed"), 0f);
	}

	@Test
	public void unknownFishTypeIsNotSupported() {
		// goldfish is not a known type, so render must throw with exactly this message.
		settings().putString("fish_2_type", "goldfish").commit();
		try {
			new FishScene(context).render(world, buffer);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Fish type not supported", e.getMessage());
		}
	}

	@Test
	public void primarySeaLifeIsTheChosenTypeAndTurnsBetweenItsPaths() {
		settings().putBoolean("primary_sea_life_toggle", true).putString("primary_sea_life_type", "sea_turtle").commit();
		PrimarySeaLifeScene scene = new PrimarySeaLifeScene(context);
		scene.render(world, buffer);
		Object3D model = scene.objects.get(0);
		assertEquals("sea_turtle", ((LabelPair) model.getUserObject()).value);
		SeaLifeSwimmer swimmer = (SeaLifeSwimmer) scene.actors.get(0);
		// Unlike the fish, the swimmer is in MOVE_IN and visible right after render, before any
		// update.
		assertEquals(AnimationState.MOVE_IN, swimmer.state);
		assertTrue(model.getVisibility());
		int path = swimmer.getCurrentIndex();

		while (swimmer.state == AnimationState.MOVE_IN) {
			swimmer.update(1);
		}
		assertFalse(model.getVisibility());
		swimmer.update(1);
		assertTrue(model.getVisibility());
		assertNotEquals(path, swimmer.getCurrentIndex());

		settings().putString("primary_sea_life_type", "manta_ray").commit();
		// Rendering again after the type changes must replace the model rather than add a second,
		// leaving one object.
		scene.render(world, buffer);
		assertEquals("manta_ray", ((LabelPair) scene.objects.get(0).getUserObject()).value);
		assertEquals(1, scene.objects.size());
	}

	private int visibleSchoolFish(FishSchoolSettingsScene scene) {
		int count = 0;
		for (Object3D fish : scene.objects) {
			count += fish.getVisibility() ? 1 : 0;
		}
		return count;
	}

	@Test
	public void schoolShowsTheChosenCountAtMostTenAndSevenBesideOtherSeaLife() {
		FishSchoolSettingsScene scene = new FishSchoolSettingsScene(context);
		// Worked counts: 4 shows 4, and 12 is capped at 7 while foreground fish are on and at 10
		// once they are off; turning the school off shows none.
		settings().putString("num_of_fish_school_type", "4").commit();
		scene.render(world, buffer);
		assertEquals(4, visibleSchoolFish(scene));

		settings().putString("num_of_fish_school_type", "12").commit();
		scene.render(world, buffer);
		assertEquals(7, visibleSchoolFish(scene));

		settings().putBoolean("foreground_fish_toggle", false).commit();
		scene.render(world, buffer);
		assertEquals(10, visibleSchoolFish(scene));

		settings().putBoolean("fish_school_toggle", false).commit();
		scene.render(world, buffer);
		assertEquals(0, visibleSchoolFish(scene));
	}

	@Test
	public void backgroundSchoolsDriftAndJumpBackAtTheirBounds() {
		BackgroundFishScene scene = new BackgroundFishScene(context);
		scene.render(world, buffer);
		for (int i = 0; i < 2; i++) {
			Object3D school = scene.objects.get(i);
			AnimatedModel mover = (AnimatedModel) scene.actors.get(i);
			// One update from the start must move the school in x, and that x is kept as the
			// reference.
			SimpleVector start = translation(school);
			mover.update(1);
			float drifted = translation(school).x;
			assertNotEquals(start.x, drifted, 1e-4f);

			school.s();
			// School 0 at x -55 and school 1 at 52 lie past their bounds, so one update must bring
			// each back to the x reached from the start.
			school.a(i == 0 ? -55f : 52f, start.y, start.z);
			mover.update(1);
			assertEquals(drifted, translation(school).x, 1e-4f);
		}
	}
}
