/*
 * Plays level 1 at low difficulty with every tool unlocked. It times the first spawns, then places
 * one tower of each type around the spawn tile with 500 gold. It runs until eight enemies die and
 * checks that a slow was applied and every tower fired. Then it waits for a life to be lost with a
 * 100 ms vibration, and for the round end. HUD numbers are read from the last frame by matching
 * the digit cells' source rectangles in Robolectric's bitmap description.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmap;

/** Job 10: the wave table spawns, enemies walk to the exit, all five towers fire, the HUD follows. */
public class WavesTest extends PlayDriver {

	/** The digit cells GameScreen cuts from ui/number.png (x, y; all 25 high), as the frame records them. */
	private static final int[][] DIGITS = {{2, 4, 21}, {25, 4, 17}, {44, 4, 19}, {65, 4, 19}, {85, 4, 20},
			{106, 4, 20}, {2, 38, 21}, {24, 38, 19}, {43, 38, 21}, {64, 38, 20}};

	@Test
	public void wavesWalkTowersFireAndTheHudFollows() throws Exception {
		GameConstants.toolLocked = new boolean[5]; // every tool unlocked, as a record can hold
		startToMenu();
		enterLevel("opt_diff_l");
		assertEquals(Arrays.asList(20, 60, 1, 2, 0), hud()); // lives, gold, wave, waves, score
		// The first enemy appears between 15.7 s and 16.1 s.
		idle(15700); // 15 s idle, then one enemy a second
		assertEquals(0, GameScreen.enemyGroup.a().size());
		idle(400);
		assertEquals(1, GameScreen.enemyGroup.a().size());
		idle(1000);
		assertEquals(2, GameScreen.enemyGroup.a().size());
		idle(10000); // wave 1's five have left the spawn; wave 2 (eight) starts 15 s after the last
		assertEquals(5, GameScreen.enemyGroup.a().size());

		Field gold = GameScreen.class.getDeclaredField("gold");
		gold.setAccessible(true);
		gold.set(null, 500);
		int[][] tiles = {{2, 10}, {0, 8}, {1, 10}, {1, 8}, {0, 10}}; // around the spawn tile (0, 9)
		for (int type = 0; type < 5; type++) {
			tapTile(tiles[type][0], tiles[type][1]);
			tapTool(type);
		}
		com.badlogic.gdx.a.a.d towers = stat("towerGroup");
		assertEquals(5, towers.a().size());
		// The five towers cost 20, 35, 30, 45 and 55, leaving 315.
		assertEquals(500 - 20 - 35 - 30 - 45 - 55, gold());

		boolean slowed = false;
		// Polls in 100 ms steps for at most 20 s, so the assert below fails instead of the loop
		// running on.
		for (int i = 0; i < 200 && GameScreen.killCount < 8; i++) {
			idle(100);
			for (Object enemy : GameScreen.enemyGroup.a()) {
				// Sampled at every step, so a slow seen on any enemy at any moment counts.
				slowed |= (Boolean) field(enemy, "slowed");
			}
		}
		assertEquals(8, GameScreen.killCount);
		assertTrue(slowed);
		for (Object tower : towers.a()) {
			assertTrue("tower " + ((Tower) tower).towerType, (Long) field(tower, "lastFireTime") > 0);
		}
		// Eight kills at 5 gold each on top of 315; the HUD score of 80 is 8 kills times 10 at low
		// difficulty.
		assertEquals(315 + 8 * 5, gold());
		assertEquals(Arrays.asList(20, 355, 2, 2, 80), hud());

		Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
		for (int i = 0; i < 150 && GameScreen.lives == 20; i++) {
			idle(100);
		}
		assertEquals(19, GameScreen.lives);
		// getMilliseconds holds the duration of the last vibrate call.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		for (int i = 0; i < 30 && GameScreen.screenState == 2; i++) {
			idle(1000);
		}
		// Five enemies reached the exit in all, taking lives from 20 to 15, before state 7 ends
		// the level.
		assertEquals(15, GameScreen.lives);
		assertEquals(7, GameScreen.screenState);
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** The numbers drawn with the digit cells in the last frame, in drawing order. */
	private static List<Integer> hud() {
		List<Integer> numbers = new ArrayList<>();
		String run = "";
		for (String line : ShadowBitmap.visualize(com.badlogic.gdx.j.b.frame).split("\n")) {
			int digit = -1;
			for (int d = 0; d < 10; d++) {
				int[] c = DIGITS[d];
				// A line matches digit d when it ends with that cell's source rectangle, Rect(x, y
				// - x + width, y + 25).
				if (line.endsWith("Rect(" + c[0] + ", " + c[1] + " - " + (c[0] + c[2]) + ", " + (c[1] + 25) + ")")) {
					digit = d;
				}
			}
			if (digit >= 0) {
				run += digit;
			} else if (!run.isEmpty()) {
				numbers.add(Integer.parseInt(run));
				run = "";
			}
		}
		return numbers;
	}
}
