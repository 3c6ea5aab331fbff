/*
 * Button at y 288 that sets difficulty 0 and clears pressed on every difficultyButtons entry
 * before pressing itself. In screen state 12 it also moves the game to state 42.
 */
package com.elvora.game;

import java.util.Iterator;

final class ModeZeroButton extends MenuButton2 {

	private GameScreen game;

	ModeZeroButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e texture, float x) {
		super(name, texture, x, 288);
		this.game = game;
	}

	@Override
	public void onClick() {
		game.difficulty = 0;

		Iterator iterator = GameScreen.difficultyButtons.iterator();
		while (iterator.hasNext())
			((MenuButton2) iterator.next()).pressed = false;
		pressed = true;

		if (GameScreen.screenState == 12) {
			game.changeState(42);
		}
	}
}
