package com.elvora.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.k;
import com.badlogic.gdx.utils.l;

import java.io.IOException;

public final class ConfigLoader {
	public static LevelData[] levels;
	public static EnemyInfo[] enemyInfos;
	public static StatsData[] towerInfos;

	private ConfigLoader() {
	}

	/**
	 * Levels load first; enemies and towers load afterwards even when level parsing fails.
	 */
	public static void loadLevels() {
		FileHandle xml_levels = com.badlogic.gdx.j.e.b("xml/level.xml");
		try {
			l root = new k()
					.parse(xml_levels);
			levels = new LevelData[root.b()];
			for (int i = 0; i < levels.length; i++) {
				System.out.println("level " + i + " info");
				levels[i] = new LevelData();
				l level = root
						.getChild(i);
				levels[i].width = Integer
						.parseInt(level.a("life"));
				levels[i].height = level.b();
				levels[i].tiles = new PathData[levels[i].height];
				// tower4 is checked first, so the highest marker present sets seed; with none,
				// seed is 1.
				if (level.a("tower4") != null) {
					levels[i].seed = 4;
				} else if (level.a("tower3") != null) {
					levels[i].seed = 3;
				} else if (level.a("tower2") != null) {
					levels[i].seed = 2;
				} else
					levels[i].seed = 1;
				for (int j = 0; j < levels[i].height; j++) {
					levels[i].tiles[j] = new PathData();
					l tile = level.getChild(j);
					final int count = tile.b();
					levels[i].tiles[j].count = count;
					levels[i].tiles[j].xs = new int[count];
					levels[i].tiles[j].ys = new int[count];
					levels[i].tiles[j].ranks = new int[count];
					levels[i].tiles[j].states = new int[count];
					// xs, ys and states are filled from type, number and start.
					for (int k = 0; k < count; k++) {
						levels[i].tiles[j].xs[k] = Integer
								.parseInt(tile.getChild(k).a("type"));
						levels[i].tiles[j].ys[k] = Integer
								.parseInt(tile.getChild(k).a("number"));
						levels[i].tiles[j].states[k] = Integer
								.parseInt(tile.getChild(k).a("start"));
					}
				}
			}
		} catch (Exception e) {
			// Any parse failure is printed and swallowed, leaving levels null or partly filled.
			e.printStackTrace();
			System.out.println("loading level config failed!!!");
		}
		loadEnemies(com.badlogic.gdx.j.e.b("xml/enemy.xml"));
		loadTowers(com.badlogic.gdx.j.e.b("xml/Tower.xml"));

	}

	private static void loadEnemies(FileHandle enemyXml) {
		// Only IOException is caught, here and in loadTowers; a bad number throws
		// NumberFormatException out of loadLevels.
		try {
			l root = new k()
					.parse(enemyXml);
			int count = root.b();
			enemyInfos = new EnemyInfo[count];
			for (int i = 0; i < count; i++) {
				enemyInfos[i] = new EnemyInfo();
				l enemy = root
						.getChild(i);
				enemyInfos[i].speed = Integer.parseInt(enemy.c("speed").c());
				enemyInfos[i].life = Integer.parseInt(enemy.c("life").c());
				enemyInfos[i].money = Integer.parseInt(enemy.c("money").c());
				// goThrough is true exactly when gothrough is 0.
				enemyInfos[i].goThrough = Integer.parseInt(enemy.c("gothrough")
						.c()) == 0 ? true : false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private static void loadTowers(FileHandle TowerXml) {
		try {
			l root = new k()
					.parse(TowerXml);
			int count = root.b();
			towerInfos = new StatsData[count];
			for (int i = 0; i < count; i++) {
				l Tower = root.getChild(i);
				towerInfos[i] = new StatsData();
				// Fields do not follow the XML names: kind from power, rate from speed, health
				// from range, attack from buy, price from upgrade.
				towerInfos[i].kind = Integer.parseInt(Tower.c("power").c());
				towerInfos[i].rate = Float.parseFloat(Tower.c("speed").c());
				towerInfos[i].health = Integer.parseInt(Tower.c("range").c());
				towerInfos[i].attack = Integer.parseInt(Tower.c("buy").c());
				towerInfos[i].price = Integer.parseInt(Tower.c("upgrade").c());
				// freeze and freezetime are optional; when absent, range and level stay unset.
				if (Tower.c("freeze") != null) {
					towerInfos[i].range = Integer
							.parseInt(Tower.c("freeze").c());
				}
				if (Tower.c("freezetime") != null) {
					towerInfos[i].level = Integer.parseInt(Tower
							.c("freezetime").c());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
