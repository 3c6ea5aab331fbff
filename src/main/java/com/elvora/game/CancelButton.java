/*
 * Button fixed at x 32 whose click returns the GameScreen to state 0.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class CancelButton extends MenuButton2 {
	private GameScreen game;
	CancelButton(GameScreen game, String str, e region, float y){
		super(str, region, 32, y);
		this.game = game;
	}
	@Override
	public void onClick() {
		game.changeState(0);
	}
}
