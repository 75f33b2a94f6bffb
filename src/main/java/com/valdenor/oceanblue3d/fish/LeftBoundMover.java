package com.valdenor.oceanblue3d.fish;

import com.threed.jpct.Object3D;

class LeftBoundMover extends MovingObject 
{
	final FishSchoolScene scene2;
	
	LeftBoundMover( FishSchoolScene scene, FishSchoolScene scene2, Object3D model )
	{ 
		super( scene, model );
		this.scene2 = scene2;
	}

	// True once the model has moved past the left bound
	@Override
	public boolean isStatic() 
	{		
		model.b( target );
		return ( target.x <= -55 );
	}			
}
