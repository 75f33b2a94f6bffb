package com.valdenor.oceanblue3d.fish;

import com.threed.jpct.Object3D;

class RightBoundMover extends MovingObject 
{
	final FishSchoolScene scene3;
	
	RightBoundMover( FishSchoolScene scene, FishSchoolScene scene3, Object3D model )
	{ 
		super( scene, model );
		this.scene3 = scene3;
	}
		
	// True once the model has moved past the right bound
	@Override
	public boolean isStatic() 
	{		
		model.b( target );
		return ( target.x >= 52 );
	}		
}
