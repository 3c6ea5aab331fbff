/*
 * Button placed at (0, 0); clicking it switches the stored GameScreen to state 0.
 */
package com.elvora.game;

final class ReturnToMenuButton extends MenuButton2 {
	private GameScreen screen;

	ReturnToMenuButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e region) {
		super(name, region, 0, 0);
		screen = game;
	}

	@Override
	public final void onClick() {
		screen.changeState(0);
	}

}
