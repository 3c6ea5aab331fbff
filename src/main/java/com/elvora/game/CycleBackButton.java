/*
 * Button whose click moves the owner's helpPage back one, wrapping below 0 to the last index of
 * helpPageTextures; with 4 pages, page 0 becomes 3.
 */
package com.elvora.game;

final class CycleBackButton extends MenuButton2 {
	
	/** Containing menu */
	private GameScreen owner;

	CycleBackButton(	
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
		
		owner.helpPage--;
		if (owner.helpPage < 0) {
			owner.helpPage = owner.helpPageTextures.length-1;
		}
	}

}
