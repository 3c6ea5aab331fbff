package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class ScreenButton9 extends MenuButton2 {

	private GameScreen owner;
	
	ScreenButton9(GameScreen owner, String name, e region, float x, float y) {
		super(name, region, x, y);
		this.owner = owner;
	}

	public final void onClick() {
		// State 9 is below 40, so touches go to allButtonLists[9].
		owner.changeState(9);
	}
}
