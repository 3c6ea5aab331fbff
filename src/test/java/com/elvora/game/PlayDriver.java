/*
 * Lets in-play tests act as a player would while reading GameScreen's state directly. Menu buttons
 * are found by their label, private statics are read by reflection, and map or tool positions are
 * turned into screen taps through the camera.
 */
package com.elvora.game;

import java.lang.reflect.Field;

/** GameDriver plus the way into level 1 and the map's coordinates, for the in-play tests. */
public abstract class PlayDriver extends GameDriver {

	/** From the main menu into level 1 (lv1), picking the difficulty if asked, past the story. */
	protected void enterLevel(String difficulty) {
		tap(button(0, "mm bt play"));
		idle(200);
		tap(button(1, "lv1"));
		// State 12 appears only on a first play; when it is skipped the argument is never read, so
		// callers may pass null or any text.
		if (GameScreen.screenState == 12) {
			tap(button(12, difficulty));
		}
		idle(1000);
		tap(400, 240);
	}

	protected static MenuButton2 button(int list, String label) {
		for (Object button : GameScreen.allButtonLists[list]) {
			if (((MenuButton2) button).l.equals(label)) {
				return (MenuButton2) button;
			}
		}
		// An unknown label fails at once with the label as the message instead of returning null.
		throw new AssertionError(label);
	}

	/** A private static of GameScreen. */
	@SuppressWarnings("unchecked")
	protected static <T> T stat(String name) throws Exception {
		Field field = GameScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		// Works only for static fields, since get(null) throws for an instance field.
		return (T) field.get(null);
	}

	/** Taps a world point (y up) through the camera. */
	protected void tapWorld(float x, float y) {
		com.badlogic.gdx.graphics.h camera = GameScreen.camera;
		tap((x - camera.a.a + camera.j_2 / 2) * 800 / camera.j_2, (camera.a.b + camera.k / 2 - y) * 480 / camera.k);
	}

	/** Taps the middle of tile (column, grid row), grid row 0 at the bottom. */
	protected void tapTile(int column, int row) {
		// Tiles are 64 world units square, so column 2, row 10 taps world point (160, 672).
		tapWorld(column * 64 + 32, row * 64 + 32);
	}

	/** Taps the middle of a build (0-4) or upgrade-menu (5, 6) tool. */
	protected void tapTool(int type) throws Exception {
		com.badlogic.gdx.a.a.d group = stat(type < 5 ? "buildGroup" : "upgradeGroup");
		// Type 5 takes the upgrade group's first tool and type 6 its second; UpgradeSellTest shows
		// 5 selling and 6 upgrading.
		ToolButton tool = (ToolButton) group.a().get(type < 5 ? type : type - 5);
		tapWorld(tool.n_2 + tool.p / 2, tool.o + tool.q / 2);
	}

	protected static int gold() throws Exception {
		return (Integer) stat("gold");
	}
}
