/*
 * Builds an underwater scene holding a pair of goggles and two foreground fish, each a skinned
 * Animated3D drawn with its own GLSL shader. The constructor compiles the shared fish shader and
 * the two closed swim splines, then loads textures: goggles and caustics into the jPCT
 * TextureManager, and the six fish skins into TextureCache. loadGoggles puts the goggles at index
 * 0 of the inherited objects and actors lists. loadForegroundFish puts a fish at index 1 or 2,
 * replacing whatever fish sits there, so the two lists stay aligned index by index.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;
import android.content.res.Resources;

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
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.io.InputStream;
import java.util.HashMap;

import raft.jpct.bones.Animated3D;
import raft.jpct.bones.BonesIO;

public class AquariumScene extends SettingsScene {
	/**
	 * Closed spline through points near y = -2.4 to -2.9; every Fish actor receives it together
	 * with swimPathB. It is built in initShaders, so it is null until the constructor has run.
	 */
	protected SplineTable swimPathA;
	/**
	 * Second closed spline, placed far from swimPathA at y near -22 to -25; both the goggles'
	 * SwayingFish and every Fish receive it.
	 */
	protected SplineTable swimPathB;

	/**
	 * One shader shared by every foreground fish; each FishSwimController rewrites its light and
	 * skinPalette uniforms from its own fish inside applyUpdate.
	 */
	protected GLSLShader fishShader;

	public AquariumScene(Context context) {
		super(context);

		setName("goggles_scene");

		// Order matters: initShaders creates fishShader and both splines, which the load methods
		// later hand out, and loadTextures fills the textures their TextureInfo objects look up by
		// name.
		initShaders();
		loadTextures();
	}

	/**
	 * Maps a fish type value, compared case-insensitively, to the TextureCache key of its skin and
	 * the raw resource of its model; for example "Blue_Tang" gives tex_blue_tang and R.raw.r1. Any
	 * value other than the six listed throws RuntimeException.
	 */
	protected AssetInfo resolveFishTexture(LabelPair type) {
		AssetInfo result = null;

		String textureName = null;
		int modelId = -1;

		if (type.value.equalsIgnoreCase("angel_fish")) {
			textureName = "tex_angel_fish";
			modelId = R.raw.r0;
		} else if (type.value.equalsIgnoreCase("blue_tang")) {
			textureName = "tex_blue_tang";
			modelId = R.raw.r1;
		} else if (type.value.equalsIgnoreCase("percula_clown")) {
			textureName = "tex_percula_clown";
			modelId = R.raw.r6;
		} else if (type.value.equalsIgnoreCase("tomato_clown")) {
			textureName = "tex_tomato_clown";
			modelId = R.raw.r8;
		} else if (type.value.equalsIgnoreCase("butterfly_fish")) {
			textureName = "tex_butterfly_fish";
			modelId = R.raw.r2;
		} else if (type.value.equalsIgnoreCase("yellow_tail_clown")) {
			textureName = "tex_yellow_tail_clown";
			modelId = R.raw.r11;
		} else {
			throw new RuntimeException("Fish type not supported");
		}

		result = new AssetInfo();

		result.name = textureName;
		// Callers here read only name and resourceId; the model is reached through the resource
		// id.
		result.path = null;
		result.resourceId = modelId;

		return result;
	}

	protected void initShaders() {
		// Skins each vertex with two bones: the x and y of skinJointIndices pick matrices from the
		// 17-entry skinPalette, and the matching skinWeights scale them, so z and w are ignored.
		// Position and normal then have y and z negated, and one point light adds diffuse colour
		// scaled by 1/(1 + distance * myAttenuation) to ambient plus additional colour. With
		// attenuation 1.0, a vertex 1 unit from the light gets half the diffuse.
		final String vertexShader = "uniform mat4 modelViewMatrix;\r\n"
				+ "uniform mat4 modelViewProjectionMatrix;\r\n"
				+ "uniform mat4 textureMatrix;\r\n\r\n"
				+ "uniform vec4 ambientColor;\r\n"
				+ "uniform vec4 additionalColor;\r\n\r\n"
				+ "uniform vec3 myLightPosition;\r\n"
				+ "uniform vec3 myLightDiffuseColor;\r\n"
				+ "uniform float myAttenuation;\r\n\r\n"
				+ "uniform mat4 skinPalette[17];\r\n\r\n"
				+ "attribute vec4 position;\r\n"
				+ "attribute vec3 normal;\r\n"
				+ "attribute vec2 texture0;\r\n\r\n"
				+ "attribute vec4 skinWeights;\r\n"
				+ "attribute vec4 skinJointIndices;\r\n\r\n"
				+ "varying vec2 texCoord[2];\r\n"
				+ "varying vec4 vertexColor;\r\n\r\n"
				+ "const vec4 WHITE = vec4(1,1,1,1);\r\n\r\n"
				+ "void main() {\r\n\r\n"
				+ "\ttexCoord[0] = texture0;\t\r\n"
				+ "\ttexCoord[1] = (textureMatrix * vec4(texture0, 0, 1)).xy;\r\n"
				+ "\t\r\n"
				+ "\tvertexColor = ambientColor + additionalColor;\r\n\r\n"
				+ "\tvec4 myPosition = vec4(0,0,0,0);\r\n"
				+ "\tvec3 myNormal = vec3(0,0,0);\r\n"
				+ "\t\t\r\n"
				+ "\tvec4 vertexTemp;\r\n"
				+ "\tvec3 normalTemp;\r\n"
				+ "\tmat4 matTemp;\r\n"
				+ "\t\t\r\n"
				+ "\tmatTemp = skinPalette[int(skinJointIndices.x)];\r\n"
				+ "\tvertexTemp = matTemp * position;\r\n"
				+ "\tvertexTemp *= skinWeights.x;\r\n"
				+ "\tmyPosition += vertexTemp;\r\n"
				+ "\tnormalTemp = mat3(matTemp) * normal;\r\n"
				+ "\tnormalTemp *= skinWeights.x;\r\n"
				+ "\tmyNormal += normalTemp;\r\n"
				+ "\t\r\n"
				+ "\tmatTemp = skinPalette[int(skinJointIndices.y)];\r\n"
				+ "\tvertexTemp = matTemp * position;\r\n"
				+ "\tvertexTemp *= skinWeights.y;\r\n"
				+ "\tmyPosition += vertexTemp;\r\n"
				+ "\tnormalTemp = mat3(matTemp) * normal;\r\n"
				+ "\tnormalTemp *= skinWeights.y;\r\n"
				+ "\tmyNormal += normalTemp;\r\n\r\n"
				+ "\tmyPosition.yz *= -1.0;\r\n"
				+ "\tmyNormal.yz *= -1.0;\r\n\r\n"
				+ "\tvec4 vertexPos = modelViewMatrix * myPosition;\r\n"
				+ "\t\r\n"
				+ "\tvec3 normalEye = normalize(modelViewMatrix * vec4(myNormal, 0.0)).xyz;\r\n"
				+ "\tfloat angle = dot(normalEye, normalize(myLightPosition - vertexPos.xyz));\r\n"
				+ "\tif (angle > 0.0) {\r\n"
				+ "\t\tvertexColor += vec4((myLightDiffuseColor * angle)*(1.0/(1.0+length(myLightPosition - vertexPos.xyz)*myAttenuation)), 1);\r\n"
				+ "\t}\r\n"
				+ "\tgl_Position = modelViewProjectionMatrix * myPosition;\r\n"
				+ "}";

		// Multiplies the base texture by the vertex colour, then brightens it by the second
		// texture as col / (1 - blend), clamped to 1: a channel of 0.4 under a blend of 0.5
		// becomes 0.8.
		final String fragmentShader = "precision mediump float;\r\n\r\n"
				+ "uniform sampler2D textureUnit0;\r\n" + "uniform sampler2D textureUnit1;\r\n\r\n"
				+ "varying vec2 texCoord[2];\r\n" + "varying vec4 vertexColor;\r\n\r\n"
				+ "const vec4 WHITE = vec4(1,1,1,1);\r\n\r\n"
				+ "void main() {\r\n\r\n"
				+ "\tvec4 col = texture2D(textureUnit0, texCoord[0]) * vertexColor;\r\n"
				+ "\t\r\n"
				+ "\tvec4 blend = texture2D(textureUnit1, texCoord[1]);\r\n"
				+ "\tcol = min(col / (1.0 - blend), 1.0);\r\n\r\n"
				+ "\tgl_FragColor = col;\r\n" + "}\r\n\r\n\r\n";

		// Compiled once per scene and given to every fish that loadForegroundFish builds later.
		fishShader = new GLSLShader(vertexShader, fragmentShader);

		swimPathA = new SplineTable();
		swimPathB = new SplineTable();

		swimPathA.setClosed(true);
		swimPathB.setClosed(true);

		// Each path gives its first and last points twice, so the five control points hold three
		// distinct positions running along x.
		swimPathA.setPoints(new Vector3(3.124964, -2.400216, -0.597927),
				new Vector3(3.124964, -2.400216, -0.597927),
				new Vector3(-0.352768, -2.647885, -0.396911),
				new Vector3(-3.151670, -2.906323, -0.187156),
				new Vector3(-3.151670, -2.906323, -0.187156));

		swimPathB.setPoints(new Vector3(-15.559292, -24.943888, 5.911252),
				new Vector3(-15.559292, -24.943888, 5.911252),
				new Vector3(1.106162, -23.665901, 4.652171),
				new Vector3(18.496202, -22.332350, 3.338346),
				new Vector3(18.496202, -22.332350, 3.338346));
	}

	/**
	 * Builds the goggles model and puts it, with a SwayingFish actor on swimPathB, at the front of
	 * objects and actors, shifting anything already there up by one. It needs tex_goggles and
	 * tex_caustics in TextureManager, which the constructor's loadTextures ensures. Any failure
	 * comes back as a RuntimeException wrapping the cause.
	 */
	protected void loadGoggles(World world) {
		TextureManager tm = TextureManager.getInstance();

		try {
			TextureInfo ti = new TextureInfo(tm.getTextureID("tex_goggles"));

			// Caustics are added as the second texture stage, which the shaders sample through
			// textureUnit1.
			ti.add(tm.getTextureID("tex_caustics"), 2);

			// Create GLSL shader
			final String vertexShader = "uniform mat4 modelViewMatrix;\r\n"
					+ "uniform mat4 modelViewProjectionMatrix;\r\n"
					+ "uniform mat4 textureMatrix;\r\n\r\n"
					+ "uniform vec4 additionalColor;\r\n" + "uniform vec4 ambientColor;\r\n\r\n"
					+ "uniform float shininess;\r\n\r\n"
					+ "uniform mat4 skinPalette[5];\r\n\r\n"
					+ "uniform vec3 lightPositions[8];\r\n"
					+ "uniform vec3 diffuseColors[8];\r\n"
					+ "uniform vec3 specularColors[8];\r\n"
					+ "uniform float attenuation[8];\r\n\r\n"
					+ "attribute vec4 position;\r\n"
					+ "attribute vec3 normal;\r\n"
					+ "attribute vec2 texture0;\r\n\r\n"
					+ "attribute vec4 skinWeights;\r\n"
					+ "attribute vec4 skinJointIndices;\r\n\r\n"
					+ "varying vec2 texCoord[2];\r\n" + "varying vec4 vertexColor;\r\n\r\n"
					+ "void main() {\r\n\r\n" + "\ttexCoord[0] = texture0;\r\n"
					+ "\ttexCoord[1] = (textureMatrix * vec4(texture0, 0, 1)).xy;\r\n\r\n"
					+ "\tvec4 myPosition = vec4(0,0,0,0);\r\n"
					+ "\tvec3 myNormal = vec3(0,0,0);\r\n" + "\t\t\r\n"
					+ "\tvec4 vertexTemp;\r\n" + "\tvec3 normalTemp;\r\n"
					+ "\tmat4 mat;\r\n" + "\t\t\r\n"
					+ "\tmat = skinPalette[int(skinJointIndices[0])];\r\n"
					+ "\tvertexTemp = mat * position;\r\n" + "\tvertexTemp *= skinWeights.x;\r\n"
					+ "\tmyPosition += vertexTemp;\r\n"
					+ "\tnormalTemp = mat3(mat) * normal;\r\n" + "\tnormalTemp *= skinWeights.x;\r\n"
					+ "\tmyNormal += normalTemp;\r\n" + "\t\r\n"
					+ "\tmat = skinPalette[int(skinJointIndices[1])];\r\n"
					+ "\tvertexTemp = mat * position;\r\n" + "\tvertexTemp *= skinWeights.y;\r\n"
					+ "\tmyPosition += vertexTemp;\r\n"
					+ "\tnormalTemp = mat3(mat) * normal;\r\n" + "\tnormalTemp *= skinWeights.y;\r\n"
					+ "\tmyNormal += normalTemp;\r\n\r\n"
					+ "\tvec4 vertexPos = modelViewMatrix * myPosition;\r\n"
					+ "\tvertexColor = ambientColor;\r\n\r\n"
					+ "\tvec3 normalEye   = normalize(modelViewMatrix * vec4(myNormal, 0.0)).xyz;\r\n"
					+ "\tfloat angle = dot(normalEye, normalize(lightPositions[0] - vertexPos.xyz));\t\r\n"
					+ "\tif (angle > 0.0) {\r\n"
					+ "\t\tvertexColor += vec4((diffuseColors[0] * angle + specularColors[0] * pow(angle, shininess))*(1.0/(1.0+length(lightPositions[0] - vertexPos.xyz)*attenuation[0])), 1) * additionalColor;\r\n"
					+ "\t}\r\n" + "\t\r\n"
					+ "\tgl_Position = modelViewProjectionMatrix * myPosition;\r\n" + "}";
			// Adds caustics times vertex colour on top of the lit base texture, then restores the
			// base alpha so the caustics layer cannot change transparency.
			final String fragmentShader = "precision mediump float;\r\n\r\n"
					+ "uniform sampler2D textureUnit0;\r\n" + "uniform sampler2D textureUnit1;\r\n\r\n"
					+ "varying vec2 texCoord[2];\r\n" + "varying vec4 vertexColor;\r\n\r\n"
					+ "void main() {\r\n"
					+ "\tvec4 col = texture2D(textureUnit0, texCoord[0]) * vertexColor;\r\n"
					+ "\tfloat a = col.a;\r\n"
					+ "\tcol += texture2D(textureUnit1, texCoord[1]) * vertexColor;\r\n"
					+ "\tcol.a = a;\r\n" + "\t\t\r\n" + "\tgl_FragColor=col;\r\n" + "}\r\n\r\n\r\n";

			// The vertex shader above skins with two bones from a 5-entry palette and uses only
			// the first of its eight light slots. It adds diffuse plus specular pow(angle,
			// shininess), attenuated as in the fish shader and multiplied by additionalColor, to
			// the ambient colour. Unlike fishShader, it does not negate y and z.
			GLSLShader gogglesShader = new GLSLShader(vertexShader, fragmentShader);
			Resources resources = context.getResources();
			// The model resource is passed through AssetDecryptor before BonesIO parses it, and
			// only the first object of the loaded group is used.
			InputStream stream = AssetDecryptor.decryptStream(resources.openRawResource(R.raw.r4));
			Animated3D model = BonesIO.loadGroup(stream).get(0);
			Animated3D goggles = new Animated3D(model, true);

			Matrix rotate90Matrix = new Matrix();

			rotate90Matrix.a(0.5f);

			goggles.a(new RGBColor(100, 95, 255));

			goggles.b(rotate90Matrix);

			goggles.a(ti);
			goggles.a(gogglesShader);
			goggles.a("goggles");
			goggles.c(-1);

			// The animator gets this goggles shader, not fishShader, and feeds it one cached bone
			// palette per frame.
			goggles.a(new GogglesAnimator(this, goggles, gogglesShader));

			goggles.e(200);

			goggles.d(true);

			goggles.F();

			goggles.h();

			goggles.I();

			// Index 0 is the goggles slot; loadForegroundFish inserts at 1 or 2, which fits the
			// list only once this entry is in place.
			objects.insertElementAt(goggles, 0);

			// actors is shifted in step with objects, so an object and its actor share an index.
			actors.insertElementAt(new SwayingFish(this, goggles, swimPathB), 0);
		} catch (Exception e) {
			throw new RuntimeException("Goggles cannot be loaded", e);
		}
	}

	/**
	 * Puts a fish of the given type into slot 1 when type.label is "fish_1_type" and into slot 2
	 * otherwise, at the same index of objects and actors. If the slot already holds a fish of the
	 * same type value, it returns at once. If the slot holds another type, that fish's cached
	 * texture is unloaded from buffer, and its object and actor are removed and released before
	 * the new one is built. Inserting needs the slot index to be no greater than objects.size(),
	 * so the goggles, and for slot 2 also slot 1, must be in place first.
	 */
	protected void loadForegroundFish(World world, FrameBuffer buffer, LabelPair type) {
		String sceneGroup = type.label;
		String assetName = type.value;
		float swimSpeed = 1.0f;
		TextureManager textureManager = TextureManager.getInstance();
		TextureCache textureCache = TextureCache.getInstance();
		// Two render states are handed to the Fish actor; index 0 also supplies the light the swim
		// controller starts with.
		RenderState fishPath[] = new RenderState[2];

		fishPath[0] = new RenderState();
		fishPath[1] = new RenderState();

		String textureName;
		String shaderName;

		int pathIndex;

		HashMap<String, Object> meta = new HashMap<String, Object>();

		// Example: label "fish_1_type" with value "blue_tang" takes this branch, giving slot 1,
		// speed 3, and slot texture fish_1_tex filled from tex_blue_tang, with the model from
		// R.raw.r1.
		if (sceneGroup.equalsIgnoreCase("fish_1_type")) {
			fishPath[0].matrix.a(0.369f);
			// Angles are written in degrees and converted to radians for the matrix calls.
			fishPath[0].matrix.c((float) Math.toRadians(-90));
			fishPath[0].matrix.d((float) Math.toRadians(89.036));
			fishPath[0].matrix.b((float) Math.toRadians(0));
			fishPath[0].matrix.c((float) Math.toRadians(7.929));
			fishPath[0].light.setPosition(0.074960f, -2.9935005f, -0.48025003f);
			fishPath[0].vector.b(-0.50557f, -0.600130f, 0.059280f);

			fishPath[1].matrix.a(0.710000f);
			fishPath[1].matrix.c((float) Math.toRadians(-90));
			fishPath[1].matrix.d((float) Math.toRadians(-58.602));
			fishPath[1].matrix.b((float) Math.toRadians(2.025));
			fishPath[1].matrix.c((float) Math.toRadians(7.667));
			fishPath[1].vector.b(-1.813220f, -1.470300f, 0.614990f);

			pathIndex = 1;
			swimSpeed = 3;

			textureName = "fish_1_tex";
			shaderName = "foreground_fish_1";
		} else {
			fishPath[0].matrix.a(0.215f);
			fishPath[0].matrix.c((float) Math.toRadians(-90));
			fishPath[0].matrix.d((float) Math.toRadians(97.832));
			fishPath[0].matrix.b((float) Math.toRadians(3.212));
			fishPath[0].matrix.c((float) Math.toRadians(0.442));
			fishPath[0].light.setPosition(-0.125040f, -2.0935004f, -0.48025003f);
			fishPath[0].vector.b(0.000000f, 0.000000f, 0.000000f);

			fishPath[1].matrix.a(0.512000f);
			fishPath[1].matrix.c((float) Math.toRadians(-90));
			fishPath[1].matrix.d((float) Math.toRadians(293.077));
			fishPath[1].matrix.b((float) Math.toRadians(1.120));
			fishPath[1].matrix.c((float) Math.toRadians(7.301));
			fishPath[1].vector.b(0.000000f, 0.000000f, 0.000000f);

			pathIndex = 2;
			swimSpeed = 2;

			textureName = "fish_2_tex";
			shaderName = "foreground_fish_2";
		}

		// Settings shared by both slots come after the branch; each light's position is set before
		// transform is called on it.
		fishPath[0].light.setDiffuseColor(1.200000f, 1.2f, 1.2f);
		fishPath[0].light.setAttenuation(1.0f);
		fishPath[0].light.transform(world.b());
		fishPath[0].color.a(0, 20, 70, 255);

		fishPath[1].light.setDiffuseColor(0.400000f, 0.4f, 1.0f);
		fishPath[1].light.setPosition(-0.697000f, -23.874530f, 24.310840f);
		// Float.MIN_VALUE is the smallest positive float, so the shader's 1/(1 + d * attenuation)
		// stays at 1 for any distance and this light does not fade.
		fishPath[1].light.setAttenuation(Float.MIN_VALUE);
		fishPath[1].light.transform(world.b());
		fishPath[1].color.a(0, 50, 120, 255);

		// An index past the end of objects means the slot is empty and nothing needs removing.
		if (pathIndex < objects.size()) {
			Object3D model = objects.get(pathIndex);
			// Every fish built here stores a metadata map with its type under
			// object3d_customization_key, which is how the slot's current type is read back.
			HashMap existingMeta = (HashMap) model.b();
			LabelPair existingAsset = (LabelPair) existingMeta.get("object3d_customization_key");

			// The same type value means the slot is already right, so nothing is reloaded.
			if (assetName.equalsIgnoreCase(existingAsset.value)) {
				return;
			}

			AssetInfo prevAsset = resolveFishTexture(existingAsset);

			// Unloads from buffer the cached texture of the outgoing type before its fish is
			// dropped.
			textureManager.unloadTexture(buffer, textureCache.get(prevAsset.name));

			objects.remove(pathIndex);
			// Removing the same index from both lists keeps objects and actors aligned.
			AnimatedModel oldActor = (AnimatedModel) actors.remove(pathIndex);

			oldActor.release();
		}

		AssetInfo asset = resolveFishTexture(type);
		String typeTextureName = asset.name;
		int assetId = asset.resourceId;

		// TextureInfo refers to the slot name, not the type's name, so the first fish in a slot
		// adds the texture and later ones replace it under the same name.
		boolean fresh = !textureManager.containsTexture(textureName);

		if (fresh) {
			textureManager.addTexture(textureName, textureCache.get(typeTextureName));
		} else {
			textureManager.replaceTexture(textureName, textureCache.get(typeTextureName));
		}

		try {
			TextureInfo ti = new TextureInfo(textureManager.getTextureID(textureName));

			ti.add(textureManager.getTextureID("tex_caustics"), 2);

			Resources resources = context.getResources();
			InputStream stream = AssetDecryptor.decryptStream(resources.openRawResource(assetId));
			Animated3D model = BonesIO.loadGroup(stream).get(0);
			Animated3D fishObject = new Animated3D(model, true);
			Matrix scaleMatrix = new Matrix();

			scaleMatrix.a(0.1f);

			fishObject.c(-1);
			fishObject.b(scaleMatrix);
			fishObject.a(ti);
			fishObject.a(fishShader);
			fishObject.a(shaderName);
			fishObject.a(1);
			// A new LabelPair built from the type is stored; the next call for this slot compares
			// against its value.
			meta.put("object3d_customization_key", new LabelPair(type));
			fishObject.a(meta);

			// The scene is passed both as the base-class scene and as owner; the owner reference
			// is how the controller reaches fishShader.
			FishController swimController = new FishSwimController(this, this, fishObject);
			swimController.light.copyFrom(fishPath[0].light);
			fishObject.a(swimController);
			fishObject.d(true);
			fishObject.F();
			fishObject.h();
			fishObject.I();

			// Each Fish gets both swim paths, the slot's speed (3 for slot 1, 2 for slot 2) and
			// the two render states.
			Fish actor = new Fish(this, fishObject, swimPathA, swimPathB);

			actor.setSpeed(swimSpeed);
			actor.setStates(fishPath);

			// The actor goes into the same map, so an object's metadata leads back to its actor.
			meta.put("object3d_animation_key", actor);

			// Inserted at the slot index so that a later call finds this fish at pathIndex.
			objects.insertElementAt(fishObject, pathIndex);
			actors.insertElementAt(actor, pathIndex);
		} catch (Exception e) {
			throw new RuntimeException("Cannot create foreground fish", e);
		}
	}

	/**
	 * Loads every texture the scene needs, skipping each one already present, so building the
	 * scene again reuses what earlier builds loaded. Goggles and caustics go straight into
	 * TextureManager under the names their TextureInfo uses. The six fish skins go only into
	 * TextureCache, keyed by the names resolveFishTexture returns, and reach TextureManager later
	 * under a slot name. Each image resource passes through AssetDecryptor before decoding.
	 */
	protected void loadTextures() {
		TextureManager manager = TextureManager.getInstance();
		TextureCache cache = TextureCache.getInstance();

		if (!manager.containsTexture("tex_goggles")) {
			InputStream stream = AssetDecryptor.decryptStream(context.getResources().openRawResource(
					R.raw.r16));
			Texture gogglesTexture = new Texture(stream, false);

			gogglesTexture.c(true);
			gogglesTexture.b(true);

			manager.addTexture("tex_goggles", gogglesTexture);

			// The extra TextureManager call happens only when Settings.enabled is true.
			if (Settings.enabled) {
				manager.a(gogglesTexture);
			}
		}

		// Fish skins are checked in the cache, not the manager, because the manager holds them
		// under fish_1_tex and fish_2_tex instead.
		if (!cache.contains("tex_blue_tang")) {
			InputStream stream = AssetDecryptor.decryptStream(context.getResources().openRawResource(
					R.raw.r24));
			Texture fishTexture = new Texture(stream, false);

			fishTexture.c(true);
			fishTexture.b(true);

			cache.put("tex_blue_tang", fishTexture);

			if (Settings.enabled) {
				manager.a(fishTexture);
			}
		}

		if (!cache.contains("tex_percula_clown")) {
			InputStream stream = AssetDecryptor.decryptStream(context.getResources().openRawResource(
					R.raw.r30));
			Texture fishTexture = new Texture(stream, false);

			fishTexture.c(true);
			fishTexture.b(true);

			cache.put("tex_percula_clown", fishTexture);

			if (Settings.enabled) {
				manager.a(fishTexture);
			}
		}

		if (!cache.contains("tex_tomato_clown")) {
			InputStream stream = AssetDecryptor.decryptStream(context.getResources().openRawResource(
					R.raw.r31));
			Texture fishTexture = new Texture(stream, false);

			fishTexture.c(true);
			fishTexture.b(true);

			cache.put("tex_tomato_clown", fishTexture);

			if (Settings.enabled) {
				manager.a(fishTexture);
			}
		}

		if (!cache.contains("tex_yellow_tail_clown")) {
			InputStream stream = AssetDecryptor.decryptStream(context.getResources().openRawResource(
					R.raw.r33));
			Texture fishTexture = new Texture(stream, false);

			fishTexture.c(true);
			fishTexture.b(true);

			cache.put("tex_yellow_tail_clown", fishTexture);

			if (Settings.enabled) {
				manager.a(fishTexture);
			}
		}

		if (!cache.contains("tex_angel_fish")) {
			InputStream stream = AssetDecryptor.decryptStream(context.getResources().openRawResource(
					R.raw.r23));
			Texture fishTexture = new Texture(stream, false);

			fishTexture.c(true);
			fishTexture.b(true);

			cache.put("tex_angel_fish", fishTexture);

			if (Settings.enabled) {
				manager.a(fishTexture);
			}
		}

		if (!cache.contains("tex_butterfly_fish")) {
			InputStream stream = AssetDecryptor.decryptStream(context.getResources().openRawResource(
					R.raw.r25));
			Texture fishTexture = new Texture(stream, false);

			fishTexture.c(true);
			fishTexture.b(true);

			cache.put("tex_butterfly_fish", fishTexture);

			if (Settings.enabled) {
				manager.a(fishTexture);
			}
		}

		// Caustics are the second texture of the goggles and of every fish, so they sit in
		// TextureManager under their own name.
		if (!manager.containsTexture("tex_caustics")) {
			InputStream stream = AssetDecryptor.decryptStream(context.getResources().openRawResource(
					R.raw.r12));
			Texture causticsTexture = new Texture(stream, false);

			causticsTexture.c(true);
			causticsTexture.b(true);

			manager.addTexture("tex_caustics", causticsTexture);

			if (Settings.enabled) {
				manager.a(causticsTexture);
			}
		}
	}
}
