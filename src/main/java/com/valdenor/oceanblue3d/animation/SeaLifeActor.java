/*
 * FixedModel that follows one of several spline paths, with one RenderState per path index. The
 * constructor stores the paths and allocates scratch vectors and matrices; states stays null until
 * setStates is called, and currentIndex selects which path and state a subclass uses.
 */
package com.valdenor.oceanblue3d.animation;

import com.valdenor.oceanblue3d.spline.CatmullRomSpline;
import com.valdenor.oceanblue3d.spline.SplineTable;
import com.valdenor.oceanblue3d.spline.Vector3;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

public class SeaLifeActor extends FixedModel {

    public SplineTable[] paths;
    public RenderState[] states;
    
    public SimpleVector position;
    public SimpleVector velocity;
    public SimpleVector offset;

    public Vector3 pathState;
    public Matrix orientation;
    public Matrix tempMatrix;
    public Matrix combinedMatrix;
    
    protected int currentIndex;

    /**
     * The superclass constructor runs first, so setPaths and initFields come after the model is
     * stored.
     */
    public SeaLifeActor(Object3D model, SplineTable... paths) {
        super(model);

        setPaths(paths);
        initFields();
    }

    public CatmullRomSpline getPath(int index) {
        return paths[index];
    }

    public void setStates(RenderState... s) {
        states = s;
    }

    /**
     * Keeps the passed array itself, so later writes to that array show up through paths.
     */
    public void setPaths(SplineTable... m) {
        paths = m;
    }

    public void setCurrentIndex(int i) {
        currentIndex = i;
    }

    protected void initFields() {
        pathState = new Vector3();

        position = new SimpleVector();
        velocity = new SimpleVector();
        offset = new SimpleVector();

        orientation = new Matrix();
        tempMatrix = new Matrix();
        combinedMatrix = new Matrix();
    }

    public CatmullRomSpline[] getPaths() {
        return paths;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
