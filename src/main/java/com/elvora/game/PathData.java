package com.elvora.game;

/**
 * Parallel arrays; nothing here ties groupCount to their lengths.
 */
final public class PathData {
	public int[] enemyTypes;
	public int[] enemyCounts;
	public int[] spawnedCounts;
	public int[] spawnPoints;
	public int groupCount;
}
