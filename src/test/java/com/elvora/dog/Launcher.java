package com.elvora.dog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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
 * The start command's host: runs TestMain at 800x480 for launch.ms of app time, replays the taps in
 * launch.taps ("x,y@ms;..."), then writes the screen to launch.out. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = {"com.elvora", "com.badlogic"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void run() throws Exception {
		TestMain main = Robolectric.buildActivity(TestMain.class).setup().get();
		View view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		long start = SystemClock.uptimeMillis();
		String taps = System.getProperty("launch.taps", "");
		for (String tap : taps.isEmpty() ? new String[0] : taps.split(";")) {
			String[] point = tap.split("[,@]");
			idleUntil(start + Long.parseLong(point[2].trim()));
			touch(view, MotionEvent.ACTION_DOWN, Float.parseFloat(point[0]), Float.parseFloat(point[1]));
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			touch(view, MotionEvent.ACTION_UP, Float.parseFloat(point[0]), Float.parseFloat(point[1]));
		}
		idleUntil(start + Long.getLong("launch.ms", 10000L));
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream(System.getProperty("launch.out", "screen.png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void idleUntil(long time) {
		long now = SystemClock.uptimeMillis();
		if (time > now) {
			ShadowLooper.idleMainLooper(time - now, TimeUnit.MILLISECONDS);
		}
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
