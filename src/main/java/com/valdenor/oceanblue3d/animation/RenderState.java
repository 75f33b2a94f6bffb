/*
 * Groups the matrix, vector, color, light node and scale that describe one pose.
 */
package com.valdenor.oceanblue3d.animation;

import com.valdenor.oceanblue3d.engine.SceneNode;
import com.threed.jpct.Matrix;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;

public class RenderState {

    public Matrix matrix;
    public SimpleVector vector;
    public RGBColor color;
    public SceneNode light;
    public float scale;

    public RenderState() {
        reset();
    }

    /**
     * Each field gets a new object instead of being cleared, so anything still holding an old one
     * keeps it unchanged; scale goes back to 1.
     */
    public void reset() {
        matrix = new Matrix();
        vector = new SimpleVector();
        color = new RGBColor();
        light = new SceneNode();
        scale = 1.0f;
    }
}
