package com.dalrevex.line;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.dalrevex.line.screens.Screen;
import com.google.android.gms.common.api.GoogleApiClient;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import headless.HeadlessGL;
import offerwall.OfferWall;

/**
 * The Android host's part under Robolectric: starts MainActivity, then does what its GL thread
 * would (surface created and changed, one onDrawFrame a frame) and delivers real touches. Each
 * frame stands for one 1/45 s game tick unless more are asked for.
 */
public class GameHost {
    /**
     * Integer division gives 22_727_272 ns for one tick.
     */
    private static final long TICK_NANOS = 1_000_000_000L / 44;

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final AndroidGraphics graphics;
    private final View view;
    /**
     * One headless GL10 serves the surface calls and every frame, on this thread and in pause's
     * thread.
     */
    private final javax.microedition.khronos.opengles.GL10 gl = HeadlessGL.gl10();
    private long downTime;

    public GameHost() {
        // Every media source reports a 2000 ms duration and no preparation delay, so music
        // prepares and plays under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        view = graphics.getView();
        // Set before the surface calls so they, and every later frame, use the headless GL.
        graphics.setGL20(HeadlessGL.gl20());
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
        // One frame so the game has rendered once before the caller acts.
        frames(1);
    }

    public LineGame game() {
        return (LineGame) activity.getApplicationListener();
    }

    /** What the game sent to Play Games. */
    public GoogleApiClient playGames() {
        return activity.gameHelper.getApiClient();
    }

    /** The offer wall stand-in; its earn call stands for offers completed there. */
    public OfferWall offerWall() {
        return activity.offerWall;
    }

    public Screen screen() {
        try {
            // screen is private in LineGame; if the field is renamed this throws
            // IllegalStateException.
            Field field = LineGame.class.getDeclaredField("screen");
            field.setAccessible(true);
            return (Screen) field.get(game());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs frames, each of the given number of game ticks. */
    public void frames(int count, int ticks) {
        for (int i = 0; i < count; i++) {
            try {
                Field last = AndroidGraphics.class.getDeclaredField("lastFrameTime");
                last.setAccessible(true);
                // onDrawFrame sets lastFrameTime to the current time, so it is moved back again
                // before every frame. With 3 ticks it lies about 68 ms in the past.
                last.setLong(graphics, System.nanoTime() - ticks * TICK_NANOS);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            graphics.onDrawFrame(gl);
            // Runs work posted to the main thread, such as dialog and toast callbacks.
            ShadowLooper.idleMainLooper();
        }
    }

    public void frames(int count) {
        frames(count, 1);
    }

    /** Touch events in game space (320x480, y up), delivered on the next frame. */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Moves and releases reuse the down time of the last press, as Android expects within one
        // gesture.
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        float screenX = x * view.getWidth() / LineGame.GAME_WIDTH;
        // Game y points up and screen y points down. For example, (160, 96) maps to half the view
        // width and 384/480 of its height.
        float screenY = (LineGame.GAME_HEIGHT - y) * view.getHeight() / LineGame.GAME_HEIGHT;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, screenX, screenY, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Pauses the activity. AndroidGraphics.pause() waits for a frame from the GL thread, so frames
     * run on another thread meanwhile.
     */
    public void pause() throws InterruptedException {
        AtomicBoolean paused = new AtomicBoolean();
        Thread glThread = new Thread(() -> {
            // Keeps answering the frame that pause waits for, and yields so the main thread can
            // get on.
            while (!paused.get()) {
                graphics.onDrawFrame(gl);
                Thread.yield();
            }
        });
        glThread.start();
        controller.pause();
        // Stopped only once pause has returned; the join ensures no frame runs alongside whatever
        // the caller does next.
        paused.set(true);
        glThread.join();
    }

    /** Presses and releases an Android key, delivered on the next frame. */
    public void key(int keyCode) {
        // Both key events land before the same frame.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(1);
    }

    /** Presses and releases at one point, a frame each. */
    public void tap(float x, float y) {
        // Press and release fall on separate frames, so the game sees a press and then a release.
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }
}
