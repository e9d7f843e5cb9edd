/*
 * Shows the menu after a run ends: it takes the finished level's score, asks for an interstitial
 * ad and registers itself to receive input. Four image buttons stacked 60 units apart start
 * another run on level.getNew(), share the score, open the high score screen or return to the
 * title screen. Touches are converted into camera coordinates and offered to the buttons in list
 * order until one reports that it handled them.
 */
package com.dalrevex.line.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dalrevex.line.Art;
import com.dalrevex.line.Input;
import com.dalrevex.line.LineGame;
import com.dalrevex.line.controls.Button;
import com.dalrevex.line.controls.Event;
import com.dalrevex.line.controls.ImageButton;
import com.dalrevex.line.world.Level;

import java.util.ArrayList;
import java.util.List;

public class EndGameScreen extends Screen implements InputProcessor {
    /**
     * Read once in the constructor; the share button's text uses this copy.
     */
    int score = 0;
    List<Button> buttons;
    public EndGameScreen(final Level level){
        score = level.getScore();
        LineGame.actionResolver.showInterstitialAd();

        // Registers this screen as the input processor, so the touch and key methods below receive
        // events instead of the previous screen's processor.
        Gdx.input.setInputProcessor(this);
        buttons = new ArrayList<Button>();

        // All buttons share x = width/2 + 20 and a 140 by 40 size; y steps down by 60 from
        // height/2 + 30, ending at height/2 - 150 for the menu button.
        ImageButton playAgainButton = new ImageButton(140,40,new Vector2((width/2.0f)+20,(height/2.0f)+30), Art.buttons[Art.RETRY][0], new Event() {
            @Override
            public void execute() {
                setScreen(new GameScreen(level.getNew()));
            }
        });

        buttons.add(playAgainButton);
        ImageButton shareButton = new ImageButton(140,40,new Vector2((width/2.0f)+20,(height/2.0f)-30), Art.buttons[Art.SHARE][0], new Event() {
            @Override
            public void execute() {
                LineGame.actionResolver.share("Share score..", "I just traveled " + score + " meters on Game of Lines. I bet you can't beat my score: https://play.google.com/store/apps/details?id=com.example.linegame");
            }
        });

        buttons.add(shareButton);
        ImageButton highScoreButton = new ImageButton(140,40,new Vector2((width/2.0f)+20,(height/2.0f)-90), Art.buttons[Art.SCORES][0], new Event() {
            @Override
            public void execute() {
                    setScreen(new HighScoreScreen());
            }
        });
        buttons.add(highScoreButton);
        ImageButton menuButton = new ImageButton(140,40,new Vector2((width/2.0f)+20,(height/2.0f)-150), Art.buttons[Art.MENU][0], new Event() {
            @Override
            public void execute() {
                setScreen(new TitleScreen());
            }
        });

        buttons.add(menuButton);
    }





    @Override
    public void render() {
        // Only sets the clear colour; this method makes no clear call.
        Gdx.gl.glClearColor(0.3f, 0.3f, 0.3f, 1.0f);
        spriteBatch.begin();
        for(Button b:buttons){
            b.render(this);
        }
        spriteBatch.end();
    }

    @Override
    public void update(Input input) {

    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    /**
     * The Android back key leads to level select, not to the title screen.
     */
    @Override
    public boolean keyUp(int keycode) {
        if(keycode == Keys.BACK) {
            setScreen(new LevelSelectScreen());
        }

        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Screen coordinates have y pointing down; unproject turns them into the camera's space,
        // which the button positions use.
        Vector3 touch = new Vector3(screenX, screenY, 0);
        camera.unproject(touch);
        // The first button that accepts the touch stops the loop, so where buttons overlap, the
        // earlier one in the list wins.
        for(Button b : buttons){
            if(b.touchDown(touch.x, touch.y)){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Converted the same way as in touchDown, so presses and releases are tested against the
        // same button areas.
        Vector3 touch = new Vector3(screenX, screenY, 0);
        camera.unproject(touch);
        for(Button b : buttons){
            if(b.touchUp(touch.x, touch.y)){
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
