/*
 * Builds the scene's single animated creature, a sea turtle or a manta ray, and swaps it when the
 * type changes. The constructor prepares a two-texture skinning shader and two swim paths, then
 * loads the textures. updateScene compares the requested type with the pair stored on the current
 * object and tears that object down if the type differs. It then loads the new model with the
 * shared "life_tex" slot and a BonesPaletteUpdater. Finally it hands the object, both paths and
 * two render states to a SeaLifeSwimmer.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;

import com.valdenor.oceanblue3d.LabelPair;
import com.valdenor.oceanblue3d.R;
import com.valdenor.oceanblue3d.animation.AnimatedModel;
import com.valdenor.oceanblue3d.animation.RenderState;
import com.valdenor.oceanblue3d.spline.SplineTable;
import com.valdenor.oceanblue3d.spline.Vector3;
import com.valdenor.oceanblue3d.engine.AssetDecryptor;
import com.valdenor.oceanblue3d.engine.AssetInfo;
import com.valdenor.oceanblue3d.engine.Settings;
import com.valdenor.oceanblue3d.engine.TextureCache;
import com.valdenor.oceanblue3d.engine.Transforms;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import raft.jpct.bones.Animated3D;
import raft.jpct.bones.BonesIO;

/**
 * Primary sea life scene (turtle / ray)
 */
public class PrimaryLifeScene extends SettingsScene {

	/**
	 * Read each frame by the BonesPaletteUpdater through its owner field.
	 */
	GLSLShader shader;
	private SplineTable turtlePath, rayPath;

	public PrimaryLifeScene(Context context) {
		super(context);
		this.setName("primary_life_scene");
		// The shader and paths are set up before the textures. updateScene relies on both and on
		// the cache entries that loadTextures fills.
		initShaderAndPaths();
		loadTextures();
	}

	/**
	 * Maps the pair's value, ignoring case, to a texture cache key and a raw model resource. Any
	 * value other than "sea_turtle" or "manta_ray" throws before anything is built.
	 */
	protected AssetInfo createLifeConfig(LabelPair lifeConfig) {
		AssetInfo config;

		String lifeType = lifeConfig.value;
		int raw;
		String texName;
		if (lifeType.equalsIgnoreCase("sea_turtle")) {
			texName = "tex_sea_turtle";
			raw = R.raw.r10;
		} else if (lifeType.equalsIgnoreCase("manta_ray")) {
			texName = "tex_manta_ray";
			raw = R.raw.r5;
		} else {
			throw new RuntimeException("Primary life type not supported: " + lifeType);
		}

		config = new AssetInfo();
		config.name = texName;
		config.path = null;
		config.resourceId = raw;

		return config;
	}

	/**
	 * The vertex shader skins each vertex from only the first two joint indices and weights
	 * against a 17-matrix palette, then negates y and z. It adds diffuse light scaled by the angle
	 * and by 1/(1 + distance × myAttenuation). The fragment shader divides the lit texel by one
	 * minus the second texture and clamps at 1.
	 */
	protected void initShaderAndPaths() {
		// skinning shader blending the model texture with a second texture
		shader = new GLSLShader("uniform mat4 modelViewMatrix;\r\nuniform mat4 modelViewProjectionMatrix;\r\nuniform mat4 textureMatrix;\r\n\r\nuniform vec4 ambientColor;\r\nuniform vec4 additionalColor;\r\n\r\nuniform vec3 myLightPosition;\r\nuniform vec3 myLightDiffuseColor;\r\nuniform float myAttenuation;\r\n\r\nuniform mat4 skinPalette[17];\r\n\r\nattribute vec4 position;\r\nattribute vec3 normal;\r\nattribute vec2 texture0;\r\n\r\nattribute vec4 skinWeights;\r\nattribute vec4 skinJointIndices;\r\n\r\nvarying vec2 texCoord[2];\r\nvarying vec4 vertexColor;\r\n\r\nconst vec4 WHITE = vec4(1,1,1,1);\r\n\r\nvoid main() {\r\n\r\n\ttexCoord[0] = texture0;\t\r\n\ttexCoord[1] = (textureMatrix * vec4(texture0, 0, 1)).xy;\r\n\t\r\n\tvertexColor = ambientColor + additionalColor;\r\n\r\n\tvec4 myPosition = vec4(0,0,0,0);\r\n\tvec3 myNormal = vec3(0,0,0);\r\n\t\t\r\n\tvec4 vertexTemp;\r\n\tvec3 normalTemp;\r\n\tmat4 matTemp;\r\n\t\t\r\n\tmatTemp = skinPalette[int(skinJointIndices.x)];\r\n\tvertexTemp = matTemp * position;\r\n\tvertexTemp *= skinWeights.x;\r\n\tmyPosition += vertexTemp;\r\n\tnormalTemp = mat3(matTemp) * normal;\r\n\tnormalTemp *= skinWeights.x;\r\n\tmyNormal += normalTemp;\r\n\t\r\n\tmatTemp = skinPalette[int(skinJointIndices.y)];\r\n\tvertexTemp = matTemp * position;\r\n\tvertexTemp *= skinWeights.y;\r\n\tmyPosition += vertexTemp;\r\n\tnormalTemp = mat3(matTemp) * normal;\r\n\tnormalTemp *= skinWeights.y;\r\n\tmyNormal += normalTemp;\r\n\r\n\tmyPosition.yz *= -1.0;\r\n\tmyNormal.yz *= -1.0;\r\n\r\n\tvec4 vertexPos = modelViewMatrix * myPosition;\r\n\t\r\n\tvec3 normalEye = normalize(modelViewMatrix * vec4(myNormal, 0.0)).xyz;\r\n\tfloat angle = dot(normalEye, normalize(myLightPosition - vertexPos.xyz));\r\n\tif (angle > 0.0) {\r\n\t\tvertexColor += vec4((myLightDiffuseColor * angle)*(1.0/(1.0+length(myLightPosition - vertexPos.xyz)*myAttenuation)), 1);\r\n\t}\r\n\tgl_Position = modelViewProjectionMatrix * myPosition;\r\n}",
				"precision mediump float;\r\n\r\nuniform sampler2D textureUnit0;\r\nuniform sampler2D textureUnit1;\r\n\r\nvarying vec2 texCoord[2];\r\nvarying vec4 vertexColor;\r\n\r\nconst vec4 WHITE = vec4(1,1,1,1);\r\n\r\nvoid main() {\r\n\r\n\tvec4 col = texture2D(textureUnit0, texCoord[0]) * vertexColor;\r\n\t\r\n\tvec4 blend = texture2D(textureUnit1, texCoord[1]);\r\n\tcol = min(col / (1.0 - blend), 1.0);\r\n\r\n\tgl_FragColor = col;\r\n}\r\n\r\n\r\n");

		// turtle path
		turtlePath = new SplineTable();
		turtlePath.setTangentsEnabled(true);

		// Each path repeats its first point and its last point, so its five points hold only three
		// distinct positions.
		Vector3 a, b, c, d, e;
		a = new Vector3(30.865364, -43.472149, -1.312425);
		b = new Vector3(30.865364, -43.472149, -1.312425);
		c = new Vector3(3.005885, -34.139503, 4.119626);
		d = new Vector3(-26.064877, -24.401089, 9.787853);
		e = new Vector3(-26.064877, -24.401089, 9.787853);
		turtlePath.setPoints(a, b, c, d, e);

		// ray path
		rayPath = new SplineTable();
		rayPath.setTangentsEnabled(true);

		a = new Vector3(-58.333996, -85.588722, -11.6133);
		b = new Vector3(-58.333996, -85.588722, -11.6133);
		c = new Vector3(-15.862488, -62.402164, 1.842934);
		d = new Vector3(30.632336, -37.019127, 16.573875);
		e = new Vector3(30.632336, -37.019127, 16.573875);
		rayPath.setPoints(a, b, c, d, e);

	}

	/**
	 * Assumes at most one object and one actor, both at index 0. Work is redone only when the
	 * value differs from the stored one.
	 */
	public void updateScene(World w, FrameBuffer fb, LabelPair lifeConfig) {
		String type = lifeConfig.label;
		String value = lifeConfig.value;

		TextureManager tm = TextureManager.getInstance();
		TextureCache tc = TextureCache.getInstance();

		// if objects exist
		if (!objects.isEmpty()) {
			LabelPair oldConfig = (LabelPair) objects.get(0).getUserObject();
			// compare type, if same, no change
			if (value.equalsIgnoreCase(oldConfig.value)) {
				return;
			}

			// The old config is rebuilt only to recover the texture cache key to unload.
			AssetInfo oldLifeConfig = createLifeConfig(oldConfig);

			// remove old texture
			Texture tex = tc.get(oldLifeConfig.name);
			tm.unloadTexture(fb, tex);

			// remove objects and actors
			objects.remove(0);
			// Actor 0 is the swimmer added by an earlier call. It is cast and released after its
			// object is dropped.
			AnimatedModel model = (AnimatedModel) actors.remove(0);

			model.release();
		}

		// add a new primary life
		AssetInfo lifeAssetInfo = createLifeConfig(lifeConfig);
		String name = lifeAssetInfo.name;
		int raw = lifeAssetInfo.resourceId;

		Texture tex;
		// The creature texture always sits under the one name "life_tex", so switching types
		// replaces that entry instead of adding a second. TextureInfo below looks it up by this
		// name.
		if (tm.containsTexture("life_tex")) {
			tex = tc.get(name);
			tm.replaceTexture("life_tex", tex);
		} else {
			tex = tc.get(name);
			tm.addTexture("life_tex", tex);
		}

		// render states
		RenderState[] states = new RenderState[] { new RenderState(), new RenderState() };

		// Only states[0].scale is set, and it alone decides the pose count below. Both ray states
		// get the same teal light.
		if (value.equalsIgnoreCase("manta_ray")) {
			// manta ray states
			states[0].matrix.b(new float[] { 0.40918827f, -0.88483083f, 6.518511f, 0f, 4.658352f, 4.6504054f,
					0.33883125f, 0f, -4.644742f, 4.5860815f, 0.91408765f, 0f, 0f, 0f, 0f, 1f });
			states[0].vector.b(0f, 0f, 0f);
			states[0].light.setPosition(-6.9335804f, -14.26862f, 15.24242f);
			states[0].light.setDiffuseColor(0.00f, 0.7f, 0.7f);
			states[0].scale = 0.007f;

			states[1].matrix.b(new float[] { -0.5734683f, 2.5647216f, 8.839613f, 0f, -7.5460486f, 4.9401493f,
					-1.9228818f, 0f, -5.2700753f, -7.352724f, 1.7914219f, 0f, 0f, 0f, 0f, 1f });
			states[1].vector.b(0f, 0f, 0f);
			states[1].light.setPosition(-5.9335804f, -21.26862f, 28.24242f);
			states[1].light.setDiffuseColor(0.00f, 0.7f, 0.7f);

			states[0].color.a(0, 20, 70, 255);
			states[1].color.a(0, 20, 70, 255);
		} else {
			// sea turtle states
			states[0].matrix.b(new float[] { -0.13145193f, -2.6406195f, 8.014142f, 0.f, 8.376564f, 0.9279156f,
					0.44317415f, 0.f, -1.0199069f, 7.961701f, 2.6066673f, 0.f, 0, 0, 0, 1f });
			// Each turtle matrix is scaled by 0.9 on every axis after it is set. states[1]
			// receives its light before states[0] does, and the two turtle states end with
			// different colours.
			Transforms.applyScale(states[0].matrix, 0.9f, 0.9f, 0.9f);
			states[0].vector.b(0f, 0f, 0f);
			states[1].light.setPosition(21.3094f, -37.17696f, 16.24f);
			states[1].light.setDiffuseColor(0.45f, 0.80f, 1.25f);
			states[0].scale = 0.005f;

			states[1].matrix.b(new float[] { 0.85705686f, 2.3296537f, 10.603326f, 0.f, -9.990969f, 4.330353f,
					-0.14386144f, 0.f, -4.2471337f, -9.716635f, 2.4781303f, 0.f, 0, 0, 0, 1f });
			Transforms.applyScale(states[1].matrix, 0.9f, 0.9f, 0.9f);
			states[1].vector.b(0f, 0f, 0f);
			states[0].light.setPosition(-26.69f, -11.17f, 9.24f);
			states[0].light.setDiffuseColor(0.45f, 0.80f, 1.25f);

			states[0].color.a(0, 20, 70, 255);
			states[1].color.a(20, 40, 90, 255);
		}

		states[0].light.transform(w.b());
		states[1].light.transform(w.b());

		// build primary sea life object
		try {

			// set up textures for primary life
			TextureInfo ti = new TextureInfo(tm.getTextureID("life_tex"));

			// add caustics texture
			ti.add(tm.getTextureID("tex_caustics"), 2);

			// Only the first model of the loaded group is used, and only as the source for the
			// copy built next.
			Animated3D actor = BonesIO.loadGroup(AssetDecryptor.decryptStream(context.getResources().openRawResource(raw))).get(0);

			// number of cached poses
			int poseSteps = (int) (1f / states[0].scale);
			// poseSteps is 1/scale truncated: 1/0.007 gives 142 for the ray and 1/0.005 gives 200
			// for the turtle. The 17 per step matches the skinPalette[17] array the vertex shader
			// declares.
			int poseDataPerStep = 17;

			Animated3D aquarium_object = new Animated3D(actor, true);
			Matrix rot = new Matrix();
			rot.a(0.3f);
			aquarium_object.b(rot);
			aquarium_object.setTexture(ti);
			aquarium_object.setShader(shader);
			aquarium_object.a("primary_sea_life");
			aquarium_object.c(-1);
			aquarium_object.setUserObject(new LabelPair(lifeConfig));

			// The updater wraps at the same poseSteps passed with 17 further down. It takes the
			// first state's light, whose values it sends to the shader each frame.
			BonesPaletteUpdater updater = new BonesPaletteUpdater(this, poseSteps, aquarium_object);
			updater.node.copyFrom(states[0].light);

			aquarium_object.a(updater);

			aquarium_object.a(poseSteps, poseDataPerStep);
			aquarium_object.d(true);
			aquarium_object.F();
			aquarium_object.h();
			aquarium_object.I();

			objects.add(aquarium_object);

		} catch (Exception e) {
			// Any failure in loading or setup is rethrown unchecked with its cause, and no swimmer
			// is created.
			throw new RuntimeException("Primary sea life cannot be loaded", e);
		}

		// objects.get(0) is the object just added, since any earlier one was removed above.
		SeaLifeSwimmer swimmer = new SeaLifeSwimmer(this, objects.get(0), turtlePath, rayPath);
		swimmer.setStates(states);
		swimmer.startMoveIn();
		actors.add(swimmer);

	}

	/**
	 * Each texture is built only if absent, so repeated calls reuse what exists. Creature textures
	 * go into TextureCache, where updateScene fetches them by key, while caustics go straight into
	 * TextureManager.
	 */
	protected void loadTextures() {
		TextureManager tm = TextureManager.getInstance();
		TextureCache tc = TextureCache.getInstance();

		if (!tc.contains("tex_sea_turtle")) {
			Texture texture = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r32)), false);
			texture.c(true);
			texture.b(true);

			tc.put("tex_sea_turtle", texture);
			if (Settings.enabled) {
				tm.a(texture);
			}

		}

		if (!tc.contains("tex_manta_ray")) {
			Texture texture = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r28)), false);
			texture.c(true);
			texture.b(true);

			tc.put("tex_manta_ray", texture);
			if (Settings.enabled) {
				tm.a(texture);
			}
		}

		if (!tm.containsTexture("tex_caustics")) {
			Texture texture = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r12)), false);
			texture.c(true);
			texture.b(true);

			tm.addTexture("tex_caustics", texture);
			if (Settings.enabled) {
				tm.a(texture);
			}
		}

	}

}
