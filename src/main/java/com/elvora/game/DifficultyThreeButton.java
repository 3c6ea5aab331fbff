/*
 * Menu button that picks level 3. It clears pressed on every entry in GameScreen.levelButtons,
 * marks itself pressed so it alone shows as chosen, then calls GameScreen.startLevelOrShowScores
 * with the screen it was given.
 */
package com.elvora.game;

import java.util.Iterator;

/**
 * Y is fixed at 70. currentLevel and selectedLevel both become 3.
 */
final class DifficultyThreeButton extends MenuButton2 {
	private GameScreen screen;

	DifficultyThreeButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e region, float x) {
		super(name, region, x, 70);
		screen = game;
	}

	@Override
	public final void onClick() {
		GameScreen.currentLevel = 3;
		GameScreen.selectedLevel = 3;
		Iterator iterator = GameScreen.levelButtons.iterator();
		while (iterator.hasNext()) {
			MenuButton2 button = (MenuButton2) iterator.next();
			button.pressed = false;
		}
		pressed = true;
		GameScreen.startLevelOrShowScores(screen);
	}

}
