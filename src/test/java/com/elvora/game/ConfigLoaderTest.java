/*
 * Loads the game's XML configuration through ConfigLoader and compares each parsed level, wave,
 * enemy and tower with a DOM parse of the same asset. Index i of each ConfigLoader array is
 * matched with the i-th element child of the file's root. The loops run over the XML's element
 * counts, so the length asserts (8, 9, 15) are what tie the array sizes to the files.
 */
package com.elvora.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

	/**
	 * Only element children are kept, in document order. Whitespace text and comments are skipped,
	 * so the indices line up with ConfigLoader's arrays.
	 */
	private static Element[] children(Node node) {
		java.util.List<Element> elements = new java.util.ArrayList<>();
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				elements.add((Element) child);
			}
		}
		return elements.toArray(new Element[0]);
	}

	private static int number(Element element, String name) {
		// Parses the text of the first descendant with that tag. A missing tag throws
		// NullPointerException, and non-integer text throws NumberFormatException.
		return Integer.parseInt(element.getElementsByTagName(name).item(0).getTextContent());
	}

	@Test
	public void levelsEnemiesAndTowersAreLoadedAsTheXmlSays() throws Exception {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		// This must be assigned before loadLevels. The test's own parse reads the same files
		// through the AssetManager directly.
		com.badlogic.gdx.j.e = new com.badlogic.gdx.AssetFiles(assets);
		ConfigLoader.loadLevels();
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		Element[] levels = children(factory.newDocumentBuilder().parse(assets.open("xml/level.xml")).getDocumentElement());
		assertEquals(8, ConfigLoader.levels.length);
		for (int i = 0; i < levels.length; i++) {
			LevelData level = ConfigLoader.levels[i];
			Element[] waves = children(levels[i]);
			assertEquals(Integer.parseInt(levels[i].getAttribute("life")), level.lives);
			// towerCount is 4 whenever a tower4 attribute is present, whatever its value, and 1
			// otherwise.
			assertEquals(levels[i].hasAttribute("tower4") ? 4 : 1, level.towerCount);
			assertEquals(waves.length, level.waveCount);
			for (int w = 0; w < waves.length; w++) {
				Element[] groups = children(waves[w]);
				PathData wave = level.waves[w];
				assertEquals(groups.length, wave.groupCount);
				// type is the enemy kind + 1 (xs), number the amount (ys), start the spawn point
				// (states); ranks counts the spawned and starts at zero.
				for (int g = 0; g < groups.length; g++) {
					assertEquals(Integer.parseInt(groups[g].getAttribute("type")), wave.enemyTypes[g]);
					assertEquals(Integer.parseInt(groups[g].getAttribute("number")), wave.enemyCounts[g]);
					assertEquals(Integer.parseInt(groups[g].getAttribute("start")), wave.spawnPoints[g]);
				}
				// A new int array of groups.length holds all zeros, so every spawned count must
				// start at zero.
				assertArrayEquals(new int[groups.length], wave.spawnedCounts);
			}
		}

		Element[] enemies = children(factory.newDocumentBuilder().parse(assets.open("xml/enemy.xml")).getDocumentElement());
		assertEquals(9, ConfigLoader.enemyInfos.length);
		for (int i = 0; i < enemies.length; i++) {
			EnemyInfo enemy = ConfigLoader.enemyInfos[i];
			assertEquals(number(enemies[i], "speed"), enemy.speed);
			assertEquals(number(enemies[i], "life"), enemy.life);
			assertEquals(number(enemies[i], "money"), enemy.money);
			// goThrough is true exactly when the gothrough value is 0; for example,
			// <gothrough>1</gothrough> gives false.
			assertEquals(number(enemies[i], "gothrough") == 0, enemy.goThrough);
		}

		Element[] towers = children(factory.newDocumentBuilder().parse(assets.open("xml/Tower.xml")).getDocumentElement());
		assertEquals(15, ConfigLoader.towerInfos.length);
		for (int i = 0; i < towers.length; i++) {
			StatsData tower = ConfigLoader.towerInfos[i];
			// Only towers with a freeze element have slow values. For the rest, both slow fields
			// must be 0, and freeze and freezetime are never read.
			boolean ice = towers[i].getElementsByTagName("freeze").getLength() > 0;
			assertEquals(number(towers[i], "power"), tower.power);
			// speed is parsed as a float and compared with fireDelay with a delta of 0, so it must
			// match exactly.
			assertEquals(Float.parseFloat(towers[i].getElementsByTagName("speed").item(0).getTextContent()), tower.fireDelay, 0);
			assertEquals(number(towers[i], "range"), tower.range);
			assertEquals(number(towers[i], "buy"), tower.buyCost);
			assertEquals(number(towers[i], "upgrade"), tower.upgradeCost);
			assertEquals(ice ? number(towers[i], "freeze") : 0, tower.slowPercent);
			assertEquals(ice ? number(towers[i], "freezetime") : 0, tower.slowTime);
		}
	}
}
