/*
 * Toggles music: turning it off disposes the music and marks the button pressed; turning it on
 * sets the flag, calls playMusic(1) and unpresses the button.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class MusicButton extends MenuButton2 {
	
	private GameScreen owner;
	
	MusicButton(GameScreen owner, String name, e[] regions, float x, float y) {
		super(name, regions, x, y);
		this.owner = owner;
	}

	public final void onClick() {
		if(GameAssets.musicEnabled) {
			GameAssets.disposeMusics();
			GameAssets.musicEnabled = false;
			pressed = true;
		}
		else {
			GameAssets.musicEnabled = true;
			GameAssets.playMusic(1);
			pressed = false;
		}
	}

}
