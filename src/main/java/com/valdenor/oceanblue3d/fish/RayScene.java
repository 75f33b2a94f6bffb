/*
 * Builds the light and wave layer when process finds objects empty. It loads four textures once
 * into the TextureManager, compiles a shader that tints a scrolling wave texture through a fixed
 * mask, and adds four objects in a set order: wave at 0, glare at 1, ray_3 at 2 and ray_4 at 3.
 * RayAnimator, created last, finds them by those indices.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;

import com.valdenor.oceanblue3d.R;
import com.valdenor.oceanblue3d.animation.AnimatedModel;
import com.valdenor.oceanblue3d.engine.AssetDecryptor;
import com.valdenor.oceanblue3d.engine.Logger2;
import com.valdenor.oceanblue3d.engine.ObjectUtils;
import com.valdenor.oceanblue3d.engine.Settings;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

public class RayScene extends SceneLayer {

	public RayScene(Context context) {
		super(context);
		setName("ray_scene");
	}

	private void createRays(World world) {
		Logger2.logDebug(this + " is creating rays");
		TextureManager tm = TextureManager.getInstance();
		
		// Each texture is added only when its name is missing, so a rebuild after dispose reuses
		// the textures already registered.
		if (!tm.containsTexture("tex_ray")) {
			Texture texture = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r18)), true);
				texture.c(false);
				texture.b(true);
			tm.addTexture("tex_ray", texture);
			
			if (Settings.enabled)
				tm.a(texture);
		}
		
		if (!tm.containsTexture("tex_glare")) {
			Texture texture = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r15)), true);
				texture.c(false);
				texture.b(true);
			tm.addTexture("tex_glare", texture);
			
			if (Settings.enabled)
				tm.a(texture);
		}
		
		if (!tm.containsTexture("tex_wave")) {
			Texture texture = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r22)), false);
				texture.c(true);
				texture.b(true);
			tm.addTexture("tex_wave", texture);
			
			if (Settings.enabled)
				tm.a(texture);
		}
		
		if (!tm.containsTexture("tex_wave_mask")) {
			Texture texture = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r17)), true);
				texture.c(true);
				texture.b(true);
			tm.addTexture("tex_wave_mask", texture);
			
			if (Settings.enabled)
				tm.a(texture);
		}
		
		// The wave texture is the base layer and the mask the added one, matching textureUnit0 and
		// textureUnit1 in the fragment shader.
		TextureInfo info = new TextureInfo(tm.getTextureID("tex_wave"));
			info.add(tm.getTextureID("tex_wave_mask"), 4);
		
		// The first coordinate set goes through textureMatrix, so changing that matrix moves the
		// wave, while the second passes through unchanged and keeps the mask in place.
		String vertex = "";
		vertex += "uniform mat4 modelViewProjectionMatrix;\r\n";
		vertex += "uniform mat4 textureMatrix;\r\n";
		vertex += "\r\n";
		vertex += "attribute vec4 position;\r\n";
		vertex += "attribute vec2 texture0;\r\n";
		vertex += "attribute vec2 texture1;\r\n";
		vertex += "\r\n";
		vertex += "varying vec2 texCoord[2];\r\n";
		vertex += "\r\n";
		vertex += "void main() {\r\n";
		vertex += "\r\n";
		vertex += "\ttexCoord[0] = (textureMatrix * vec4(texture0, 0, 1)).xy;\r\n";
		vertex += "\ttexCoord[1] = texture1;\r\n";
		vertex += "\t\r\n";
		vertex += "\tgl_Position = modelViewProjectionMatrix * position;\r\n";
		vertex += "}";

		// Each pixel blends the wave color toward MASK_COLOR by the mask's red channel: weight 0
		// leaves the wave, weight 1 gives MASK_COLOR, and weight 0.25 gives 0.75 of the wave plus
		// 0.25 of MASK_COLOR; alpha stays the wave's.
		String fragment = "";
		fragment += "precision mediump float;\r\n";
		fragment += "\r\n";
		fragment += "uniform sampler2D textureUnit0;\r\n";
		fragment += "uniform sampler2D textureUnit1;\r\n";
		fragment += "varying vec2 texCoord[2];\r\n";
		fragment += "\r\n";
		fragment += "const vec3 MASK_COLOR = vec3(0.0392, 0.0549, 0.3294);\r\n";
		fragment += "\r\n";
		fragment += "void main() {\r\n";
		fragment += "\tvec4 col = texture2D(textureUnit0, texCoord[0]);\r\n";
		fragment += "\tfloat weight = texture2D(textureUnit1, texCoord[1]).x;\r\n";
		fragment += "\tcol.xyz = ((1.0-weight) * col.xyz) + (MASK_COLOR * weight);\r\n";
		fragment += "\tgl_FragColor=col;\r\n";
		fragment += "}\r\n";
		fragment += "\r\n";
		fragment += "\r\n";
		
		GLSLShader shader = new GLSLShader(vertex, fragment);
		
		// The file's object order matters here: list[1] takes the wave texture and list[0] the
		// mask before the two are merged.
		Object3D[] list = Loader.a(context.getResources().openRawResource(R.raw.r40), null, 1.0f);
		
		Object3D skeleton = list[1];
		skeleton.b("tex_wave");
		
		Object3D model = list[0];
		model.b("tex_wave_mask");
		
		// The merged object replaces model and is the one given the shader, so it carries both
		// texture layers.
		model = ObjectUtils.merge(skeleton, model, 4);
		model.a(shader);
		model.a(RGBColor.b);
		model.b(1);
		model.a("wave");
		model.b(new Matrix());
		
		model.h();
		model.a(true);
		objects.add(model);
		
		// The ray file is loaded now, but the glare from a separate file is added to objects
		// first, so it lands at index 1 and the rays at 2 and 3.
		list = Loader.a(context.getResources().openRawResource(R.raw.r39), null, 1.0f);
		
		skeleton = ObjectUtils.load(context.getResources().openRawResource(R.raw.r37), null, 1.0f);
		skeleton.a(RGBColor.b);
		skeleton.b(1);
		skeleton.c(90);
		skeleton.d(1);
		skeleton.b("tex_glare");
		skeleton.b(new Matrix());
		skeleton.a("glare");
		
		skeleton.a(true);
		skeleton.h();
		objects.add(skeleton);
		
		model = list[0];
		model.a(RGBColor.b);
		model.b(1);
		model.c(45);
		model.d(1);
		model.b("tex_ray");
		model.b(new Matrix());
		model.a(true);
		model.a("ray_3");
		model.h();
		objects.add(model);
		
		model = list[1];
		model.a(RGBColor.b);
		model.b(1);
		model.c(60);
		model.d(1);
		model.b("tex_ray");
		model.b(new Matrix());
		model.a(true);
		model.a("ray_4");
		model.h();
		objects.add(model);
		
		// Created after objects is filled, because its constructor reads objects.get(0).
		AnimatedModel animator = new RayAnimator(this);
		actors.add(animator);
	}

	public void buildScene(World world) {
		createRays(world);
	}
	
	@Override
	public void process(World world, FrameBuffer buffer) {
		// Building is tied to an empty list, so it happens once until dispose clears objects.
		if (objects.isEmpty())
			buildScene(world);
	}
}
