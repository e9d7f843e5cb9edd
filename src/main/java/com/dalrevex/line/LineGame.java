/*
 * Runs the game's lifecycle under libGDX. create loads art and sounds, sets up a 320 by 480
 * camera, starts looping music and shows the title screen. render then advances the current screen
 * at a fixed 45 ticks per second and draws it once per frame. One static Input plus static
 * managers and a static resolver are shared with the rest of the program, while setScreen swaps
 * screens through their removed and initialize hooks.
 */
package com.dalrevex.line;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.dalrevex.line.graphics.AnimationManager;
import com.dalrevex.line.graphics.SpriteManager;
import com.dalrevex.line.helpers.ActionResolver;
import com.dalrevex.line.screens.Screen;
import com.dalrevex.line.screens.TitleScreen;

public class LineGame implements ApplicationListener {

    public static final float GAME_WIDTH = 320;
    public static final float GAME_HEIGHT = 480;
    public static final float ZOOM = 1f;

    private static final long serialVersionUID = 1L;

    public static final Input input = new Input();

    public OrthographicCamera camera;

    public static AnimationManager animationManager;
    public static SpriteManager spriteManager;

    private Screen screen;

    public static ActionResolver actionResolver;

    /**
     * Stores the resolver in a static field so any class can reach it without holding a reference
     * to the game.
     */
    public LineGame(final ActionResolver aResolver) {
        actionResolver = aResolver;
    }

    @Override
    public void create() {

        // The shared Input receives key events, and catching the back key delivers Android's back
        // press as a key event instead of letting the system handle it.
        Gdx.input.setInputProcessor(input);
        Gdx.input.setCatchBackKey(true);

        // Art and Sounds must be loaded before bgMusic is used and before the title screen is
        // built below.
        Art.load();
        Sounds.load();
        animationManager = AnimationManager.getInstance();
        spriteManager = SpriteManager.getInstance();

        camera = new OrthographicCamera();

        camera.position.x = 0;
        camera.position.y = 0;

        // Sets a y-up projection of GAME_WIDTH by GAME_HEIGHT units centred on that view, the same
        // virtual size Input maps touches into.
        camera.setToOrtho(false, GAME_WIDTH, GAME_HEIGHT);

        camera.zoom = ZOOM;

        camera.update();

        Sounds.bgMusic.setLooping(true);
        Sounds.bgMusic.play();

        setScreen(new TitleScreen());
    }

    @Override
    public void resize(int width, int height) {

    }

    private float accum = 0f;

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(1, 1, 1, 1);

        // Fixed-step updates at 45 ticks per second
        accum += Gdx.graphics.getDeltaTime();
        // Example: a frame delta of 0.05 s gives two ticks (0.05 to 0.0278 to 0.0056), and the
        // remainder carries to the next frame. screen.update runs before input.update, so the
        // screen compares buttons with the previous tick's oldButtons, and touches read by
        // input.update act on the next tick.
        while (accum > 1f / 45f) {
            screen.update(input);
            input.update();
            accum -= 1f / 45f;
        }

        if (screen != null) {
            screen.render();
        }
    }

    @Override
    public void pause() {
        Sounds.bgMusic.pause();
    }

    @Override
    public void resume() {
        Art.load();
        animationManager = AnimationManager.getInstance();
        // Looping and playback are restored only when missing, so resuming while the music already
        // plays does not restart it.
        if (!Sounds.bgMusic.isLooping()) {
            Sounds.bgMusic.setLooping(true);
        }
        if (!Sounds.bgMusic.isPlaying()) {
            Sounds.bgMusic.play();
        }
    }

    @Override
    public void dispose() {
        Sounds.bgMusic.stop();
        Art.dispose();
        Sounds.dispose();
    }

    /**
     * The old screen gets removed before the new one is initialized with this game; null is
     * accepted on either side.
     */
    public void setScreen(Screen aScreen) {
        if (screen != null) {
            screen.removed();
        }
        screen = aScreen;

        if (screen != null) {
            screen.initialize(this);
        }
    }

}
