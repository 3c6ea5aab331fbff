/*
 * Toggles music. When enabled, it disposes music and shows as pressed; otherwise it re-enables
 * music and plays track 0. So pressed means music is off.
 */
package com.elvora.game;

import com.badlogic.gdx.graphics.g2d.e;

final class MusicToggleButton extends MenuButton2 {
	private GameScreen game;
	MusicToggleButton(GameScreen game, String str, e[] musicRegions, float y){
		super(str, musicRegions, 32, y);
		this.game = game;
	}
	@Override
	public void onClick() {
		if(GameAssets.musicEnabled) {
			GameAssets.disposeMusics();
			GameAssets.musicEnabled = false;
			pressed = true;
		}else {
			GameAssets.musicEnabled = true;
			GameAssets.playMusic(0);
			pressed = false;
		}
	}
}
