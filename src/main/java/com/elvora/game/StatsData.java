/*
 * Plain mutable holder of cost, range, power, delay and slow values.
 */
package com.elvora.game;

final public class StatsData {
	public int buyCost;
	public int slowPercent;
	public int range;
	public float fireDelay;
	public int slowTime;
	public int upgradeCost;
	public int power;

}
