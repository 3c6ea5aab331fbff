/*
 * Button placed at 0,0 whose click switches the game to state 5.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class OptionsButton extends MenuButton2 {
	private GameScreen game;
	OptionsButton(GameScreen game, String str, e region){
		super(str, region, 0, 0);
		this.game = game;
	}
	@Override
	public void onClick() {
		game.changeState(5);
	}
}
