/*
 * Button at y 208 that sets difficulty 1 and clears pressed on every difficultyButtons entry
 * before pressing itself. In screen state 12 it also moves the game to state 42.
 */
package com.elvora.game;

import java.util.Iterator;

final class ModeOneButton extends MenuButton2 {
	private GameScreen game;

	ModeOneButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e texture, float x) {
		super(name, texture, x, 208);
		this.game = game;
	}

	@Override
	public void onClick() {
		game.difficulty = 1;
		Iterator iterator = GameScreen.difficultyButtons.iterator();
		while (iterator.hasNext())
			((MenuButton2) iterator.next()).pressed = false;
		pressed = true;

		if (GameScreen.screenState == 12) {
			game.changeState(42);
		}
	}
}
