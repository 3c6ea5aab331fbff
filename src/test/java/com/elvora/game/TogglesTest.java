/*
 * Checks the music and sound toggles on the main menu (list 0, buttons 5 and 6) and in the pause
 * menu (list 5, buttons 5 and 4). Each tap flips the enabled flag and the pressed look. Music
 * comes back on the track of the current screen.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TogglesTest extends GameDriver {

	/**
	 * Track 1 is the menu's and track 0 the level's, as the two calls below pass.
	 */
	private static boolean musicPlaying(int track) {
		return GameAssets.currentMusic == track && com.badlogic.gdx.j.c.musics.stream().anyMatch(music -> music.playing);
	}

	private void toggleTwice(MenuButton2 music, MenuButton2 sound, int track) {
		tap(music);
		// Off means no music object plays at all, not only the current track.
		assertFalse(GameAssets.musicEnabled || com.badlogic.gdx.j.c.musics.stream().anyMatch(m -> m.playing));
		assertTrue(music.pressed);
		tap(music);
		assertTrue(GameAssets.musicEnabled && musicPlaying(track));
		assertFalse(music.pressed);
		tap(sound);
		assertFalse(GameAssets.soundEnabled);
		assertTrue(sound.pressed);
		tap(sound);
		assertTrue(GameAssets.soundEnabled);
		assertFalse(sound.pressed);
	}

	@Test
	public void musicAndSoundToggleOnMainMenuAndInPauseMenu() throws Exception {
		startToMenu();
		assertTrue(musicPlaying(1));
		toggleTwice((MenuButton2) GameScreen.allButtonLists[0].get(5), (MenuButton2) GameScreen.allButtonLists[0].get(6), 1);

		tap((MenuButton2) GameScreen.allButtonLists[0].get(0));
		idle(200);
		tap((MenuButton2) GameScreen.levelButtons.get(0));
		tap((MenuButton2) GameScreen.difficultyButtons.get(1));
		idle(1000);
		tap(400, 240);
		assertEquals(2, GameScreen.screenState);
		tap((MenuButton2) GameScreen.allButtonLists[2].get(0));
		assertEquals(5, GameScreen.screenState);
		toggleTwice((MenuButton2) GameScreen.allButtonLists[5].get(5), (MenuButton2) GameScreen.allButtonLists[5].get(4), 0);
	}
}
