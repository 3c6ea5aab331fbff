package com.elvora.game;

final class NextRoundButton extends MenuButton2 {
	private GameScreen game;

	NextRoundButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.e texture, float x, float y) {
		super(name, texture, x, y);
		this.game = game;
	}

	@Override
	public void onClick() {
		GameScreen.unlockRewardTool();
		game.changeState(0);
		// updateLevelLocks runs last, so it sees the raised unlocked level.
		GameConstants.unlockedLevel++;
		GameScreen.updateLevelLocks();
	}
}
