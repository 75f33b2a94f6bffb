/*
 * Base for a moving model whose applyUpdate passes drift to the model every frame; when the
 * subclass's isStatic check returns true, it first passes the model the position vector that the
 * constructor gave it. advancePhase does nothing, so only applyUpdate moves the model.
 */
package com.valdenor.oceanblue3d.fish;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import com.valdenor.oceanblue3d.animation.FixedModel;

class MovingObject extends FixedModel 
{
	protected SimpleVector position = new SimpleVector();
	protected SimpleVector drift = new SimpleVector();
	protected SimpleVector target = new SimpleVector();

	final FishSchoolScene scene;	
	
	@Override
	protected void advancePhase( float frameTime ) 
	{
		
	}

	public MovingObject( FishSchoolScene scene, Object3D model )
	{
		super( model );
		this.scene = scene;
		model.b( position );
	}
	
	
	@Override 
	protected void applyUpdate( float frameTime )
	{
		// Move back to the start position once the bound is reached
		if( isStatic() )
		{
			model.s(); model.a( position );
		}
		
		model.a( drift );
	}

}
