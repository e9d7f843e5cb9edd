/*
 * Loads every texture region the game draws into public static fields, so load must run before
 * anything reads them; LineGame calls it from create and again from resume. Single images become
 * one region each, and sprite sheets are cut into grids of equal-sized cells.
 */
package com.dalrevex.line;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Art {

    public static TextureRegion whitePixel;
    public static TextureRegion whiteCircle;
    /**
     * Sheet cut into 32 by 32 cells, indexed as tiles[row][column].
     */
    public static TextureRegion[][] tiles;

    public static TextureRegion windmill;
    public static TextureRegion square;

    public static TextureRegion[][] buttons;
    public static TextureRegion[][] title;
    public static TextureRegion[][] sideButtons;
    public static TextureRegion lock;

    public static final int PLAY_BUTTON = 0;
    public static final int SCORES = 1;
    public static final int ACHIEVEMENTS = 2;
    public static final int SHARE = 3;
    public static final int QUIT = 4;
    public static final int MENU = 5;
    public static final int CUMULATIVE = 6;
    public static final int SINGLE_RUN = 7;
    public static final int RETRY = 8;
    public static final int SMALLER_DOT = 9;

    public static void load() {
        // Builds a one-pixel white image in memory; the Texture copies it to the GPU, which is why
        // the pixmap can be disposed straight after.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        whitePixel = new TextureRegion(new Texture(pixmap));
        pixmap.dispose();

        whiteCircle = new TextureRegion(new Texture(
                Gdx.files.internal("whitecircle.png")));

        tiles = Sprite.split(new Texture(Gdx.files.internal("lineTiles.png")),
                32, 32);

        windmill = new TextureRegion(new Texture(
                Gdx.files.internal("windmill.png")));

        square = new TextureRegion(new Texture(
                Gdx.files.internal("square.png")));

        lock = new TextureRegion(new Texture(Gdx.files.internal("lock.png")));

        // Sprite.split returns rows then columns: each row holds as many 256 by 70 cells as fit
        // across the sheet, and leftover pixels at the right or bottom edge are dropped.
        buttons = Sprite.split(
                new Texture(Gdx.files.internal("menuButtons.png")), 256, 70);
        title = Sprite.split(new Texture(Gdx.files.internal("title.png")), 356,
                256);
        sideButtons = Sprite.split(new Texture(
                Gdx.files.internal("sideButtons.png")), 64, 128);
    }

    public static void dispose() {

    }

}
