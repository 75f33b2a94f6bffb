/*
 * Scene holding its own Object3D list and actors. Within render, every object is put into the
 * world, the process hook runs, and all are taken out again, so the objects are in the world only
 * while process runs. dispose empties both lists and drops the context.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import java.util.Vector;

public class SceneLayer extends BaseScene {

    protected Context context;

    public Vector actors;

    public Vector<Object3D> objects;

    public SceneLayer(Context context) {
        this.context = context;

        actors = new Vector();
        objects = new Vector();
    }
    
    protected void process(World world, FrameBuffer buffer) {}
    
    public void render(World world, FrameBuffer buffer) {
    	addObjects(world);
        process(world, buffer);
        removeObjects(world);
    }

    public void addObjects(World world) {
    	for (int i = 0; i < objects.size(); i++) {
    		world.a(objects.get(i));
    	}
    }

    @Override
	public void dispose() {
        actors.clear();
        objects.clear();
        context = null;
    }

    public void removeObjects(World world) {
        for (int i = 0; i < objects.size(); i++) {
            world.b(objects.get(i));
        }
    }
}
