/*
 * Positions each fish of a FishSchoolScene2 along a shared closed spline table. advancePhase steps
 * every fish's integer phase in scene.phases and wraps it at the duration of the second table.
 * applyUpdate then places the first visibleCount fish by sampling that table at their phase. It
 * combines each sample with a per-fish rotation and the fish's offset from scene.positions.
 */
package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.animation.SeaLifeActor;
import com.valdenor.oceanblue3d.spline.Sample;
import com.valdenor.oceanblue3d.spline.SplineTable;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class FishSchoolAnimator extends SeaLifeActor {
    final FishSchoolScene2 scene;
    protected SimpleVector tempVector;
    protected SimpleVector tempDirection;
    protected int visibleCount;
    protected float step = 1.0f;
    public Matrix[] rotations;

    public FishSchoolAnimator(FishSchoolScene2 scene, Object3D model, SplineTable... keyframes) {
        super(model, keyframes);

        tempVector = new SimpleVector();
        tempDirection = new SimpleVector();
        this.scene = scene;
        visibleCount = scene.objects.size();
        step *= 2;

        // One matrix per fish, built from a fixed -20 degrees in radians and that fish's Float
        // from scene.speeds, so speeds needs at least as many entries as objects.
        rotations = new Matrix[scene.objects.size()];
        for (int i = 0; i < rotations.length; i++) {
            rotations[i] = new Matrix();
            rotations[i].d((float) Math.toRadians(-20));
            rotations[i].a(((Float) scene.speeds.get(i)).floatValue());
        }
    }

    protected void placeFish(
            int index,
            int id
    ) {
        Object3D anObj = scene.objects.get(id);
        Sample sample = paths[index].sampleAt(scene.phases[id]);

        orientation.d(rotations[id]);
        orientation.a(sample.transform);

        anObj.s();
        orientation.b(sample.position);
        orientation.b((SimpleVector) scene.positions.get(id));
        anObj.r().d(orientation);
    }

    public void setVisibleCount(int value) {
        visibleCount = value;
    }

    @Override
    protected void advancePhase(float delta) {
        for (int i = 0; i < scene.phases.length; i++) {
            int next = (int) (scene.phases[i] + step);
            // Phases grow by step, which the constructor doubles to 2 whatever the delta. With a
            // duration of 1000, phase 998 becomes 1000 and resets to 0.
            if (next >= paths[1].getDuration()) next = 0;

            scene.phases[i] = next;
        }
    }

    @Override
    protected void applyUpdate(float delta) {
        // Fish past visibleCount keep advancing their phase but are not repositioned.
        for (int i = 0; i < visibleCount; i++) placeFish(1, i);
    }
}
