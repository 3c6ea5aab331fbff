/*
 * Button at x 32 whose click calls game.restartLevel().
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class MenuButton extends MenuButton2 {
	private GameScreen game;
	MenuButton(GameScreen game, String str, e region, float y){
		super(str, region, 32, y);
		this.game = game;
	}
	@Override
	public void onClick() {
		game.restartLevel();
	}
}
