package com.elvora.game;

final class StartRoundButton extends MenuButton2 {
	private GameScreen game;

	StartRoundButton(GameScreen game, String name,
			com.badlogic.gdx.graphics.g2d.TextureRegion texture, float x, float y) {
		super(name, texture, x, y);
		this.game = game;
	}

	@Override
	public void onClick() {
		game.setState(2);
		// Loads the map for the current sk and starts at wave 0; stats are saved after lives rise.
		GameScreen.loadMap(GameScreen.sk);
		game.setWave(0);
		GameScreen.resetLevel();
		GameConstants.lives++;
		GameScreen.saveStats();
	}
}
