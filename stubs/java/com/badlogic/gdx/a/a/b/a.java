// Stand-in for the game engine: image / button actor (draws its picture, takes touches inside its box), only the members this project calls.
package com.badlogic.gdx.a.a.b;

public class a extends com.badlogic.gdx.a.a.e {
    private final com.badlogic.gdx.graphics.g2d.e picture;

    /** A disabled button is drawn dimmed and takes no touches. */
    public boolean disabled;

    /** An image of the whole texture, sized like it. */
    public a(String name, com.badlogic.gdx.graphics.k texture) {
        this(name, new com.badlogic.gdx.graphics.g2d.e(texture), null);
    }

    /** A button sized like its up region. */
    public a(String name, com.badlogic.gdx.graphics.g2d.e up, com.badlogic.gdx.graphics.g2d.e down) {
        super(name);
        picture = up;
        p = up.b();
        q = up.c();
    }

    @Override
    protected void a(com.badlogic.gdx.graphics.g2d.l batch, float parentAlpha) {
        float shade = disabled ? 0.4f : 1f;
        batch.setColor(shade, shade, shade, color.e * parentAlpha);
        batch.a(picture, n_2, o, p, q);
        batch.setColor(1f, 1f, 1f, 1f);
    }

    /** True inside the box 0..width x 0..height. */
    @Override
    protected boolean a(float x, float y, int pointer) {
        return !disabled && x >= 0 && y >= 0 && x < p && y < q;
    }
}
