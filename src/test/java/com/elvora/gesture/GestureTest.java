/*
 * Feeds an anonymous GestureHandler timed runs of d, e and f calls with pointer ids, then compares
 * the callbacks it makes, in order, with the expected taps, pans and zooms.
 */
package com.elvora.gesture;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Runs under Robolectric so that the handler's System.currentTimeMillis follows the test clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.elvora"})
public class GestureTest {

	private final List<String> events = new ArrayList<>();
	private boolean consumeUp;

	private final GestureHandler gestures = new GestureHandler() {
		public boolean onDown(int x, int y, int pointer) { return false; }
		public boolean onUp(int x, int y, int pointer) { return consumeUp; }
		public void zoom(boolean in) { events.add("zoom " + in); }
		public void pan(int dx, int dy) { events.add("pan " + dx + "," + dy); }
		public void tap(int x, int y, int pointer) { events.add("tap " + x + "," + y); }
	};

	private static void wait(int ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	@Test
	public void tapOnlyWhenShortAndNotConsumed() {
		gestures.d(5, 6, 0);
		// A 299 ms hold gives the only tap. A 300 ms hold gives none, and neither does a quick
		// release that onUp consumes.
		wait(299);
		gestures.e(5, 6, 0);
		gestures.d(5, 6, 0);
		wait(300);
		gestures.e(5, 6, 0);
		consumeUp = true;
		gestures.d(7, 8, 0);
		gestures.e(7, 8, 0);
		assertEquals(Arrays.asList("tap 5,6"), events);
	}

	@Test
	public void panOnlyBeyondTenPixelsSinceTheLastPan() {
		gestures.d(100, 100, 0);
		// (10, -10) from the start does not pan. (11, -5) does and becomes the new reference, so x
		// 120 (9 on) is ignored and 122 pans 11, 0.
		gestures.f(110, 90, 0);
		gestures.f(111, 95, 0);
		gestures.f(120, 95, 0);
		gestures.f(122, 95, 0);
		assertEquals(Arrays.asList("pan 11,-5", "pan 11,0"), events);
	}

	@Test
	public void pinchStepsOfTwentyPixelsAndNoPanUntilBothUp() {
		gestures.d(100, 100, 0);
		gestures.d(200, 100, 1);
		gestures.f(100, 100, 0);
		gestures.f(200, 100, 1);
		// The spread grows from 100 to 120 for a zoom in and 121 adds only 1. The drop to 40 gives
		// one zoom out, not four.
		gestures.f(220, 100, 1);
		gestures.f(221, 100, 1);
		gestures.f(140, 100, 1);
		gestures.e(140, 100, 1);
		// Pointer 0 moving after pointer 1 lifts pans nothing; only the fresh touch below pans 20,
		// 0.
		gestures.f(50, 50, 0);
		wait(300);
		gestures.e(50, 50, 0);
		gestures.d(100, 100, 0);
		gestures.f(120, 100, 0);
		assertEquals(Arrays.asList("zoom true", "zoom false", "pan 20,0"), events);
	}

	@Test
	public void secondFingerMovingAloneDoesNotPan() {
		gestures.d(100, 100, 0);
		gestures.d(300, 100, 1);
		// No zoom is expected either, though the spread grows from 200 to 230. In the pinch test,
		// f had been called for pointer 0 before the zooms came.
		gestures.f(330, 100, 1);
		assertEquals(Arrays.asList(), events);
	}
}
