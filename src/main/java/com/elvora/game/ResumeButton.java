package com.elvora.game;

/**
 * Placed at 0,0; goes to screen 0, as ReturnToMenuButton does.
 */
final class ResumeButton extends MenuButton2 {
	private GameScreen screen;

	ResumeButton(GameScreen hero, String string,
			com.badlogic.gdx.graphics.g2d.e region) {
		super(string, region, 0, 0);
		screen = hero;
	}

	@Override
	public final void onClick() {
		screen.changeState(0);
	}

}
