/*
 * Base of the game tests. Each test gets a fresh ranking server on a free port, published through
 * the ranking.url property, and startToMenu builds the activity and lets app time run to the menu.
 * The input helpers turn taps, drags and button presses into MotionEvents on the engine's view.
 * idle and await move Robolectric's main looper clock, which is what makes frames run.
 */
package com.elvora.game;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elvora.dog.TestMain;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import ranking.RankingServer;

/**
 * Runs TestMain as the start command does (800x480, the ranking server stand-in on a free local
 * port) and drives it with touches on its view. Each test class runs in its own JVM (surefire
 * reuseForks=false), because the game keeps its state in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = {"com.elvora", "com.badlogic"})
public abstract class GameDriver {

	protected HttpServer server;
	protected ActivityController<TestMain> controller;
	protected TestMain main;
	protected View view;

	@Before
	public final void startServer() throws Exception {
		server = RankingServer.start(0);
		// Set before any activity is built, so the game's client uses this test's port.
		System.setProperty("ranking.url", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public final void stopServer() {
		server.stop(0);
	}

	/** Starts TestMain and lets the splash (states 40 and 41) run to the main menu. */
	protected GameScreen startToMenu() {
		controller = Robolectric.buildActivity(TestMain.class).setup();
		main = controller.get();
		// The engine's view is the first child of the content frame, and touches are sent straight
		// to it.
		view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		idle(8500);
		return GameScreen.instance;
	}

	/** Lets app time pass; frames run as the clock moves. */
	protected static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** Lets frames run until the condition holds, giving background threads real time too. */
	protected static boolean await(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 20 ms real sleep plus 20 ms of looper time, about 4 s each, and
		// then the final check is returned, so false means a timeout.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			// This also runs UI-thread tasks that background threads posted.
			ShadowLooper.runUiThreadTasks();
		}
		return condition.getAsBoolean();
	}

	/** Lets time pass until no thread of that class is alive. */
	protected static boolean ended(Class<? extends Thread> type) throws InterruptedException {
		// Threads are matched with instanceof, so subclasses of the type count too.
		return await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(type::isInstance));
	}

	/** A short press at a screen point (pixels, y down). */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The 50 ms gaps let a frame see each event separately.
		idle(50);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	/** Taps the middle of a menu button (its box is in y-up units). */
	protected void tap(MenuButton2 button) {
		// The y value is flipped against the 480-pixel screen height; for example, o = 100 and q =
		// 60 give y = 480 − 130 = 350.
		tap(button.n_2 + button.p / 2, 480 - (button.o + button.q / 2));
	}

	/** Presses at one point, moves to another in steps, and lets go there. */
	protected void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		// Ten moves 20 ms apart, each at step/10 of the way; for example, from x 600 to 400 the
		// first move is at 580.
		for (int step = 1; step <= 10; step++) {
			idle(20);
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * step / 10, y0 + (y1 - y0) * step / 10);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		idle(50);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event whose down time equals its event time, with no meta state.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
