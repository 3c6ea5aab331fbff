package com.elvora.game;

/**
 * Y is fixed at 0. Exit goes through the static GameScreen.exitGame.
 */
final class ExitButton extends MenuButton2 {
	private GameScreen screen;

	ExitButton(GameScreen hero, String string,
			com.badlogic.gdx.graphics.g2d.e region, float x) {
		super(string, region, x, 0);
		screen = hero;
	}

	@Override
	public final void onClick() {
		GameScreen.sendFeedbackMail();
	}

}
