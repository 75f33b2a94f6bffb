/*
 * Builds a school of ten skinned fish that share textures, one GLSL shader and the bone data of
 * the first fish, and registers a FishSchoolAnimator that moves them. positions, sizes and speeds
 * are parallel lists and phases a parallel array, all indexed by fish number, which is also the
 * fish's index in objects. createFish must run before the animator is used: it fills these lists,
 * creates the objects, and only then builds the animator, whose constructor reads objects and
 * speeds. Each fish also gets a FishShaderUpdater that feeds this scene's light into the shared
 * shader.
 */
package com.valdenor.oceanblue3d.fish;

import android.content.Context;

import com.valdenor.oceanblue3d.R;
import com.valdenor.oceanblue3d.spline.SplineTable;
import com.valdenor.oceanblue3d.spline.Vector3;
import com.valdenor.oceanblue3d.engine.AssetDecryptor;
import com.valdenor.oceanblue3d.engine.Settings;
import com.valdenor.oceanblue3d.engine.Logger2;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.io.InputStream;
import java.util.LinkedList;

import raft.jpct.bones.Animated3D;
import raft.jpct.bones.AnimatedGroup;
import raft.jpct.bones.BonesIO;

public class FishSchoolScene2 extends SettingsScene {

    /**
     * Read by FishSchoolAnimator.placeFish, which combines each fish's entry with its spline
     * sample.
     */
    public LinkedList positions;
    /**
     * Only read by createFish, where each value times 1000 becomes that fish's starting phase.
     */
    private LinkedList sizes;
    /**
     * Read by the FishSchoolAnimator constructor to build one rotation matrix per fish.
     */
    LinkedList speeds;
    /**
     * Current spline phase of each fish, written by FishSchoolAnimator.advancePhase and read by
     * placeFish.
     */
    int[] phases;

    public FishSchoolScene2(Context context) {
        super(context);
        setName("fish_school_scene");

        positions = new LinkedList();
        sizes = new LinkedList();
        speeds = new LinkedList();
        // Sized for the ten fish createFish adds; the seeding loop reads sizes.get(i) for every
        // slot, so sizes must have at least this many entries.
        phases = new int[10];

        // FishShaderUpdater reads this light's position and diffuse colour every frame and passes
        // them to the shader as myLightPositions and myDiffuseColors.
        light.setPosition(10.0f, 71.00011f, -20.9999f);
        light.setDiffuseColor(0.286f, 0.726f, 0.843f);
    }

    public void createFish(
            World world
    ) {
        Logger2.logDebug(this + " is creating fish");
        TextureInfo tiTemp = null;
        TextureManager tm = TextureManager.getInstance();

        // Textures are registered under fixed names in the global TextureManager, so each is
        // loaded only the first time and later calls reuse it.
        if(!tm.containsTexture("tex_tuna")) {
            // The raw resource stream goes through AssetDecryptor.decryptStream before Texture
            // reads it.
            Texture texFish = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r19)), false);
            texFish.c(true);
            texFish.b(true);
            tm.addTexture("tex_tuna", texFish);

            if (Settings.enabled) tm.a(texFish);
        }

        if(!tm.containsTexture("tex_bump_tuna")) {
            Texture texFishBump = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r20)), false);
            texFishBump.c(true);
            texFishBump.b(false);
            tm.addTexture("tex_bump_tuna", texFishBump);

            if (Settings.enabled) tm.a(texFishBump);
        }

        if(!tm.containsTexture("tex_caustics")) {
            Texture texCaustics = new Texture(AssetDecryptor.decryptStream(context.getResources().openRawResource(R.raw.r12)), false);
            texCaustics.c(true);
            texCaustics.b(true);
            tm.addTexture("tex_caustics", texCaustics);

            if (Settings.enabled) tm.a(texCaustics);
        }

        // Stage order sets the sampler units: tex_tuna is textureUnit0, tex_bump_tuna textureUnit1
        // and tex_caustics textureUnit2 in the fragment shader below.
        tiTemp = new TextureInfo(tm.getTextureID("tex_tuna"));
        tiTemp.add(tm.getTextureID("tex_bump_tuna"), 4);
        tiTemp.add(tm.getTextureID("tex_caustics"), 2);

        try {
            // The vertex shader skins each vertex with two joints, using skinJointIndices.x and .y
            // into the six-matrix skinPalette weighted by skinWeights.x and .y. It negates y and z
            // and expresses the light and eye vectors in tangent space. The fragment shader lights
            // with the bump map remapped from 0..1 to -1..1. It attenuates by distance d as
            // clamp(1 - 0.0003·d), so d = 1000 gives 0.7. It brightens the lit colour by the
            // caustics texture as col / (1 - blend), capped at 1.
            GLSLShader gls = new GLSLShader(
                    "uniform mat4 modelViewMatrix;\r\n" +
                            "uniform mat4 modelViewProjectionMatrix;\r\n" +
                            "uniform mat4 textureMatrix;\r\n" +
                            "\r\n" +
                            "uniform vec4 ambientColor;\r\n" +
                            "uniform vec3 myLightPositions;\r\n" +
                            "uniform vec3 myDiffuseColors;\r\n" +
                            "\r\n" +
                            "uniform mat4 skinPalette[6];\r\n" +
                            "\r\n" +
                            "attribute vec4 position;\r\n" +
                            "attribute vec3 normal;\r\n" +
                            "attribute vec4 tangent;\r\n" +
                            "attribute vec2 texture0;\r\n" +
                            "attribute vec2 texture1;\r\n" +
                            "\r\n" +
                            "attribute vec4 skinWeights;\r\n" +
                            "attribute vec4 skinJointIndices;\r\n" +
                            "\r\n" +
                            "varying vec2 texCoord[2];\r\n" +
                            "varying vec3 lightVec; \r\n" +
                            "varying vec3 eyeVec;\r\n" +
                            "\r\n" +
                            "const vec4 WHITE = vec4(1,1,1,1);\r\n" +
                            "\r\n" +
                            "void main() {\r\n" +
                            "\r\n" +
                            "\ttexCoord[0] = texture0;\r\n" +
                            "\ttexCoord[1] = (textureMatrix * vec4(texture0, 0, 1)).xy;\r\n" +
                            "\r\n" +
                            "\tvec4 myPosition = vec4(0,0,0,0);\r\n" +
                            "\tvec3 myNormal = vec3(0,0,0);\r\n" +
                            "\tvec4 myTangent = vec4(0,0,0,0);\r\n" +
                            "\t\t\r\n" +
                            "\tvec4 vertexTemp;\r\n" +
                            "\tvec3 normalTemp;\r\n" +
                            "\tvec4 tangentTemp;\r\n" +
                            "\tmat4 mat;\r\n" +
                            "\t\t\r\n" +
                            "\tmat = skinPalette[int(skinJointIndices.x)];\r\n" +
                            "\tvertexTemp = mat * position;\r\n" +
                            "\tvertexTemp *= skinWeights.x;\r\n" +
                            "\tmyPosition += vertexTemp;\r\n" +
                            "\tnormalTemp = mat3(mat) * normal;\r\n" +
                            "\tnormalTemp *= skinWeights.x;\r\n" +
                            "\tmyNormal += normalTemp;\r\n" +
                            "\ttangentTemp = mat * tangent;\r\n" +
                            "\ttangentTemp *= skinWeights.x;\r\n" +
                            "\tmyTangent += tangentTemp;\r\n" +
                            "\t\r\n" +
                            "\tmat = skinPalette[int(skinJointIndices.y)];\r\n" +
                            "\tvertexTemp = mat * position;\r\n" +
                            "\tvertexTemp *= skinWeights.y;\r\n" +
                            "\tmyPosition += vertexTemp;\r\n" +
                            "\tnormalTemp = mat3(mat) * normal;\r\n" +
                            "\tnormalTemp *= skinWeights.y;\r\n" +
                            "\tmyNormal += normalTemp;\r\n" +
                            "\ttangentTemp = mat * tangent;\r\n" +
                            "\ttangentTemp *= skinWeights.y;\r\n" +
                            "\tmyTangent += tangentTemp;\r\n" +
                            "\t\r\n" +
                            "\tmyPosition.yz *= -1.0;\r\n" +
                            "\tmyNormal.yz *= -1.0;\r\n" +
                            "\tmyTangent.yz *= -1.0;\r\n" +
                            "\r\n" +
                            "\tvec3 vertexPos = vec3(modelViewMatrix * myPosition);\r\n" +
                            "\r\n" +
                            "\tvec3 n   = normalize(modelViewMatrix * vec4(myNormal, 0.0)).xyz;\r\n" +
                            "\tvec3 t = normalize(modelViewMatrix * vec4(myTangent.xyz, 0.0)).xyz;\r\n" +
                            "\tvec3 b = myTangent.w*cross(n, t);\r\n" +
                            "\t\t\r\n" +
                            "\tvec3 tmpVec = myLightPositions.xyz - vertexPos;\r\n" +
                            "\r\n" +
                            "\tvec3 lv;\r\n" +
                            "\tvec3 ev;\r\n" +
                            "\t\r\n" +
                            "\tlv.x = dot(tmpVec, t);\r\n" +
                            "\tlv.y = dot(tmpVec, b);\r\n" +
                            "\tlv.z = dot(tmpVec, n);\r\n" +
                            "\t\r\n" +
                            "\tlightVec=lv;\r\n" +
                            "\t\r\n" +
                            "\ttmpVec = vertexPos*-1.0;\r\n" +
                            "\teyeVec.x = dot(tmpVec, t);\r\n" +
                            "\teyeVec.y = dot(tmpVec, b);\r\n" +
                            "\teyeVec.z = dot(tmpVec, n);\r\n" +
                            "\t\r\n" +
                            "\tgl_Position = modelViewProjectionMatrix * myPosition;\r\n" +
                            "}",
                    "precision mediump float;\r\n" +
                            "\r\n" +
                            "uniform sampler2D textureUnit0;\r\n" +
                            "uniform sampler2D textureUnit1;\r\n" +
                            "uniform sampler2D textureUnit2;\r\n" +
                            "\r\n" +
                            "uniform float shinyStrength;\r\n" +
                            "\r\n" +
                            "uniform vec4 ambientColor;\r\n" +
                            "uniform vec3 myDiffuseColors;\r\n" +
                            "\r\n" +
                            "varying vec2 texCoord[2];\r\n" +
                            "varying vec3 lightVec;\r\n" +
                            "varying vec3 eyeVec;\r\n" +
                            "\r\n" +
                            "const vec4 WHITE = vec4(1,1,1,1);\r\n" +
                            "\r\n" +
                            "void main() {\r\n" +
                            "\r\n" +
                            "\tvec4 vAmbient = ambientColor;\r\n" +
                            "\tvec3 vVec = normalize(eyeVec);\r\n" +
                            "\r\n" +
                            "\t//base == col\r\n" +
                            "\tvec4 base = texture2D(textureUnit0, texCoord[0]);\r\n" +
                            "\tvec3 bump = normalize(texture2D(textureUnit1, texCoord[0]).xyz * 2.0 - 1.0);\r\n" +
                            "\t\r\n" +
                            "\tfloat invRadius = 0.0003;\r\n" +
                            "\tfloat distSqr = dot(lightVec, lightVec);\r\n" +
                            "\tfloat att = clamp(1.0 - invRadius * sqrt(distSqr), 0.0, 1.0);\r\n" +
                            "\tvec3 lVec = lightVec * inversesqrt(distSqr);\r\n" +
                            "\t\r\n" +
                            "\tfloat diffuse = max(dot(lVec, bump), 0.0);\r\n" +
                            "\tvec4 vDiffuse = vec4(myDiffuseColors,0) * diffuse;\r\n" +
                            "\t\r\n" +
                            "\tfloat specular = pow(clamp(dot(reflect(-lVec, bump), vVec), 0.0, 1.0), 0.85);\r\n" +
                            "\tvec4 vSpecular = vec4(myDiffuseColors,0) * specular * 0.1;\r\n" +
                            "\t\r\n" +
                            "\tvec4 col = (vAmbient*base + vDiffuse*base + vSpecular ) * att*2.0;\r\n" +
                            "\t\r\n" +
                            "\tvec4 blend = texture2D(textureUnit2, texCoord[1]);\r\n" +
                            "\tcol = min(col / (1.0 - blend), 1.0);\r\n" +
                            "\r\n" +
                            "\tgl_FragColor = col;" +
                            "}");

            // The skeletal group is read from a raw resource through AssetDecryptor.decryptStream,
            // like the textures.
            InputStream is = context.getResources().openRawResource(R.raw.r9);
            AnimatedGroup ag = BonesIO.loadGroup(AssetDecryptor.decryptStream(is));

            // Refilled below so that index i in positions and sizes belongs to fish i.
            positions.clear();
            sizes.clear();

            // Each block defines one fish: its offset, a size that only seeds its phase, and a
            // speed for its rotation matrix. The ten blocks give the ten objects created below.
            positions.add(new SimpleVector(-0.98346f, 1.67802f, 0.44480f));
            sizes.add(new Float(0.3f));
            speeds.add(new Float(0.323f));

            positions.add(new SimpleVector(-1.69548f, 3.44840f, 1.21150f));
            sizes.add(new Float(0.7f));
            speeds.add(new Float(0.471f));

            positions.add(new SimpleVector(-2.86354f, 1.95466f, 0.37765f));
            sizes.add(new Float(0.2f));
            speeds.add(new Float(0.571f));

            positions.add(new SimpleVector(-0.63686f, 1.64188f, 2.31479f));
            sizes.add(new Float(0.8f));
            speeds.add(new Float(0.258f));

            positions.add(new SimpleVector(-1.43206f, -0.24385f, 0.83246f));
            sizes.add(new Float(0.5f));
            speeds.add(new Float(0.240f));

            positions.add(new SimpleVector(-0.63058f, -2.33322f, 0.12453f));
            sizes.add(new Float(0.1f));
            speeds.add(new Float(0.240f));

            positions.add(new SimpleVector(-1.53002f, -0.46091f, -0.67102f));
            sizes.add(new Float(0.0f));
            speeds.add(new Float(0.240f));

            positions.add(new SimpleVector(-0.89618f, 1.41984f, 1.90886f));
            sizes.add(new Float(0.6f));
            speeds.add(new Float(0.240f));

            positions.add(new SimpleVector(-2.69690f, -0.64048f, 0.64781f));
            sizes.add(new Float(0.9f));
            speeds.add(new Float(0.240f));

            positions.add(new SimpleVector(-1.00000f, -1.00000f, 1.00000f));
            sizes.add(new Float(0.4f));
            speeds.add(new Float(0.240f));

            // set the phase offset for every instance
            for (int i = 0; i < phases.length; i++) {
                // Truncated to int, so size 0.3 starts at phase 300 and size 0.0 at 0. The ten
                // sizes spread the starts from 0 to 900, inside the 1000-unit duration set on
                // closedRotation.
                phases[i] = (int) (((Float) sizes.get(i)) * 1000);
            }

            // Template for the first copy; reassigned to fish 0 inside the loop.
            Animated3D first = ag.get(0);

            // one fish instance per position, all sharing the data of the first instance
            for (int i = 0; i < positions.size(); i++) {
                // From the second pass on, first is fish 0, so fish 1 to 9 are copied from fish 0
                // rather than from the loaded group.
                Animated3D fish = new Animated3D(first, true);

                // Each fish gets its own matrix, combining 0.3f with that fish's offset from
                // positions, before it is handed to the fish.
                Matrix trans = new Matrix();
                trans.a(0.3f);
                trans.b((SimpleVector) positions.get(i));
                fish.b(trans);

                // Names run fish_school_0 to fish_school_9 in creation order.
                fish.a("fish_school_" + i);
                fish.a(tiTemp);
                fish.a(gls);
                fish.c(-1);
                // Every fish gets its own updater but all share gls, so each updater writes its
                // own fish's bone palette into the same shader uniforms.
                fish.a(new FishShaderUpdater(this, fish, gls));

                // Only fish 0 receives this call; its 50 and 6 equal the 50-frame wrap in
                // FishShaderUpdater and the six-entry skinPalette in the vertex shader.
                if (i == 0) {
                    fish.a(50, 6);
                    first = fish;
                }

                // Every fish, fish 0 included, is tied to fish 0 through both calls.
                fish.a(first);
                fish.b(first);
                fish.d(true);
                fish.F();

                // A fish's place in objects equals its index in positions, speeds and phases,
                // which the animator relies on.
                objects.add(fish);
            }
        }
        catch (Exception e) {
            throw new RuntimeException("Fish from cannot be loaded", e);
        }

        // Runs only after all ten fish exist.
        for (int i = 0; i < objects.size(); i++) {
            Animated3D model = (Animated3D) objects.get(i);
            model.h();
            model.I();
        }

        // Five control points forming a closed loop, passed to the animator as its first table.
        SplineTable closedPath = new SplineTable();
        closedPath.setClosed(true);
        closedPath.setPoints(
                new Vector3(-35, 13, -35),
                new Vector3(-64, 0, 0),
                new Vector3(-15, -25, -19),
                new Vector3(13, -36, -24),
                new Vector3(5, -16, -35)
        );

        // Eleven points with the first two and last two equal. Passed second, this is the table
        // the animator samples for every fish and whose duration wraps the phases.
        SplineTable closedRotation = new SplineTable();
        closedRotation.setClosed(true);
        closedRotation.setPoints(
                new Vector3(-3.201439, -9.422083,  6.884915),
                new Vector3(-3.201439, -9.422083,  6.884915),
                new Vector3(-2.541264, -9.479834,  4.170298),
                new Vector3(-1.819222, -9.535915,  1.698873),
                new Vector3(-1.165898, -9.576508,  0.068467),
                new Vector3(-0.367968, -9.572502, -1.172301),
                new Vector3( 0.670463, -9.510812, -2.226345),
                new Vector3( 2.036115, -9.388880, -3.149677),
                new Vector3( 4.071551, -9.196598, -4.163563),
                new Vector3( 6.811876, -8.932934, -5.290679),
                new Vector3( 6.811876, -8.932934, -5.290679)
        );
        // Phases advance 2 per update, so one full cycle of 1000 units takes 500 updates.
        closedRotation.setDuration(1000);

        // Must follow the loop above, since the animator's constructor sizes its rotations from
        // objects and reads speeds.
        actors.add(new FishSchoolAnimator(this, objects.get(0), closedPath, closedRotation));
    }
}
