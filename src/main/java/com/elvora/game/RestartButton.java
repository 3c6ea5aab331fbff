/*
 * Button at a caller-given position whose click calls game.restartLevel().
 */
package com.elvora.game;

final class RestartButton extends MenuButton2 {
	private GameScreen game;

	RestartButton(GameScreen game, String name, com.badlogic.gdx.graphics.g2d.e texture, float x, float y) {
		super(name, texture, x, y);
		this.game = game;
	}

	@Override
	public void onClick() {
		game.restartLevel();
	}
}
