/*
 * Per-frame callback that uploads one cached bone palette of the sea fan to its shader as
 * skinPalette and then steps the index. The index starts from RandomUtil.nextInt(499) and cycles
 * through 0..499.
 */
package com.valdenor.oceanblue3d.fish;

import com.threed.jpct.GLSLShader;

import com.valdenor.oceanblue3d.engine.RandomUtil;
import com.valdenor.oceanblue3d.engine.SplineRenderer;

import raft.jpct.bones.Animated3D;

class PaletteAnimator extends SplineRenderer 
{
	private final GLSLShader shader;
	private final Animated3D a3d;
	final SeaFanScene owner; 
	
	int paletteIndex = RandomUtil.nextInt( 499 );
	
	PaletteAnimator( SeaFanScene owner, GLSLShader shader, Animated3D model )
	{
		this.owner = owner;
		this.shader = shader;
		this.a3d = model;
	}
	
	@Override
	public void onFrame( int index ) 
	{
		shader.a( "skinPalette", a3d.cacheBonesPalettes[paletteIndex] );
		
		// E.g. 499 becomes 500, which wraps to 0 below.
		paletteIndex++;
		
		// Wrap around the cached palettes
		if( paletteIndex >= 500 )
			paletteIndex = 0;
		
	}

}
