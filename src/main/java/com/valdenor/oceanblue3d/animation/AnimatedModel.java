/*
 * Base for objects animated once per frame. While animating is set, update advances a looping
 * phase, runs the applyUpdate hook and then copies phase into renderPhase, so readers of
 * renderPhase see the value after the subclass has run. Subclasses may replace advancePhase or
 * applyUpdate, and the model, scale and listener are kept here for them.
 */
package com.valdenor.oceanblue3d.animation;

import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;

public abstract class AnimatedModel extends BaseEntity {

    protected boolean animating;

    protected Matrix[] matrices;

    protected Object3D model;

    protected FrameCallback listener;
    
    protected float phase = 0.01f;

    protected float speed = 1.0f;

    protected float scale = 1.0f;

    /**
     * Fields initialize in order, so this starts at phase's 0.01 before the first update.
     */
    protected float renderPhase = phase;
    
    public AnimatedModel(Object3D model) {
        // With a null model, matrices stays null and scale keeps its default of 1.
        if (model != null)
            matrices = new Matrix[]{ model.t() };

        setAnimating(true);
        setModel(model);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setListener(FrameCallback listener) {
        this.listener = listener;
    }

    public void setModel(Object3D model) {
        this.model = model;

        if (model != null)
            setScale(model.k());
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void release() {
        listener = null;
        model = null;
        matrices = null;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void update(float dt) {
        if (animating) {
            advancePhase(dt);
            applyUpdate(dt);
            snapshotPhase();
        }
    }

    /**
     * Example: phase 0.95 with dt 1 and speed 1 becomes 1.05 and is set to 0, dropping the 0.05
     * overshoot; at those rates one cycle takes about ten updates.
     */
    protected void advancePhase(float dt) {
        phase += 0.1f * dt * speed;
        
        // Wrap around once the phase completes its cycle
        if (phase >= 1.0f)
            phase = 0.0f;
    }

    protected void snapshotPhase() {
        renderPhase = phase;
    }
}
