package com.elvora.game;

final class StartRoundButton extends MenuButton2 {
	private GameScreen game;

	StartRoundButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e texture, float x, float y) {
		super(name, texture, x, y);
		this.game = game;
	}

	@Override
	public void onClick() {
		game.changeState(2);
		// Restarts the level's waves and the round clock; level locks update after the unlocked
		// level rises.
		GameScreen.resetWave(GameScreen.currentLevel);
		game.setRoundState(0);
		GameScreen.unlockRewardTool();
		GameConstants.unlockedLevel++;
		GameScreen.updateLevelLocks();
	}
}
