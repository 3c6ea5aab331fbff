/*
 * Button placed at the origin; clicking it calls changeState(0) on the screen passed to its
 * constructor.
 */
package com.elvora.game;

final class ResumeButton extends MenuButton2 {
	private GameScreen screen;

	ResumeButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e region) {
		super(name, region, 0, 0);
		screen = game;
	}

	@Override
	public final void onClick() {
		screen.changeState(0);
	}

}
