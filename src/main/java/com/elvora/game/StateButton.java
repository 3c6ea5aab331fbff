package com.elvora.game;

final class StateButton extends MenuButton2 {
	
	/** Containing menu */
	private GameScreen owner;

	StateButton(	
			final GameScreen owner,
			final String label, 
			final float x, 
			final float y) {
		
		// A null icon leaves both textures null, so only the label textures are drawn.
		super(label, (com.badlogic.gdx.graphics.g2d.e) null, x, y);
		
		this.owner = owner;
	}

	@Override
	public void onClick() {

		owner.difficulty = 1;
	}

}
