package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class ScreenButton10 extends MenuButton2 {

	private GameScreen owner;
	
	/**
	 * x is fixed at 36, so only y varies.
	 */
	ScreenButton10(GameScreen owner, String name, e region, float y) {
		super(name, region, 36, y);
		this.owner = owner;
	}

	/**
	 * In state 10, InputHandler sends pans to scrollLevels and touches to allButtonLists[10].
	 */
	public final void onClick() {
		owner.changeState(10);
	}
}
