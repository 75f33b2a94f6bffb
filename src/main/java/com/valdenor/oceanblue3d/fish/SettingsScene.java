/*
 * SceneLayer that adds only a SceneNode light field, created anew for each instance.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;

import com.valdenor.oceanblue3d.engine.SceneNode;

public class SettingsScene extends SceneLayer {

    protected SceneNode light = new SceneNode();

    public SettingsScene(Context context) {
        super(context);
    }
}
