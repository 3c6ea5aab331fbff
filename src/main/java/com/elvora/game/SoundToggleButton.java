/*
 * Toggles sound. When on, it disposes sounds, clears the flag and shows as pressed; when off, it
 * only sets the flag again and plays nothing.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class SoundToggleButton extends MenuButton2 {
	private GameScreen game;
	SoundToggleButton(GameScreen game, String str, e[] soundRegions, float y){
		super(str, soundRegions, 32, y);
		this.game = game;
	}
	@Override
	public void onClick() {
		if(GameAssets.soundEnabled) {
			GameAssets.disposeSounds();
			GameAssets.soundEnabled = false;
			pressed = true;
		}else {
			GameAssets.soundEnabled = true;
			pressed = false;
		}
	}
}
