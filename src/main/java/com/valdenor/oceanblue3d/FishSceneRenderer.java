/*
 * Renderer for TestMainActivity that adds one-shot tweaks, picked by the activity's viewMode, on
 * top of the preloaded scenes. While the mode isn't NONE, drawContent looks up the named scenes
 * and the primary sea-life node and nudges a color channel or a school position. It then rebuilds
 * the selection polyline from the first school actor's path, logs the values and resets the mode,
 * and only after that does the normal drawing through the superclass. addAllObjects adds the extra
 * compass object that the tweak step looks up.
 */
package com.valdenor.oceanblue3d;

import android.content.Context;

import com.valdenor.oceanblue3d.animation.SeaLifeActor;
import com.valdenor.oceanblue3d.engine.CurveBuilder;
import com.valdenor.oceanblue3d.engine.Logger2;
import com.valdenor.oceanblue3d.engine.NodeRenderer;
import com.valdenor.oceanblue3d.engine.ScreenPoint;
import com.valdenor.oceanblue3d.engine.Transforms;
import com.valdenor.oceanblue3d.fish.FishSchoolScene2;
import com.valdenor.oceanblue3d.fish.PrimaryLifeScene;
import com.valdenor.oceanblue3d.spline.CatmullRomSpline;
import com.valdenor.oceanblue3d.spline.Vector3;
import com.threed.jpct.Camera;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.SimpleVector;

import javax.microedition.khronos.opengles.GL10;

class FishSceneRenderer extends PreloadingRenderer {

	final TestMainActivity activity;
	ScreenPoint screenPoint;
	Polyline selectionLine;
	CatmullRomSpline selectedFish;

	FishSceneRenderer(TestMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void drawContent(GL10 gl) {
		// Resetting viewMode to NONE at the end of this block means each pending mode is applied
		// on one frame only.
		if (activity.viewMode != MoveDirection.NONE) {
			Object3D compass = world.a("test1");
			Camera cam = world.b();
			// Both casts expect scenes of these types registered under these names. The code below
			// also needs at least one primary-life actor with a states[1] entry and at least nine
			// school positions.
			FishSchoolScene2 fishSchool = (FishSchoolScene2) sceneObjects.findByName("fish_school_scene");
			PrimaryLifeScene primaryLife = (PrimaryLifeScene) sceneObjects.findByName("primary_life_scene");
			
			SeaLifeActor seaLife = (SeaLifeActor) primaryLife.actors.get(0);
			Matrix rot = seaLife.states[1].matrix;
			NodeRenderer renderer = (NodeRenderer) world.a("primary_sea_life").y();
			SimpleVector color = renderer.node.diffuseColor;
			
			// Steps of 0.05 on one channel: UP_1/DOWN_1 change x, UP_2/DOWN_2 change y and
			// UP_3/DOWN_3 change z. For example, x at 0.50 becomes 0.55 after one UP_1.
			switch(activity.viewMode) {
			case UP_1:
				color.x += 0.05f;
				break;
			case DOWN_1:
				color.x -= 0.05f;
				break;
			case UP_2:
				color.y += 0.05f;
				break;
			case DOWN_2:
				color.y -= 0.05f;
				break;
			case UP_3:
				color.z += 0.05f;
				break;
			case DOWN_3:
				color.z -= 0.05f;
				break;
			default:
				break;
			}
			
			CatmullRomSpline curve = ((SeaLifeActor) fishSchool.actors.get(0)).getPath(0);
			// Entry 8 is the object held in the school's list and is edited in place, so a shift
			// made here stays in the scene after this frame.
			SimpleVector leftDir = (SimpleVector) fishSchool.positions.get(8);
			SimpleVector upDir = new SimpleVector();
			curve.getPoint(screenPoint.toPoint().y);
			
			// X/Y/Z UP/DOWN move that position and upDir by one unit on one axis. UP_4, UP_5 and
			// DOWN_4 match neither switch, so they change nothing but still run the rest of the
			// block.
			switch(activity.viewMode) {
			case X_UP:
				leftDir.x += 1.0f;
				upDir.x += 1.0f;
				break;
			case X_DOWN:
				leftDir.x -= 1.0f;
				upDir.x -= 1.0f;
				break;
			case Y_UP:
				leftDir.y += 1.0f;
				upDir.y += 1.0f;
				break;
			case Y_DOWN:
				leftDir.y -= 1.0f;
				upDir.y -= 1.0f;
				break;
			case Z_UP:
				leftDir.z += 1.0f;
				upDir.z += 1.0f;
				break;
			case Z_DOWN:
				leftDir.z -= 1.0f;
				upDir.z -= 1.0f;
				break;
			default: break;
			}
			
			selectedFish = curve;
			// The curve parameter comes from the y of screenPoint, which addAllObjects creates, so
			// addAllObjects must run before any tweak.
			Vector3 point = selectedFish.getPoint(screenPoint.toPoint().y);
			compass.s();
			compass.a(upDir);
			
			Transforms.toSimpleVector(point, new SimpleVector());
			
			selectionLine = CurveBuilder.buildPolyline(selectedFish);
	    
	        renderer.node.transform(cam);
			
	        Logger2.logDebug("Light Pos: " + leftDir.toString() + "\n\n");
	        Logger2.logDebug("Color: " + color.toString() + "\n\n");
	        Logger2.logDebug("Rotation Matrix: " + rot.toString() + "\n\n");
			// Clearing the mode here stops the tweak from repeating on the next frame.
			activity.viewMode = MoveDirection.NONE;
		}
		// Normal scene drawing runs on every frame, after any tweak.
		super.drawContent(gl);
	}
	
	/**
	 * Surface teardown goes to the activity's renderer instead of the superclass hook.
	 */
	@Override
	public synchronized void onSurfaceDestroyed() {
		activity.renderer.destroy();
	}

	@Override
	protected void addAllObjects() {
		// super adds the standard scenes first, so the lookups by name in drawContent can find
		// them.
		super.addAllObjects();
		screenPoint = new ScreenPoint(1, 5);
		Object3D compass = new Object3D(1);
		// The name given here is the one drawContent passes to world.a to find this object again.
		compass.a("test1");
		world.b(compass);
	}
}
