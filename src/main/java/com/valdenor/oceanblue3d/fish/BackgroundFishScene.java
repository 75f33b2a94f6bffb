/*
 * Per-frame hook for a fish-school layer: the first call builds the scene while objects is empty,
 * and every call re-reads a preference flag and hands it to each built object and to the first
 * actor's animation switch.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;
import android.content.SharedPreferences;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

import com.valdenor.oceanblue3d.animation.AnimatedModel;

public class BackgroundFishScene extends FishSchoolScene
{
	public BackgroundFishScene(Context context)
	{
		super(context);		
	}
	
	@Override
	public void process( World world, FrameBuffer fb ) 
	{			
		if( objects.isEmpty() ) 
		{
			build( world );
		}	
		
		SharedPreferences preferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);		
		
		// A missing key counts as true.
		boolean show = preferences.getBoolean("background_fish_toggle",true);
		for( int I = 0; I < objects.size(); I++ ) 
		{
			Object3D obj = objects.get( I );
			obj.a( show );
			
			AnimatedModel actor = (AnimatedModel) actors.get( 0 );
			actor.setAnimating( show );
		}					
	}
	
}
