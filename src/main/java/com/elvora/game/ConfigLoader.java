/*
 * Reads three XML files into public static arrays. loadLevels parses level.xml into LevelData
 * objects, each with one PathData per wave, and then calls loadEnemies for enemy.xml and
 * loadTowers for Tower.xml. Each array is sized from the parsed root and filled by child index, so
 * the order of entries in the file sets the index used later, such as the enemy kind. An
 * IOException in the enemy or tower loader, or any exception in the level loader, is printed
 * rather than thrown. The array is then left null or partly filled.
 */
package com.elvora.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.k;
import com.badlogic.gdx.utils.l;

import java.io.IOException;

public final class ConfigLoader {
	/**
	 * One entry per root child of level.xml, in document order.
	 */
	public static LevelData[] levels;
	/**
	 * Indexed by enemy kind; Enemy.load reads it for every kind except 9.
	 */
	public static EnemyInfo[] enemyInfos;
	/**
	 * Tower stats from Tower.xml, one entry per root child.
	 */
	public static StatsData[] towerInfos;

	private ConfigLoader() {
	}

	/**
	 * The enemy and tower loads run after the level try block, so they still happen when level
	 * parsing fails.
	 */
	public static void loadLevels() {
		FileHandle levelXml = com.badlogic.gdx.j.e.b("xml/level.xml");
		try {
			l root = new k()
					.parse(levelXml);
			levels = new LevelData[root.b()];
			for (int i = 0; i < levels.length; i++) {
				System.out.println("level " + i + " info");
				levels[i] = new LevelData();
				l level = root
						.getChild(i);
				// A non-numeric value throws NumberFormatException. The catch below prints it, and
				// this level and all later entries stay null.
				levels[i].lives = Integer
						.parseInt(level.a("life"));
				levels[i].waveCount = level.b();
				levels[i].waves = new PathData[levels[i].waveCount];
				// tower4 is checked first, so the highest marker present sets towerCount; with
				// none, towerCount is 1.
				if (level.a("tower4") != null) {
					levels[i].towerCount = 4;
				} else if (level.a("tower3") != null) {
					levels[i].towerCount = 3;
				} else if (level.a("tower2") != null) {
					levels[i].towerCount = 2;
				} else
					levels[i].towerCount = 1;
				for (int j = 0; j < levels[i].waveCount; j++) {
					levels[i].waves[j] = new PathData();
					l wave = level.getChild(j);
					final int count = wave.b();
					levels[i].waves[j].groupCount = count;
					levels[i].waves[j].enemyTypes = new int[count];
					levels[i].waves[j].enemyCounts = new int[count];
					// Only allocated here, so every group's spawned count starts at zero.
					levels[i].waves[j].spawnedCounts = new int[count];
					levels[i].waves[j].spawnPoints = new int[count];
					// enemyTypes, enemyCounts and spawnPoints are filled from type, number and
					// start.
					for (int g = 0; g < count; g++) {
						// Group g fills index g of each parallel array, so all four arrays share
						// the length count.
						levels[i].waves[j].enemyTypes[g] = Integer
								.parseInt(wave.getChild(g).a("type"));
						levels[i].waves[j].enemyCounts[g] = Integer
								.parseInt(wave.getChild(g).a("number"));
						levels[i].waves[j].spawnPoints[g] = Integer
								.parseInt(wave.getChild(g).a("start"));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("loading level config failed!!!");
		}
		loadEnemies(com.badlogic.gdx.j.e.b("xml/enemy.xml"));
		loadTowers(com.badlogic.gdx.j.e.b("xml/Tower.xml"));

	}

	private static void loadEnemies(FileHandle enemyXml) {
		try {
			l root = new k()
					.parse(enemyXml);
			int count = root.b();
			enemyInfos = new EnemyInfo[count];
			for (int i = 0; i < count; i++) {
				enemyInfos[i] = new EnemyInfo();
				l enemy = root
						.getChild(i);
				// A non-numeric value throws NumberFormatException. This IOException catch does
				// not take it, so it propagates out of loadLevels.
				enemyInfos[i].speed = Integer.parseInt(enemy.c("speed").c());
				enemyInfos[i].life = Integer.parseInt(enemy.c("life").c());
				enemyInfos[i].money = Integer.parseInt(enemy.c("money").c());
				// True only when the parsed value is 0; any other number gives false.
				enemyInfos[i].goThrough = Integer.parseInt(enemy.c("gothrough")
						.c()) == 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private static void loadTowers(FileHandle towerXml) {
		try {
			l root = new k()
					.parse(towerXml);
			int count = root.b();
			towerInfos = new StatsData[count];
			for (int i = 0; i < count; i++) {
				l tower = root.getChild(i);
				towerInfos[i] = new StatsData();
				towerInfos[i].power = Integer.parseInt(tower.c("power").c());
				// Parsed as a float, unlike the integer fields around it.
				towerInfos[i].fireDelay = Float.parseFloat(tower.c("speed").c());
				towerInfos[i].range = Integer.parseInt(tower.c("range").c());
				towerInfos[i].buyCost = Integer.parseInt(tower.c("buy").c());
				towerInfos[i].upgradeCost = Integer.parseInt(tower.c("upgrade").c());
				// freeze and freezetime are optional; when absent, slowPercent and slowTime stay
				// unset.
				if (tower.c("freeze") != null) {
					towerInfos[i].slowPercent = Integer
							.parseInt(tower.c("freeze").c());
				}
				if (tower.c("freezetime") != null) {
					towerInfos[i].slowTime = Integer.parseInt(tower
							.c("freezetime").c());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
