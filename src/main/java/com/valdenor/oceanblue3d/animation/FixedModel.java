/*
 * Concrete AnimatedModel that adds nothing to the update cycle; isStatic always answers false.
 */
package com.valdenor.oceanblue3d.animation;

import com.threed.jpct.Object3D;

public class FixedModel extends AnimatedModel {

    public FixedModel(Object3D model) {
        super(model);
    }

    public boolean isStatic() {
        return false;
    }
}
