/*
 * Button at x 104 whose click moves the game to state 2 through changeState.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class StartButton extends MenuButton2 {
	private GameScreen game;
	StartButton(GameScreen game, String str, e region, float y){
		super(str, region, 104, y);
		this.game = game;
	}
	@Override
	public void onClick() {
		game.changeState(2);
	}
}
