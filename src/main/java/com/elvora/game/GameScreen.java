/*
 * Runs a game in which towers are placed on a tile grid against enemies that path from spawn tiles
 * to an exit tile, together with every menu around it. Each frame d() first advances the logic for
 * the current screenState and then dispatches to one draw method for it. changeState records
 * previousState and does the entry work of the new state, such as restamping timers, inserting
 * scores or starting network threads. Level state lives in static fields (grid, gold, lives, wave
 * counters, actor groups), and static helpers such as showBuildMenu, buildTower and
 * handleTowerAction change it directly. a() reads the saved record file and builds all menus
 * through initialize, b() writes the record back and drops textures, and f() rebuilds them and,
 * during a level, resumes in the paused state.
 */
package com.elvora.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.badlogic.gdx.a.a.b.a;
import com.badlogic.gdx.math.Matrix4;
import com.elvora.dog.TestMain;
import com.elvora.appuser.AppApiClient;
import com.elvora.highscore.HighScore;
import com.elvora.pathfinding.Node;
import com.elvora.pathfinding.Pathfinder;
import com.elvora.tilemap.TileRenderer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Most level and menu state lives in static fields, while drawing state, zoom and dialog fields
 * are per instance. Static code that needs instance data, such as getKillScore and resetGold,
 * reaches it through instance, which a() sets.
 */
public final class GameScreen implements com.badlogic.gdx.i
{
    /**
     * Created in d() on the first state-40 frame that finds it null, together with a SaveThread;
     * changeState, uploadScore and drawResults all read it afterwards.
     */
    public static AppApiClient appClient;
    
    /**
     * Fixed to 854 when com.badlogic.gdx.j.a.a().c() returns 854 and to 800 otherwise, with
     * screenHeight always 480. Menu and HUD positions are computed in these units, and scaleX and
     * scaleY relate them to the values read from com.badlogic.gdx.j.a.a().
     */
    static int screenWidth;
    
    static int screenHeight;
    
    /**
     * The tower, bullet, enemy and burst-enemy groups are created in loading step 10 and replaced
     * in restartLevel; buildGroup, bgGroup and upgradeGroup come from buildButtonGroups.
     */
    private static com.badlogic.gdx.a.a.d towerGroup;
    
    private static com.badlogic.gdx.a.a.d bulletGroup;
    
    private static com.badlogic.gdx.a.a.d buildGroup;
    
    private static com.badlogic.gdx.a.a.d bgGroup;
    
    private static com.badlogic.gdx.a.a.d upgradeGroup;
    
    private static com.badlogic.gdx.a.a.d arrowGroup;
    
    /**
     * Every button list is built in initialize and read by the draw method of its menu; several
     * lists share the same button objects.
     */
    private static Vector mainButtons;
    
    private static Vector hudButtons;
    
    private static Vector creditsButtons;
    
    private static Vector pauseMenuButtons;
    
    private static Vector settingsButtons;
    
    private static Vector helpButtons;
    
    private static Vector rankLevelButtons;
    
    private static Vector rankButtons;
    
    static Vector difficultyButtons;
    
    /**
     * Tile-aligned world position of the last touched tile, set when either tool menu opens;
     * drawMap draws the highlight and the range square around it.
     */
    private static int highlightX;
    
    private static int highlightY;
    
    /**
     * Starts at the difficulty amount from resetGold. addGold and selling raise it, while building
     * and upgrading lower it.
     */
    private static int gold;
    
    /**
     * Index into the current level's waves. It returns to 0 after the last wave, and
     * completedRounds counts how often that has happened.
     */
    private static int waveIndex;
    
    private static int completedRounds;
    
    static com.badlogic.gdx.graphics.h camera;
    
    private static com.badlogic.gdx.graphics.g2d.a.i tileAtlas;
    
    private static com.badlogic.gdx.graphics.g2d.a.c mapRenderer;
    
    /**
     * Spawn columns parsed in loading step 10 from the map property 01-start; spawnTilesY holds
     * the matching rows, already flipped so row 0 is the bottom of grid.
     */
    private static int[] spawnTilesX;
    
    private static int[] spawnTilesY;
    
    /**
     * Parsed from the 02-end map property and flipped the same way; buildTower's path test and
     * every Enemy.obtain call route to this one cell.
     */
    private static int exitTileX;
    
    private static int exitTileY;
    
    /**
     * Indexed grid[row][column] with row 0 at the bottom. Codes: 0 free, -1 from a nonzero cell in
     * map layer 1, -3 from layer 2, -2 a built tower. isBuildable accepts any value of 0 or more,
     * while buildTower requires exactly 0.
     */
    private static int[][] grid;
    
    private static boolean assetsReady;
    
    private static int loadingStep;
    
    private static int transitionOffset;
    
    /**
     * 0 waits between waves, 1 spawns the current wave, 2 waits for enemyGroup to empty.
     * setRoundState restarts roundStartTime on 0 and counts completedRounds on 2; changeState and
     * restartLevel assign 0 directly.
     */
    private static int roundState;
    
    /**
     * Screen position of the touch that opened a tool menu; buildTower converts it again to find
     * the tile to build on.
     */
    private static int lastTouchX;
    
    private static int lastTouchY;
    
    /**
     * Ten regions, indexed by digit value, cut from texture 26 in initialize; drawNumber treats
     * any index outside 0 to 9 as an error and prints it.
     */
    private static com.badlogic.gdx.graphics.g2d.e[] digitRegions;
    
    private static TileRenderer labelSprite;
    
    public static com.badlogic.gdx.a.a.g world;
    
    public static com.badlogic.gdx.a.a.d enemyGroup;
    
    public static Vector levelButtons;
    
    public static Vector optionsButtons;
    
    public static Vector failButtons;
    
    public static Vector winButtons;
    
    public static Vector[] allButtonLists;
    
    /**
     * Gold spent on towers and upgrades, less half the cost of each sold tower; resetGold sets it
     * to 0 and the results screen counts up to it.
     */
    public static int totalSpent;
    
    public static int currentLevel;
    
    public static int selectedLevel;
    
    public static int lives;
    
    public static com.badlogic.gdx.graphics.g2d.a.f tiledMap;
    
    /**
     * Ratio of com.badlogic.gdx.j.a.a().c() to screenWidth, assigned inside the argument list of
     * matrix.b in initialize; a value of 1280 against width 800 gives 1.6.
     */
    public static float scaleX;
    
    public static float scaleY;
    
    public static Bundle bundle;
    
    public static GameScreen instance;
    
    /**
     * Refreshed only on state-2 frames, so drawMap's flame timer and the banner timer in states 6
     * and 7 keep reading the last value taken while playing.
     */
    public static float deltaTime;
    
    public static long frameTime;
    
    public static boolean upgradeVisible;
    
    public static Tower selectedTower;
    
    /**
     * Multiplied by 10, 20 or 30 in getKillScore and reset to 0 at each level start.
     */
    public static int killCount;
    
    public static int labelX;
    
    public static int labelY;
    
    /**
     * d() maps each value to drawing: 0 drawMainMenu, 1 drawLevelSelect, 2 map with HUD, 3
     * drawOptions, 4 drawCredits, 5 map with pause panel, 6 and 7 map with fail or win banner, 8
     * drawSettings, 9 drawHelp, 10 drawRankLevelSelect, 12 drawDifficulty, 13 drawResults, 41 the
     * logo, 42 drawLoading, 43 to 45 single images. It starts at 40, which draws nothing.
     */
    public static int screenState = 40;
    
    public static int previousState = 0;
    
    /**
     * Set when the class is initialized and restamped at each timed change, so state 40 ends 3 s
     * after class initialization and state 41 then lasts 5 s.
     */
    private static Long timerStart = System.currentTimeMillis();
    
    private static String countryCode = "";
    
    private static boolean arrowsVisible = false;
    
    private static float livesScale = 1.0F;
    
    public static boolean buildVisible = false;
    
    /**
     * Three pages from textures 29 to 31; helpPage must stay within 0 to 2 because drawHelp
     * indexes this array with it.
     */
    com.badlogic.gdx.graphics.k[] helpPageTextures;
    
    private float winBannerX;
    
    private float bannerTime;
    
    private float failBannerX;
    
    /**
     * The four display counters are zeroed by changeState(13) and count up toward their targets in
     * drawResults, one step per frame.
     */
    int displayScore;
    
    int displayLives;
    
    int displayTotal;
    
    int displaySpent;
    
    private int spinAngle;
    
    private com.badlogic.gdx.graphics.k pausePanelTexture;
    
    private boolean pausePanelShown;
    
    private int pausePanelOffset;
    
    private float flameTimer;
    
    private com.badlogic.gdx.graphics.g2d.e arrowRegion;
    
    /**
     * Only ever grows; drawMap uses arrowFrame % 10 to pulse the spawn markers between scales 1.0
     * and 1.9.
     */
    private int arrowFrame;
    
    /**
     * Start of the 2000 ms wait before the alert appears. changeState(2) sets it to now, and
     * resetAlertTime sets it to 0 so the wait is already over.
     */
    long alertStartTime;
    
    private com.badlogic.gdx.graphics.g2d.l mapBatch;
    
    private com.badlogic.gdx.graphics.g2d.l uiBatch;
    
    private com.badlogic.gdx.graphics.g2d.g versionFont;
    
    /**
     * Running horizontal offset of the level buttons; 0 means unset, and scrollLevels seeds it
     * from the first column position.
     */
    private int scrollOffset;
    
    /**
     * Start of the current idle wait or time of the last wave spawn; both phases of updateSpawning
     * compare the clock against it.
     */
    private long roundStartTime;
    
    private int alertFrame;
    
    private com.badlogic.gdx.graphics.g2d.e splashRegion;
    
    private com.badlogic.gdx.graphics.k dimTexture;
    
    private com.badlogic.gdx.graphics.k blockedTileTexture;
    
    private com.badlogic.gdx.graphics.k rangeTexture;
    
    /**
     * Index of the group within waves[waveIndex] that is spawning now; set to 0 when a wave
     * finishes, on level load and in restartLevel.
     */
    private int groupIndex;
    
    /**
     * Seconds accumulated by updateSpawning, counting toward the 6 s pause between bursts and then
     * the 0.33 s spacing inside a burst.
     */
    private float spawnTimer;
    
    private boolean burstActive;
    
    private int burstCount;
    
    String registerResult;
    
    EditText passwordField;
    
    EditText userField;
    
    private com.badlogic.gdx.math.h touchVector = new com.badlogic.gdx.math.h();
    
    /**
     * Multiplier on the screen size that gives camera.j_2 and camera.k; applyZoom moves it in
     * zoomStep steps between zoomBase and zoomMax.
     */
    float zoomLevel = 1.0F;
    
    /**
     * Captured from zoomLevel's initial 1.0 during construction and used both as the lower zoom
     * bound and as the value restored at level load.
     */
    float zoomBase = zoomLevel;
    
    float zoomMax = 2.0F;
    
    float zoomStep = 0.1F;
    
    private float scrollSpeed = -0.01F;
    
    private final int waveStateIdle;
    
    private final int waveStateSpawning;
    
    private final int waveStateClearing;
    
    int touchToggle;
    
    int helpPage;
    
    private float winBannerY;
    
    private float failBannerY;
    
    private int flameFrame;
    
    private final int arrowFrameStep;
    
    private final int alertStateWait;
    
    private final int alertStateShow;
    
    private final int alertDelay;
    
    boolean alertsDismissed;
    
    /**
     * 0 waits for alertDelay after alertStartTime, and 1 draws the pulsing marker at alertNode
     * every frame until alertsDismissed is set; resetAlertState returns it to 0.
     */
    int alertState;
    
    /**
     * Fourth-from-last node of the first spawn's path, found in loading step 10. It stays
     * unchanged when no path exists, and while null, alert state 1 draws nothing.
     */
    private Node alertNode;
    
    private float splashScale;
    
    private int splashFrame;
    
    /**
     * Name of the private file that b() writes and a() reads; both sides must keep the same field
     * order.
     */
    private final String saveFileName;
    
    /**
     * Working copy of GameConstants.difficulty taken in initialize and written back to it in b()
     * before saving; getKillScore and resetGold read it through instance.
     */
    public int difficulty;
    
    /**
     * Only fills fixed values; no asset or static state is touched until a() runs. failBannerY
     * copies winBannerY, so both banners slide along y 208.
     */
    public GameScreen()
    {
        waveStateIdle = 0;
        waveStateSpawning = 1;
        waveStateClearing = 2;
        touchToggle = 0;
        helpPage = 0;
        winBannerY = 208.0F;
        failBannerY = winBannerY;
        flameFrame = 0;
        arrowFrameStep = 1;
        alertStateWait = 0;
        alertStateShow = 1;
        alertDelay = 2000;
        alertsDismissed = false;
        alertState = 0;
        alertNode = null;
        splashScale = 0.0F;
        splashFrame = 0;
        saveFileName = "record";
        difficulty = 0;
    }
    
    /**
     * Euclidean distance truncated toward zero: (0,0) to (3,4) gives 5, while (0,0) to (1,1) gives
     * 1 from 1.414.
     */
    public static int distance(com.badlogic.gdx.math.i p1, com.badlogic.gdx.math.i p2)
    {
        double distance = Math.sqrt(Math.pow(p1.a - p2.a, 2D) + Math.pow(p1.b - p2.b, 2D));
        return (int)distance;
    }
    
    /**
     * bulletGroup is scanned by removeSpentBullets every playing frame and only exists after
     * loading step 10, so this must not be called earlier.
     */
    public static void addBullet(com.badlogic.gdx.a.a.e entity)
    {
        bulletGroup.a(entity);
    }
    
    /**
     * Draws the same level buttons as drawLevelSelect, since rankLevelButtons holds the same
     * objects, over texture 13 with title label 26. The lock pass walks levelButtons so its index
     * lines up with unlockedLevel.
     */
    private static void drawRankLevelSelect(com.badlogic.gdx.graphics.g2d.l batch)
    {
        batch.a();
        batch.a(GameAssets.getTexture(13), screenWidth / 2 - 480, screenHeight / 2 - 240);
        for (MenuButton2 button : (Vector<MenuButton2>) rankLevelButtons)
        {
            button.a(batch, 1.0F);
        }
        batch.a(GameAssets.getTexture(6), screenWidth / 2 - 160, screenHeight - 64, 320.0F, 64.0F, 0, 384, 320, 64, false, false);
        drawLabel(batch, screenWidth / 2 - 64, screenHeight - 48, 26);
        for (int index = 0; index < levelButtons.size(); index++)
        {
            MenuButton2 button = (MenuButton2) levelButtons.get(index);
            // The index counts positions in levelButtons, so with unlockedLevel 2 the buttons lv4
            // to lv8 at indices 3 to 7 get the lock, and the back button at index 8 is excluded by
            // its name.
            if (!button.l.equals("lvStart") && !button.l.equals("lvBack") && index > GameConstants.unlockedLevel)
            {
                // The offsets 128 - 32 and 64 - 32 place the 64-unit lock icon at the middle of a
                // 256 by 128 level image. active is cleared on every frame the lock is drawn.
                batch.a(new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 192, 0, 64, 64), button.n_2 + 128.0F - 32.0F,
                        button.o + 64.0F - 32.0F);
                button.active = false;
            }
        }
        batch.b();
    }
    
    /**
     * labelX and labelY are stored as ints before drawing, and setRow runs only when the index
     * changes.
     */
    public static void drawLabel(com.badlogic.gdx.graphics.g2d.l batch, float x, float y, int index)
    {
        // draw is given only the batch; labelX and labelY are the position values this method
        // publishes just before calling it.
        labelX = (int) x;
        labelY = (int) y;
        if (labelSprite.getRow() != index)
        {
            labelSprite.setRow(index);
        }
        labelSprite.draw(batch);
    }
    
    /**
     * Draws value in decimal starting at x, one glyph per digit, 22 units apart at scale 1 and 22
     * * scale apart otherwise. The digit count comes from the string form of value.
     */
    public static void drawNumber(com.badlogic.gdx.graphics.g2d.l batch, float x, float y, int value, float scale)
    {
        int length = ("" + value).length();
        for (int position = 0; position < length; position++)
        {
            // Each step divides by the power of ten for the current place and then subtracts that
            // place: for 307 the digits are 307 / 100 = 3, then 7 / 10 = 0, then 7 / 1 = 7. For -5
            // the string has length 2, so a 0 is drawn first and then -5 fails the range check.
            int digit = value / (int) Math.pow(10.0, length - 1 - position);
            if (digit >= 0 && digit < digitRegions.length)
            {
                // At scale 1 each glyph keeps its own size; otherwise its width and height are
                // digitRegions[digit].b() and c() times scale, which is how drawHud enlarges the
                // lives count after a loss.
                if (scale == 1.0F)
                {
                    batch.a(digitRegions[digit], position * 22 + x, y);
                } else
                {
                    batch.a(digitRegions[digit], x + position * 22 * scale, y, digitRegions[digit].b() * scale,
                            digitRegions[digit].c() * scale);
                }
                value -= (int) Math.pow(10.0, length - 1 - position) * digit;
            } else
            {
                System.out.println("draw image number array index out of bounds! value: <" + value + "> index: <" + digit
                        + ">");
            }
        }
    }
    
    /**
     * Covers width by height with 64-unit tiles of dimTexture; the caller must have begun the
     * batch. dimTexture is shared with drawMap, so whichever method creates it first fixes its
     * alpha argument, 0.3 here or 0.5 there.
     */
    private void drawDim(com.badlogic.gdx.graphics.g2d.l batch, int width, int height)
    {
        if (dimTexture == null)
        {
            com.badlogic.gdx.graphics.m pixmap = new com.badlogic.gdx.graphics.m(64, 64,
                    com.badlogic.gdx.graphics.n.RGBA8888);
            pixmap.a(0.0F, 0.0F, 0.0F, 0.3F);
            pixmap.a();
            dimTexture = new com.badlogic.gdx.graphics.k(pixmap, (byte) 0);
            pixmap.e();
        }
        // One extra column and row cover any remainder: 800 by 480 gives 13 by 8 tiles, covering
        // 832 by 512 units.
        int columns = width / 64 + 1;
        int rows = height / 64 + 1;
        for (int column = 0; column < columns; column++)
        {
            for (int row = 0; row < rows; row++)
            {
                batch.a(dimTexture, column * 64, row * 64);
            }
        }
    }
    
    /**
     * Texture 12 is drawn at the origin at its full size through a new region on each call; dim
     * then darkens the whole screen area on top.
     */
    private void drawBackdrop(com.badlogic.gdx.graphics.g2d.l batch, boolean dim)
    {
        com.badlogic.gdx.graphics.g2d.e region = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(12), 0, 0, GameAssets.getTexture(12).b(), GameAssets.getTexture(12).c());
        batch.a(region, 0.0F, 0.0F);
        if (dim)
        {
            drawDim(batch, screenWidth, screenHeight);
        }
    }
    
    /**
     * zoomIn lowers zoomLevel and zooming out raises it, and a step is taken only when a whole
     * zoomStep still fits above zoomBase or below zoomMax. At a bound the call still re-applies
     * the view size and the clamp.
     */
    static void applyZoom(GameScreen screen, boolean zoomIn)
    {
        if (zoomIn)
        {
            if (screen.zoomLevel >= screen.zoomBase + screen.zoomStep)
            {
                screen.zoomLevel -= screen.zoomStep;
            }
        } else if (screen.zoomLevel <= screen.zoomMax - screen.zoomStep)
        {
            screen.zoomLevel += screen.zoomStep;
        }
        // The view size is the screen size times zoomLevel: 800 by 480 at 1.0 becomes 880 by 528
        // at 1.1.
        camera.j_2 = screenWidth * screen.zoomLevel;
        camera.k = screenHeight * screen.zoomLevel;
        // Keep the view inside the map after resizing it
        if (camera.a.a < camera.j_2 / 2.0F)
        {
            camera.a.a = camera.j_2 / 2.0F;
        } else if (world.a() - camera.a.a < camera.j_2 / 2.0F)
        {
            camera.a.a = world.a() - camera.j_2 / 2.0F;
        }
        if (camera.a.b < camera.k / 2.0F)
        {
            camera.a.b = camera.k / 2.0F;
        } else if (world.b() - camera.a.b < camera.k / 2.0F)
        {
            camera.a.b = world.b() - camera.k / 2.0F;
        }
        camera.a();
    }
    
    public static void addGold(Enemy enemy)
    {
        gold += enemy.money;
    }
    
    /**
     * Bubble sort in place, largest first: [3, 9, 5] becomes [9, 5, 3]. Each pass moves the
     * smallest remaining value to the end, so the inner loop shortens by one each time.
     */
    private static void sortDescending(int array[])
    {
        for (int i = 1; i < array.length; i++)
        {
            for (int j = 0; j < array.length - i; j++)
            {
                if (array[j] < array[j + 1])
                {
                    int temp = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = temp;
                }
            }
    
        }
    
    }
    
    /**
     * Converts the screen point through world.a and tests the cell it lands on. The point must
     * fall inside grid, since the indices are not checked here.
     */
    public static boolean isBuildable(int screenX, int screenY)
    {
        com.badlogic.gdx.math.i position = new com.badlogic.gdx.math.i();
        world.a(screenX, screenY, position);
        // The cast binds before the division: a world point of (130, 70) with 64-unit tiles gives
        // column 2 and row 1.
        int tileX = (int) position.a / tiledMap.i;
        int tileY = (int) position.b / tiledMap.j;
        return grid[tileY][tileX] >= 0;
    }
    
    /**
     * Returns false only when the sprite lies wholly left of, right of, below or above the view
     * centred on camera.a with size camera.j_2 by camera.k. A sprite exactly touching any edge
     * counts as visible.
     */
    public static boolean isVisible(AnimatedSprite rect)
    {
        if (rect.n_2 + rect.p < camera.a.a - camera.j_2 / 2.0F)
        {
            return false;
        }
        if (rect.n_2 > camera.a.a + camera.j_2 / 2.0F)
        {
            return false;
        }
        if (rect.o + rect.q < camera.a.b - camera.k / 2.0F)
        {
            return false;
        }
        return rect.o <= camera.a.b + camera.k / 2.0F;
    }
    
    private static void drawSettings(com.badlogic.gdx.graphics.g2d.l batch)
    {
        batch.a();
        batch.a(GameAssets.getTexture(13), screenWidth / 2 - 480, screenHeight / 2 - 240);
        for (MenuButton2 button : (Vector<MenuButton2>) settingsButtons)
        {
            button.a(batch, 1.0F);
        }
        batch.b();
    }
    
    /**
     * With alertStartTime at 0, the next state-2 drawMap with alertState 0 finds more than
     * alertDelay elapsed and shows the alert at once.
     */
    static void resetAlertTime(GameScreen screen)
    {
        screen.alertStartTime = 0L;
    }
    
    /**
     * True only for code -2, which buildTower writes and selling or restartLevel clears; like
     * isBuildable it assumes the point lands inside grid.
     */
    public static boolean hasTower(int screenX, int screenY)
    {
        com.badlogic.gdx.math.i position = new com.badlogic.gdx.math.i();
        world.a(screenX, screenY, position);
        int tileX = (int) position.a / tiledMap.i;
        int tileY = (int) position.b / tiledMap.j;
        return grid[tileY][tileX] == -2;
    }
    
    /**
     * Opens the ring of five build buttons around the touched tile unless it is already open. Each
     * button gets an end position and a disabled flag, then bgGroup and buildGroup join the world,
     * and the touched tile is stored for the highlight and for buildTower.
     */
    public static void showBuildMenu(int x, int y)
    {
        if (!buildVisible)
        {
            lastTouchX = x;
            lastTouchY = y;
            com.badlogic.gdx.math.i touchVector = new com.badlogic.gdx.math.i();
            world.a(x, y, touchVector);
            for (int i = 0; i < buildGroup.a().size(); i++)
            {
                com.badlogic.gdx.a.a.e t = (com.badlogic.gdx.a.a.e)buildGroup.a().get(i);
                // Snaps to the tile corner: a touch at x 150 with 64-unit tiles gives 150 - 22 =
                // 128.
                t.n_2 = touchVector.a - (int)touchVector.a % tiledMap.i;
                t.o = touchVector.b - (int)touchVector.b % tiledMap.j;
                float xMin = camera.a.a - camera.j_2 / 2.0F;
                float xMax = camera.a.a + camera.j_2 / 2.0F;
                float yMin = camera.a.b - camera.k / 2.0F;
                float yMax = camera.a.b + camera.k / 2.0F;
                // Keeps the anchor 100 units inside the view on the low sides and 164 on the high
                // sides; for a view from 0 to 800 the x anchor stays within 100 to 636.
                if (t.n_2 < xMin + 100F)
                {
                    t.n_2 = xMin + 100F;
                }
                if (t.n_2 > (xMax - 100F) - 64F)
                {
                    t.n_2 = (xMax - 100F) - 64F;
                }
                if (t.o < yMin + 100F)
                {
                    t.o = yMin + 100F;
                }
                if (t.o > (yMax - 100F) - 64F)
                {
                    t.o = (yMax - 100F) - 64F;
                }
                t.u = 0.0F;
                t.t = 0.0F;
                // Buttons are laid out on a circle around the touched tile
                float xpos = (t.n_2 - 18F) + (float)Math.cos((((i * 72 + 90) % 360) * Math.PI) / 180D) * 96F;
                // Angles start at 90 and step by 72, so buttons 0 to 4 sit at 90, 162, 234, 306
                // and 18 degrees on a 96-unit circle; button 0 ends 96 units above the anchor,
                // with both coordinates shifted by -18.
                float ypos = (t.o - 18F) + (float)Math.sin((((i * 72 + 90) % 360) * Math.PI) / 180D) * 96F;
                t.a(com.badlogic.gdx.a.a.a.e.a(com.badlogic.gdx.a.a.a.f.e(), com.badlogic.gdx.a.a.a.b.a(xpos, ypos)));
                // towerInfos holds three entries per tower type, one per level, so the first-level
                // entry of type 2 is index 6.
                int buttonType = ((ToolButton)t).buttonType;
                // disabled is set true when gold is below the type's first-level price (its attack
                // field) or when the tool is locked. hideBuildButtons sets it back to false.
                if (gold < ConfigLoader.towerInfos[buttonType * 3].buyCost)
                {
                    ((ToolButton)t).disabled = true;
                }
                // toolLocked is indexed by the position i in buildGroup, which matches buttonType
                // only because buildButtonGroups adds types 0 to 4 in order.
                if (GameConstants.toolLocked[i])
                {
                    ((ToolButton)t).disabled = true;
                }
                // The single backdrop actor is moved once, with the first button, to 128 units
                // left of and below the tile centre at anchor + 32.
                if (i == 0)
                {
                    ((com.badlogic.gdx.a.a.e)bgGroup.a().get(0)).t = 0.0F;
                    ((com.badlogic.gdx.a.a.e)bgGroup.a().get(0)).u = 0.0F;
                    ((com.badlogic.gdx.a.a.e)bgGroup.a().get(0)).n_2 = (t.n_2 + 32F) - 128F;
                    ((com.badlogic.gdx.a.a.e)bgGroup.a().get(0)).o = (t.o + 32F) - 128F;
                    ((com.badlogic.gdx.a.a.e)bgGroup.a().get(0)).a(com.badlogic.gdx.a.a.a.f.e());
                }
            }
    
            // bgGroup joins before buildGroup, and hideBuildButtons removes them in the opposite
            // order.
            world.a(bgGroup);
            world.a(buildGroup);
            buildVisible = true;
            com.badlogic.gdx.math.i highlightPos = new com.badlogic.gdx.math.i();
            world.a(lastTouchX, lastTouchY, highlightPos);
            // The highlight uses the raw touch snapped to its tile, not the clamped button anchor,
            // so it stays on the touched tile near the view edges.
            highlightX = (int)highlightPos.a - (int)highlightPos.a % tiledMap.i;
            highlightY = (int)highlightPos.b - (int)highlightPos.b % tiledMap.j;
        }
    }
    
    /**
     * Draws the current help page, its label at index helpPage + 12 (12 to 14 for pages 0 to 2),
     * the title with label 0 and the help buttons over texture 13.
     */
    private void drawHelp(com.badlogic.gdx.graphics.g2d.l batch)
    {
        batch.a();
        batch.a(GameAssets.getTexture(13), 0.0F, 0.0F);
        batch.a(GameAssets.getTexture(6), screenWidth / 2 - 160, screenHeight - 64, 321.0F, 64.0F, 0, 384, 321, 64, false, false);
        drawLabel(batch, screenWidth / 2 - 32, screenHeight - 48, 0);
        batch.a(helpPageTextures[helpPage], screenWidth / 2 - 128, screenHeight / 2 - 64);
        drawLabel(batch, screenWidth / 2 - 128, screenHeight / 2 - 64, helpPage + 12);
        for (MenuButton2 button : (Vector<MenuButton2>) helpButtons)
        {
            button.a(batch, 1.0F);
        }
        batch.b();
    }
    
    static void resetAlertState(GameScreen screen)
    {
        screen.alertState = 0;
    }
    
    /**
     * Zeroes spawnedCounts of every group in every wave of the level and restarts at wave 0, so
     * the same waves can spawn again; groupIndex is not touched and is already 0 when
     * updateSpawning calls this.
     */
    public static void resetWave(int levelIndex)
    {
        waveIndex = 0;
        int waveCount = ConfigLoader.levels[levelIndex].waveCount;
        for (int i = 0; i < waveCount; i++)
        {
            int groupCount = ConfigLoader.levels[levelIndex].waves[i].groupCount;
            for (int j = 0; j < groupCount; j++)
            {
                ConfigLoader.levels[levelIndex].waves[i].spawnedCounts[j] = 0;
            }
    
        }
    
    }
    
    /**
     * Opens the two tower buttons above the touched tile unless they are already shown.
     * selectedTower must be set first, because the type-6 check reads it without a null test.
     */
    public static void showUpgradeMenu(int x, int y)
    {
        if (!upgradeVisible)
        {
            lastTouchX = x;
            lastTouchY = y;
            com.badlogic.gdx.math.i touchVector = new com.badlogic.gdx.math.i();
            world.a(x, y, touchVector);
            for (int i = 0; i < upgradeGroup.a().size(); i++)
            {
                com.badlogic.gdx.a.a.e t = (com.badlogic.gdx.a.a.e)upgradeGroup.a().get(i);
                t.n_2 = touchVector.a - (int)touchVector.a % tiledMap.i;
                t.o = touchVector.b - (int)touchVector.b % tiledMap.j;
                float xMin = camera.a.a - camera.j_2 / 2.0F;
                float xMax = camera.a.a + camera.j_2 / 2.0F;
                float yMin = camera.a.b - camera.k / 2.0F;
                float yMax = camera.a.b + camera.k / 2.0F;
                // The x anchor stays at least 132 units from both view sides; the y anchor is
                // raised to at least 100 above the view bottom and capped at 100 beyond the view
                // top.
                if (t.n_2 < xMin + 100F + 32F)
                {
                    t.n_2 = xMin + 100F + 32F;
                }
                if (t.n_2 > xMax - 32F - 100F)
                {
                    t.n_2 = xMax - 32F - 100F;
                }
                if (t.o < yMin + 100F)
                {
                    t.o = yMin + 100F;
                }
                if (t.o > yMax + 100F)
                {
                    t.o = yMax + 100F;
                }
                t.u = 0.0F;
                t.t = 0.0F;
                // Button 0 ends at anchor x + 32 - 100 and button 1 at anchor x + 32, both 100
                // below the anchor; for an anchor of (320, 320) that is (252, 220) and (352, 220).
                t.a(com.badlogic.gdx.a.a.a.e.a(com.badlogic.gdx.a.a.a.f.e(),
                        com.badlogic.gdx.a.a.a.b.a(t.n_2 + 32F + (i != 0 ? 0 : -1) * 100, t.o - 100F)));
                // As in showBuildMenu, disabled marks the upgrade button when gold is below
                // upgradeCost or the tower can't upgrade further.
                if (((ToolButton)t).buttonType == 6 && (gold < selectedTower.upgradeCost || !selectedTower.canUpgrade()))
                {
                    ((ToolButton)t).disabled = true;
                }
            }
    
            world.a(upgradeGroup);
            upgradeVisible = true;
            com.badlogic.gdx.math.i highlightPos = new com.badlogic.gdx.math.i();
            world.a(lastTouchX, lastTouchY, highlightPos);
            highlightX = (int)highlightPos.a - (int)highlightPos.a % tiledMap.i;
            highlightY = (int)highlightPos.b - (int)highlightPos.b % tiledMap.j;
        }
    }
    
    /**
     * Draws the end-of-level table: five labels, four counters that climb each frame toward their
     * targets, then the rank or a spinner, the win or fail banner and the matching buttons. The
     * caller must begin and end the batch.
     */
    private void drawResults(com.badlogic.gdx.graphics.g2d.l batch)
    {
        batch.a(GameAssets.getTexture(62), 0.0F, 0.0F);
        drawLabel(batch, 50.0F, screenHeight * 3 / 4, 7);
        drawLabel(batch, 50.0F, screenHeight * 3 / 4 - 48, 23);
        drawLabel(batch, 50.0F, screenHeight * 3 / 4 - 96, 8);
        drawLabel(batch, 50.0F, screenHeight * 3 / 4 - 144, 9);
        drawLabel(batch, 50.0F, screenHeight * 3 / 4 - 192, 24);
        // Counters run up towards their final values frame by frame
        drawNumber(batch, screenWidth / 2 - 80, screenHeight * 3 / 4, displayScore, 1.0F);
        // Score and total climb by 99 per frame and are then set to their exact value, so a kill
        // score of 198 shows 0, 99 and then 198.
        if (displayScore < getKillScore())
        {
            displayScore += 99;
        } else
        {
            displayScore = getKillScore();
        }
        drawNumber(batch, screenWidth / 2 - 80, screenHeight * 3 / 4 - 48, displaySpent, 1.0F);
        // Spent and lives climb by 1 per frame, so a totalSpent of 300 takes 300 frames to show in
        // full.
        if (displaySpent < totalSpent)
        {
            displaySpent++;
        }
        drawNumber(batch, screenWidth / 2 - 80, screenHeight * 3 / 4 - 96, displayLives, 1.0F);
        if (displayLives < lives)
        {
            displayLives++;
        }
        drawNumber(batch, screenWidth / 2 - 80, screenHeight * 3 / 4 - 144, displayTotal, 1.0F);
        if (displayTotal < getTotalScore())
        {
            displayTotal += 99;
        } else
        {
            displayTotal = getTotalScore();
        }
        // getRanking() must hold a decimal integer, because Integer.parseInt throws on anything
        // else.
        if (appClient != null && appClient.score != null && appClient.score.getRanking() != null)
        {
            drawNumber(batch, screenWidth / 2 - 80, screenHeight * 3 / 4 - 192, Integer.parseInt(appClient.score.getRanking()), 1.0F);
        } else
        {
            // Spinner while the rank is not known yet
            batch.a(GameAssets.getTexture(64), screenWidth / 2 - 80, screenHeight * 3 / 4 - 192, 16.0F, 16.0F, 32.0F, 32.0F, 1.0F, 1.0F, spinAngle, 32, 32);
            spinAngle += 30;
            spinAngle %= 360;
        }
        // previousState is the state left for 13, so 7 picks the upper strip of texture 61 and any
        // other value the lower one, the same strips that states 7 and 6 slide in.
        if (previousState == 7)
        {
            uiBatch.a(GameAssets.getTexture(61), screenWidth / 2 - 256, screenHeight - 64, 512.0F, 64.0F, 0, 0, 512, 64, false, false);
        } else
        {
            uiBatch.a(GameAssets.getTexture(61), screenWidth / 2 - 256, screenHeight - 64, 512.0F, 64.0F, 0, 64, 512, 64, false, false);
        }
        if (previousState == 7)
        {
            for (MenuButton2 button : (Vector<MenuButton2>) winButtons)
            {
                button.a(batch, 1.0F);
            }
            // On a win, levels 0 to 2 preview the tool that unlockRewardTool frees, tools 2 to 4,
            // cut from texture 45 at x = 100 times the tool index, with label 25; at most one
            // preview shows.
            if (currentLevel == 0 && GameConstants.toolLocked[2])
            {
                batch.a(new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(45), 200, 0, 100, 100), screenWidth * 2 / 3, screenHeight * 3 / 4 - 80);
                drawLabel(batch, screenWidth * 2 / 3, screenHeight * 3 / 4 - 144, 25);
                return;
            }
            if (currentLevel == 1 && GameConstants.toolLocked[3])
            {
                batch.a(new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(45), 300, 0, 100, 100), screenWidth * 2 / 3, screenHeight * 3 / 4 - 80);
                drawLabel(batch, screenWidth * 2 / 3, screenHeight * 3 / 4 - 144, 25);
                return;
            }
            if (currentLevel == 2 && GameConstants.toolLocked[4])
            {
                batch.a(new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(45), 400, 0, 100, 100), screenWidth * 2 / 3, screenHeight * 3 / 4 - 80);
                drawLabel(batch, screenWidth * 2 / 3, screenHeight * 3 / 4 - 144, 25);
            }
            return;
        }
        if (previousState == 6)
        {
            for (MenuButton2 button : (Vector<MenuButton2>) failButtons)
            {
                button.a(batch, 1.0F);
            }
        }
    }
    
    static void dismissAlerts(GameScreen screen)
    {
        screen.alertsDismissed = true;
    }
    
    /**
     * Places a tower of towerType on the tile stored by showBuildMenu when that cell is inside
     * grid and free (code 0), and only if every spawn can still reach the exit with the tower in
     * place. Gold is not checked here; showBuildMenu marks buttons disabled when gold is below the
     * first-level price.
     */
    public static void buildTower(int towerType)
    {
        com.badlogic.gdx.math.i position = new com.badlogic.gdx.math.i();
        world.a(lastTouchX, lastTouchY, position);
        int tileX = (int) position.a / tiledMap.i;
        int tileY = (int) position.b / tiledMap.j;
        if (tileY >= 0 && tileY < grid.length && tileX >= 0 && tileX < grid[tileY].length && grid[tileY][tileX] == 0)
        {
            // The test runs on a copy, so a rejected tower leaves grid untouched; only an accepted
            // build writes -2 into grid.
            int[][] trialGrid = new int[grid.length][grid[0].length];
            for (int row = 0; row < trialGrid.length; row++)
            {
                for (int column = 0; column < trialGrid[row].length; column++)
                {
                    trialGrid[row][column] = grid[row][column];
                }
            }
            trialGrid[tileY][tileX] = -2;
            // The tower may not cut any spawn point off from the exit
            int spawn = 0;
            boolean blocked;
            while (true)
            {
                if (spawn >= spawnTilesX.length)
                {
                    blocked = false;
                    break;
                }
                // A new Pathfinder is built for each spawn. The first spawn without a path sets
                // blocked and ends the loop, and an empty spawn list counts as not blocked.
                if (Pathfinder.create(trialGrid, false).findPath(spawnTilesX[spawn], spawnTilesY[spawn], exitTileX, exitTileY) == null)
                {
                    blocked = true;
                    break;
                }
                spawn++;
            }
            if (!blocked)
            {
                // The tower's name uses the group size, and gold and totalSpent move by its
                // totalCost, so a cost of 20 taken from 60 gold leaves 40.
                Tower tower = new Tower("tower" + towerGroup.a().size(), tileX, tileY, towerType);
                gold -= tower.totalCost;
                totalSpent += tower.totalCost;
                tower.m = true;
                towerGroup.a(tower);
                grid[tileY][tileX] = -2;
            }
        }
    }
    
    /**
     * Moves camera.a.a against deltaX and camera.a.b with deltaY. On each axis, if the new value
     * is less than half the view size from 0 or from world.a() or world.b(), the whole step on
     * that axis is undone rather than clamped, so a large drag near an edge moves nothing on that
     * axis.
     */
    static void moveCamera(int deltaX, int deltaY)
    {
        camera.a.a -= deltaX;
        camera.a.b += deltaY;
        if (camera.a.a < camera.j_2 / 2.0F || world.a() - camera.a.a < camera.j_2 / 2.0F)
        {
            camera.a.a += deltaX;
        }
        if (camera.a.b < camera.k / 2.0F || world.b() - camera.a.b < camera.k / 2.0F)
        {
            camera.a.b -= deltaY;
        }
        camera.a();
    }
    
    /**
     * Slides in from the pausePanelOffset of -128 that changeState(5) sets, 32 per frame. It is
     * drawn at -128, -96, -64 and -32, then stays at 0.
     */
    private void drawPauseMenu(com.badlogic.gdx.graphics.g2d.l batch)
    {
        // Built once as a 128 by 512 RGBA4444 pixmap with colour arguments 0.8, 0.5, 0.1 and 0.8,
        // then kept until b() sets the field back to null.
        if (pausePanelTexture == null)
        {
            com.badlogic.gdx.graphics.m pixmap = new com.badlogic.gdx.graphics.m(128, 512,
                    com.badlogic.gdx.graphics.n.RGBA4444);
            pixmap.a(0.8F, 0.5F, 0.1F, 0.8F);
            pixmap.a();
            pausePanelTexture = new com.badlogic.gdx.graphics.k(pixmap, (byte) 0);
            pixmap.e();
        }
        if (pausePanelShown)
        {
            batch.a(pausePanelTexture, 0.0F, 0.0F);
        } else
        {
            // Slide the panel in from the left
            batch.a(pausePanelTexture, pausePanelOffset, 0.0F);
            pausePanelOffset += 32;
            if (pausePanelOffset >= 0)
            {
                pausePanelShown = true;
            }
        }
        for (MenuButton2 button : (Vector<MenuButton2>) pauseMenuButtons)
        {
            button.a(batch, 1.0F);
        }
    }
    
    /**
     * From state 1 it goes to 12 (drawDifficulty) before any game has been played and straight to
     * 42 (loading) afterwards. From any other state it opens the HighScore activity with the
     * current level under the key level, replacing the static bundle.
     */
    static void startLevelOrShowScores(GameScreen screen)
    {
        if (screenState == 1)
        {
            if (!GameConstants.hasPlayed)
            {
                screen.changeState(12);
            } else
            {
                screen.changeState(42);
            }
        } else
        {
            Intent intent = new Intent(TestMain.instance, HighScore.class);
            (bundle = new Bundle()).putInt("level", currentLevel);
            intent.putExtras(bundle);
            TestMain.instance.startActivity(intent);
        }
    }
    
    /**
     * Action 5 sells and action 6 upgrades selectedTower, the numbers of the two buttons
     * buildButtonGroups puts in upgradeGroup; any other action, or a null selectedTower, does
     * nothing.
     */
    public static void handleTowerAction(int action)
    {
        switch (action)
        {
            case 5:
                // Sell the selected tower for half of what was spent on it
                if (selectedTower != null)
                {
                    // The refund uses integer division: a totalCost of 75 returns 37, and
                    // totalSpent drops by the same 37. Clearing the grid cell makes the tile free
                    // for building and pathfinding again. The tower object is handled by
                    // updateTowers once visible is false.
                    gold += selectedTower.totalCost / 2;
                    totalSpent -= selectedTower.totalCost / 2;
                    selectedTower.visible = false;
                    // The cell comes from the tower's n_2 and o divided by the tile size, and
                    // clearing it to 0 lets isBuildable, buildTower and the pathfinder use it
                    // again.
                    int x = (int)selectedTower.n_2 / tiledMap.i;
                    int y = (int)selectedTower.o / tiledMap.j;
                    grid[y][x] = 0;
                    selectedTower = null;
                }
                break;
            case 6:
                if (selectedTower != null && selectedTower.canUpgrade())
                {
                    Tower t = selectedTower;
                    if (t.canUpgrade())
                    {
                        gold -= t.upgradeCost;
                        totalSpent += t.upgradeCost;
                        // Stats come from the entry for the new level: a type-1 tower going from
                        // level 1 to 2 reads index 1 * 3 + 1 = 4, and its next upgradeCost is read
                        // from that same entry.
                        t.level++;
                        if (t.ticker != null)
                        {
                            t.ticker.setRow(t.level - 1);
                            t.ticker.setColumn(t.column);
                        }
                        t.fireDelay = (int)ConfigLoader.towerInfos[t.towerType * 3 + (t.level - 1)].fireDelay;
                        t.range = ConfigLoader.towerInfos[t.towerType * 3 + (t.level - 1)].range;
                        t.damage = ConfigLoader.towerInfos[t.towerType * 3 + (t.level - 1)].power;
                        // totalCost gains the price just paid, so a later sale refunds half of the
                        // purchase and every upgrade together.
                        t.totalCost += t.upgradeCost;
                        t.upgradeCost = ConfigLoader.towerInfos[t.towerType * 3 + (t.level - 1)].upgradeCost;
                    }
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Puts score into the level's table before the first entry it strictly beats, shifting lower
     * entries down and dropping the last one. Ties go after existing equal scores, and a score
     * that beats none is discarded.
     */
    private static void insertScore(int levelIndex, int score)
    {
        for (int i = 0; i < GameConstants.highScores[levelIndex].length; i++)
        {
            if (score > GameConstants.highScores[levelIndex][i])
            {
                // For [500, 300, 100] and score 300, the slot is index 2 and the table becomes
                // [500, 300, 300].
                for (int j = GameConstants.highScores[levelIndex].length - 1; j > i; j--)
                {
                    GameConstants.highScores[levelIndex][j] = GameConstants.highScores[levelIndex][j - 1];
                }
                
                GameConstants.highScores[levelIndex][i] = score;
                return;
            }
        }
        
    }
    
    /**
     * Renders the map through mapRenderer, then in one batch pass the build overlay or upgrade
     * range and the exit flame. After world.e() a second pass adds the spawn markers and the path
     * alert, in state 2 only.
     */
    private void drawMap(com.badlogic.gdx.graphics.g2d.l batch)
    {
        mapRenderer.a(camera, new int[1]);
        batch.a();
        if (buildVisible)
        {
            // Overlay textures are made on first use at the tile size and reused; b() sets them
            // back to null, so they are made again after a resume.
            if (blockedTileTexture == null)
            {
                com.badlogic.gdx.graphics.m pixmap = new com.badlogic.gdx.graphics.m(tiledMap.i, tiledMap.j,
                        com.badlogic.gdx.graphics.n.RGBA8888);
                pixmap.a(1.0F, 0.0F, 0.0F, 0.5F);
                pixmap.a();
                blockedTileTexture = new com.badlogic.gdx.graphics.k(pixmap, (byte) 0);
                pixmap.e();
            }
            if (dimTexture == null)
            {
                com.badlogic.gdx.graphics.m pixmap = new com.badlogic.gdx.graphics.m(64, 64,
                        com.badlogic.gdx.graphics.n.RGBA8888);
                pixmap.a(0.0F, 0.0F, 0.0F, 0.5F);
                pixmap.a();
                dimTexture = new com.badlogic.gdx.graphics.k(pixmap, (byte) 0);
                pixmap.e();
            }
            // Blocked tiles in red, free tiles as a checkerboard
            for (int row = 0; row < grid.length; row++)
            {
                for (int column = 0; column < grid[row].length; column++)
                {
                    // Every negative code gets blockedTileTexture; free cells whose row and column
                    // have the same parity, such as (0,0) or (1,1), get dimTexture, which gives a
                    // checkerboard.
                    if (grid[row][column] < 0)
                    {
                        batch.a(blockedTileTexture, tiledMap.i * column, tiledMap.j * row);
                    } else if (row % 2 == 0 && column % 2 == 0 || row % 2 != 0 && column % 2 != 0)
                    {
                        batch.a(dimTexture, tiledMap.i * column, tiledMap.j * row);
                    }
                }
            }
            batch.a(GameAssets.getTexture(6), highlightX, highlightY, 64.0F, 64.0F, 320, 64, 64, 64, false, false);
        }
        if (upgradeVisible)
        {
            if (rangeTexture == null)
            {
                com.badlogic.gdx.graphics.m pixmap = new com.badlogic.gdx.graphics.m(128, 128,
                        com.badlogic.gdx.graphics.n.RGBA8888);
                pixmap.a(0.0F, 1.0F, 0.0F, 0.5F);
                pixmap.b();
                rangeTexture = new com.badlogic.gdx.graphics.k(pixmap, (byte) 0);
                pixmap.e();
            }
            batch.a(GameAssets.getTexture(6), highlightX, highlightY, 64.0F, 64.0F, 320, 64, 64, 64, false, false);
            if (selectedTower != null)
            {
                // The range square is range * 2 wide and centred on the tile centre: for range 96
                // it starts 64 units before highlightX, spans 192 and has its centre at highlightX
                // + 32.
                batch.a(rangeTexture, highlightX - (selectedTower.range - 32), highlightY - (selectedTower.range - 32),
                        selectedTower.range * 2, selectedTower.range * 2, 0, 0, 128, 128, false, false);
            }
        }
        // The exit flame cycles through frames 0 to 3 of a 64-unit-wide strip, advancing once
        // flameTimer passes 0.1 s.
        batch.a(GameAssets.getTexture(67), exitTileX * tiledMap.i, exitTileY * tiledMap.j, flameFrame * 64, 0, 64, 64);
        if (flameTimer > 0.1F)
        {
            if (flameFrame == 3)
            {
                flameFrame = 0;
            } else
            {
                flameFrame++;
            }
            flameTimer = 0.0F;
        } else
        {
            flameTimer += deltaTime;
        }
        batch.b();
        // batch is ended before world.e(), and the state-2 markers below open it again, so they
        // are issued after world.e().
        world.e();
        if (screenState == 2)
        {
            // Markers show only in the idle phase once updateSpawning has set arrowsVisible, 9 s
            // into the wait.
            if (roundState == 0 && arrowsVisible)
            {
                if (arrowRegion == null)
                {
                    arrowRegion = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 192, 128, 64, 64);
                }
                batch.a();
                // Clamp spawn markers to the view edges and turn them towards off-screen spawns
                for (int spawn = 0; spawn < spawnTilesX.length; spawn++)
                {
                    float markerX = spawnTilesX[spawn] * tiledMap.i;
                    float markerY = spawnTilesY[spawn] * tiledMap.j;
                    // edges collects bit flags: 1 and 2 when the marker was clamped to the low or
                    // high x side, 4 and 8 for the low or high y side.
                    int edges;
                    if (markerX < camera.a.a - camera.j_2 / 2.0F)
                    {
                        markerX = camera.a.a - camera.j_2 / 2.0F;
                        edges = 1;
                    } else
                    {
                        edges = 0;
                    }
                    if (markerX > camera.a.a + camera.j_2 / 2.0F - 64.0F)
                    {
                        markerX = camera.a.a + camera.j_2 / 2.0F - 64.0F;
                        edges |= 2;
                    }
                    if (markerY < camera.a.b - camera.k / 2.0F)
                    {
                        markerY = camera.a.b - camera.k / 2.0F;
                        edges |= 4;
                    }
                    if (markerY > camera.a.b + camera.k / 2.0F - 64.0F)
                    {
                        markerY = camera.a.b + camera.k / 2.0F - 64.0F;
                        edges |= 8;
                    }
                    // Rotation by flags: 1 with 4 gives 135, 1 with 8 gives 45, 1 alone 90, 2 with
                    // 8 gives -45, 2 otherwise -90, 4 alone 180 and no flags 0. A spawn left of
                    // and below the view has flags 5 and turns 135 degrees.
                    int rotation = (edges & 1) != 0 ? (edges & 4) != 0 ? 135 : (edges & 8) != 0 ? 45 : 90
                            : (edges & 2) != 0 ? (edges & 8) != 0 ? -45 : -90 : (edges & 4) != 0 ? 180 : 0;
                    // arrowFrame % 10 steps the scale through 1.0, 1.1 up to 1.9 and back to 1.0,
                    // around the marker's 32, 32 origin.
                    batch.a(arrowRegion, markerX, markerY, 32.0F, 32.0F, 64.0F, 64.0F, 1.0F + arrowFrame % 10 * 0.1F, 1.0F + arrowFrame % 10 * 0.1F, rotation);
                }
                arrowFrame++;
                batch.b();
            }
            if (!alertsDismissed)
            {
                batch.a();
                switch (alertState)
                {
                    case 0:
                        // Once alertDelay of 2000 ms has passed since alertStartTime, the state
                        // moves to 1 and the start time is restamped.
                        if (System.currentTimeMillis() - alertStartTime >= alertDelay)
                        {
                            alertStartTime = System.currentTimeMillis();
                            alertState = 1;
                        }
                        break;
                    case 1:
                        if (alertNode != null)
                        {
                            // alertFrame % 50 splits a 50-frame cycle: phases 26 to 49 draw
                            // texture 34 scaled 0.04 times the phase, 1.04 up to 1.96, and phases
                            // 0 to 25 skip it.
                            if (alertFrame % 50 > 25)
                            {
                                batch.a(GameAssets.getTexture(34), alertNode.getX() * tiledMap.i, alertNode.getY() * tiledMap.j, GameAssets.getTexture(34).b() / 2, GameAssets.getTexture(34).c() / 2,
                                        GameAssets.getTexture(34).b(), GameAssets.getTexture(34).c(), 0.04F * (alertFrame % 50), 0.04F * (alertFrame % 50), 0.0F,
                                        GameAssets.getTexture(34).b(), GameAssets.getTexture(34).c());
                            }
                            // Texture 33 is placed left of and below the node by its own size,
                            // moved back by 80 and 60, and drops 20 units during phases 0 to 25 of
                            // the cycle.
                            batch.a(GameAssets.getTexture(33), alertNode.getX() * tiledMap.i - GameAssets.getTexture(33).b() + 80,
                                    alertNode.getY() * tiledMap.j - GameAssets.getTexture(33).c() + 60 + (alertFrame % 50 > 25 ? 0 : -20));
                            alertFrame++;
                        }
                        break;
                    default:
                        break;
                }
                batch.b();
            }
        }
    }
    
    /**
     * Reverses showBuildMenu: clears the disabled flags and price labels, and takes both groups out
     * of the world. Does nothing while the menu is hidden.
     */
    public static void hideBuildButtons()
    {
        if (buildVisible)
        {
            for (int i = 0; i < buildGroup.a().size(); i++)
            {
                com.badlogic.gdx.a.a.e t = (com.badlogic.gdx.a.a.e)buildGroup.a().get(i);
                ((ToolButton)t).disabled = false;
                ((ToolButton)t).font.a(null, 0);
            }
    
            world.b(buildGroup);
            world.b(bgGroup);
            buildVisible = false;
        }
    }
    
    /**
     * Sets livesScale to 1.5. drawHud then shrinks it 0.1 per frame until it drops below 1.1. Any
     * Throwable from vibrate is ignored.
     */
    public static void loseLives(int amount)
    {
        // Lives never go below zero: 3 lives losing 5 leaves 0, and d() turns 0 lives into
        // changeState(6) on the same frame.
        if (lives >= amount)
        {
            lives -= amount;
        } else
        {
            lives = 0;
        }
        try
        {
            livesScale = 1.5F;
            TestMain.instance.vibrate();
        } catch (Throwable ignored)
        {
        }
    }
    
    /**
     * Draws texture 13, the credits buttons, the title strip with label 1, texture 44 near the
     * centre and TestMain.versionText in versionFont near the top right.
     */
    private void drawCredits(com.badlogic.gdx.graphics.g2d.l batch)
    {
        batch.a();
        batch.a(GameAssets.getTexture(13), 0.0F, 0.0F);
        for (MenuButton2 button : (Vector<MenuButton2>) creditsButtons)
        {
            button.a(batch, 1.0F);
        }
        batch.a(GameAssets.getTexture(6), screenWidth / 2 - 160, screenHeight - 64, 320.0F, 64.0F, 0, 384, 320, 64, false, false);
        drawLabel(batch, screenWidth / 2 - 64, screenHeight - 48, 1);
        batch.a(GameAssets.getTexture(44), screenWidth / 2 - 256, screenHeight / 2 - 256 - 16);
        versionFont.a(batch, TestMain.versionText, screenWidth - 96, screenHeight);
        batch.b();
    }
    
    /**
     * Mirrors hideBuildButtons for the two upgrade buttons; there is no backdrop group here, and
     * nothing happens while upgradeVisible is false.
     */
    public static void hideUpgradeButtons()
    {
        if (upgradeVisible)
        {
            for (int i = 0; i < upgradeGroup.a().size(); i++)
            {
                com.badlogic.gdx.a.a.e t = (com.badlogic.gdx.a.a.e)upgradeGroup.a().get(i);
                ((ToolButton)t).disabled = false;
                ((ToolButton)t).font.a(null, 0);
            }
    
            world.b(upgradeGroup);
            upgradeVisible = false;
        }
    }
    
    /**
     * Restores lives from the level config, gold and totalSpent from the difficulty, the wave,
     * round and kill counters and every spawnedCounts entry. groupIndex, the grid and the actor
     * groups are left to the callers.
     */
    private static void resetLevel(int levelIndex)
    {
        lives = ConfigLoader.levels[levelIndex].lives;
        resetGold();
        waveIndex = 0;
        completedRounds = 0;
        killCount = 0;
        int waveCount = ConfigLoader.levels[levelIndex].waveCount;
        for (int wave = 0; wave < waveCount; wave++)
        {
            int groupCount = ConfigLoader.levels[levelIndex].waves[wave].groupCount;
            for (int group = 0; group < groupCount; group++)
            {
                ConfigLoader.levels[levelIndex].waves[wave].spawnedCounts[group] = 0;
            }
        }
    }
    
    private void drawOptions(com.badlogic.gdx.graphics.g2d.l batch)
    {
        batch.a();
        drawBackdrop(batch, true);
        batch.a(GameAssets.getTexture(17), screenWidth / 2 - 128, screenHeight / 2 - 128);
        for (MenuButton2 button : (Vector<MenuButton2>) optionsButtons)
        {
            button.a(batch, 1.0F);
        }
        batch.b();
    }
    
    /**
     * Number of waves spawned so far across rounds: waveCount 5 with one completed round and
     * waveIndex 2 gives 7.
     */
    public static int getWaveProgress()
    {
        return waveIndex + completedRounds * ConfigLoader.levels[currentLevel].waveCount;
    }
    
    /**
     * Draws a 189 by 19 bar frame and one 4 by 15 segment per loadingStep at a 5-unit pitch; at
     * most 37 are drawn, the last ending at offset 186, inside the frame.
     */
    private void drawLoading(com.badlogic.gdx.graphics.g2d.l batch)
    {
        batch.a();
        drawBackdrop(batch, true);
        batch.a(GameAssets.getTexture(6), screenWidth / 2 - 90, 150.0F, 0, 298, 189, 19);
        for (int step = 0; step < loadingStep; step++)
        {
            batch.a(GameAssets.getTexture(6), screenWidth / 2 - 90 + 2 + step * 5, 152.0F, 2, 300, 4, 15);
        }
        batch.b();
    }
    
    /**
     * Kill score plus 100 per life and 10 per gold: a kill score of 200 with 3 lives and 45 gold
     * gives 200 + 300 + 450 = 950.
     */
    public static int getTotalScore()
    {
        return getKillScore() + lives * 100 + gold * 10;
    }
    
    /**
     * Draws the backdrop without dimming, a title picked by countryCode, a 192 by 51 region at the
     * bottom right and all main-menu buttons.
     */
    private void drawMainMenu(com.badlogic.gdx.graphics.g2d.l batch)
    {
        batch.a();
        drawBackdrop(batch, false);
        // CN draws texture 55 at screenHeight - 128; any code other than EN and US draws texture
        // 46 at screenHeight - 256, and EN or US draws it at screenHeight - 128.
        if (countryCode.equals("CN"))
        {
            batch.a(GameAssets.getTexture(55), 0.0F, screenHeight - 128);
        } else if (!countryCode.equals("EN") && !countryCode.equals("US"))
        {
            batch.a(GameAssets.getTexture(46), 0.0F, screenHeight - 256);
        } else
        {
            batch.a(GameAssets.getTexture(46), 0.0F, screenHeight - 128);
        }
        batch.a(new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 0, 459, 192, 51), screenWidth - 192, 0.0F);
        for (MenuButton2 button : (Vector<MenuButton2>) mainButtons)
        {
            button.a(batch, 1.0F);
        }
        batch.b();
    }
    
    /**
     * 10, 20 or 30 points per kill for difficulty 0, 1 and 2, and 10 for any other value; 12 kills
     * at difficulty 2 give 360. It reads instance, so a() must have run.
     */
    public static int getKillScore()
    {
        int score = killCount;
        
        switch (instance.difficulty)
        {
            case 0:
            default:
                score *= 10;
                break;
    
            case 1:
                score *= 20;
                break;
    
            case 2:
                score *= 30;
                break;
        }
        return score;
    }
    
    /**
     * Runs the same lock pass as drawRankLevelSelect over the dimmed backdrop with title label 2.
     * Locked buttons lose active every frame, and only updateLevelLocks sets it back.
     */
    private void drawLevelSelect(com.badlogic.gdx.graphics.g2d.l batch)
    {
        batch.a();
        drawBackdrop(batch, true);
        for (MenuButton2 button : (Vector<MenuButton2>) levelButtons)
        {
            button.a(batch, 1.0F);
        }
        batch.a(GameAssets.getTexture(6), screenWidth / 2 - 160, screenHeight - 64, 320.0F, 64.0F, 0, 384, 320, 64, false, false);
        drawLabel(batch, screenWidth / 2 - 64, screenHeight - 48, 2);
        for (int index = 0; index < levelButtons.size(); index++)
        {
            MenuButton2 button = (MenuButton2) levelButtons.get(index);
            if (!button.l.equals("lvStart") && !button.l.equals("lvBack") && index > GameConstants.unlockedLevel)
            {
                batch.a(new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(6), 192, 0, 64, 64), button.n_2 + 128.0F - 32.0F,
                        button.o + 64.0F - 32.0F);
                button.active = false;
            }
        }
        batch.b();
    }
    
    /**
     * Builds a send intent with a fixed recipient, a subject carrying TestMain's version and
     * placeholder body text, and leaves the choice of app to the system chooser.
     */
    static void sendFeedbackMail()
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        String[] recipients = {"feedback@studio.example"};
        String subject = "galaxy warfare " + TestMain.instance.getVersion() + " feedback";
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "feedback..");
        TestMain.instance.startActivity(Intent.createChooser(intent, " "));
    }
    
    /**
     * Draws the dimmed backdrop, panel texture 17 and difficultyButtons, the same three difficulty
     * buttons that optionsButtons holds.
     */
    private void drawDifficulty(com.badlogic.gdx.graphics.g2d.l batch)
    {
        batch.a();
        drawBackdrop(batch, true);
        batch.a(GameAssets.getTexture(17), screenWidth / 2 - 128, screenHeight / 2 - 128);
        for (MenuButton2 button : (Vector<MenuButton2>) difficultyButtons)
        {
            button.a(batch, 1.0F);
        }
        batch.b();
    }
    
    /**
     * Frees at most one tool per call: level 0 frees tool 2, level 1 tool 3 and level 2 tool 4,
     * each only while still locked, the same cases drawResults previews.
     */
    static void unlockRewardTool()
    {
        if (currentLevel == 0 && GameConstants.toolLocked[2])
        {
            GameConstants.toolLocked[2] = false;
        } else if (currentLevel == 1 && GameConstants.toolLocked[3])
        {
            GameConstants.toolLocked[3] = false;
        } else if (currentLevel == 2 && GameConstants.toolLocked[4])
        {
            GameConstants.toolLocked[4] = false;
        }
    }
    
    /**
     * Draws lives at the top right, gold at the top left, the wave counter and kill score across
     * the top, then the HUD buttons, all in screen units through uiBatch.
     */
    private void drawHud(com.badlogic.gdx.graphics.g2d.l batch)
    {
        uiBatch.a();
        batch.a(GameAssets.getTexture(6), screenWidth - 64, screenHeight - 64, 64.0F, 64.0F, 0, 0, 64, 64, false, false);
        drawNumber(batch, screenWidth - 128, screenHeight - 48, lives, livesScale);
        // After loseLives sets 1.5, the scale drops 0.1 per frame until it is below 1.1, so the
        // lives digits shrink back within about five frames.
        if (livesScale >= 1.1F)
        {
            livesScale -= 0.1F;
        }
        batch.a(GameAssets.getTexture(6), 0.0F, screenHeight - 64, 64.0F, 64.0F, 128, 0, 64, 64, false, false);
        drawNumber(batch, 64.0F, screenHeight - 48, gold, 1.0F);
        batch.a(GameAssets.getTexture(6), screenWidth * 3 / 4 - 150 - 16 - 16 - 30, screenHeight - 48 - 5, 130.0F, 35.0F, 126, 95, 130, 35, false, false);
        // The wave shown is one past getWaveProgress, capped at waveCount: with 10 waves, one
        // completed round and waveIndex 3 the value 14 is shown as 10.
        drawNumber(batch, screenWidth * 3 / 4 - 32 - 10 - 30, screenHeight - 48,
                getWaveProgress() + 1 > ConfigLoader.levels[currentLevel].waveCount ? ConfigLoader.levels[currentLevel].waveCount : getWaveProgress() + 1, 1.0F);
        batch.a(GameAssets.getTexture(6), screenWidth * 3 / 4 - 30, screenHeight - 64 + 16, 19.0F, 30.0F, 355, 288, 19, 30, false, false);
        drawNumber(batch, screenWidth * 3 / 4 + 20 - 30, screenHeight - 48, ConfigLoader.levels[currentLevel].waveCount, 1.0F);
        batch.a(GameAssets.getTexture(6), screenWidth / 4 - 64, screenHeight - 48 - 5, 112.0F, 35.0F, 0, 95, 112, 35, false, false);
        drawNumber(batch, screenWidth / 4 - 64 + 120, screenHeight - 48, getKillScore(), 1.0F);
        for (MenuButton2 button : (Vector<MenuButton2>) hudButtons)
        {
            button.a(batch, 1.0F);
        }
        uiBatch.b();
    }
    
    /**
     * Builds everything the menus need from loaded assets: the label sheet for the locale, the
     * level config, the input handler, screen size and UI scale, every button list, the digit
     * regions and the help pages. It runs from a() and again from f() after b(), recreating all
     * lists each time and taking pressed states and locks from GameConstants.
     */
    private void initialize()
    {
        String country = Locale.getDefault().getCountry();
        countryCode = country;
        labelSprite = new DimensionProvider();
        // CN uses label sheet 0, JP sheet 2, and every other country, EN and US included, sheet 1.
        if (country.equals("CN"))
        {
            labelSprite.setMapData(GameAssets.getAnu(0));
        } else
        if (!country.equals("EN") && !country.equals("US"))
        {
            if (country.equals("JP"))
            {
                labelSprite.setMapData(GameAssets.getAnu(2));
            } else
            {
                labelSprite.setMapData(GameAssets.getAnu(1));
            }
        } else
        {
            labelSprite.setMapData(GameAssets.getAnu(1));
        }
        ConfigLoader.loadLevels();
        com.badlogic.gdx.j.d.a(new InputHandler(this));
        if (com.badlogic.gdx.j.a.a().c() == 854)
        {
            screenWidth = 854;
            screenHeight = 480;
        } else
        {
            screenWidth = 800;
            screenHeight = 480;
        }
        versionFont = new com.badlogic.gdx.graphics.g2d.g();
        versionFont.a(new com.badlogic.gdx.graphics.l(1.0F, 0.6F, 0.1F));
        versionFont.b();
        uiBatch = new com.badlogic.gdx.graphics.g2d.l((byte) 0);
        Matrix4 matrix = new Matrix4();
        matrix.b(scaleX = (float) com.badlogic.gdx.j.a.a().c() / screenWidth, scaleY = (float) com.badlogic.gdx.j.a.a().d() / screenHeight);
        uiBatch.b(matrix);
        // The four main column buttons sit at x screenWidth - 164 and, for height 480, y 344, 244,
        // 144 and 44; the rank button takes the same y as credits and is given no x here.
        mainButtons = new Vector();
        com.badlogic.gdx.graphics.k texture = GameAssets.getTexture(68);
        com.badlogic.gdx.graphics.g2d.e region = new com.badlogic.gdx.graphics.g2d.e(texture, 128, 0, 64, 64);
        float xCoord = screenWidth - 100 - 64;
        float yCoord = screenHeight / 2 - 32 + 200 - 64;
        ScreenButton43 playButton = new ScreenButton43(this, "mm bt play", region, xCoord, yCoord);
        mainButtons.add(playButton);
        texture = GameAssets.getTexture(68);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 192, 0, 64, 64);
        xCoord = screenWidth - 100 - 64;
        yCoord = screenHeight / 2 - 32 + 100 - 64;
        ScreenButton9 helpButton = new ScreenButton9(this, "mm bt help", region, xCoord, yCoord);
        mainButtons.add(helpButton);
        texture = GameAssets.getTexture(68);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 256, 0, 64, 64);
        xCoord = screenWidth - 100 - 64;
        yCoord = screenHeight / 2 - 32 - 64;
        ScreenButton3 difficultyButton = new ScreenButton3(this, "mm bt diff", region, xCoord, yCoord);
        mainButtons.add(difficultyButton);
        texture = GameAssets.getTexture(68);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 128, 64, 64, 64);
        xCoord = screenWidth - 100 - 64;
        yCoord = screenHeight / 2 - 32 - 100 - 64;
        ScreenButton4 creditsButton = new ScreenButton4(this, "mm bt credits", region, xCoord, yCoord);
        mainButtons.add(creditsButton);
        texture = GameAssets.getTexture(68);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 192, 64, 64, 64);
        yCoord = screenHeight / 2 - 32 - 100 - 64;
        ScreenButton10 rankButton = new ScreenButton10(this, "mm bt rank", region, yCoord);
        mainButtons.add(rankButton);
        com.badlogic.gdx.graphics.g2d.e toggleRegions[] = new com.badlogic.gdx.graphics.g2d.e[2];
        texture = GameAssets.getTexture(6);
        toggleRegions[1] = new com.badlogic.gdx.graphics.g2d.e(texture, 256, 128, 64, 64);
        xCoord = screenWidth / 3 * 2 - 32;
        yCoord = screenHeight - 64;
        MenuButton2 toggleButton = new MusicButton(this, "control_music", toggleRegions, xCoord, yCoord);
        toggleButton.releaseOnUp = false;
        mainButtons.add(toggleButton);
        toggleRegions = new com.badlogic.gdx.graphics.g2d.e[2];
        texture = GameAssets.getTexture(6);
        toggleRegions[1] = new com.badlogic.gdx.graphics.g2d.e(texture, 256, 128, 64, 64);
        xCoord = screenWidth * 2 / 3 + 64;
        yCoord = screenHeight - 64;
        toggleButton = new SoundButton(this, "control_sound", toggleRegions, xCoord, yCoord);
        toggleButton.releaseOnUp = false;
        mainButtons.add(toggleButton);
        levelButtons = new Vector();
        texture = GameAssets.getTexture(21);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 0, 0, 256, 128);
        xCoord = screenWidth / 3 - 256 - 8;
        yCoord = screenHeight - 256;
        MenuButton2 level1Button = new ResetButton(this, "lv1", region, xCoord, yCoord);
        level1Button.pressed = true;
        level1Button.releaseOnUp = false;
        levelButtons.add(level1Button);
        texture = GameAssets.getTexture(21);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 0, 128, 256, 128);
        xCoord = screenWidth * 2 / 3 - 256 - 8;
        yCoord = screenHeight - 256;
        MenuButton2 level2Button = new DifficultyOneButton(this, "lv2", region, xCoord, yCoord);
        level2Button.releaseOnUp = false;
        levelButtons.add(level2Button);
        texture = GameAssets.getTexture(21);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 0, 256, 256, 128);
        xCoord = screenWidth - 256 - 8;
        yCoord = screenHeight - 256;
        MenuButton2 level3Button = new DifficultyTwoButton(this, "lv3", region, xCoord, yCoord);
        level3Button.releaseOnUp = false;
        levelButtons.add(level3Button);
        texture = GameAssets.getTexture(21);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 0, 384, 256, 128);
        xCoord = screenWidth / 3 - 256 - 8;
        MenuButton2 level4Button = new DifficultyThreeButton(this, "lv4", region, xCoord);
        level4Button.releaseOnUp = false;
        levelButtons.add(level4Button);
        texture = GameAssets.getTexture(70);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 0, 0, 256, 128);
        xCoord = screenWidth * 2 / 3 - 256 - 8;
        MenuButton2 level5Button = new SpeedFourButton(this, "lv5", region, xCoord);
        level5Button.releaseOnUp = false;
        levelButtons.add(level5Button);
        texture = GameAssets.getTexture(70);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 0, 128, 256, 128);
        xCoord = screenWidth * 4 / 3 - 256 - 8;
        MenuButton2 level6Button = new DifficultyFiveButton(this, "lv6", region, xCoord);
        level6Button.releaseOnUp = false;
        levelButtons.add(level6Button);
        texture = GameAssets.getTexture(71);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 0, 0, 256, 128);
        xCoord = screenWidth * 4 / 3 - 256 - 8;
        yCoord = screenHeight - 256;
        MenuButton2 level7Button = new SpeedSixButton(this, "lv7", region, xCoord, yCoord);
        level7Button.releaseOnUp = false;
        levelButtons.add(level7Button);
        texture = GameAssets.getTexture(71);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 0, 128, 256, 128);
        xCoord = screenWidth - 256 - 8;
        MenuButton2 level8Button = new SpeedSevenButton(this, "lv8", region, xCoord);
        level8Button.releaseOnUp = false;
        levelButtons.add(level8Button);
        texture = GameAssets.getTexture(68);
        com.badlogic.gdx.graphics.g2d.e backRegion = new com.badlogic.gdx.graphics.g2d.e(texture, 128, 0, 64, 64);
        // One backRegion object serves the back buttons of level select, options, credits,
        // settings and help, so any change to it shows on all of them.
        backRegion.a(true, false);
        ReturnButton levelBackButton = new ReturnButton(this, "lvBack", backRegion);
        levelButtons.add(levelBackButton);
        // rankLevelButtons holds the same objects as levelButtons, so enabled flags and positions
        // change in both lists.
        rankLevelButtons = new Vector();
        rankLevelButtons.add(level1Button);
        rankLevelButtons.add(level2Button);
        rankLevelButtons.add(level3Button);
        rankLevelButtons.add(level4Button);
        rankLevelButtons.add(level5Button);
        rankLevelButtons.add(level6Button);
        rankLevelButtons.add(level7Button);
        rankLevelButtons.add(level8Button);
        rankLevelButtons.add(levelBackButton);
        optionsButtons = new Vector();
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 384, 224, 128, 32);
        xCoord = screenWidth / 2 - 96;
        MenuButton2 easyButton = new ModeZeroButton(this, "opt_diff_l", region, xCoord);
        optionsButtons.add(easyButton);
        easyButton.releaseOnUp = false;
        // Exactly one difficulty button starts pressed, the one matching GameConstants.difficulty;
        // none does if that value is outside 0 to 2.
        if (GameConstants.difficulty == 0)
        {
            easyButton.pressed = true;
        }
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 384, 224, 128, 32);
        xCoord = screenWidth / 2 - 96;
        MenuButton2 mediumButton = new ModeOneButton(this, "opt_diff_m", region, xCoord);
        optionsButtons.add(mediumButton);
        mediumButton.releaseOnUp = false;
        if (GameConstants.difficulty == 1)
        {
            mediumButton.pressed = true;
        }
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 384, 224, 128, 32);
        xCoord = screenWidth / 2 - 96;
        MenuButton2 hardButton = new StateTwoButton(this, "opt_diff_h", region, xCoord);
        optionsButtons.add(hardButton);
        hardButton.releaseOnUp = false;
        if (GameConstants.difficulty == 2)
        {
            hardButton.pressed = true;
        }
        ReturnToMenuButton optionsBackButton = new ReturnToMenuButton(this, "opt_back", backRegion);
        optionsButtons.add(optionsBackButton);
        // difficultyButtons reuses the three button objects of optionsButtons, in the order
        // opt_diff_h, opt_diff_l, opt_diff_m, without the back button.
        difficultyButtons = new Vector();
        difficultyButtons.add(hardButton);
        difficultyButtons.add(easyButton);
        difficultyButtons.add(mediumButton);
        creditsButtons = new Vector();
        ResumeButton creditsBackButton = new ResumeButton(this, "cre_back", backRegion);
        creditsButtons.add(creditsBackButton);
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 320, 384, 64, 64);
        xCoord = screenWidth - 64;
        ExitButton mailButton = new ExitButton(this, "cre_mail", region, xCoord);
        creditsButtons.add(mailButton);
        hudButtons = new Vector();
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 386, 450, 30, 30);
        OptionsButton pauseButton = new OptionsButton(this, "gm_back", region);
        hudButtons.add(pauseButton);
        pauseMenuButtons = new Vector();
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 418, 448, 32, 32);
        yCoord = screenHeight / 2 - 16;
        StartButton pauseBackButton = new StartButton(this, "go_back", region, yCoord);
        pauseMenuButtons.add(pauseBackButton);
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 450, 134, 62, 56);
        yCoord = screenHeight * 5 / 6 - 32;
        MenuButton restartButton = new MenuButton(this, "go_restart", region, yCoord);
        pauseMenuButtons.add(restartButton);
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 256, 256, 64, 64);
        yCoord = screenHeight * 4 / 6 - 32;
        ShopButton pauseHelpButton = new ShopButton(this, "go_help", region, yCoord);
        pauseMenuButtons.add(pauseHelpButton);
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 386, 134, 64, 56);
        yCoord = screenHeight * 1 / 6 - 32;
        CancelButton quitButton = new CancelButton(this, "go_quit", region, yCoord);
        pauseMenuButtons.add(quitButton);
        // The pause menu builds the music toggle first but adds it after the sound toggle; these
        // toggles are separate objects from the ones in mainButtons.
        toggleRegions = new com.badlogic.gdx.graphics.g2d.e[2];
        texture = GameAssets.getTexture(6);
        toggleRegions[1] = new com.badlogic.gdx.graphics.g2d.e(texture, 256, 128, 64, 64);
        yCoord = screenHeight * 2 / 6 - 32;
        toggleButton = new MusicToggleButton(this, "control_music", toggleRegions, yCoord);
        toggleButton.releaseOnUp = false;
        toggleRegions = new com.badlogic.gdx.graphics.g2d.e[2];
        texture = GameAssets.getTexture(6);
        toggleRegions[1] = new com.badlogic.gdx.graphics.g2d.e(texture, 256, 128, 64, 64);
        yCoord = screenHeight * 3 / 6 - 32;
        MenuButton2 soundToggleButton = new SoundToggleButton(this, "control_sound", toggleRegions, yCoord);
        soundToggleButton.releaseOnUp = false;
        pauseMenuButtons.add(soundToggleButton);
        pauseMenuButtons.add(toggleButton);
        failButtons = new Vector();
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 0, 352, 64, 32);
        xCoord = screenWidth / 2 - 192 - 50;
        yCoord = screenHeight / 2 - 32 - 192;
        BackButton failQuitButton = new BackButton(this, "gf_quit", region, xCoord, yCoord);
        failButtons.add(failQuitButton);
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 320, 354, 64, 32);
        xCoord = screenWidth / 2 + 50;
        yCoord = screenHeight / 2 - 32 - 192;
        RestartButton retryButton = new RestartButton(this, "gf_retry", region, xCoord, yCoord);
        failButtons.add(retryButton);
        winButtons = new Vector();
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 0, 352, 63, 32);
        xCoord = screenWidth / 2 - 96 - 192 - 30;
        yCoord = screenHeight / 2 - 32 - 192;
        NextRoundButton winQuitButton = new NextRoundButton(this, "gr_quit", region, xCoord, yCoord);
        winButtons.add(winQuitButton);
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 64, 352, 128, 32);
        xCoord = screenWidth / 2 - 96;
        yCoord = screenHeight / 2 - 32 - 192;
        StartRoundButton continueButton = new StartRoundButton(this, "gr_continue", region, xCoord, yCoord);
        winButtons.add(continueButton);
        texture = GameAssets.getTexture(6);
        region = new com.badlogic.gdx.graphics.g2d.e(texture, 192, 352, 128, 32);
        xCoord = screenWidth / 2 - 96 + 192 + 30;
        yCoord = screenHeight / 2 - 32 - 192;
        NextLevelButton nextLevelButton = new NextLevelButton(this, "gr_nextLevel", region, xCoord, yCoord);
        winButtons.add(nextLevelButton);
        settingsButtons = new Vector();
        BackButton2 settingsBackButton = new BackButton2(this, "sd_back", backRegion);
        settingsButtons.add(settingsBackButton);
        helpButtons = new Vector();
        MenuBackButton helpBackButton = new MenuBackButton(this, "hlp_back", backRegion);
        helpButtons.add(helpBackButton);
        com.badlogic.gdx.graphics.g2d.e leftRegions[] = new com.badlogic.gdx.graphics.g2d.e[2];
        texture = GameAssets.getTexture(6);
        leftRegions[0] = new com.badlogic.gdx.graphics.g2d.e(texture, 448, 450, 64, 64);
        texture = GameAssets.getTexture(6);
        leftRegions[1] = new com.badlogic.gdx.graphics.g2d.e(texture, 384, 0, 64, 64);
        xCoord = screenWidth / 2 - 128 - 64 - 10;
        yCoord = screenHeight / 2 - 32;
        CycleBackButton helpLeftButton = new CycleBackButton(this, "hlp_left", leftRegions, xCoord, yCoord);
        helpButtons.add(helpLeftButton);
        com.badlogic.gdx.graphics.g2d.e rightRegions[] = new com.badlogic.gdx.graphics.g2d.e[2];
        texture = GameAssets.getTexture(6);
        rightRegions[0] = new com.badlogic.gdx.graphics.g2d.e(texture, 448, 384, 64, 64);
        texture = GameAssets.getTexture(6);
        rightRegions[1] = new com.badlogic.gdx.graphics.g2d.e(texture, 448, 0, 64, 64);
        xCoord = screenWidth / 2 + 128 + 10;
        yCoord = screenHeight / 2 - 32;
        CycleForwardButton helpRightButton = new CycleForwardButton(this, "hlp_right", rightRegions, xCoord, yCoord);
        helpButtons.add(helpRightButton);
        rankButtons = new Vector();
        xCoord = screenWidth / 2 + 128 + 10;
        yCoord = screenHeight / 2 - 32;
        SetDifficultyZeroButton localRankButton = new SetDifficultyZeroButton(this, "rk_local", xCoord, yCoord);
        rankButtons.add(localRankButton);
        xCoord = screenWidth / 2 + 128 + 10;
        yCoord = screenHeight / 2 - 32;
        StateButton globalRankButton = new StateButton(this, "rk_global", xCoord, yCoord);
        rankButtons.add(globalRankButton);
        xCoord = screenWidth / 2 + 128 + 10;
        yCoord = screenHeight / 2 - 32;
        SetDifficultyTwoButton dailyRankButton = new SetDifficultyTwoButton(this, "rk_24h", xCoord, yCoord);
        rankButtons.add(dailyRankButton);
        xCoord = screenWidth / 2 + 128 + 10;
        yCoord = screenHeight / 2 - 32;
        CloseButton rankBackButton = new CloseButton(this, "rk_back", xCoord, yCoord);
        rankButtons.add(rankBackButton);
        // Gathers the 13 lists; since rankLevelButtons and difficultyButtons share objects with
        // other lists, the same button can appear more than once across them.
        allButtonLists = (new Vector[] {
            mainButtons, levelButtons, hudButtons, optionsButtons, creditsButtons, pauseMenuButtons, failButtons, winButtons, settingsButtons, helpButtons, 
            rankLevelButtons, rankButtons, difficultyButtons
        });
        // Glyph widths run from 17 to 21 while drawNumber steps 22 per digit, so every glyph fits
        // its cell.
        digitRegions = new com.badlogic.gdx.graphics.g2d.e[10];
        texture = GameAssets.getTexture(26);
        digitRegions[0] = new com.badlogic.gdx.graphics.g2d.e(texture, 2, 4, 21, 25);
        texture = GameAssets.getTexture(26);
        digitRegions[1] = new com.badlogic.gdx.graphics.g2d.e(texture, 25, 4, 17, 25);
        texture = GameAssets.getTexture(26);
        digitRegions[2] = new com.badlogic.gdx.graphics.g2d.e(texture, 44, 4, 19, 25);
        texture = GameAssets.getTexture(26);
        digitRegions[3] = new com.badlogic.gdx.graphics.g2d.e(texture, 65, 4, 19, 25);
        texture = GameAssets.getTexture(26);
        digitRegions[4] = new com.badlogic.gdx.graphics.g2d.e(texture, 85, 4, 20, 25);
        texture = GameAssets.getTexture(26);
        digitRegions[5] = new com.badlogic.gdx.graphics.g2d.e(texture, 106, 4, 20, 25);
        texture = GameAssets.getTexture(26);
        digitRegions[6] = new com.badlogic.gdx.graphics.g2d.e(texture, 2, 38, 21, 25);
        texture = GameAssets.getTexture(26);
        digitRegions[7] = new com.badlogic.gdx.graphics.g2d.e(texture, 24, 38, 19, 25);
        texture = GameAssets.getTexture(26);
        digitRegions[8] = new com.badlogic.gdx.graphics.g2d.e(texture, 43, 38, 21, 25);
        texture = GameAssets.getTexture(26);
        digitRegions[9] = new com.badlogic.gdx.graphics.g2d.e(texture, 64, 38, 20, 25);
        helpPageTextures = (new com.badlogic.gdx.graphics.k[] {
            GameAssets.getTexture(29), GameAssets.getTexture(30), GameAssets.getTexture(31)
        });
        // updateLevelLocks needs levelButtons to exist, and assetsReady is set last, marking for
        // f() that nothing needs rebuilding.
        difficulty = GameConstants.difficulty;
        updateLevelLocks();
        assetsReady = true;
    }
    
    /**
     * Starting gold is 60, 50 or 40 for difficulty 0, 1 and 2, with any other value getting 40;
     * totalSpent restarts at 0.
     */
    private static void resetGold()
    {
        switch (instance.difficulty)
        {
            case 0:
                gold = 60;
                break;
            case 1:
                gold = 50;
                break;
            default:
                gold = 40;
                break;
        }
        totalSpent = 0;
    }
    
    /**
     * Runs two schedules each playing frame: a timed burst into arrowGroup from every spawn,
     * independent of the waves, and the roundState machine that spawns wave enemies into
     * enemyGroup and decides when the level is won.
     */
    private void updateSpawning()
    {
        spawnTimer += deltaTime;
        // The burst begins after 6 s; spawnTimer is not reset then, so the next frame already
        // passes 0.33 and spawns, and later ticks follow 0.33 s apart.
        if (burstActive)
        {
            if (spawnTimer > 0.33F)
            {
                spawnTimer = 0.0F;
                for (int i = 0; i < spawnTilesX.length; i++)
                {
                    // Each spawn raises burstCount: with one spawn point four ticks pass frames 3,
                    // 2, 1 and 0; with two points two ticks pass 3, 2 and then 1, 0; with three,
                    // the second tick goes on to -1 and -2 before the check ends the burst.
                    arrowGroup.b(Enemy.obtain("enemy", spawnTilesX[i], spawnTilesY[i], exitTileX, exitTileY, grid, 9).setArrowFrame(3 - burstCount));
                    burstCount++;
                }
    
            }
            if (burstCount >= 4)
            {
                burstActive = false;
                burstCount = 0;
            }
        } else
        if (spawnTimer > 6F)
        {
            burstActive = true;
        }
        switch (roundState)
        {
        // The idle phase lasts 15 s from roundStartTime, and the spawn markers switch on after 9 s
        // of it.
        case 0:
            long t = System.currentTimeMillis();
            if (t - roundStartTime >= 9000L)
            {
                arrowsVisible = true;
            } else
            {
                arrowsVisible = false;
            }
            if (t - roundStartTime >= 15000L)
            {
                roundStartTime = t;
                setRoundState(1);
            }
            break;
    
        // One enemy per second. waves[waveIndex] has groupCount groups. Group groupIndex spawns
        // at spawnPoints[groupIndex] with type enemyTypes[groupIndex] - 1, so types are 1-based,
        // until spawnedCounts reaches enemyCounts. After the last group the next wave goes idle
        // again. After the last wave, waveIndex returns to 0 and the round moves to clearing.
        case 1:
            int groupCount = ConfigLoader.levels[currentLevel].waves[waveIndex].groupCount;
            if (System.currentTimeMillis() - roundStartTime >= 1000L)
            {
                roundStartTime = System.currentTimeMillis();
                enemyGroup.b(Enemy.obtain("enemy", spawnTilesX[ConfigLoader.levels[currentLevel].waves[waveIndex].spawnPoints[groupIndex]], 
                        spawnTilesY[ConfigLoader.levels[currentLevel].waves[waveIndex].spawnPoints[groupIndex]], exitTileX, exitTileY, grid, ConfigLoader.levels[currentLevel].waves[waveIndex].enemyTypes[groupIndex] - 1));
                ConfigLoader.levels[currentLevel].waves[waveIndex].spawnedCounts[groupIndex]++;
                if (ConfigLoader.levels[currentLevel].waves[waveIndex].spawnedCounts[groupIndex] >= ConfigLoader.levels[currentLevel].waves[waveIndex].enemyCounts[groupIndex])
                {
                    groupIndex++;
                    if (groupIndex >= groupCount)
                    {
                        waveIndex++;
                        groupIndex = 0;
                        if (waveIndex == ConfigLoader.levels[currentLevel].waves.length)
                        {
                            waveIndex = 0;
                            setRoundState(2);
                        } else
                        {
                            setRoundState(0);
                        }
                    }
                }
            }
            break;
    
        // Waits until enemyGroup is empty; enemies in arrowGroup are not counted.
        case 2:
            if (enemyGroup.a().size() == 0)
            {
                // resetLevel sets completedRounds to 0 and entering round state 2 raises it to 1,
                // so the first clear wins with changeState(7); at 2 or more the waves reset and
                // another round begins.
                if (completedRounds == 1)
                {
                    changeState(7);
                } else
                {
                    resetWave(currentLevel);
                    setRoundState(0);
                }
            }
            break;

        default:
            break;
        }
    }
    
    /**
     * Calls d() on each actor in enemyGroup and arrowGroup whose Enemy state is 3; both groups
     * must hold only Enemy objects, as every actor is cast.
     */
    private static void removeFinishedEnemies()
    {
        for (int i = 0; i < enemyGroup.a().size(); i++)
        {
            com.badlogic.gdx.a.a.e actor = (com.badlogic.gdx.a.a.e)enemyGroup.a().get(i);
            if (((Enemy)actor).state == 3)
            {
                actor.d();
            }
        }
    
        for (int i = 0; i < arrowGroup.a().size(); i++)
        {
            com.badlogic.gdx.a.a.e actor = (com.badlogic.gdx.a.a.e)arrowGroup.a().get(i);
            if (((Enemy)actor).state == 3)
            {
                actor.d();
            }
        }
    
    }
    
    /**
     * bulletGroup must hold only Turret objects, since each actor is cast; those whose visible
     * flag is false have d() called.
     */
    private static void removeSpentBullets()
    {
        for (int i = 0; i < bulletGroup.a().size(); i++)
        {
            com.badlogic.gdx.a.a.e actor = (com.badlogic.gdx.a.a.e)bulletGroup.a().get(i);
            if (!((Turret)actor).visible)
            {
                actor.d();
            }
        }
    
    }
    
    /**
     * First calls d() on towers whose visible flag is false, as selling leaves them; the target
     * pass then compares Tower.distance with range, so an enemy at exactly range is still in
     * reach.
     */
    private static void updateTowers()
    {
        for (int i = 0; i < towerGroup.a().size(); i++)
        {
            com.badlogic.gdx.a.a.e actor = (com.badlogic.gdx.a.a.e)towerGroup.a().get(i);
            if (!((AnimatedSprite)actor).visible)
            {
                actor.d();
            }
        }
    
        // Towers without a target pick the first living enemy in range
        for (com.badlogic.gdx.a.a.e towerActor : (List<com.badlogic.gdx.a.a.e>) towerGroup.a())
        {
            for (com.badlogic.gdx.a.a.e enemyActor : (List<com.badlogic.gdx.a.a.e>) enemyGroup.a())
            {
                Tower tower = (Tower)towerActor;
                if (tower.target == null && !((Enemy)enemyActor).isFinished() && Tower.distance(tower, enemyActor) <= tower.range)
                {
                    tower.setTarget((Enemy)enemyActor);
                }
            }
        }
    
    }
    
    /**
     * Builds grid from map layers 1 and 2 of tiledMap; it must run after the map is loaded and
     * before any path search or build check.
     */
    private static void buildGrid()
    {
        int mapData[][] = ((com.badlogic.gdx.graphics.g2d.a.g)tiledMap.a.get(1)).b;
        grid = new int[mapData.length][mapData[0].length];
        // Map rows are stored top-down, the grid bottom-up
        for (int row = 0; row < grid.length; row++)
        {
            for (int column = 0; column < grid[row].length; column++)
            {
                if (mapData[row][column] != 0)
                {
                    // Row flip: in a map of 10 rows, map row 0 becomes grid row 9.
                    grid[grid.length - 1 - row][column] = -1;
                } else
                {
                    grid[grid.length - 1 - row][column] = 0;
                }
            }
    
        }
    
        // Layer 2 is applied second, so a cell set in both layers ends as -3.
        mapData = ((com.badlogic.gdx.graphics.g2d.a.g)tiledMap.a.get(2)).b;
        for (int row = 0; row < grid.length; row++)
        {
            for (int column = 0; column < grid[row].length; column++)
            {
                if (mapData[row][column] != 0)
                {
                    grid[grid.length - 1 - row][column] = -3;
                }
            }
    
        }
    
    }
    
    /**
     * Creates buildGroup with tool buttons 0 to 4, one backdrop in bgGroup, and upgradeGroup with
     * buttons 5 and 6; m is true on every tool button and false on the backdrop. It runs at level
     * load and again in f(), replacing the groups each time.
     */
    private static void buildButtonGroups()
    {
        buildGroup = new com.badlogic.gdx.a.a.d("buildBts");
        bgGroup = new com.badlogic.gdx.a.a.d("bg");
        a bg = new a("bg", GameAssets.getTexture(69));
        bg.m = false;
        bgGroup.a(bg);
        buildGroup.a(ToolButton.create(0));
        buildGroup.a(ToolButton.create(1));
        buildGroup.a(ToolButton.create(2));
        buildGroup.a(ToolButton.create(3));
        buildGroup.a(ToolButton.create(4));
        for (int i = 0; i < buildGroup.a().size(); i++)
        {
            ((com.badlogic.gdx.a.a.e)buildGroup.a().get(i)).m = true;
        }
    
        upgradeGroup = new com.badlogic.gdx.a.a.d("upgradeBts");
        upgradeGroup.a(ToolButton.create(5));
        upgradeGroup.a(ToolButton.create(6));
        for (Iterator iterator = upgradeGroup.a().iterator(); iterator.hasNext();)
        {
            com.badlogic.gdx.a.a.e t = (com.badlogic.gdx.a.a.e)iterator.next();
            t.m = true;
        }
    
    }
    
    /**
     * Sets active on each level button by comparing its index with GameConstants.unlockedLevel, so
     * with 0 only lv1 is active; buttons named lvStart or lvBack are left alone.
     */
    static void updateLevelLocks()
    {
        for (int index = 0; index < levelButtons.size(); index++)
        {
            MenuButton2 button = (MenuButton2) levelButtons.get(index);
            if (!button.l.equals("lvStart") && !button.l.equals("lvBack"))
            {
                if (index <= GameConstants.unlockedLevel)
                {
                    button.active = true;
                } else
                {
                    button.active = false;
                }
            }
        }
    }
    
    /**
     * Starts a ScoreUploadThread only when appClient.checkNetwork reports a network; appClient
     * must already exist.
     */
    final void uploadScore()
    {
        if (appClient.checkNetwork(TestMain.instance))
        {
            new ScoreUploadThread(this).start();
        }
    }
    
    /**
     * Loads the record file, then points instance at this screen, restarts at state 40, drops
     * cached textures and builds the menus through initialize.
     */
    @Override
    public final void a()
    {
        // Fields are read in the exact order b() writes them: three booleans, then the score table
        // of each of the eight levels, then difficulty and unlockedLevel, then one boolean per
        // toolLocked entry. Changing the length of any GameConstants array shifts every value
        // after it. When the file is missing or short, the exception is only printed. Everything
        // not yet read keeps its prior value, and the setup below still runs.
        try (DataInputStream input = new DataInputStream(TestMain.instance.openFileInput(saveFileName)))
        {
            GameConstants.registered = input.readBoolean();
            GameConstants.registerDeclined = input.readBoolean();
            GameConstants.hasPlayed = input.readBoolean();
            for (int level = 0; level < 8; level++)
            {
                for (int rank = 0; rank < GameConstants.highScores[level].length; rank++)
                {
                    GameConstants.highScores[level][rank] = input.readInt();
                }
            }
            GameConstants.difficulty = input.readInt();
            GameConstants.unlockedLevel = input.readInt();
            for (int tool = 0; tool < GameConstants.toolLocked.length; tool++)
            {
                GameConstants.toolLocked[tool] = input.readBoolean();
            }
        } catch (Exception exception)
        {
            exception.printStackTrace();
        }
        instance = this;
        screenState = 40;
        System.out.println("game create");
        // Clearing these makes drawMap and drawDim create new overlay textures on first use.
        blockedTileTexture = null;
        dimTexture = null;
        ToolButton.sharedTexture = null;
        initialize();
    }
    
    /**
     * Moves every level button except lvBack by delta while the running offset stays within -320
     * to 64; otherwise the offset is restored and nothing moves.
     */
    protected final void scrollLevels(int delta)
    {
        if (scrollOffset == 0)
        {
            // 0 is read as unset and replaced by the first column x: screenWidth 800 gives 800 / 3
            // - 264 = 2.
            scrollOffset = screenWidth / 3 - 256 - 8;
        }
        scrollOffset += delta;
        if (scrollOffset <= 64 && scrollOffset >= -320)
        {
            for (MenuButton2 button : (Vector<MenuButton2>) levelButtons)
            {
                if (!button.l.equals("lvBack"))
                {
                    button.n_2 += (float) delta;
                }
            }
        } else
        {
            scrollOffset -= delta;
        }
    }
    
    /**
     * register selects the title: regist for a new account, duplicateUser otherwise. Both fields
     * share one key listener, and registerResult is cleared first. Dismissing the dialog ends the
     * thread that showed it.
     */
    protected final void showRegisterDialog(boolean register)
    {
        registerResult = null;
        LinearLayout layout = new LinearLayout(TestMain.instance);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // userField is built on the application context, while passwordField uses the activity
        // itself.
        userField = new EditText(TestMain.instance.getApplicationContext());
        userField.setHint(TestMain.instance.getString(com.elvora.dog.R.string.user));
        AccountKeyListener keyListener = new AccountKeyListener(this);
        userField.setKeyListener(keyListener);
        userField.addTextChangedListener(new SecondFieldLengthWatcher(this));
        passwordField = new EditText(TestMain.instance);
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordField.setHint(TestMain.instance.getString(com.elvora.dog.R.string.password));
        passwordField.setKeyListener(keyListener);
        passwordField.addTextChangedListener(new FirstFieldLengthWatcher(this));
        layout.addView(userField, params);
        layout.addView(passwordField, params);
        AlertDialog.Builder builder = new AlertDialog.Builder(TestMain.instance);
        if (register)
        {
            builder.setTitle(TestMain.instance.getString(com.elvora.dog.R.string.regist));
        } else
        {
            builder.setTitle(TestMain.instance.getString(com.elvora.dog.R.string.duplicateUser));
        }
        builder.setView(layout);
        AlertDialog dialog = builder.create();
        // OK goes to LoginClickListener; cancel and dismiss each get their own
        // DialogDismissListener instance.
        dialog.setButton(TestMain.instance.getString(com.elvora.dog.R.string.ok), new LoginClickListener(this));
        dialog.setButton2(TestMain.instance.getString(com.elvora.dog.R.string.cancel), new DialogDismissListener(this));
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }
    
    /**
     * Stops music and sound, saves the record, releases textures and hides both tool menus; during
     * play it then moves to the pause state, so a later resume starts paused.
     */
    @Override
    public final void b()
    {
        GameAssets.disposeMusics();
        GameAssets.disposeSounds();
        // The working difficulty is copied back first so the saved value is current.
        GameConstants.difficulty = difficulty;
        try
        {
            FileOutputStream stream = TestMain.instance.openFileOutput(saveFileName, android.content.Context.MODE_PRIVATE);
            DataOutputStream output = new DataOutputStream(stream);
            output.writeBoolean(GameConstants.registered);
            output.writeBoolean(GameConstants.registerDeclined);
            output.writeBoolean(GameConstants.hasPlayed);
            for (int level = 0; level < 8; level++)
            {
                // Each table is sorted in place before writing, so the live table and the saved
                // one are both in descending order.
                sortDescending(GameConstants.highScores[level]);
                for (int rank = 0; rank < GameConstants.highScores[level].length; rank++)
                {
                    output.writeInt(GameConstants.highScores[level][rank]);
                }
            }
            output.writeInt(GameConstants.difficulty);
            output.writeInt(GameConstants.unlockedLevel);
            for (int tool = 0; tool < GameConstants.toolLocked.length; tool++)
            {
                output.writeBoolean(GameConstants.toolLocked[tool]);
            }
            output.close();
        } catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // Cached textures are cleared after the save, and assetsReady false is the flag f() checks
        // before rebuilding.
        ToolButton.sharedTexture = null;
        blockedTileTexture = null;
        dimTexture = null;
        rangeTexture = null;
        arrowRegion = null;
        pausePanelTexture = null;
        assetsReady = false;
        hideBuildButtons();
        hideUpgradeButtons();
        GameAssets.disposeAll();
        if (screenState == 2)
        {
            changeState(5);
        }
    }
    
    /**
     * Records the state being left in previousState and does the entry work for the new one. When
     * called from d() mid-frame, the draw switch that follows already uses the new state.
     */
    public final void changeState(int state)
    {
        previousState = screenState;
        screenState = state;
        // Every change restarts loadingStep at 0, so state 42 always counts its steps from the
        // start.
        loadingStep = 0;
        switch (state)
        {
            case 0:
                GameAssets.disposeMusics();
                GameAssets.playMusic(1);
                break;
            case 2:
                {
                    // Only a start from loading or from state 45 resets roundState and starts
                    // music 0; a return from pause keeps the round where it was.
                    if (previousState == 42 || previousState == 45)
                    {
                        roundState = 0;
                        GameAssets.playMusic(0);
                    } else if (previousState == 5)
                    {
                        // Coming back from pause: restart the timers of everything moving
                        Iterator iterator = enemyGroup.a().iterator();
                        while (iterator.hasNext())
                        {
                            ((Enemy) iterator.next()).lastTime = System.currentTimeMillis();
                        }
                        Iterator arrowIterator = arrowGroup.a().iterator();
                        while (arrowIterator.hasNext())
                        {
                            ((Enemy) arrowIterator.next()).lastTime = System.currentTimeMillis();
                        }
                        Iterator bulletIterator = bulletGroup.a().iterator();
                        while (bulletIterator.hasNext())
                        {
                            ((Turret) (com.badlogic.gdx.a.a.e) bulletIterator.next()).lastTick = System.currentTimeMillis();
                        }
                    }
                    // On every entry into state 2 the idle and spawn timers and the alert delay
                    // restart from now, so after a pause the 15 s wait or the 1 s spawn gap starts
                    // over.
                    long currentTimeMillis = System.currentTimeMillis();
                    roundStartTime = currentTimeMillis;
                    alertStartTime = currentTimeMillis;
                    frameTime = currentTimeMillis;
                    break;
                }
            // The pause panel starts its slide from -128 on each entry.
            case 5:
                pausePanelShown = false;
                pausePanelOffset = -128;
                break;
            // Fail and win share their entry work: both banners start 512 units left of 0 and
            // bannerTime restarts, then the total score goes into the level's table before any
            // network step.
            case 6:
            case 7:
                failBannerX = -512.0F;
                winBannerX = -512.0F;
                bannerTime = 0.0F;
                insertScore(currentLevel, getTotalScore());
                // With a network, a player without an account who has not declined gets a
                // LooperStartThread, and a player with one gets uploadScore; checkNetwork is
                // called on appClient before the null tests, so it must already exist.
                if (appClient.checkNetwork(TestMain.instance))
                {
                    System.out.println("register name::" + appClient.getUserName());
                    if (appClient != null && !appClient.hasUser() && !GameConstants.registerDeclined)
                    {
                        new LooperStartThread(this).start();
                    }
                    if (appClient != null && appClient.hasUser())
                    {
                        uploadScore();
                    }
                }
                break;
            // Entering state 10 with a network and no user starts an AccountCheckThread.
            case 10:
                if (appClient.checkNetwork(TestMain.instance))
                {
                    System.out.println("register name::" + appClient.getUserName());
                    if (appClient != null && !appClient.hasUser())
                    {
                        new AccountCheckThread(this).start();
                    }
                }
                break;
            // The results counters restart from 0 so drawResults counts up again.
            case 13:
                displaySpent = 0;
                displayTotal = 0;
                displayLives = 0;
                displayScore = 0;
                break;
            case 42:
                GameAssets.disposeMusics();
                break;
            default:
                break;
        }
    }
    
    /**
     * Does the same as b(): save, release and, during play, pause.
     */
    @Override
    public final void c()
    {
        b();
    }
    
    /**
     * Entering 0 restarts the idle timer and hides the spawn markers, and entering 2 counts one
     * more completed round; 1 has no entry work.
     */
    public final void setRoundState(int state)
    {
        roundState = state;
        switch (state)
        {
            case 0:
                roundStartTime = System.currentTimeMillis();
                arrowsVisible = false;
                break;
            case 2:
                completedRounds++;
                break;
            default:
                break;
        }
    }
    
    /**
     * The first switch advances the logic for screenState and may change it; the screen is then
     * cleared and the second switch draws whichever state is now current.
     */
    @Override
    public final void d()
    {
        switch (screenState)
        {
            case 2:
                // deltaTime is refreshed only here, and world.a receives it before spawning,
                // removal and targeting run in that order.
                deltaTime = com.badlogic.gdx.j.b.e();
                world.a(deltaTime);
                updateSpawning();
                removeFinishedEnemies();
                removeSpentBullets();
                updateTowers();
                frameTime = System.currentTimeMillis();
                // Checked last, so any lives lost during the updates above send the game to state
                // 6 on this frame.
                if (lives <= 0)
                {
                    changeState(6);
                }
                break;
            // The first frame creates appClient and starts a SaveThread; the state then lasts
            // until 3 s after timerStart.
            case 40:
                if (appClient == null)
                {
                    appClient = new AppApiClient(TestMain.instance);
                    new SaveThread(this).start();
                }
                if (System.currentTimeMillis() - timerStart > 3000L)
                {
                    timerStart = System.currentTimeMillis();
                    changeState(41);
                }
                break;
            // The logo lasts 5 s, then changeState(0) starts the main menu and its music.
            case 41:
                if (System.currentTimeMillis() - timerStart > 5000L)
                {
                    timerStart = System.currentTimeMillis();
                    changeState(0);
                }
                break;
            // loadingStep counts frames since changeState(42) set it to 0. Step 10 builds the
            // level. Steps 13 to 31 call GameAssets.getTexture for one texture per frame and discard
            // the result. Step 37 leaves the state, and steps without a case only advance the bar.
            case 42:
                // Loading is spread over several frames, one step per frame
                switch (loadingStep)
                {
                    case 10:
                        {
                            // Step 10 does all level setup in one frame. After resetLevel,
                            // groupIndex and both tool-menu flags are cleared, since resetLevel
                            // leaves them.
                            int level = currentLevel;
                            resetLevel(level);
                            lives = ConfigLoader.levels[level].lives;
                            resetGold();
                            waveIndex = 0;
                            groupIndex = 0;
                            killCount = 0;
                            buildVisible = false;
                            upgradeVisible = false;
                            tiledMap = com.badlogic.gdx.graphics.g2d.a.b.a(com.badlogic.gdx.j.e.b("Level/" + level
                                    + "/level.tmx"));
                            tileAtlas = new com.badlogic.gdx.graphics.g2d.a.i(tiledMap, com.badlogic.gdx.j.e.b("Level/" + level));
                            mapRenderer = new com.badlogic.gdx.graphics.g2d.a.c(tiledMap, tileAtlas);
                            // 01-start must exist and holds x,y pairs separated by commas; an odd
                            // trailing value is ignored by the division by 2.
                            String[] starts = ((String) tiledMap.d.get("01-start")).split(",");
                            spawnTilesX = new int[starts.length / 2];
                            spawnTilesY = new int[starts.length / 2];
                            for (int spawn = 0; spawn < spawnTilesX.length; spawn++)
                            {
                                spawnTilesX[spawn] = Integer.parseInt(starts[spawn * 2].trim());
                                // Map rows count from the top and grid rows from the bottom: in a
                                // map 15 rows high, row 2 becomes 12.
                                spawnTilesY[spawn] = tiledMap.h - 1 - Integer.parseInt(starts[spawn * 2 + 1].trim());
                            }
                            String end = (String) tiledMap.d.get("02-end");
                            exitTileX = Integer.parseInt(end.split(",")[0].trim());
                            exitTileY = tiledMap.h - 1 - Integer.parseInt(end.split(",")[1].trim());
                            // zoomMax drops to 1.4 for levels and zoomLevel returns to zoomBase,
                            // so each level opens at zoom 1.0.
                            zoomMax = 1.4F;
                            zoomLevel = zoomBase;
                            camera = new com.badlogic.gdx.graphics.h(screenWidth * zoomLevel, screenHeight * zoomLevel);
                            (world = new com.badlogic.gdx.a.a.g(tiledMap.g * tiledMap.i, tiledMap.h * tiledMap.j)).a(camera);
                            camera.a.a(world.c(), world.d(), 0.0F);
                            enemyGroup = new com.badlogic.gdx.a.a.d("enemys");
                            towerGroup = new com.badlogic.gdx.a.a.d("towers");
                            bulletGroup = new com.badlogic.gdx.a.a.d("bullets");
                            arrowGroup = new com.badlogic.gdx.a.a.d("arrows");
                            // The groups join the world in the order arrows, towers, enemies,
                            // bullets, and restartLevel rebuilds them in the same order.
                            world.a(arrowGroup);
                            world.a(towerGroup);
                            world.a(enemyGroup);
                            world.a(bulletGroup);
                            mapBatch = world.f();
                            GameConstants.hasPlayed = true;
                            // The tool menus and grid are built after the groups, and grid must
                            // exist before the path search below.
                            buildButtonGroups();
                            buildGrid();
                            // Start the camera near the end of the first spawn's path
                            Vector path = Pathfinder.create(grid, false).findPath(spawnTilesX[0], spawnTilesY[0], exitTileX, exitTileY);
                            if (path != null)
                            {
                                // The path must hold at least four nodes; the camera then centres
                                // on the chosen node, clamped the same way applyZoom clamps it.
                                alertNode = (Node) path.get(path.size() - 4);
                                camera.a.a(alertNode.getX() * tiledMap.i, alertNode.getY() * tiledMap.j, 0.0F);
                                if (camera.a.a < camera.j_2 / 2.0F)
                                {
                                    camera.a.a = camera.j_2 / 2.0F;
                                } else if (world.a() - camera.a.a < camera.j_2 / 2.0F)
                                {
                                    camera.a.a = world.a() - camera.j_2 / 2.0F;
                                }
                                if (camera.a.b < camera.k / 2.0F)
                                {
                                    camera.a.b = camera.k / 2.0F;
                                } else if (world.b() - camera.a.b < camera.k / 2.0F)
                                {
                                    camera.a.b = world.b() - camera.k / 2.0F;
                                }
                            }
                            camera.a();
                            break;
                        }
                    case 13:
                        GameAssets.getTexture(18);
                        break;
                    case 14:
                        GameAssets.getTexture(19);
                        break;
                    case 15:
                        GameAssets.getTexture(24);
                        break;
                    case 16:
                        GameAssets.getTexture(20);
                        break;
                    case 17:
                        GameAssets.getTexture(65);
                        break;
                    case 23:
                        GameAssets.getTexture(2);
                        break;
                    case 24:
                        GameAssets.getTexture(3);
                        break;
                    case 25:
                        GameAssets.getTexture(7);
                        break;
                    case 26:
                        GameAssets.getTexture(25);
                        break;
                    case 27:
                        GameAssets.getTexture(50);
                        break;
                    case 28:
                        GameAssets.getTexture(51);
                        break;
                    case 29:
                        GameAssets.getTexture(52);
                        break;
                    case 30:
                        GameAssets.getTexture(53);
                        break;
                    case 31:
                        GameAssets.getTexture(54);
                        break;
                    // Level 0 passes through state 45 before play; other levels start play
                    // directly.
                    case 37:
                        if (currentLevel == 0)
                        {
                            changeState(45);
                            break;
                        }
                        changeState(2);
                        break;
                    default:
                        break;
                }
                // Steps advance once per frame whether or not a case ran, which also fills the
                // loading bar.
                loadingStep++;
                break;
            // transitionOffset grows by a fifth of screenWidth per frame; once it has reached
            // screenWidth it is zeroed and level select begins.
            case 43:
                if (transitionOffset >= screenWidth)
                {
                    transitionOffset = 0;
                    changeState(1);
                }
                transitionOffset += screenWidth / 5;
                break;
            default:
                break;
        }
        com.badlogic.gdx.j.f.glClear(16384);
        switch (screenState)
        {
            case 0:
                drawMainMenu(uiBatch);
                break;
            case 1:
                drawLevelSelect(uiBatch);
                break;
            case 2:
                drawMap(mapBatch);
                drawHud(uiBatch);
                break;
            case 3:
                drawOptions(uiBatch);
                break;
            case 4:
                drawCredits(uiBatch);
                break;
            // No update step runs in state 5; the map is still drawn, then dimmed and covered by
            // the pause panel.
            case 5:
                drawMap(mapBatch);
                uiBatch.a();
                drawDim(uiBatch, screenWidth, screenHeight);
                drawPauseMenu(uiBatch);
                uiBatch.b();
                break;
            case 6:
                drawMap(mapBatch);
                uiBatch.a();
                drawDim(uiBatch, screenWidth, screenHeight);
                // The banner slides 64 per frame until it is at or past screenWidth / 2 - 256;
                // from -512 on width 800 it stops at 192. Once bannerTime reaches 2 s the results
                // screen follows.
                uiBatch.a(GameAssets.getTexture(61), failBannerX, failBannerY, 512.0F, 64.0F, 0, 64, 512, 64, false, false);
                if (failBannerX < screenWidth / 2 - 256)
                {
                    failBannerX += 64.0F;
                }
                bannerTime += deltaTime;
                if (bannerTime >= 2.0F)
                {
                    changeState(13);
                }
                uiBatch.b();
                break;
            case 7:
                drawMap(mapBatch);
                uiBatch.a();
                drawDim(uiBatch, screenWidth, screenHeight);
                uiBatch.a(GameAssets.getTexture(61), winBannerX, winBannerY, 512.0F, 64.0F, 0, 0, 512, 64, false, false);
                if (winBannerX < screenWidth / 2 - 256)
                {
                    winBannerX += 64.0F;
                }
                bannerTime += deltaTime;
                if (bannerTime >= 2.0F)
                {
                    changeState(13);
                }
                uiBatch.b();
                break;
            case 8:
                drawSettings(uiBatch);
                break;
            case 9:
                drawHelp(uiBatch);
                break;
            case 10:
                drawRankLevelSelect(uiBatch);
                break;
            case 12:
                drawDifficulty(uiBatch);
                break;
            case 13:
                uiBatch.a();
                drawResults(uiBatch);
                uiBatch.b();
                break;
            case 41:
                {
                    com.badlogic.gdx.graphics.g2d.l batch = uiBatch;
                    batch.a();
                    batch.a(GameAssets.getTexture(22), 0.0F, 0.0F);
                    // splashRegion is made once from texture 57 and reused across frames.
                    if (splashRegion == null)
                    {
                        splashRegion = new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(57));
                    }
                    // The logo grows in, shakes a few frames, then stays put
                    if (splashScale <= 1.0F)
                    {
                        // The logo grows by 0.05 per frame from 0 and is drawn 512 by 128 times
                        // the scale around the screen centre, reaching full size after about 20
                        // frames.
                        splashScale += 0.05F;
                        float width = 512.0F * splashScale;
                        float height = 128.0F * splashScale;
                        batch.a(splashRegion, screenWidth / 2 - width / 2.0F, screenHeight / 2 - height / 2.0F, width, height);
                        splashFrame++;
                    } else if (splashFrame < 4)
                    {
                        splashScale -= 0.1F + com.badlogic.gdx.math.f.c(0.1F);
                        float width = 512.0F * splashScale;
                        float height = 128.0F * splashScale;
                        batch.a(splashRegion, screenWidth / 2 - width / 2.0F + com.badlogic.gdx.math.f.a(3),
                                screenHeight / 2 - height / 2.0F + com.badlogic.gdx.math.f.a(3), width, height);
                        splashFrame++;
                    } else
                    {
                        batch.a(GameAssets.getTexture(57), screenWidth / 2 - 256, screenHeight / 2 - 64);
                    }
                    batch.b();
                    break;
                }
            case 42:
                drawLoading(uiBatch);
                break;
            case 43:
                {
                    com.badlogic.gdx.graphics.g2d.l batch = uiBatch;
                    batch.a();
                    batch.a(new com.badlogic.gdx.graphics.g2d.e(GameAssets.getTexture(12), 0, 0, GameAssets.getTexture(12).b(), GameAssets.getTexture(12).c()), 0.0F, 0.0F);
                    batch.b();
                    break;
                }
            case 44:
                {
                    com.badlogic.gdx.graphics.g2d.l batch = uiBatch;
                    batch.a();
                    batch.a(GameAssets.getTexture(13), screenWidth / 2 - 480, screenHeight / 2 - 240);
                    batch.b();
                    break;
                }
            // Shows a country-specific image: texture 48 for CN, 49 for JP and 47 for all others.
            case 45:
                uiBatch.a();
                if (countryCode.equals("CN"))
                {
                    uiBatch.a(GameAssets.getTexture(48), screenWidth / 2 - 256, screenHeight / 2 - 64);
                } else if (!countryCode.equals("EN") && !countryCode.equals("US"))
                {
                    if (countryCode.equals("JP"))
                    {
                        uiBatch.a(GameAssets.getTexture(49), screenWidth / 2 - 256, screenHeight / 2 - 64);
                    } else
                    {
                        uiBatch.a(GameAssets.getTexture(47), screenWidth / 2 - 256, screenHeight / 2 - 64);
                    }
                } else
                {
                    uiBatch.a(GameAssets.getTexture(47), screenWidth / 2 - 256, screenHeight / 2 - 64);
                }
                uiBatch.b();
                break;
            default:
                break;
        }
    }
    
    /**
     * Restarts the current level without reloading the map: counters reset, tower cells return to
     * 0, the four actor groups are replaced, and play begins in the idle phase of wave 0.
     */
    public final void restartLevel()
    {
        resetLevel(currentLevel);
        for (int row = 0; row < grid.length; row++)
        {
            for (int column = 0; column < grid[row].length; column++)
            {
                if (grid[row][column] == -2)
                {
                    grid[row][column] = 0;
                }
            }
        }
        // Old groups leave the world and new ones join in the loading order, so towers, enemies,
        // bullets and burst enemies of the last attempt are dropped.
        world.b(towerGroup);
        world.b(enemyGroup);
        world.b(bulletGroup);
        world.b(arrowGroup);
        arrowGroup = new com.badlogic.gdx.a.a.d("arrows");
        towerGroup = new com.badlogic.gdx.a.a.d("towers");
        enemyGroup = new com.badlogic.gdx.a.a.d("enemys");
        bulletGroup = new com.badlogic.gdx.a.a.d("bullets");
        world.a(arrowGroup);
        world.a(towerGroup);
        world.a(enemyGroup);
        world.a(bulletGroup);
        // changeState(2) sets roundState only when coming from loading or the story, so it is set
        // here for restarts from any state.
        changeState(2);
        roundState = 0;
        roundStartTime = System.currentTimeMillis();
        // groupIndex is cleared after changeState so the first wave spawns from its first group.
        groupIndex = 0;
    }
    
    /**
     * Rebuilds menus only when b() has cleared assetsReady; otherwise it does nothing.
     */
    @Override
    public final void f()
    {
        if (!assetsReady)
        {
            initialize();
            ToolButton.sharedTexture = GameAssets.getTexture(45);
            // During a level the tool groups are recreated and every actor's load() is called,
            // then play is forced into the pause state.
            if (screenState == 2 || screenState == 5 || screenState == 6 || screenState == 7)
            {
                buildButtonGroups();
                for (com.badlogic.gdx.a.a.e actor : (List<com.badlogic.gdx.a.a.e>) enemyGroup.a())
                {
                    ((Enemy) actor).load();
                }
                for (com.badlogic.gdx.a.a.e actor : (List<com.badlogic.gdx.a.a.e>) arrowGroup.a())
                {
                    ((Enemy) actor).load();
                }
                for (com.badlogic.gdx.a.a.e actor : (List<com.badlogic.gdx.a.a.e>) towerGroup.a())
                {
                    ((Tower) actor).load();
                }
                for (com.badlogic.gdx.a.a.e actor : (List<com.badlogic.gdx.a.a.e>) bulletGroup.a())
                {
                    ((Turret) actor).load();
                }
                changeState(5);
            }
            // GameAssets.currentMusic is restarted whenever a rebuild happens, whichever state is
            // current.
            GameAssets.playMusic(GameAssets.currentMusic);
            System.out.println("game resume::::");
        }
    }
}
