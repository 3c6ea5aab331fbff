package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

import java.util.Iterator;

final class ResetButton extends MenuButton2 {
	
	private GameScreen owner;
	
	ResetButton(GameScreen owner, String name, e region, float x, float y) {
		super(name, region, x, y);
		this.owner = owner;
	}

	/**
	 * Every level button is unpressed before this one is pressed, so it alone stays
	 * highlighted.
	 */
	public final void onClick() {
		GameScreen.currentLevel = 0;
		GameScreen.selectedLevel = 0;
		Iterator<MenuButton2> it = GameScreen.levelButtons.iterator();
		while(it.hasNext()) {
			it.next().pressed = false;
		}
		pressed = true;
		GameScreen.startLevelOrShowScores(owner);
	}

}
