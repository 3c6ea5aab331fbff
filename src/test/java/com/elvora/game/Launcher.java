/*
 * Runs the game once for a scripted session instead of assertions. Every event time is counted
 * from the start, and idleUntil advances the clock to it. Between events, idleUntil keeps track of
 * which activity is on top, so touches and the final drawing go to that activity.
 */
package com.elvora.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elvora.dog.TestMain;
import com.elvora.highscore.HighScore;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command's host: runs TestMain at 800x480 for launch.ms of app time and replays the
 * events in launch.taps ("x,y@ms" taps on the screen, "name/password@ms" typed into the dialog that
 * shows and confirmed), starts the activities the game starts, then writes the top screen to
 * launch.out. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = {"com.elvora", "com.badlogic"},
		shadows = {RealTabs.Activity.class, RealTabs.Host.class, RealTabs.Spec.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	private TestMain main;
	private Activity top;

	@Test
	public void run() throws Exception {
		main = Robolectric.buildActivity(TestMain.class).setup().get();
		top = main;
		long start = SystemClock.uptimeMillis();
		String events = System.getProperty("launch.taps", "");
		// Events are split on ';'. An empty property gives no events, because splitting an empty
		// string would give one empty event.
		for (String event : events.isEmpty() ? new String[0] : events.split(";")) {
			// Each event is what@ms. The time is trimmed, so spaces around it are allowed, and
			// times should not decrease because the clock never goes back.
			String[] at = event.split("@");
			idleUntil(start + Long.parseLong(at[1].trim()));
			if (at[0].contains("/")) {
				String[] login = at[0].split("/");
				// A '/' marks a login: the text before it is the name and the text after it the
				// password, confirmed with OK. The dialog must show within 5 s of real time.
				AccountDriver.answer(AccountDriver.nextDialog(null, 5000), login[0], login[1], AlertDialog.BUTTON_POSITIVE);
			} else {
				String[] point = at[0].split(",");
				touch(MotionEvent.ACTION_DOWN, Float.parseFloat(point[0]), Float.parseFloat(point[1]));
				// A tap holds 50 ms of app time between down and up.
				ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
				touch(MotionEvent.ACTION_UP, Float.parseFloat(point[0]), Float.parseFloat(point[1]));
			}
		}
		// The run lasts 10000 ms unless launch.ms says otherwise.
		idleUntil(start + Long.getLong("launch.ms", 10000L));
		View view = top.getWindow().getDecorView();
		// The bitmap takes the decor view's current size. Quality 100 has no effect, because PNG
		// is lossless.
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream(System.getProperty("launch.out", "screen.png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private void idleUntil(long time) {
		long now = SystemClock.uptimeMillis();
		// A time already passed does not idle, so a late event runs at once.
		if (time > now) {
			ShadowLooper.idleMainLooper(time - now, TimeUnit.MILLISECONDS);
		}
		// An activity the game started comes to the top; a finished one leaves it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		if (intent != null && intent.getComponent() != null) {
			// Any started intent with a component is built as HighScore, whatever class it names.
			top = Robolectric.buildActivity(HighScore.class, intent).setup().get();
		} else if (top.isFinishing()) {
			// When the top activity finishes, the game comes back to the top.
			top = main;
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		top.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}
}
