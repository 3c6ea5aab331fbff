package com.elvora.game;

final class NextLevelButton extends MenuButton2 {
	
	/** Containing menu */
	private GameScreen owner;

	NextLevelButton(	
			final GameScreen owner, 
			final String label, 
			final com.badlogic.gdx.graphics.g2d.e texture, 
			final float x, 
			final float y) {
		
		super(label, texture, x, y);
		
		this.owner = owner;
	}

	@Override
	public void onClick() {
		
		// The level's reward tool is unlocked before the level changes.
		GameScreen.unlockRewardTool();
		
		// Below 7 the level advances and screen 42 opens. At 7 or above the level stays and screen
		// 1 opens. The unlocked level rises either way, then the level locks update.
		if (GameScreen.currentLevel < 7) {
			GameScreen.currentLevel++;
			owner.changeState(42);
		} else {
			owner.changeState(1);
		}
		
		GameConstants.unlockedLevel += 1;
		
		GameScreen.updateLevelLocks();
	}
}
