/*
 * Walks a first play from the menu into level 1. It goes through level select, the difficulty
 * panel (state 12) and loading (state 42), then to the story (state 45). The story holds until a
 * tap, and play (state 2) then starts with level 0, difficulty 1, 50 gold, 20 lives and music
 * track 0. The second half quits through the pause menu, unlocks one more level and checks that
 * lv2 goes straight from loading into play.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelStartTest extends PlayDriver {

	@Test
	public void firstPlayAsksDifficultyThenLoadsShowsStoryAndPlays() throws Exception {
		GameScreen game = startToMenu();
		tap(button(0, "mm bt play"));
		assertEquals(43, GameScreen.screenState);
		idle(200);
		assertEquals(1, GameScreen.screenState);
		tap(button(1, "lv1"));
		assertEquals(12, GameScreen.screenState);
		tap(button(12, "opt_diff_m"));
		assertEquals(42, GameScreen.screenState);
		idle(1000);
		assertEquals(45, GameScreen.screenState);
		idle(3000);
		assertEquals(45, GameScreen.screenState);
		tap(400, 240);
		assertEquals(2, GameScreen.screenState);
		assertEquals(0, GameScreen.currentLevel);
		assertEquals(1, game.difficulty);
		assertEquals(50, gold());
		assertEquals(20, GameScreen.lives);
		assertEquals(0, GameAssets.currentMusic);

		// Later plays skip the difficulty, and levels past the first have no story.
		tap(32, 448);
		tap(button(5, "go_quit"));
		GameConstants.unlockedLevel = 1;
		// Only setting unlockedLevel leaves the level buttons as they were; this call rebuilds
		// their locks so lv2 becomes tappable.
		GameScreen.updateLevelLocks();
		tap(button(0, "mm bt play"));
		idle(200);
		tap(button(1, "lv2"));
		assertEquals(42, GameScreen.screenState);
		idle(1000);
		assertEquals(2, GameScreen.screenState);
		assertEquals(1, GameScreen.currentLevel);
		assertEquals(0, GameAssets.currentMusic);
	}
}
