/*
 * An enemy sprite whose life runs as a state machine in release(). It fades in (0) and searches
 * for a path (2, or 6 with the other Pathfinder flag). It then walks node by node (1) and either
 * reaches the end and costs lives (4) or dies with an effect and gold (5). Both outcomes end in 3,
 * where the instance goes into a static pool. obtain reuses pooled instances and resets them
 * through load(), which reads ConfigLoader.enemyInfos, so enemy config must be loaded first. The
 * draw override a(...) renders by state, while takeDamage and applySlow change the hp, hit and
 * slowed fields that drawing and movement read.
 */
package com.elvora.game;

import com.elvora.pathfinding.Node;
import com.elvora.pathfinding.Pathfinder;

import java.util.Vector;

public final class Enemy extends AnimatedSprite {

    /**
     * Entry actions for each value are in setState; per-frame work is in release and the draw
     * override.
     */
    public int state;
    /**
     * Distance moved per 1000 ms of frame time. load sets it from enemyInfos, or to 192 for kind
     * 9.
     */
    private float speed = 1.0f;
    /**
     * 到达终点时扣除的数值
     */
    private int livesCost = 1;
    /**
     * 去向目标点X
     */
    private int targetX;
    /**
     * 去向目标点Y
     */
    private int targetY;
    /**
     * Tile last arrived at; it is the start point of every path search in release.
     */
    private int tileX;
    private int tileY;
    /**
     * Grid handed to Pathfinder.create on each path search.
     */
    private int[][] pathMap;

    /**
     * Node currently walked toward; each one is removed from the end of path.
     */
    private Node targetNode;
    /**
     * 上一步越过目标点的距离
     */
    private float carry;
    /**
     * Rises by 0.12 per draw in state 0; release leaves state 0 once it passes 0.9.
     */
    private float fadeAlpha = 0;
    /**
     * Index into the single frame row used by kind 9. draw resets it to 0 when it is out of range.
     */
    private int arrowFrame;
    /**
     * takeDamage and applySlow subtract from hp, and release kills a non-9 enemy at zero or below.
     * maxHp sets the full width of the bar.
     */
    private int hp;
    private int maxHp;
    /**
     * 受伤状态
     */
    private boolean hit;
    /**
     * While slowed, slowPercent scales each move step, and slowElapsed counts up to slowTime
     * before slowed clears.
     */
    private boolean slowed;
    private int slowTime;
    private int slowPercent;
    private int slowElapsed;
    /**
     * Replaced on every load and handed back to GameAssets in setState(3).
     */
    private com.badlogic.gdx.graphics.g2d.k deathEffect;
    private com.badlogic.gdx.graphics.g2d.k hitEffect;
    /**
     * Random placement of the hit effect, rolled again on each takeDamage.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Remaining path; nodes are removed from its end.
     */
    private Vector<Node> path;
    public int kind;
    /**
     * Counter appended to every constructed name; never reset.
     */
    private static int nextId = 0;
    /**
     * 回收的敌人，供 obtain 复用
     */
    private static Vector<Enemy> pool = new Vector<Enemy>();
    /**
     * Copied from enemyInfos in load; setState(5) passes this enemy to GameScreen.addGold.
     */
    public int money;
    /**
     * 上次移动的时间
     */
    long lastTime;

    /**
     * Shared by all enemies and rebuilt on each load from row 0 and row 1 of the bar texture split
     * into 64 by 4 cells.
     */
    private static com.badlogic.gdx.graphics.g2d.e[] hpBarRegions;
    private static com.badlogic.gdx.graphics.k hpBarTexture;
    private boolean goThrough;

    /**
     * Sets the same fields as the pooled branch of obtain. n_2 and o start at the tile index times
     * tiledMap.i and tiledMap.j; for example, tile 3 with i of 64 gives 192.
     */
    private Enemy(String namePrefix, int tileX, int tileY, int targetX, int targetY,
                  int[][] pathMap, int kind) {
        // nextId keeps each constructed name unique; obtain reuses an instance without renaming
        // it, ignoring namePrefix.
        super(namePrefix + nextId++);
        shifted = true;
        p = 64;
        q = 64;
        this.tileX = tileX;
        this.tileY = tileY;
        this.targetX = targetX;
        this.targetY = targetY;
        n_2 = GameScreen.tiledMap.i * tileX;
        o = GameScreen.tiledMap.j * tileY;
        this.kind = kind;
        load();
        row = 2;
        this.pathMap = pathMap;
    }

    /**
     * 优先从回收池中取出实例，否则新建
     */
    public static Enemy obtain(String namePrefix, int tileX, int tileY, int targetX, int targetY,
                               int[][] pathMap, int kind) {
        // Pool empty: build a fresh enemy.
        if (pool.size() <= 0) {
            return new Enemy(namePrefix, tileX, tileY, targetX, targetY, pathMap,
                    kind);

        } else {
            // Reuses the oldest pooled enemy and repeats the constructor's setup. A field set in
            // one path must also be set in the other.
            Enemy e = pool.remove(0);
            e.shifted = true;
            e.p = 64;
            e.q = 64;
            e.tileX = tileX;
            e.tileY = tileY;
            e.targetX = targetX;
            e.targetY = targetY;
            e.n_2 = GameScreen.tiledMap.i * tileX;
            e.o = GameScreen.tiledMap.j * tileY;
            e.kind = kind;
            e.load();
            e.row = 2;
            e.pathMap = pathMap;
            return e;
        }
    }

    /**
     * Runs the entry action for the new state; states 0, 2 and 6 only record the value.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case 1:
                // Baseline for the first move step, since release measures elapsed time from here
                // against GameScreen.frameTime.
                lastTime = System.currentTimeMillis();
                break;
            case 3:
                // Makes the instance available to obtain and gives both effects back to
                // GameAssets.
                pool.add(this);
                GameAssets.returnEffect(deathEffect, 0);
                GameAssets.returnEffect(hitEffect, 2);
                break;

            case 5:
                // Counts the kill, pays gold and plays sound 0. It then hides the sprite and
                // restarts the death effect at n_2 + 32 and o + 64 when shifted.
                GameScreen.killCount++;
                GameScreen.addGold(this);
                GameAssets.playSound(0);
                visible = false;
                deathEffect.a();
                deathEffect.a(n_2 + 32, o + 32
                        + (shifted ? 32 : 0));
                break;

            case 4:
                // Kind 9 never costs lives; others cost livesCost, which is 5 for kind 8 and 1
                // otherwise.
                if (kind != 9)
                    GameScreen.loseLives(livesCost);
                break;

            default:
                break;
        }
    }

    /**
     * Draws a 64-wide background and a foreground of hp * 64 / maxHp in integer arithmetic; for
     * example, hp 30 of 120 gives 16. Negative hp or kind 9 draws nothing.
     */
    private void drawHealthBar(com.badlogic.gdx.graphics.g2d.l sb) {
        if (hp >= 0 && kind != 9) {
            sb.a(hpBarRegions[0], n_2, o + 64,
                    64, 4);
            sb.a(hpBarRegions[1], n_2, o + 64,
                    hp * 64 / maxHp, 4);
        }
    }

    /**
     * Returns this so the call can be chained.
     */
    public Enemy setArrowFrame(int frame) {
        arrowFrame = frame;
        return this;
    }


    /**
     * Rolls a fresh offset within half of p and q, moves and restarts the hit effect there, then
     * subtracts damage and marks hit. release clears hit once hitEffect.b() is true.
     */
    public void takeDamage(int damage, int effectIndex) {
        // Only when no hit effect is held: effectIndex 0 picks effect 2, and any other value picks
        // effect 4.
        if (hitEffect == null)
            if (effectIndex == 0)
                hitEffect = GameAssets
                        .obtainEffect(2);
            else
                hitEffect = GameAssets
                        .obtainEffect(4);
        offsetX = (int) (Math.random() * p / 2);
        offsetY = (int) (Math.random() * q / 2) + (shifted ? 32 : 0);
        hitEffect.a(n_2 + offsetX, o
                + offsetY);
        hitEffect.a();
        hp -= damage;
        hit = true;
    }

    /**
     * Subtracts damage and restarts the slow timer from zero with the new time and percent, so a
     * later slow replaces an earlier one.
     */
    public void applySlow(int damage, int slowTime, int slowPercent) {
        hp -= damage;
        slowed = true;
        this.slowTime = slowTime;
        slowElapsed = 0;
        this.slowPercent = slowPercent;
    }

    /**
     * Shared reset for the constructor and obtain. livesCost returns to 1 first, so a reused kind
     * 8 does not carry its cost of 5 into another kind. Kinds outside 0 to 9 keep the previous
     * texture.
     */
    @Override
    public void load() {
        super.load();
        livesCost = 1;
        switch (kind) {
            case 0:
                texture = GameAssets
                        .getTexture(2);
                break;
            case 1:
                texture = GameAssets
                        .getTexture(3);
                break;
            case 2:
                texture = GameAssets
                        .getTexture(7);
                break;
            case 3:
                texture = GameAssets
                        .getTexture(25);
                break;
            case 4:
                texture = GameAssets
                        .getTexture(50);
                break;
            case 5:
                texture = GameAssets
                        .getTexture(51);
                break;
            case 6:
                texture = GameAssets.getTexture(52);
                break;
            case 7:
                texture = GameAssets
                        .getTexture(53);
                break;
            case 8:
                texture = GameAssets
                        .getTexture(54);
                livesCost = 5;
                break;
            // 种类 9 没有血条，也不会被击毁
            case 9:
                texture = GameAssets
                        .getTexture(66);
                speed = 192;
                break;
        }
        // Clears all per-life state so a pooled enemy starts like a new one.
        state = 0;
        visible = true;
        column = 0;
        hit = false;
        slowed = false;
        fadeAlpha = 0;
        targetNode = null;
        carry = 0;
        lastTime = 0;
        arrowFrame = 0;
        // Needs enemyInfos loaded and long enough for kind. maxHp grows with wave progress:
        // difficulty 1 with progress 5 and life 100 gives (1 + 5 * 0.3) * 100 = 250. Difficulties
        // other than 1 and 2 use 0.2.
        if (kind != 9) {
            speed = ConfigLoader.enemyInfos[kind].speed;
            float hpdiv = 0.2f;
            if (GameScreen.instance.difficulty == 1)
                hpdiv = 0.3f;
            else if (GameScreen.instance.difficulty == 2)
                hpdiv = 0.4f;
            maxHp = (int) ((1 + GameScreen.getWaveProgress() * hpdiv) * ConfigLoader.enemyInfos[kind].life);
            hp = maxHp;
            money = ConfigLoader.enemyInfos[kind].money;
            goThrough = ConfigLoader.enemyInfos[kind].goThrough;
        }
        // Kind 8 uses 128-pixel cells. Kind 9 keeps only the first row of 64-pixel cells, which
        // draw indexes by arrowFrame.
        if (kind == 8) {
            frames = com.badlogic.gdx.graphics.g2d.e.split(texture, 128, 128);
        } else if (kind == 9) {
            frames = new com.badlogic.gdx.graphics.g2d.e[1][];
            frames[0] = com.badlogic.gdx.graphics.g2d.e
                    .split(texture, 64, 64)[0];
        } else
            frames = com.badlogic.gdx.graphics.g2d.e.split(texture, 64, 64);
        hpBarTexture = GameAssets.getTexture(1);
        hpBarRegions = new com.badlogic.gdx.graphics.g2d.e[]{com.badlogic.gdx.graphics.g2d.e.split(hpBarTexture, 64,
                4)[0][0], com.badlogic.gdx.graphics.g2d.e.split(hpBarTexture, 64, 4)[1][0]};

        // Takes fresh effects on each load; setState(3) returns the previous ones.
        deathEffect = GameAssets.obtainEffect(0);
        hitEffect = GameAssets.obtainEffect(2);
    }

    /**
     * Tints blue while slowed, otherwise red while hit, and resets to white only when one of the
     * tints was applied.
     */
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.l sb) {
        if (slowed) {
            sb.setColor(0.2f, 0.2f, 1f, 1);
        } else if (hit) {
            sb.setColor(1f, 0.2f, 0.2f, 1);
        }
        if (kind != 9)
            super.draw(sb);
        else {
            // Kind 9 is drawn rotated by direction: row 1 gives 270, row 3 gives 180, row 0 gives
            // 90, and any other row 0 degrees. It pivots on the frame centre, placed at n_2 + 32
            // and o + 32.
            float angle = row == 1 ? 270f
                    : (row == 3 ? 180f : (row == 0 ? 90f : 0));
            if (arrowFrame > frames[0].length - 1 || arrowFrame < 0)
                arrowFrame = 0;
            sb.a(
                    frames[0][arrowFrame],
                    n_2 + 32
                            - frames[0][arrowFrame].b() / 2,
                    o + 32
                            - frames[0][arrowFrame].c() / 2,
                    frames[0][arrowFrame].b() / 2,
                    frames[0][arrowFrame].c() / 2,
                    frames[0][arrowFrame].b(), frames[0][arrowFrame].c(),
                    1, 1, angle);
        }

        if (hit || slowed) {
            sb.setColor(1f, 1f, 1f, 1);
        }

    }

    /**
     * Renders by state. State 0 fades in and state 1 also advances the animation. State 2 draws
     * with the bar, state 4 without it, and state 5 draws only the death effect. The hit effect is
     * added while hit and visible.
     */
    @Override
    protected void a(com.badlogic.gdx.graphics.g2d.l sb, float parentAlpha) {

        switch (state) {
            case 0:
                // With steps of 0.12, fadeAlpha is about 0.96 after 8 draws, which lets release
                // pass 0.9 and move to state 2.
                sb.setColor(color.b, color.c, color.d, fadeAlpha);
                if (fadeAlpha < 1)
                    fadeAlpha += 0.12;
                // Kind 9 stays undrawn while fading in.
                if (kind != 9)
                    draw(sb);
                drawHealthBar(sb);
                sb.setColor(color.b, color.c, color.d, 1f);

                break;
            case 1:
                draw(sb);
                updateAnimation();
                drawHealthBar(sb);
                break;
            case 2:
                draw(sb);
                drawHealthBar(sb);
                break;

            case 4:
                draw(sb);
                break;
            case 5:
                deathEffect.a(sb, GameScreen.deltaTime);
                break;
            default:
                break;
        }

        if (hit && visible) {

            hitEffect.a(sb, GameScreen.deltaTime);
            hitEffect.a(n_2 + offsetX, o
                    + offsetY);

        }

    }

    /**
     * These three pointer overrides all return false for any input.
     */
    @Override
    protected boolean a(float x, float y, int pointer) {
        return false;
    }

    @Override
    protected boolean b(float x, float y, int pointer) {
        return false;
    }

    @Override
    protected boolean c(float x, float y, int pointer) {
        return false;
    }

    /**
     * Per-frame update. After the switch it advances the animation, clears hit once hitEffect.b()
     * is true and ticks the slow timer. A failed search in state 2 returns early and skips these
     * steps.
     */
    @Override
    public void release() {
        switch (state) {
            case 0:
                // Fade-in finished: go find a path.
                if (fadeAlpha > 0.9) {
                    setState(2);
                }
                break;
            case 1:
                // For example, 16 ms at speed 60 gives 0.96, and a slowPercent of 50 cuts that to
                // 0.48.
                long elapsed = GameScreen.frameTime - lastTime;
                lastTime = GameScreen.frameTime;

                float moveOffset = elapsed * speed / 1000f;

                if (slowed) {
                    moveOffset = moveOffset * slowPercent / 100;
                }

                // Steps toward targetNode on n_2 first, then on o. An overshoot is clamped to the
                // node and the excess kept in carry, which joins the next step, including the o
                // step of this same call. Row records the direction: 2 or 3 for growing or
                // shrinking n_2, and 0 or 1 for o. For example, n_2 of 120 toward 128 with a step
                // of 10 clamps to 128 and leaves carry at 2.
                if (n_2 < targetNode.getX()
                        * GameScreen.tiledMap.i) {
                    row = 2;
                    n_2 += carry + moveOffset;
                    if (n_2 > targetNode.getX()
                            * GameScreen.tiledMap.i) {
                        carry = n_2 - targetNode.getX()
                                * GameScreen.tiledMap.i;
                        n_2 = targetNode.getX()
                                * GameScreen.tiledMap.i;

                    } else
                        carry = 0;
                } else if (n_2 > targetNode.getX()
                        * GameScreen.tiledMap.i) {
                    row = 3;
                    n_2 += -moveOffset - carry;
                    if (n_2 < targetNode.getX()
                            * GameScreen.tiledMap.i) {
                        carry = targetNode.getX()
                                * GameScreen.tiledMap.i - n_2;
                        n_2 = targetNode.getX()
                                * GameScreen.tiledMap.i;
                    } else
                        carry = 0;

                }
                if (o < targetNode.getY()
                        * GameScreen.tiledMap.j) {
                    row = 0;
                    o += moveOffset + carry;
                    if (o > targetNode.getY()
                            * GameScreen.tiledMap.j) {
                        carry = o - targetNode.getY()
                                * GameScreen.tiledMap.j;
                        o = targetNode.getY()
                                * GameScreen.tiledMap.j;
                    } else
                        carry = 0;
                } else if (o > targetNode.getY()
                        * GameScreen.tiledMap.j) {
                    row = 1;
                    o += -moveOffset - carry;
                    if (o < targetNode.getY()
                            * GameScreen.tiledMap.j) {
                        carry = targetNode.getY()
                                * GameScreen.tiledMap.j - o;
                        o = targetNode.getY()
                                * GameScreen.tiledMap.j;
                    } else
                        carry = 0;
                }
                // Arrival compares rounded positions, and the reached node becomes the current
                // tile. A next node that is not walkable sends the enemy back to state 2 to
                // re-plan from here; with no nodes left it reaches state 4.
                if (Math.round(n_2) == targetNode
                        .getX()
                        * GameScreen.tiledMap.i
                        && Math.round(o) == targetNode
                        .getY()
                        * GameScreen.tiledMap.j) {
                    tileX = targetNode.getX();
                    tileY = targetNode.getY();

                    if (path.size() > 0) {
                        targetNode = path
                                .remove(path.size() - 1);
                        if (!targetNode.isWalkable())
                            setState(2);
                    } else {
                        setState(4);
                    }
                }
                // Skipped for kind 9 and for an enemy that has just reached the end, so it is
                // never both charged lives and paid gold.
                if (hp <= 0 && kind != 9 && state != 4)
                    setState(5);
                break;
            // End reached in the previous update: recycle now.
            case 4:
                setState(3);
                break;
            case 5:
                // Waits for deathEffect.b() before recycling.
                if (deathEffect.b())
                    setState(3);
                break;
            case 2:
                // A null path sends the enemy straight to state 3, which returns it to the pool.
                // Otherwise walking starts at the last node.
                path = Pathfinder.create(pathMap, false).findPath(tileX, tileY, targetX, targetY);
                if (path == null) {
                    setState(3);
                    return;
                } else {
                    targetNode = path
                            .remove(path.size() - 1);
                    setState(1);
                }
                break;

            case 6:
                // Searches with the flag true and starts walking, then falls through into the
                // empty default.
                path = Pathfinder.create(pathMap, true).findPath(tileX, tileY, targetX, targetY);
                targetNode = path
                        .remove(path.size() - 1);
                setState(1);

            default:
                break;
        }
        updateAnimation();
        if (hit && visible && hitEffect.b())
            hit = false;
        // Adds deltaTime * 1000, truncated to int by the compound assignment, until slowElapsed
        // reaches slowTime. The following update then clears slowed.
        if (slowed) {
            if (slowElapsed < slowTime) {
                slowElapsed += GameScreen.deltaTime * 1000;
            } else
                slowed = false;
        }

    }

    /**
     * Kind 9 always counts as finished; other kinds count once they reach the end, die or are
     * recycled.
     */
    public boolean isFinished() {
        return (kind == 9) || state == 5 || state == 3
                || state == 4;
    }

    /**
     * p is set to 64 by the constructor and obtain, giving n_2 + 32.
     */
    public float getCenterX() {
        return n_2 + p / 2;
    }

    /**
     * Adds the same 32 shift used for effects; o of 100 with q 64 and shifted gives 164.
     */
    public float getCenterY() {
        return o + q / 2 + (shifted ? 32 : 0);
    }

}
