/*
 * Button created at 0,0 whose click returns the game to state 0 through changeState.
 */
package com.elvora.game;

final class ReturnButton extends MenuButton2 {
	private GameScreen game;

	ReturnButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e texture) {
		super(name, texture, 0, 0);
		this.game = game;
	}

	@Override
	public void onClick() {
		game.changeState(0);
	}
}
