/*
 * Runs one level: the player holds a touch on a dot, the dot follows the finger in world space,
 * and the world camera climbs by the dot's vertical velocity while new level segments are
 * generated ahead. Releasing the touch pauses the run. Leaving the allowed path or hitting an
 * entity moves to an end state that waits 50 updates and a fresh touch, then adds the run's coins
 * and distance to PlayerValues, saves, submits scores and opens EndGameScreen. Text is drawn
 * through a fixed screen-sized camera and the world through the scrolling one.
 */
package com.dalrevex.line.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dalrevex.line.Art;
import com.dalrevex.line.Input;
import com.dalrevex.line.LineGame;
import com.dalrevex.line.PlayerValues;
import com.dalrevex.line.Sounds;
import com.dalrevex.line.entities.Dot;
import com.dalrevex.line.entities.Entity;
import com.dalrevex.line.world.Level;
import com.dalrevex.line.world.Tile;

public class GameScreen extends Screen {
    Entity[] entities;
    /**
     * Distance thresholds that each trigger one achievement call; only a run value equal to
     * Integer.MAX_VALUE can match the last entry, so in normal play the index stays inside the
     * array.
     */
    int[] achievementValues = { 1000, 10000, 50000, 100000, Integer.MAX_VALUE };
    int currentAchievementIndex = 0;
    Level level;
    Dot guy;

    OrthographicCamera guiCamera;
    final float BASE_VELOCITY = .5f;
    /**
     * Set in the constructor to BASE_VELOCITY times the level's velocity modifier. While the
     * screen is touched it acts as a floor: a lower velocity is raised to it, and above it the
     * velocity grows by 0.001 per update. With a modifier of 2 this is 1.0, so the first touched
     * update goes from 0 to 0.001, is raised to 1.0, and reaches 1.001 on the next.
     */
    float maxVelocity = 1f;

    Vector3 touch = new Vector3();
    int runValue = 0;

    String touchFeedback = "";

    /**
     * Counts updates spent crashed or in an end state; once it reaches deadTimerMax the continue
     * prompt appears and a new touch is accepted.
     */
    int deadTimer = 0;
    int deadTimerMax = 50;

    public GameScreen(Level level){
        Sounds.bgMusic.setLooping(true);
        Sounds.bgMusic.stop();
        Sounds.bgMusic.play();

        LineGame.actionResolver.loadAd();
        PlayerValues.load();
        Gdx.input.setInputProcessor(LineGame.input);
        currentState = GameState.Playing;
        this.level = level;
        level.setScore(0);
        // A smaller PlayerValues.dotSize gives a bigger value here: if dotSizeMAX were 5 and
        // dotSize 2, Dot receives 8 + 3 = 11.
        float dotSize = PlayerValues.dotSizeMAX - PlayerValues.dotSize;

        maxVelocity = BASE_VELOCITY * level.getVelocityModifier();
        guy = new Dot(new Vector2(width / 2.0f, 96), 8f + 1f * dotSize, level, 1);

        guiCamera = new OrthographicCamera();
        // A y-up camera the size of the screen that never moves, so text and the pause button stay
        // put while the world camera scrolls.
        guiCamera.setToOrtho(false, width, height);
    }

    enum GameState {
        Playing,
        Paused,
        Finished,
        LoseLife,
    }
    GameState currentState;

    @Override
    public void render() {

        spriteBatch.setProjectionMatrix(guiCamera.combined);
        spriteBatch.begin();
        renderBackground();
        spriteBatch.end();

        camera.update();
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();

        // Render the visible tiles
        for(int i = 0; i < width / Tile.Width; i++){
            // Rows run from half a screen of tiles below the camera's centre row to half a screen
            // above it. With Tile.Width 40, height 480 and camera y 800, the centre row is 20 and
            // j covers 14 to 25.
            for(int j = (int)((camera.position.y/Tile.Width) - ((height / Tile.Width)/2)); j < (camera.position.y/Tile.Width) + (height / Tile.Width)/2; j++){
                Tile.drawTile(this, level.getTile(i,j), (i * Tile.Width),(j * Tile.Width), level.getColor());
            }
        }

        // Render the entities and the guy
        renderLayerOne();

        renderLayerTwo();



        spriteBatch.end();

        spriteBatch.setProjectionMatrix(guiCamera.combined);
        spriteBatch.begin();


        renderGui(spriteBatch);
        spriteBatch.end();
    }

    public void renderLayerOne() {
        spriteBatch.setColor(Color.DARK_GRAY);
        // Filled here only when render runs before the first update, which otherwise refreshes the
        // array on every active update.
        if(entities == null) {
            entities = level.getEntities().values().toArray(new Entity[0]);
        }
        for(int i = 0; i<entities.length; i++){
            Entity entity = entities[i];
            entity.render(this);
        }
        spriteBatch.setColor(Color.RED);
        guy.render(this);
        spriteBatch.setColor(Color.WHITE);
    }

    public void renderLayerTwo() {
    }

    private void renderBackground() {
    }

    public void renderGui(SpriteBatch spriteBatch) {
        if (guy.isDead()) {
            drawString("You crashed.. Better luck next time!", 25, height / 2.0f);
            if (deadTimer >= deadTimerMax) {
                drawString("Touch to continue", 25, height / 2.0f - 35);
            }
        } else if (currentState == GameState.Finished) {
            drawString("You completed the level!", 25, height / 2.0f);
            if (deadTimer >= deadTimerMax){
                drawString("Touch to continue", 25, height / 2.0f - 35);
            }
        }
        else if(currentState == GameState.LoseLife){
            drawString("You crashed.. Better luck next time!", 25, height / 2.0f);
            if (deadTimer >= deadTimerMax) {
                drawString("Touch to continue", 25, height / 2.0f - 35);
            }
        } else if(currentState == GameState.Paused){
            draw(Art.buttons[Art.MENU][0], width/2.0f - 30, height - 60, 256,50);
            drawString("Paused - Touch and hold the red dot to play",25, height/2.0f);
        }

        // Shows the saved coins plus what this run would add: with 100 saved, runValue 50 and
        // level number 1, it reads 100 + 50 × 2 = 200.
        drawString("Coins: " + (PlayerValues.coins + (runValue*(level.getLevelNumber()+1))), 15, height - 15);
        drawString("Distance: " + ((camera.position.y - 240)/6), 15, height - 45);
    }

    private void goToMenu(){
        setScreen(new TitleScreen());
    }

    @Override
    public void update(Input input) {
        // Camera height above 240, divided by 6 and truncated; camera y 540 gives 50.
        runValue = (int) ((camera.position.y - 240)/6);

        // At most one threshold passes per update, so a jump past two thresholds is reported over
        // two updates.
        if(runValue >= achievementValues[currentAchievementIndex]){
            Sounds.powerup.play();
            currentAchievementIndex++;
            LineGame.actionResolver.unlockAchievementGPGS(level.getLevelNumber() + 1,runValue);
        }

        // if pause
        if(currentState == GameState.Paused){
            Sounds.bgMusic.pause();
            if(Gdx.input.isTouched()){
                touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                guiCamera.unproject(touch);
                // Leaving through the pause menu banks the run the same way as the end state, but
                // submits no scores.
                if(new Rectangle(width / 2.0f - 30, height - 60, 256,50).contains(touch.x, touch.y)){
                    PlayerValues.coins += (runValue)*(level.getLevelNumber()+1);
                    PlayerValues.totalDistance += runValue;
                    if(runValue > PlayerValues.farthestDistance){
                        PlayerValues.farthestDistance = runValue;
                    }
                    PlayerValues.save();
                    goToMenu();
                } else {

                    // Check if we have unpaused
                    touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                    // guiCamera.unproject overwrote touch, so the screen position was set again
                    // before this conversion with the world camera; play resumes only within 30
                    // units of the dot.
                    camera.unproject(touch);

                    if (guy.near(touch.x, touch.y, 30)) {
                        currentState = GameState.Playing;
                    }
                }
            }
        }
        else {
            if(currentState != GameState.Finished && currentState != GameState.LoseLife) {
                if(Sounds.bgMusic.isPlaying() == false){
                    Sounds.bgMusic.play();
                }

                // Keeps generated tiles at least a screen height ahead of the dot; the loop relies
                // on each generateSegment call raising getMaxY.
                while (guy.getPosition().y / Tile.Width > level.getMaxY() - (height / Tile.Width)) {
                    level.generateSegment();
                }

                if (guy.isDead()) {
                    deadTimer++;
                    if (deadTimer >= deadTimerMax && Gdx.input.justTouched()) {
                        setScreen(new LevelSelectScreen());
                    }
                } else {

                    // Handle input
                    boolean touched = false;
                    if (Gdx.input.isTouched()) {
                        touched = true;
                        touch.set(Gdx.input.getX(), Gdx.input.getY(), 0);
                        camera.unproject(touch);
                        guy.getVelocity().y += 0.001f;
                        if (guy.getVelocity().y < maxVelocity) {
                            guy.getVelocity().y = maxVelocity;
                        }
                        guy.getPosition().set(touch.x, touch.y);
                    } else {
                        // Lifting the finger stops the dot and pauses the run; with zero velocity
                        // the camera does not advance this update.
                        guy.setVelocity(new Vector2(0, 0));
                        currentState = GameState.Paused;
                    }


                    // Check the touch status
                    touchFeedback = "No touch";
                    if (touched) {
                        boolean onTheLine = false;
                        // If the level's canMove check rejects the dot's current position and
                        // size, the run ends in LoseLife.
                        if (level.canMove(guy, guy.getPosition().x, guy.getPosition().y, guy.getWidth(), guy.getWidth(), 0, 1)) {
                            onTheLine = true;
                        } else {
                            currentState = GameState.LoseLife;
                        }
                        if (onTheLine) {
                            touchFeedback = "Good";
                        } else {
                            touchFeedback = "You're losing..";
                        }
                    }
                }

                camera.position.y += guy.getVelocity().y;
                camera.update();

                // Update values
                guy.update();
                // Fetched again every update so entities from newly generated segments are
                // updated, checked for collision and drawn.
                entities = level.getEntities().values().toArray(new Entity[0]);
                for (int i = 0; i < entities.length; i++) {
                    entities[i].update();
                    // If the player hits a hazard then they are dead
                    if (entities[i].collides(guy)) {
                        currentState = GameState.LoseLife;
                    }
                }
            } else {
                // Waiting branch for Finished and LoseLife: the music stops, and a touch is
                // accepted only once deadTimer reaches deadTimerMax.
                Sounds.bgMusic.stop();
                deadTimer++;
                if (deadTimer >= deadTimerMax && Gdx.input.justTouched()) {
                    // Coins earned are runValue times (level number + 1): 50 units on level number
                    // 2 add 150.
                    PlayerValues.coins += (runValue)*(level.getLevelNumber()+1);
                    Gdx.app.log("GameScreen","player coins: " + PlayerValues.coins);
                    PlayerValues.totalDistance += runValue;
                    if(runValue > PlayerValues.farthestDistance){
                        PlayerValues.farthestDistance = runValue;
                    }
                    PlayerValues.save();
                    LineGame.actionResolver.submitScoreGPGS(runValue);
                    LineGame.actionResolver.submitCumulativeScoreGPGS(PlayerValues.totalDistance);
                    LineGame.actionResolver.unlockAchievementGPGS(level.getLevelNumber() + 1, runValue);
                    level.setScore(runValue);
                    setScreen(new EndGameScreen(level));
                }
            }
        }
    }
}
