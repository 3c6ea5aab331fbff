/*
 * Toggles sound: turning it off disposes sounds, clears the flag and marks the button pressed;
 * turning it on only sets the flag and unpresses the button.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class SoundButton extends MenuButton2 {
	
	private GameScreen owner;
	
	SoundButton(GameScreen owner, String name, e[] regions, float x, float y) {
		super(name, regions, x, y);
		this.owner = owner;
	}

	public final void onClick() {
		if(GameAssets.soundEnabled) {
			GameAssets.disposeSounds();
			GameAssets.soundEnabled = false;
			pressed = true;
		}
		else {
			GameAssets.soundEnabled = true;
			pressed = false;
		}
	}

}
