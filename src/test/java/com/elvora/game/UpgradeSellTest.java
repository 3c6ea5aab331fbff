/*
 * Builds a type-0 tower on tile (2, 10) at low difficulty and works its tower menu. Tapping the
 * tower opens the upgrade tools with it selected, and tool 6 upgrades it with the costs and stats
 * asserted. At level 3 tool 6 neither charges nor changes anything. Tool 5 sells the tower for
 * half its total cost and empties the tile.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class UpgradeSellTest extends PlayDriver {

	@Test
	public void towerMenuUpgradesFromTowerXmlAndSellsForHalf() throws Exception {
		startToMenu();
		enterLevel("opt_diff_l");
		int[][] grid = stat("grid");
		tapTile(2, 10);
		tapTool(0);
		assertEquals(40, gold());
		Tower tower = (Tower) ((com.badlogic.gdx.a.a.d) stat("towerGroup")).a().get(0);

		tapTile(2, 10);
		assertTrue(GameScreen.upgradeVisible);
		assertSame(tower, GameScreen.selectedTower);
		tapTool(6);
		assertFalse(GameScreen.upgradeVisible);
		// 40 - 25 = 15: the first upgrade costs 25, raising totalCost from 20 to 45, and the next
		// will cost 35.
		assertEquals(15, gold());
		assertEquals(2, tower.level);
		assertEquals(450, tower.fireDelay);
		assertEquals(176, tower.range);
		assertEquals(18, tower.damage);
		assertEquals(45, tower.totalCost);
		assertEquals(35, tower.upgradeCost);

		// Up to the last level; there the upgrade tool is marked and does nothing.
		Field gold = GameScreen.class.getDeclaredField("gold");
		gold.setAccessible(true);
		gold.set(null, 100);
		tapTile(2, 10);
		tapTool(6);
		// 100 - 35 = 65, and totalCost rises from 45 to 80.
		assertEquals(65, gold());
		assertEquals(3, tower.level);
		assertEquals(192, tower.range);
		assertEquals(80, tower.totalCost);
		tapTile(2, 10);
		tapTool(6);
		assertEquals(65, gold());
		assertEquals(3, tower.level);

		tapTile(2, 10);
		tapTool(5);
		idle(100);
		// 65 plus half of the 80 total cost.
		assertEquals(105, gold());
		assertEquals(40, GameScreen.totalSpent);
		assertEquals(0, grid[10][2]);
		assertEquals(0, ((com.badlogic.gdx.a.a.d) stat("towerGroup")).a().size());
	}
}
