package com.valdenor.oceanblue3d.fish;

import com.valdenor.oceanblue3d.engine.ControllerBase;

/**
 * Base class for controllers that require additional references and routines
 * so that their behaviour can realign itself for a specific state.
 */
public abstract class FishController extends ControllerBase {
	final AquariumScene scene;
	
	/**
	 * Null until initialize() runs, then NONE.
	 */
	protected FishState behaviour;
	
	public FishController(AquariumScene scene) {
		super();
		
		this.scene = scene;
	}
	
	@Override
	protected void initialize() {
		super.initialize();
		
		behaviour = FishState.NONE;
	}

	/**
	 * Fish calls this before every state switch, so it runs at each run start and end.
	 */
	public abstract void prepare();
	/**
	 * Fish calls this only while getBehaviour() is not ESCAPE.
	 */
	public abstract void escape();

	public FishState getBehaviour() {
		return behaviour;
	}

}
