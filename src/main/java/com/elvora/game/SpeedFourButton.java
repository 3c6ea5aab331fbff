package com.elvora.game;

import java.util.Iterator;

final class SpeedFourButton extends MenuButton2 {
	private GameScreen game;

	SpeedFourButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e texture, float x) {
		super(name, texture, x, 70);
		this.game = game;
	}

	@Override
	public void onClick() {
		// Sets currentLevel to 4 and copies it to selectedLevel; clearing all levelButtons first
		// leaves only this one pressed.
		GameScreen.currentLevel = 4;
		GameScreen.selectedLevel=GameScreen.currentLevel;
		Iterator iterator = GameScreen.levelButtons.iterator();
		while (iterator.hasNext())
			((MenuButton2) iterator.next()).pressed = false;
		pressed = true;
		GameScreen.startLevelOrShowScores(game);
	}
}
