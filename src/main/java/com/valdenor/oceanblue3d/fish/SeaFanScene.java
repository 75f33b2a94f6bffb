/*
 * Builds a coral layer once, on the first process call while objects is empty. It registers four
 * textures by name in the shared TextureManager when they are absent, then loads three objects in
 * order. The first is a bone-skinned sea fan with a two-joint skinning shader and a
 * PaletteAnimator that feeds its palettes, the second a coral rock lit per vertex and textured
 * with the rock colour plus the caustics texture, and the third a background mesh. Each object is
 * appended to objects, which is also the flag process checks, and any failure while loading an
 * object is rethrown as a RuntimeException.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;

import com.valdenor.oceanblue3d.R;
import com.valdenor.oceanblue3d.engine.AssetDecryptor;
import com.valdenor.oceanblue3d.engine.Logger2;
import com.valdenor.oceanblue3d.engine.ObjectUtils;
import com.valdenor.oceanblue3d.engine.Settings;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import raft.jpct.bones.Animated3D;
import raft.jpct.bones.AnimatedGroup;
import raft.jpct.bones.BonesIO;

public class SeaFanScene extends SceneLayer
{
	public SeaFanScene(Context context)
	{
		super(context);
		setName("sea_fan_scene");
	}
	
	
	/**
	 * Reached from process only while objects is empty; the world argument is not used here, since
	 * built objects are only collected in objects.
	 */
	public void createScene(World world) 
	{
		Logger2.logDebug( this + " is creating sea fan" );
		
		// Textures live in one global manager keyed by name, so each containsTexture guard lets a
		// repeated build, or a name registered earlier, reuse the existing texture instead of
		// loading it again.
		TextureManager tm = TextureManager.getInstance();
		// Initialize Coral Textures
				
		if (!tm.containsTexture("tex_coral_front")) 
		{
			// Resource bytes pass through AssetDecryptor before the Texture constructor reads
			// them.
			Texture tex = new Texture( AssetDecryptor.decryptStream( context.getResources().openRawResource(R.raw.r14) ), false);
			tex.c(true);
			tex.b(true);
			tm.addTexture("tex_coral_front", tex);
			if (Settings.enabled)
				tm.a(tex);
		}
		
		if (!tm.containsTexture("tex_coral_front_mask")) 
		{
			// Mask for the sea fan: it becomes the fan's second texture layer, and the fan's
			// fragment shader takes its red channel as the pixel's alpha.
			Texture tex = new Texture( AssetDecryptor.decryptStream( context.getResources().openRawResource(R.raw.r13) ), false);
			tex.c(true);
			tex.b(true);
			tm.addTexture("tex_coral_front_mask", tex);
			if (Settings.enabled)
				tm.a(tex);
		}
				
		if (!tm.containsTexture("tex_coral_bg"))
		{
			// Looked up again by name for the background mesh at the end.
			Texture tex = new Texture( AssetDecryptor.decryptStream( context.getResources().openRawResource(R.raw.r26) ), false);
			tex.c(true);
			tex.b(true);
			tm.addTexture("tex_coral_bg", tex);
			if (Settings.enabled)
				tm.a(tex);
		}
		
		if (!tm.containsTexture("tex_coral_rock")) 
		{
			// A 1x1 texture of colour (0,0,8) gives the rock a near-black base that its fragment
			// shader multiplies by the lit vertex colour.
			Texture tex = new Texture(1, 1, new RGBColor(0, 0, 8));
			tm.addTexture("tex_coral_rock", tex);
		}
		
		
		
		//------------------------------------------------------------------------------------------------
		//---------------------------Sea fan---------------------------------------------------------------
		//------------------------------------------------------------------------------------------------
		try				
		{		  
			 
			  // Skinned vertex shader: each vertex blends two palette matrices picked by
			  // skinJointIndices[0] and [1], weighted by skinWeights.x and .y. It negates y and z
			  // of the blended position and normal, then adds light from lightPositions[0] only
			  // when lightCount is above zero. skinPalette holds 10 matrices, so joint indices
			  // must stay in 0..9; e.g. weights 0.75 and 0.25 give 0.75*M0*p + 0.25*M1*p.
			  String vertexShader  =    "uniform mat4 modelViewMatrix;\r\n" + 
						"uniform mat4 modelViewProjectionMatrix;\r\n" + 
						"uniform mat4 textureMatrix;\r\n" + 
						"\r\n" + 
						"uniform vec4 additionalColor;\r\n" + 
						"uniform vec4 ambientColor;\r\n" + 
						"\r\n" + 
						"uniform float shininess;\r\n" + 
						"\r\n" + 
						"uniform int lightCount;\r\n" + 
						"\r\n" + 
						"uniform mat4 skinPalette[10];\r\n" + 
						"\r\n" + 
						"uniform vec3 lightPositions[8];\r\n" + 
						"uniform vec3 diffuseColors[8];\r\n" + 
						"uniform vec3 specularColors[8];\r\n" + 
						"uniform float attenuation[8];\r\n" + 
						"\r\n" + 
						"attribute vec4 position;\r\n" + 
						"attribute vec3 normal;\r\n" + 
						"attribute vec2 texture0;\r\n" + 
						"\r\n" + 
						"attribute vec4 skinWeights;\r\n" + 
						"attribute vec4 skinJointIndices;\r\n" + 
						"\r\n" + 
						"varying vec2 texCoord;\r\n" + 
						"varying vec4 vertexColor;\r\n" + 
						"\r\n" + 
						"void main() {\r\n" + 
						"\r\n" + 
						"\ttexCoord = texture0;\r\n" + 
						"\r\n" + 
						"\tvec4 myPosition = vec4(0,0,0,0);\r\n" + 
						"\tvec3 myNormal = vec3(0,0,0);\r\n" + 
						"\t\t\r\n" + 
						"\tvec4 vertexTemp;\r\n" + 
						"\tvec3 normalTemp;\r\n" + 
						"\tmat4 mat;\r\n" + 
						"\t\t\r\n" + 
						"\tmat = skinPalette[int(skinJointIndices[0])];\r\n" + 
						"\tvertexTemp = mat * position;\r\n" + 
						"\tvertexTemp *= skinWeights.x;\r\n" + 
						"\tmyPosition += vertexTemp;\r\n" + 
						"\tnormalTemp = mat3(mat) * normal;\r\n" + 
						"\tnormalTemp *= skinWeights.x;\r\n" + 
						"\tmyNormal += normalTemp;\r\n" + 
						"\t\r\n" + 
						"\tmat = skinPalette[int(skinJointIndices[1])];\r\n" + 
						"\tvertexTemp = mat * position;\r\n" + 
						"\tvertexTemp *= skinWeights.y;\r\n" + 
						"\tmyPosition += vertexTemp;\r\n" + 
						"\tnormalTemp = mat3(mat) * normal;\r\n" + 
						"\tnormalTemp *= skinWeights.y;\r\n" + 
						"\tmyNormal += normalTemp;\r\n" + 
						"\tmyPosition.yz *= -1.0;\r\n" + 
						"\tmyNormal.yz *= -1.0;\r\n" + 
						"\r\n" + 
						"\tvec4 vertexPos = modelViewMatrix * myPosition;\r\n" + 
						"\tvertexColor = ambientColor;\r\n" + 
						"\r\n" + 
						"\tif (lightCount>0) {\r\n" + 
						"\t\t// This is correct only if the modelview matrix is orthogonal. In jPCT-AE, it always is...unless you fiddle around with it.\r\n" + 
						"\t\tvec3 normalEye   = normalize(modelViewMatrix * vec4(myNormal, 0.0)).xyz;\r\n" + 
						"\t\t\r\n" + 
						"\t\tfloat angle = dot(normalEye, normalize(lightPositions[0] - vertexPos.xyz));\r\n" + 
						"\t\t\t\r\n" + 
						"\t\tif (angle > 0.0) {\r\n" + 
						"\t\t\tvertexColor += vec4((diffuseColors[0] * angle + specularColors[0] * pow(angle, shininess))*(1.0/(1.0+length(lightPositions[0] - vertexPos.xyz)*attenuation[0])), 1) * additionalColor;\r\n" + 
						"\t\t}\r\n" + 
						"\t}\r\n" + 
						"\t\r\n" + 
						"\tgl_Position = modelViewProjectionMatrix * myPosition;\r\n" + 
						"}";

			  // Colour is the first texture times the vertex colour, but alpha is replaced by the
			  // red channel of the second texture, so e.g. a mask red of 0 gives that fan pixel an
			  // alpha of 0 whatever the coral texture's own alpha.
			  String fragmentShader =    "precision mediump float;\r\n" + 
						"\r\n" + 
						"uniform sampler2D textureUnit0;\r\n" + 
						"uniform sampler2D textureUnit1;\r\n" + 
						"\r\n" + 
						"varying vec2 texCoord;\r\n" + 
						"varying vec4 vertexColor;\r\n" + 
						"\r\n" + 
						"void main() {\r\n" + 
						"\tvec4 col = texture2D(textureUnit0, texCoord) * vertexColor;\r\n" + 
						"\tvec4 mapCol = texture2D(textureUnit1, texCoord);\r\n" + 
						"\tcol.a = mapCol.x;\t\r\n" + 
						"\tgl_FragColor=col;\r\n" + 
						"}\r\n" + 
						"\r\n" + 
						"\r\n";
			  
			  // This one shader instance goes both to the fan and to its PaletteAnimator, which
			  // writes skinPalette into it each frame, so the uploaded palettes reach this fan's
			  // vertex stage.
			  GLSLShader shader = new GLSLShader( vertexShader, fragmentShader );						
									
			  // Only the group's first Animated3D, index 0, is used below.
			  AnimatedGroup ag = BonesIO.loadGroup( AssetDecryptor.decryptStream( context.getResources().openRawResource( R.raw.r3 ) ) ); 
			  
			  // The base layer is the coral colour and the added layer is the mask, matching
			  // textureUnit0 and textureUnit1 in the fragment shader.
			  TextureInfo ti = new TextureInfo(tm.getTextureID("tex_coral_front"));	  
			  ti.add(tm.getTextureID("tex_coral_front_mask"), 2 );

			  Animated3D fan = ag.get( 0 );
			  
			  			  	  
	 		 
			  fan.a( new RGBColor(90, 85, 255));	 		 
			  
			  fan.a(shader);					  
			  fan.a( ti );
			  fan.a( "sea_fan" );			  
		 
			  boolean isStatic = true;
			  
			  fan.c( 100 );			 			 			 
			  // PaletteAnimator indexes cacheBonesPalettes from 0 to 499, so the fan's palette
			  // cache needs at least 500 entries; curveLen below is the same 500.
			  fan.a( new PaletteAnimator( this, shader, fan ) );									
			 		  		 		 	 
			  int curveLen = 500;
			  fan.a( curveLen, 10 );					 
			  fan.d( isStatic );
			  fan.F();
			  fan.h();
			  			 
			  // Once this add happens, objects is non-empty, so process will not call createScene
			  // again.
			  objects.add(fan);
		} 
		catch (Exception e) 
		{
			throw new RuntimeException( "Sea fan from cannot be loaded" , e);
		}
		
		//------------------------------------------------------------------------------------------------
		// Coral rocks
		//------------------------------------------------------------------------------------------------
		try				
		{					
			// Same per-vertex lighting as the fan's shader but without skinning or the y and z
			// negation, and it lights against lightPositions[0] with no lightCount check.
			String vertexShader  =   "uniform mat4 modelViewMatrix;\r\n" + 
							"uniform mat4 modelViewProjectionMatrix;\r\n" + 
							"uniform mat4 textureMatrix;\r\n" + 
							"\r\n" + 
							"uniform vec4 additionalColor;\r\n" + 
							"uniform vec4 ambientColor;\r\n" + 
							"\r\n" + 
							"uniform float alpha;\r\n" + 
							"uniform float shininess;\r\n" + 
							"\r\n" + 
							"uniform vec3 lightPositions[8];\r\n" + 
							"uniform vec3 diffuseColors[8];\r\n" + 
							"uniform vec3 specularColors[8];\r\n" + 
							"uniform float attenuation[8];\r\n" + 
							"\r\n" + 
							"attribute vec4 position;\r\n" + 
							"attribute vec3 normal;\r\n" + 
							"attribute vec2 texture0;\r\n" + 
							"\r\n" + 
							"varying vec2 texCoord;\r\n" + 
							"varying vec4 vertexColor;\r\n" + 
							"\r\n" + 
							"void main() {\r\n" + 
							"\r\n" + 
							"\ttexCoord = texture0;\r\n" + 
							"\r\n" + 
							"\tvec4 vertexPos = modelViewMatrix * position;\r\n" + 
							"\tvertexColor = ambientColor;\r\n" + 
							"\r\n" + 
							"\tvec3 normalEye   = normalize(modelViewMatrix * vec4(normal, 0.0)).xyz;\r\n" + 
							"\t\t\r\n" + 
							"\tfloat angle = dot(normalEye, normalize(lightPositions[0] - vertexPos.xyz));\r\n" + 
							"\t\t\r\n" + 
							"\tif (angle > 0.0) {\r\n" + 
							"\t\tvertexColor += vec4((diffuseColors[0] * angle + specularColors[0] * pow(angle, shininess))*(1.0/(1.0+length(lightPositions[0] - vertexPos.xyz)*attenuation[0])), 1) * additionalColor;\r\n" + 
							"\t}\r\n" + 
							"\r\n" + 
							"\tgl_Position = modelViewProjectionMatrix * position;\r\n" + 
							"}";
	
			  // Output is the first texture layer modulated by the vertex colour, alpha included.
			  String fragmentShader =    "precision mediump float;\r\n" + 
							"\r\n" + 
							"uniform sampler2D textureUnit0;\r\n" + 
							"uniform sampler2D textureUnit1;\r\n" + 
							"\r\n" + 
							"varying vec2 texCoord;\r\n" + 
							"varying vec4 vertexColor;\r\n" + 
							"\r\n" + 
							"void main() {\r\n" + 
							"\tgl_FragColor=texture2D(textureUnit0, texCoord) * vertexColor;\r\n" + 
							"}\r\n" + 
							"\r\n" + 
							"\r\n";
		  
			  GLSLShader shader = new GLSLShader( vertexShader, fragmentShader );									
									
			  // Base layer is the 1x1 rock colour registered above.
			  TextureInfo ti = new TextureInfo(tm.getTextureID("tex_coral_rock"));	  
			  
			  // This class never registers tex_caustics, so the lookup relies on the name already
			  // being in the manager when the scene is built.
			  int caustics = tm.getTextureID("tex_caustics");
			  
			  ti.add(caustics, 2 );
			  
			  // Meshes are read straight from raw resources, unlike the textures above, which pass
			  // through AssetDecryptor.
			  Object3D rock = ObjectUtils.load(context.getResources().openRawResource( R.raw.r35 ), null, 1.0f);
			  
			  			  	  
	 		 
			  rock.a( RGBColor.b );
			  rock.b( 1 );
			  
			  rock.a( "coral_rock" );
			  rock.b( "tex_coral_rock" );												
			  rock.a( shader );
			  rock.a( ti );
			  rock.a( 50000.0f );
			  rock.h();
			 
			  objects.add(rock);
		} 
		catch (Exception e) 
		{
			throw new RuntimeException( "Sea fan from cannot be loaded" , e);
		}
	
		
		//------------------------------------------------------------------------------------------------
		// Coral background
		//------------------------------------------------------------------------------------------------
		try				
		{					
			// Background shader does no lighting: it only transforms positions and passes texture
			// coordinates through.
			String vertexShader  =   "uniform mat4 modelViewProjectionMatrix;\r\n" + 
							"\r\n" + 
							"attribute vec4 position;\r\n" + 
							"attribute vec2 texture0;\r\n" + 
							"\r\n" + 
							"varying vec2 texCoord;\r\n" + 
							"\r\n" + 
							"void main() {\r\n" + 
							"\r\n" + 
							"\ttexCoord = texture0;\r\n" + 
							"\t\r\n" + 
							"\tgl_Position = modelViewProjectionMatrix * position;\r\n" + 
							"}";
	
			// Texture alpha is scaled by the alpha uniform; e.g. a texel alpha of 0.8 with alpha
			// 0.5 gives 0.4.
			String fragmentShader =    "precision mediump float;\r\n" + 
							"\r\n" + 
							"uniform sampler2D textureUnit0;\r\n" + 
							"uniform float alpha;\r\n" + 
							"\r\n" + 
							"varying vec2 texCoord;\r\n" + 
							"\r\n" + 
							"void main() {\r\n" + 
							"\tvec4 col = texture2D(textureUnit0, texCoord);\r\n" + 
							"\tcol.a *= alpha; \r\n" + 
							"\tgl_FragColor = col;\r\n" + 
							"}\r\n" + 
							"\r\n" + 
							"\r\n";
		  
			GLSLShader shader = new GLSLShader( vertexShader, fragmentShader );									
		  
			Object3D rock = ObjectUtils.load(context.getResources().openRawResource( R.raw.r34 ), null, 1.0f);
		  
		  		  			  	  
	 		 
			rock.a( RGBColor.b );
			rock.b( 1 );
		  
			rock.a( "coral_bg" );
			rock.b( "tex_coral_bg" );												
			rock.a( 100000.0f );
			rock.h();
		 
			objects.add(rock);
		} 
		catch (Exception e) 
		{
			throw new RuntimeException( "Sea fan from cannot be loaded" , e);
		}		
	}
	
	@Override
	public void process( World world, FrameBuffer fb ) 
	{			
		// The emptiness check makes the build run once; afterwards process does nothing per frame.
		if( objects.isEmpty() )
		{
			createScene(world);
		}					
	}	
}
