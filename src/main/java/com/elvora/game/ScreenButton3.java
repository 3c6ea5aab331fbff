package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class ScreenButton3 extends MenuButton2 {

	private GameScreen owner;
	
	ScreenButton3(GameScreen owner, String name, e region, float x, float y) {
		super(name, region, x, y);
		this.owner = owner;
	}

	/**
	 * State 3 is below 40, so touches go to allButtonLists[3].
	 */
	public final void onClick() {
		owner.changeState(3);
	}
}
