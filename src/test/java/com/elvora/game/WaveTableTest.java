/*
 * Opens level 4 at low difficulty and counts enemies after fixed idle times to check the order,
 * kind and start row of every spawn.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** Level 4's first wave: two groups, each its own enemy kind and spawn point, then the next wave waits 15 s. */
public class WaveTableTest extends PlayDriver {

	@Test
	public void groupsSpawnTheirKindAtTheirStartInOrder() throws Exception {
		GameConstants.unlockedLevel = 3; // levels 1 to 4 unlocked, as a record can hold
		startToMenu();
		tap(button(0, "mm bt play"));
		idle(200);
		tap(button(1, "lv4"));
		tap(button(12, "opt_diff_l"));
		idle(1000);
		assertEquals(2, GameScreen.screenState);
		idle(26100); // 15 s idle, then 5 of type 1 at start 0 and 5 of type 2 at start 1, one a second
		List<com.badlogic.gdx.a.a.e> enemies = GameScreen.enemyGroup.a();
		assertEquals(10, enemies.size());
		for (int i = 0; i < 10; i++) {
			// Table types 1 and 2 show up as kind 0 and 1, and the next wave's kind 2 follows the
			// same offset.
			assertEquals(i < 5 ? 0 : 1, ((Enemy) enemies.get(i)).kind);
		}
		assertEquals(9 * 64, ((Enemy) enemies.get(4)).o, 0); // map row 2 of 12, still on its start row
		assertEquals(2 * 64, ((Enemy) enemies.get(9)).o, 0); // map row 9
		assertEquals(1, GameScreen.getWaveProgress());
		idle(14500); // the next wave: 15 s idle from the last spawn, then 1 s
		assertEquals(10, enemies.size());
		idle(1000);
		assertEquals(11, enemies.size());
		assertEquals(2, ((Enemy) enemies.get(10)).kind);
	}
}
