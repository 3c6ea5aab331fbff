/*
 * Mutable static game state read and written directly: registration and play flags, difficulty,
 * unlocked level, an 8 by 20 score table and tool locks.
 */
package com.elvora.game;

public final class GameConstants {

	public static boolean			registered;
	
	public static boolean			registerDeclined;
	
	public static boolean			hasPlayed;	
	
	public static int				difficulty;
	
	public static int				unlockedLevel;	
	
	public static int[][]	highScores = new int[8][20];
	
	public static boolean[]	toolLocked = {false, false, true, true, true};
	
}
