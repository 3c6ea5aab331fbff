package com.elvora.game;

import java.util.Iterator;

final class SpeedSixButton extends MenuButton2 {

	private GameScreen game;

	SpeedSixButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e texture, float x, float y) {
		super(name, texture, x, y);
		this.game = game;
	}

	@Override
	public void onClick() {
		// Sets currentLevel to 6 and copies it to selectedLevel; clearing all levelButtons first
		// leaves only this one pressed.
		GameScreen.currentLevel = 6;
		GameScreen.selectedLevel=GameScreen.currentLevel;
		Iterator iterator = GameScreen.levelButtons.iterator();
		while (iterator.hasNext())
			((MenuButton2) iterator.next()).pressed = false;
		pressed = true;
		GameScreen.startLevelOrShowScores(game);
	}

}
