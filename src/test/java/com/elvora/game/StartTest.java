/*
 * Starts TestMain and follows the splash states 40 and 41 into the menu within about 9 s. It then
 * checks that menu music track 1 is playing, the account client has initialized and SaveThread has
 * finished.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameDriver {

	@Test
	public void splashLeadsToMenuWithMusicAndAccountSetUp() throws Exception {
		controller = org.robolectric.Robolectric.buildActivity(com.elvora.dog.TestMain.class).setup();
		idle(1000);
		assertEquals(40, GameScreen.screenState);
		idle(3000);
		assertEquals(41, GameScreen.screenState);
		idle(5200);
		assertEquals(0, GameScreen.screenState);
		assertEquals(1, GameAssets.currentMusic);
		assertTrue(com.badlogic.gdx.j.c.musics.stream().anyMatch(music -> music.playing));
		assertTrue(await(() -> GameScreen.appClient.isInitialized()));
		assertTrue(ended(SaveThread.class));
	}
}
