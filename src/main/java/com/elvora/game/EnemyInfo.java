/*
 * Holds one enemy's stats, filled from enemy.xml by ConfigLoader.loadEnemies.
 */
package com.elvora.game;

/**
 * 数据实体类
 * 代表敌人数据
 */
public final class EnemyInfo {
    public int speed;
    public int life;
    public int money;
    public boolean goThrough;
}
