/*
 * Per-fish frame callback that writes the scene light and one cached bone palette of its fish into
 * the shared shader each frame. It steps through 50 palettes and wraps to 0, starting from
 * RandomUtil.nextInt(49). initialize must run before onFrame, since it creates velocity and
 * fetches transform.
 */
package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.engine.RandomUtil;
import com.valdenor.oceanblue3d.engine.SplineRenderer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

import raft.jpct.bones.Animated3D;

class FishShaderUpdater extends SplineRenderer {
    private final GLSLShader shader;
    private final Animated3D fish;
    final FishSchoolScene2 scene;

    FishShaderUpdater(FishSchoolScene2 scene, Animated3D fish, GLSLShader shader)
    {
        this.scene = scene;
        this.fish = fish;
        this.shader = shader;
    }

    int frameIndex = RandomUtil.nextInt(49);

    @Override
    public void onFrame(int id)
    {
        transform.a(velocity);

        if (velocity.x >= 1)
            transform.a(
                    3,
                    0.0f,
                    0.0f,
                    0.0f,
                    1.0f
            );

        transform.a(0.002f, 0.0f, 0.0f);

        shader.a("myLightPositions", scene.light.position);
        shader.a("myDiffuseColors", scene.light.diffuseColor);
        // Requires fish.cacheBonesPalettes to hold at least 50 entries.
        shader.a("skinPalette", fish.cacheBonesPalettes[frameIndex]);

        frameIndex++;
        // For example, 49 steps to 50 and resets to 0.
        if (frameIndex >= 50) frameIndex = 0;
    }

    Matrix transform;
    SimpleVector velocity;

    @Override
    public void initialize()
    {
        velocity = new SimpleVector();
        transform = fish.t();
    }
}
