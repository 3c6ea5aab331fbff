package com.elvora.game;

/**
 * Parallel arrays; nothing here ties count to their lengths.
 */
final public class PathData {
	public int[] xs;
	public int[] ys;
	public int[] ranks;
	public int[] states;
	public int count;
}
