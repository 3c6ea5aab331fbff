package com.elvora.game;

import java.util.Iterator;

final class SpeedSixButton extends MenuButton2 {

	private GameScreen game;

	SpeedSixButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.TextureRegion texture, float x, float y) {
		super(name, texture, x, y);
		this.game = game;
	}

	@Override
	public void onClick() {
		// Sets sk to 6 and copies it to savedSK; clearing all speedButtons first leaves only this
		// one pressed.
		GameScreen.sk = 6;
		GameScreen.savedSK=GameScreen.sk;
		Iterator iterator = GameScreen.speedButtons.iterator();
		while (iterator.hasNext())
			((MenuButton2) iterator.next()).pressed = false;
		pressed = true;
		game.updateDifficulty();
	}

}
