/*
 * Button built with a null region whose click only sets game.difficulty to 0, with no state
 * change.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class SetDifficultyZeroButton extends MenuButton2 {
	private GameScreen game;
	SetDifficultyZeroButton(GameScreen game, String str, float x, float y){
		super(str, (e)null, x, y);
		this.game = game;
	}
	@Override
	public void onClick() {
		game.difficulty = 0;
	}
}
