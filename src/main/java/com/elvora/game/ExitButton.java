package com.elvora.game;

/**
 * Y is fixed at 0. The mail goes through the static GameScreen.sendFeedbackMail.
 */
final class ExitButton extends MenuButton2 {
	private GameScreen screen;

	ExitButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e region, float x) {
		super(name, region, x, 0);
		screen = game;
	}

	@Override
	public final void onClick() {
		GameScreen.sendFeedbackMail();
	}

}
