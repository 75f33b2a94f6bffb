/*
 * Scene list with lookup and cleanup: findByName returns the first scene whose name matches
 * ignoring case, or null, and clear disposes each scene before emptying the list.
 */
package com.valdenor.oceanblue3d.fish;

import java.util.Vector;

public class SceneList extends Vector<BaseScene> {

	private static final long serialVersionUID = -8019767706107183604L;

	public BaseScene findByName(String name) {
        for (BaseScene s : this) {
        	if (s.getName().equalsIgnoreCase(name))
        		return s;
        }
        
        return null;
	}
	
	@Override
	public void clear() {
		for (BaseScene s : this)
			s.dispose();
		
		super.clear();
	}
}
