package com.elvora.game;

final class BackButton2 extends MenuButton2 {
	
	/** Containing menu */
	private GameScreen owner;

	BackButton2(	
			final GameScreen owner, 
			final String label, 
			final com.badlogic.gdx.graphics.g2d.e texture) {
		
		// Passes 0 for x and y, and the one texture serves both states.
		super(label, texture, 0, 0);
		
		this.owner = owner;
	}

	@Override
	public void onClick() {

		owner.changeState(0);
	}

}
