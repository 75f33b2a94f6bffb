// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): keeps state, draws nothing.
package com.threed.jpct;

/**
 * A scene object without a mesh: keeps its name, translation, rotation and texture matrices, scale,
 * visibility, texture, shader, render hook and user object; its render settings draw nothing, so they are not kept.
 */
public class Object3D {
	private static int nextId;

	private String name = "object" + (nextId++);
	final SimpleVector translation = new SimpleVector();
	private final Matrix rotation = new Matrix();
	private Matrix textureMatrix = new Matrix();
	private float scale = 1f;
	private boolean visible = true;
	boolean collisionTarget;
	private String textureName;
	private TextureInfo textureInfo;
	private GLSLShader shader;
	private IRenderHook hook;
	private Object userObject;

	/** An empty object (the stand-in keeps no triangles). */
	public Object3D(int maxTriangles) {
	}

	/** A copy of another object's mesh: the stand-in has no mesh, so the copy starts with default state. */
	public Object3D(Object3D other, boolean reuseMesh) {
	}

	/** mergeObjects: a new empty object (the stand-in has no meshes to merge). */
	public static Object3D mergeObjects(Object3D a, Object3D b) {
		return new Object3D(0);
	}

	/** mergeAll: a new empty object (the stand-in has no meshes to merge). */
	public static Object3D mergeAll(Object3D[] parts) {
		return new Object3D(0);
	}

	/** setName. */
	public void a(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** translate. */
	public void a(SimpleVector v) {
		translation.b(translation.x + v.x, translation.y + v.y, translation.z + v.z);
	}

	/** translate. */
	public void a(float x, float y, float z) {
		translation.b(translation.x + x, translation.y + y, translation.z + z);
	}

	/** getTranslation: copies the translation into v. */
	public void b(SimpleVector v) {
		v.b(translation.x, translation.y, translation.z);
	}

	/** clearTranslation. */
	public void s() {
		translation.b(0f, 0f, 0f);
	}

	/** getRotationMatrix: the object's own instance. */
	public Matrix r() {
		return rotation;
	}

	/** setRotationMatrix: copies m. */
	public void a(Matrix m) {
		rotation.d(m);
	}

	/** rotateY. */
	public void c(float w) {
		rotation.c(w);
	}

	/** rotateAxis: rotates the rotation matrix about the given axis. */
	public void a(SimpleVector axis, float w) {
		SimpleVector n = axis.b();
		float c = (float) Math.cos(w);
		float s = (float) Math.sin(w);
		float t = 1 - c;
		// right-handed rotation about n, written for row vectors (the transpose of the column form)
		Matrix r = new Matrix();
		r.a(0, t * n.x * n.x + c, t * n.x * n.y + s * n.z, t * n.x * n.z - s * n.y, 0f);
		r.a(1, t * n.x * n.y - s * n.z, t * n.y * n.y + c, t * n.y * n.z + s * n.x, 0f);
		r.a(2, t * n.x * n.z + s * n.y, t * n.y * n.z - s * n.x, t * n.z * n.z + c, 0f);
		rotation.a(r);
	}

	/** setTextureMatrix: keeps m itself. */
	public void b(Matrix m) {
		textureMatrix = m;
	}

	/** getTextureMatrix. */
	public Matrix t() {
		return textureMatrix;
	}

	/** getScale. */
	public float k() {
		return scale;
	}

	/** setScale. */
	public void d(float scale) {
		this.scale = scale;
	}

	/** setVisibility. */
	public void a(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisibility() {
		return visible;
	}

	/** setCollisionMode: any mode but 0 makes this a target of {@link World#a(SimpleVector, SimpleVector, float)}. */
	public void a(int mode) {
		collisionTarget = mode != 0;
	}

	/** setTexture by name. */
	public void b(String textureName) {
		this.textureName = textureName;
	}

	public void setTexture(TextureInfo info) {
		textureInfo = info;
	}

	/** setTexture. */
	public void a(TextureInfo info) {
		setTexture(info);
	}

	public void setShader(GLSLShader shader) {
		this.shader = shader;
	}

	/** setShader. */
	public void a(GLSLShader shader) {
		setShader(shader);
	}

	public GLSLShader getShader() {
		return shader;
	}

	/** setRenderHook. */
	public void a(IRenderHook hook) {
		this.hook = hook;
	}

	/** getRenderHook. */
	public IRenderHook y() {
		return hook;
	}

	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}

	/** setUserObject. */
	public void a(Object userObject) {
		setUserObject(userObject);
	}

	public Object getUserObject() {
		return userObject;
	}

	/** getUserObject. */
	public Object b() {
		return getUserObject();
	}

	/** setAdditionalColor. */
	public void a(RGBColor color) {
	}

	/** setSortOffset. */
	public void a(float offset) {
	}

	/** setTransparency (-1: opaque). */
	public void c(int transparency) {
	}

	/** setTransparencyMode. */
	public void d(int mode) {
	}

	/** setLighting. */
	public void b(int mode) {
	}

	/** setCulling. */
	public void c(boolean culling) {
	}

	/** build (no mesh: nothing to do). */
	public void h() {
	}

	/** Mesh setting before build (no mesh: nothing to do). */
	public void d(boolean flag) {
	}

	/** Mesh step before build (no mesh: nothing to do). */
	public void F() {
	}

	/** Mesh step after build (no mesh: nothing to do). */
	public void I() {
	}
}
