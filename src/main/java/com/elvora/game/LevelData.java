package com.elvora.game;

/**
 * Level Data
 */
public final class LevelData {

	/**
	 * Plain holder with public fields and no checks.
	 */
	public int width, height;
	
	public int seed;
	
	/** Path data of the level */
	public PathData tiles[];
}
