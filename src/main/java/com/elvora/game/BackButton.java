/*
 * Menu button whose click sends the shared GameScreen back to state 0 through changeState.
 */
package com.elvora.game;

final class BackButton extends MenuButton2 {
	private GameScreen game;

	BackButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e texture, float x, float y) {
		super(name, texture, x, y);
		this.game = game;
	}

	@Override
	public void onClick() {
		game.changeState(0);
	}
}
