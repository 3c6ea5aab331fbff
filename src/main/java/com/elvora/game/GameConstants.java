package com.elvora.game;

public final class GameConstants {

	public static boolean			soundOn;
	
	public static boolean			musicOn;
	
	public static boolean			paused;	
	
	public static int				gold;
	
	public static int				lives;	
	
	public static int[][]	towerRangeTable = new int[8][20];
	
	/**
	 * Read by ToolButton types 0 to 4: true draws a fixed image, false draws a cost.
	 */
	public static boolean[]	pathCells = {false, false, true, true, true};
	
}
