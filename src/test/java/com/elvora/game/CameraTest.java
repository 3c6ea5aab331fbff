/*
 * Checks panning and pinch zoom by sending synthetic one- and two-finger MotionEvents to the game
 * view and reading GameScreen.camera afterwards. assertInsideMap keeps the view within a map 20 ×
 * 64 = 1280 wide and 12 × 64 = 768 high. Each pinch waits 40 ms of app time between moves, so
 * frames see every step.
 */
package com.elvora.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;

public class CameraTest extends PlayDriver {

	/** Two fingers on a horizontal line through the middle, from half-distance `from` to `to`. */
	private void pinch(float from, float to) {
		fingers(MotionEvent.ACTION_DOWN, 1, from);
		// The pointer index 1 is shifted into the action, which marks the second finger going
		// down.
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, from);
		for (int step = 1; step <= 10; step++) {
			idle(40);
			// Ten moves, each at step/10 of the way. For pinch(200, 100), the first move puts the
			// fingers at a half-distance of 190.
			fingers(MotionEvent.ACTION_MOVE, 2, from + (to - from) * step / 10);
		}
		fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, to);
		fingers(MotionEvent.ACTION_UP, 1, to);
		idle(50);
	}

	private void fingers(int action, int count, float half) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Finger 0 is left and finger 1 is right of x 400, at y 240, the middle of the 800 ×
			// 480 screen.
			coords[i].x = i == 0 ? 400 - half : 400 + half;
			coords[i].y = 240;
		}
		long now = SystemClock.uptimeMillis();
		// The event has no meta or button state, a precision of 1, and device, edge flags, source
		// and flags all 0.
		MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void assertInsideMap() {
		com.badlogic.gdx.graphics.h camera = GameScreen.camera;
		assertTrue(camera.a.a - camera.j_2 / 2 >= 0 && camera.a.a + camera.j_2 / 2 <= 20 * 64);
		assertTrue(camera.a.b - camera.k / 2 >= 0 && camera.a.b + camera.k / 2 <= 12 * 64);
	}

	@Test
	public void dragPansAndPinchZoomsInsideTheMap() throws Exception {
		startToMenu();
		enterLevel("opt_diff_l");
		com.badlogic.gdx.graphics.h camera = GameScreen.camera;
		assertEquals(400, camera.a.a, 0);
		assertEquals(528, camera.a.b, 0);

		// The map follows the finger: left and up moves the view right and down.
		drag(600, 300, 400, 240);
		assertEquals(600, camera.a.a, 0);
		// The finger moves 200 left and 60 up, so camera.a.a goes from 400 to 600 and camera.a.b
		// from 528 to 468.
		assertEquals(468, camera.a.b, 0);
		// A long drag down stops at the top edge.
		drag(400, 100, 400, 400);
		assertEquals(600, camera.a.a, 0);
		// A 300-pixel drag down would give 468 + 300 = 768, but the view is clamped to 768 − 480/2
		// = 528, the bound that assertInsideMap checks.
		assertEquals(768 - 240, camera.a.b, 0);

		// Fingers closing zoom out (a bigger view), kept inside the map and below zoomMax.
		pinch(200, 100);
		assertTrue(camera.j_2 > 800 && camera.k > 480);
		assertInsideMap();
		pinch(200, 100);
		// Repeated zoom-out is capped at 1.4 times the 800 width, plus 1 for rounding.
		assertTrue(camera.j_2 <= 800 * 1.4f + 1);
		// The ratio 480/800 = 0.6 is kept while zooming.
		assertEquals(camera.j_2 * 0.6f, camera.k, 1);
		assertInsideMap();
		// Fingers opening zoom back in, never past the level's start.
		pinch(100, 200);
		pinch(100, 200);
		// Two opening pinches return exactly to 800 × 480 and go no further.
		assertEquals(800, camera.j_2, 0.01);
		assertEquals(480, camera.k, 0.01);
		assertInsideMap();
	}
}
