// Stand-in for the game engine: particle effect that draws nothing and completes after its duration, only the members this project calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class k {
    /** Longest time one update may advance (s): keeps odd deltas (e.g. a timestamp) finite. */
    private static final float MAX_STEP = 1f;
    private float duration; // seconds
    private float elapsed;

    public k() {}

    /** A copy of the template (same duration). */
    public k(k template) { duration = template.duration; }

    /** Loads the effect file: lines "key: value"; only "duration: <ms>" is read. */
    public void a(FileHandle effectFile) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(effectFile.b(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equals("duration"))
                    duration = Float.parseFloat(line.substring(colon + 1).trim()) / 1000f;
            }
        } catch (IOException ex) {
            throw new RuntimeException("Error loading effect: " + effectFile, ex);
        }
    }

    /** Loads the images (the effects draw nothing). */
    public void b(FileHandle imagesDir) {}

    /** dispose */
    public void c() {}

    /** start (or restart) */
    public void a() { elapsed = 0; }

    /** setPosition (nothing is drawn) */
    public void a(float x, float y) {}

    /** isComplete: the time drawn since the start has passed the duration. */
    public boolean b() { return elapsed > duration; }

    /** scale (nothing is drawn) */
    public void b(float sx, float sy) {}

    /** draw and update: advances the effect's time. */
    public void a(l batch, float delta) {
        // Only the clock moves here, capped at one second per call; libGDX's ParticleEffect.draw
        // with a delta also updates and draws every emitter.
        if (delta > 0) elapsed += Math.min(delta, MAX_STEP);
    }
}
