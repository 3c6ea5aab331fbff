/*
 * Button at x 32 whose click moves the game to state 9.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class ShopButton extends MenuButton2 {
	private GameScreen game;
	ShopButton(GameScreen game, String str, e region, float y){
		super(str, region, 32, y);
		this.game = game;
	}
	@Override
	public void onClick() {
		game.changeState(9);
	}
}
