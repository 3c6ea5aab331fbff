package com.elvora.game;

/**
 * Placed at 0,0; a click always changes to screen 0.
 */
final class ReturnToMenuButton extends MenuButton2 {
	private GameScreen screen;

	ReturnToMenuButton(GameScreen hero, String string,
			com.badlogic.gdx.graphics.g2d.e region) {
		super(string, region, 0, 0);
		screen = hero;
	}

	@Override
	public final void onClick() {
		screen.changeState(0);
	}

}
