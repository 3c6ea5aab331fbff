// Stand-in for the game engine: the Android application (an Activity running the listener's frames on the main thread), only the members this project calls.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.AssetFiles;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.GL;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.i;
import com.badlogic.gdx.j;

public class AndroidApplication extends Activity {
    private static final long FRAME_MS = 16;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private i listener;
    private FrameView view;
    private Screen screen;
    private boolean created, running, paused;
    private long lastFrame, fpsStart;
    private int fpsFrames, layoutWaits;

    /** Sets the globals, shows the game's view and starts the frames (create on the first one). */
    public void initialize(i listener) {
        this.listener = listener;
        view = new FrameView(this);
        screen = new Screen(view);
        j.b = screen;
        j.a = new Application(screen);
        j.c = new Audio();
        j.d = new Input();
        j.e = new AssetFiles(getAssets());
        j.f = new GL();
        setContentView(view);
        start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener == null || paused) return;
        paused = true;
        stop();
        if (created) listener.b();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null || !paused) return;
        paused = false;
        if (created) listener.f();
        start();
    }

    @Override
    protected void onDestroy() {
        stop();
        if (created) listener.c();
        created = false;
        super.onDestroy();
    }

    private void start() {
        if (running) return;
        running = true;
        lastFrame = 0;
        handler.post(frame);
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    /**
     * Each frame draws with an Android Canvas into a bitmap that a plain View shows, whereas
     * libGDX's Android backend renders through OpenGL ES on a GLSurfaceView's own thread.
     */
    private void frame() {
        if (!running) return;
        if (!created && (view.getWidth() == 0 || view.getHeight() == 0) && layoutWaits++ < 10) {
            handler.postDelayed(frame, FRAME_MS); // create once the view has its size (or after ~10 frames)
            return;
        }
        long now = SystemClock.uptimeMillis();
        screen.delta = lastFrame == 0 || now <= lastFrame ? 1 / 60f : (now - lastFrame) / 1000f;
        lastFrame = now;
        fpsFrames++;
        if (fpsStart == 0) fpsStart = now;
        if (now - fpsStart >= 1000) {
            screen.fps = Math.max(1, Math.round(fpsFrames * 1000f / (now - fpsStart)));
            fpsStart = now;
            fpsFrames = 0;
        }
        int w = screen.c(), h = screen.d();
        if (screen.frame == null || screen.frame.getWidth() != w || screen.frame.getHeight() != h)
            screen.frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        screen.canvas = new Canvas(screen.frame);
        try {
            if (!created) {
                created = true;
                listener.a();
            }
            listener.d();
        } finally {
            screen.canvas = null;
        }
        view.invalidate();
        if (running) handler.postDelayed(frame, FRAME_MS);
    }

    /** Shows the frame picture and turns touches into the input processor's calls (screen pixels, y down). */
    private static final class FrameView extends View {
        FrameView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Bitmap picture = j.b == null ? null : j.b.frame;
            if (picture != null) canvas.drawBitmap(picture, 0, 0, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            c_2 processor = j.d == null ? null : j.d.processor;
            if (processor == null) return true;
            int action = event.getActionMasked(), index = event.getActionIndex();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    processor.d((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    processor.e((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    for (int p = 0; p < event.getPointerCount(); p++)
                        processor.e((int) event.getX(p), (int) event.getY(p), event.getPointerId(p));
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int p = 0; p < event.getPointerCount(); p++)
                        processor.f((int) event.getX(p), (int) event.getY(p), event.getPointerId(p));
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
