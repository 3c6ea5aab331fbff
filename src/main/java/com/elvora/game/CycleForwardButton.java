/*
 * Button whose click moves the owner's helpPage forward one, wrapping past the last index of
 * helpPageTextures to 0; with 4 pages, page 3 becomes 0.
 */
package com.elvora.game;

final class CycleForwardButton extends MenuButton2 {
	
	/** Containing menu */
	private GameScreen owner;

	CycleForwardButton(	
			final GameScreen owner,
			final String label,
			final com.badlogic.gdx.graphics.g2d.e[] texture, 
			final float x, 
			final float y) {
		
		super(label,texture, x, y);
		
		this.owner = owner;
	}

	@Override
	public void onClick() {
		
		owner.helpPage++;
		if (owner.helpPage > owner.helpPageTextures.length-1) {
			owner.helpPage = 0;
		}
	}

}
