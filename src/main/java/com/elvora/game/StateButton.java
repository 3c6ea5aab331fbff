package com.elvora.game;

final class StateButton extends MenuButton2 {
	
	/** Containing menu */
	private GameScreen owner;

	StateButton(	
			final GameScreen owner,
			final String label, 
			final float n_2, 
			final float o) {
		
		// A null icon leaves both textures null, so only the label textures are drawn.
		super(label, (com.badlogic.gdx.graphics.g2d.e) null, n_2, o);
		
		this.owner = owner;
	}

	@Override
	public void onClick() {

		owner.difficulty = 1;
	}

}
