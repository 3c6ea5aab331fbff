package com.elvora.game;

/**
 * Mutable holder with no checks; unset fields stay zero.
 */
final public class StatsData {
	public int attack;
	public int range;
	public int health;
	public float rate;
	public int level;
	public int price;
	public int kind;

}
