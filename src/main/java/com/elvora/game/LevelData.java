package com.elvora.game;

/**
 * Level Data
 */
public final class LevelData {

	/**
	 * Plain holder with public fields and no checks.
	 */
	public int lives, waveCount;
	
	public int towerCount;
	
	/** Waves of the level */
	public PathData waves[];
}
