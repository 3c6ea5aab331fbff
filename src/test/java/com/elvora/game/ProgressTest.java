/*
 * Writes a record file in the layout the game reads, starts the game and checks the loaded flags,
 * scores, difficulty, unlocked level and tool locks. It then plays level 1 until two enemies exist
 * and pauses. The file is read back field by field to check what the pause wrote. After resume the
 * game stays in the pause menu with spawning frozen until go_back.
 */
package com.elvora.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the record is read on start and written on pause; a resume mid-play lands in the pause menu. */
public class ProgressTest extends PlayDriver {

	/**
	 * Written as the record's last five booleans and expected back unchanged after the pause.
	 */
	private static final boolean[] TOOLS = {false, false, false, true, true};

	@Test
	public void recordReadOnStartWrittenOnPauseAndResumeShowsThePauseMenu() throws Exception {
		// Mode 0 is Context.MODE_PRIVATE, which replaces any earlier file.
		try (DataOutputStream out = new DataOutputStream(RuntimeEnvironment.getApplication().openFileOutput("record", 0))) {
			out.writeBoolean(false); // registered
			out.writeBoolean(true); // registering declined
			out.writeBoolean(true); // played before
			// There are 8 tables of 20 ints each, read into highScores[table][slot]. Slot 0 of
			// table 0 gets 500 and slot 1 gets 900, so the rewrite has to reorder them.
			for (int i = 0; i < 8 * 20; i++) {
				out.writeInt(i == 0 ? 500 : i == 1 ? 900 : 0);
			}
			out.writeInt(2); // difficulty
			out.writeInt(3); // unlocked level
			for (boolean locked : TOOLS) {
				out.writeBoolean(locked);
			}
		}
		GameScreen game = startToMenu();
		assertTrue(GameConstants.registerDeclined && GameConstants.hasPlayed);
		assertEquals(900, GameConstants.highScores[0][1]);
		assertEquals(2, game.difficulty);
		assertArrayEquals(TOOLS, GameConstants.toolLocked);
		assertTrue(button(1, "lv4").active);
		assertFalse(button(1, "lv5").active);

		enterLevel("no difficulty asked once played");
		assertEquals(2, GameScreen.screenState);
		assertEquals(40, gold()); // hard
		// The 15 s wait, then one spawn a second, leaves exactly two enemies at 17.1 s.
		idle(17100);
		assertEquals(2, GameScreen.enemyGroup.a().size());
		controller.pause();
		assertEquals(5, GameScreen.screenState);
		try (DataInputStream in = new DataInputStream(main.openFileInput("record"))) {
			assertFalse(in.readBoolean());
			assertTrue(in.readBoolean());
			assertTrue(in.readBoolean());
			assertEquals(900, in.readInt()); // each table sorted high to low
			assertEquals(500, in.readInt());
			// Skips the other 158 scores, 4 bytes each, to reach the difficulty.
			in.skipBytes((8 * 20 - 2) * 4);
			assertEquals(2, in.readInt());
			assertEquals(3, in.readInt());
			for (boolean locked : TOOLS) {
				assertEquals(locked, in.readBoolean());
			}
			// -1 is end of file, so nothing is written after the tool locks.
			assertEquals(-1, in.read());
		}

		controller.resume();
		idle(1000);
		assertEquals(5, GameScreen.screenState);
		assertEquals(2, GameScreen.enemyGroup.a().size());
		tap(button(5, "go_back"));
		assertEquals(2, GameScreen.screenState);
		idle(1000);
		assertEquals(3, GameScreen.enemyGroup.a().size());
	}
}
