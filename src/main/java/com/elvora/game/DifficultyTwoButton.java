/*
 * Menu button that picks level 2 at a caller-given position. It clears pressed on every entry in
 * GameScreen.levelButtons, marks itself pressed so it alone shows as chosen, then calls
 * GameScreen.startLevelOrShowScores with its stored screen.
 */
package com.elvora.game;

import java.util.Iterator;

/**
 * currentLevel and selectedLevel are always set to the same value.
 */
final class DifficultyTwoButton extends MenuButton2 {
	private GameScreen screen;

	DifficultyTwoButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e region, float x, float y) {
		super(name, region, x, y);
		screen = game;
	}

	@Override
	public final void onClick() {
		GameScreen.currentLevel = 2;
		GameScreen.selectedLevel = 2;
		Iterator iterator = GameScreen.levelButtons.iterator();
		while (iterator.hasNext()) {
			MenuButton2 button = (MenuButton2) iterator.next();
			button.pressed = false;
		}
		pressed = true;
		GameScreen.startLevelOrShowScores(screen);
	}
}
