// Stand-in for the game engine: stage (world of actors seen through a camera), only the members this project calls.
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.graphics.h;
import com.badlogic.gdx.j;
import com.badlogic.gdx.math.i;

public final class g {
    private final float width, height;
    private final d root = new d("root");
    private final com.badlogic.gdx.graphics.g2d.l batch = new com.badlogic.gdx.graphics.g2d.l((byte) 0);
    private h camera;
    private e lastHit;

    public g(float width, float height) {
        this.width = width;
        this.height = height;
        h start = new h(width, height);
        start.a.a(width / 2, height / 2, 0);
        a(start);
    }

    /** Sets the camera. */
    public void a(h camera) {
        this.camera = camera;
        batch.camera = camera;
    }

    /** width */
    public float a() { return width; }

    /** height */
    public float b() { return height; }

    /** centre x */
    public float c() { return width / 2; }

    /** centre y */
    public float d() { return height / 2; }

    /** Runs every actor's actions. */
    public void a(float delta) { root.actAll(delta); }

    /** Adds a top-level actor. */
    public void a(e actor) { root.a(actor); }

    /** Removes a top-level actor (no-op when absent). */
    public void b(e actor) {
        if (actor.parent == root) actor.detach();
    }

    /** Screen pixels (y down) to stage coordinates (y up), through the camera's current view. */
    public void a(int screenX, int screenY, i out) {
        out.a = camera.a.a + (screenX / (float) j.b.c() - 0.5f) * camera.j_2;
        out.b = camera.a.b + (0.5f - screenY / (float) j.b.d()) * camera.k;
    }

    /** touch down: the topmost touchable actor whose touch-down answers true takes it. */
    public boolean d(int screenX, int screenY, int pointer) {
        i at = new i();
        a(screenX, screenY, at);
        lastHit = root.hit(at.a, at.b, pointer);
        return lastHit != null;
    }

    /** The actor that took the last touch down. */
    public e g() { return lastHit; }

    /** Draws every actor, with its own begin and end. */
    public void e() {
        batch.a();
        root.a(batch, 1f);
        batch.b();
    }

    /** The stage's batch. */
    public com.badlogic.gdx.graphics.g2d.l f() { return batch; }
}
