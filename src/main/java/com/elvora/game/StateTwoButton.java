/*
 * Button at y 128 that sets the screen's difficulty to 2. It clears pressed on every
 * GameScreen.difficultyButtons entry, presses itself, and moves to state 42 only while screenState
 * is 12.
 */
package com.elvora.game;

import java.util.Iterator;

final class StateTwoButton extends MenuButton2 {
	private GameScreen screen;

	StateTwoButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e region, float x) {
		super(name, region, x, 128);
		screen = game;

	}

	@Override
	public final void onClick() {
		screen.difficulty = 2;
		Iterator iterator = GameScreen.difficultyButtons.iterator();
		while (iterator.hasNext()) {
			MenuButton2 button = (MenuButton2) iterator.next();
			button.pressed = false;
		}
		pressed = true;
		if (GameScreen.screenState ==12)
			screen.changeState(42);

	}

}
