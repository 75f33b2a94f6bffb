package com.valdenor.oceanblue3d.fish;

import com.threed.jpct.Object3D;

class RightBoundMover extends MovingObject 
{
	final FishSchoolScene owner;
	
	RightBoundMover( FishSchoolScene scene, FishSchoolScene owner, Object3D model )
	{ 
		super( scene, model );
		this.owner = owner;
	}
		
	// True once the model has moved past the right bound
	@Override
	public boolean isStatic() 
	{		
		model.b( target );
		// Reaching exactly 52 on x already counts as past the right bound.
		return ( target.x >= 52 );
	}		
}
