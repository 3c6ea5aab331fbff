/*
 * Tests GameScreen's score arithmetic without running the game. The kill score is kills times 10,
 * 20 or 30 by difficulty, and the total adds 100 per life and 10 per gold. The private insertScore
 * keeps one level's 20-entry table descending, skips a score that beats no entry and drops the
 * last entry.
 */
package com.elvora.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;

/** The score rules the results and the high-score table rest on. */
public class ScoreRulesTest {

	@Test
	public void killScoreByDifficultyAndTotalWithLivesAndGold() throws Exception {
		// getKillScore reads difficulty from the static instance, so one must exist.
		GameScreen.instance = new GameScreen();
		GameScreen.killCount = 7;
		int[] perKill = {10, 20, 30};
		for (int difficulty = 0; difficulty < 3; difficulty++) {
			GameScreen.instance.difficulty = difficulty;
			assertEquals(7 * perKill[difficulty], GameScreen.getKillScore());
		}
		GameScreen.lives = 12;
		Field gold = GameScreen.class.getDeclaredField("gold");
		gold.setAccessible(true);
		gold.set(null, 37);
		// 210 from kills, 1200 from lives and 370 from gold, with difficulty left at 2.
		assertEquals(7 * 30 + 12 * 100 + 37 * 10, GameScreen.getTotalScore());
	}

	@Test
	public void insertKeepsTheTableDescendingAndDropsTheLast() throws Exception {
		Method insert = GameScreen.class.getDeclaredMethod("insertScore", int.class, int.class);
		insert.setAccessible(true);
		int[] table = GameConstants.highScores[3];
		Arrays.fill(table, 0);
		table[0] = 500;
		table[1] = 300;
		table[2] = 100;
		insert.invoke(null, 3, 300);
		assertArrayEquals(new int[] {500, 300, 300, 100, 0}, Arrays.copyOf(table, 5));
		insert.invoke(null, 3, 0); // not above any entry: not stored
		assertEquals(0, table[4]);
		for (int i = 0; i < table.length; i++) {
			table[i] = 1000 - i;
		}
		insert.invoke(null, 3, 2000);
		assertEquals(2000, table[0]);
		assertEquals(1000 - 18, table[19]); // 981, the old last, dropped
		// Only table 3 is touched; table 2 keeps its zero.
		assertEquals(0, GameConstants.highScores[2][0]);
	}
}
