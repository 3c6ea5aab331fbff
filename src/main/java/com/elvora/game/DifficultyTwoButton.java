package com.elvora.game;

import java.util.Iterator;

/**
 * Difficulty and difficultyLevel are always set to the same value.
 */
final class DifficultyTwoButton extends MenuButton2 {
	private GameScreen screen;

	DifficultyTwoButton(GameScreen hero, String string,
			com.badlogic.gdx.graphics.g2d.e region, float x, float y) {
		super(string, region, x, y);
		screen = hero;
	}

	@Override
	public final void onClick() {
		GameScreen.currentLevel = 2;
		GameScreen.spareCount = 2;
		Iterator iterator = GameScreen.levelButtons.iterator();
		while (iterator.hasNext()) {
			MenuButton2 button = (MenuButton2) iterator.next();
			button.pressed = false;
		}
		pressed = true;
		GameScreen.startLevelOrShowScores(screen);
	}
}
