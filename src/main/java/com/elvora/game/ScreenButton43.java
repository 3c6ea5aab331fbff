/*
 * Clicking switches the owner to state 43; at 40 or above, InputHandler passes touches to no
 * button list.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class ScreenButton43 extends MenuButton2 {

	private GameScreen owner;
	
	ScreenButton43(GameScreen owner, String name, e region, float x, float y) {
		super(name, region, x, y);
		this.owner = owner;
	}

	public final void onClick() {
		owner.changeState(43);
	}
}
