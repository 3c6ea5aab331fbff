/*
 * Button built with a null region, whose click calls changeState(0) on the game.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class CloseButton extends MenuButton2 {
	private GameScreen game;
	CloseButton(GameScreen game, String str, float x, float y){
		super(str, (e)null, x, y);
		this.game = game;
	}
	@Override
	public void onClick() {
		game.changeState(0);
	}
}
