package com.valdenor.oceanblue3d.engine;

/**
 * Names a loadable asset: its texture name, its path and its raw resource id.
 */
public class AssetInfo {
	/**
	 * Plain holder: fields stay null or 0 until a caller sets them.
	 */
	public String name;
	public String path;
	public int resourceId;
}
