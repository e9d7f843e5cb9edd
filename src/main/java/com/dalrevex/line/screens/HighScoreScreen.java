/*
 * Shows a high score menu whose three buttons open the single-run or cumulative leaderboard
 * through LineGame.actionResolver, or return to the title screen. It registers itself as the input
 * processor, converts touches into camera coordinates and offers them to the buttons in list
 * order; key events are ignored. Rendering draws the buttons and then a title at double font size.
 */
package com.dalrevex.line.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dalrevex.line.Art;
import com.dalrevex.line.Input;
import com.dalrevex.line.LineGame;
import com.dalrevex.line.controls.Button;
import com.dalrevex.line.controls.Event;
import com.dalrevex.line.controls.ImageButton;

import java.util.ArrayList;
import java.util.List;

public class HighScoreScreen extends Screen implements InputProcessor {

    List<Button> buttons;

    public HighScoreScreen() {
        // Without this, touches would keep going to the previous screen's processor.
        Gdx.input.setInputProcessor(this);
        buttons = new ArrayList<Button>();

        // Same column as the end screen: x = width/2 + 20, a 140 by 40 size, and y at height/2 +
        // 30, - 30 and - 90.
        ImageButton singleRunButton = new ImageButton(140, 40, new Vector2((width / 2.0f) + 20, (height / 2.0f) + 30), Art.buttons[Art.SINGLE_RUN][0], new Event() {
            @Override
            public void execute() {
                LineGame.actionResolver.getSingleRunLeaderboardGPGS();
            }
        });
        singleRunButton.setColor(Color.WHITE);
        buttons.add(singleRunButton);
        ImageButton totalButton = new ImageButton(140, 40, new Vector2((width / 2.0f) + 20, (height / 2.0f) - 30), Art.buttons[Art.CUMULATIVE][0], new Event() {
            @Override
            public void execute() {
                LineGame.actionResolver.getCumulativeLeaderboardGPGS();
            }
        });
        totalButton.setColor(Color.WHITE);
        buttons.add(totalButton);
        ImageButton menuButton = new ImageButton(140, 40, new Vector2((width / 2.0f) + 20, (height / 2.0f) - 90), Art.buttons[Art.MENU][0], new Event() {
            @Override
            public void execute() {
                setScreen(new TitleScreen());
            }
        });

        buttons.add(menuButton);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0.3f, 0.3f, 0.3f, 1.0f);
        spriteBatch.begin();
        // Black is set while the buttons draw, then white for the title text.
        font.setColor(Color.BLACK);
        for (Button b : buttons) {
            b.render(this);
        }
        font.setColor(Color.WHITE);
        // The font's scale is shared state, so it is doubled only for the title and set back to 1
        // before the batch ends.
        font.getData().setScale(2);
        drawString("High Scores", (width / 2.0f) - 50, height - 30);
        font.getData().setScale(1);
        spriteBatch.end();
    }

    @Override
    public void update(Input input) {

    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Turns the y-down screen position into the camera's coordinates, where the buttons were
        // placed.
        Vector3 touch = new Vector3(screenX, screenY, 0);
        camera.unproject(touch);
        // The first button that accepts the touch ends the search.
        for (Button b : buttons) {
            if (b.touchDown(touch.x, touch.y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Releases are converted and offered to the buttons the same way.
        Vector3 touch = new Vector3(screenX, screenY, 0);
        camera.unproject(touch);
        for (Button b : buttons) {
            if (b.touchUp(touch.x, touch.y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
