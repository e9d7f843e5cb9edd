/*
 * Shows the title menu over an animated background. The constructor signs in through the action
 * resolver, loads saved values, builds a dark-gray Level with 12 generated segments and creates
 * four stacked buttons. update() advances the level's entities each frame, and render() draws the
 * level's tiles, those entities, the title art and the buttons. The screen acts as its own input
 * processor and forwards each touch to the first button that accepts it.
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
import com.dalrevex.line.PlayerValues;
import com.dalrevex.line.controls.Button;
import com.dalrevex.line.controls.Event;
import com.dalrevex.line.controls.ImageButton;
import com.dalrevex.line.entities.Entity;
import com.dalrevex.line.entities.EntityFactory;
import com.dalrevex.line.world.Level;
import com.dalrevex.line.world.Tile;

import java.util.ArrayList;
import java.util.List;

public class TitleScreen extends Screen implements InputProcessor {
	String titleText = "Line game";
	
	List<Button> buttons;
	
	Vector2 randPos = new Vector2();
	
	Level level;
	
	public TitleScreen() {
		LineGame.actionResolver.loginGPGS();
		
		PlayerValues.load();
		
		buttons = new ArrayList<Button>();
		
		// The background level uses the black color's entity set but is drawn in dark gray.
		level = new Level(34567, 0.f, Color.DARK_GRAY, EntityFactory.getInstance().getEntitiesForColor(Color.BLACK));
		
		for (int i=0; i<12; ++i)
			level.generateSegment();
		
		Gdx.input.setInputProcessor(this);
		
		// Play, Scores, Achievements and Quit are stacked 60 pixels apart, starting 20 above the
		// vertical centre.
		Button button = new ImageButton(140,40,
				new Vector2(width/2+20, height/2 + 20), 
				Art.buttons[Art.PLAY_BUTTON][0], 
				new Event() {
					@Override
					public void execute() {
						// LevelSelectScreen's constructor installs itself as the input processor,
						// so that screen ends up receiving input after this call.
						Gdx.input.setInputProcessor(LineGame.input);
						setScreen(new LevelSelectScreen());
					}
				});
		buttons.add(button);
		
		button = new ImageButton(140,40,new Vector2(width/2 + 20, height/2 -40), 
				Art.buttons[Art.SCORES][0], 
				new Event() {
					@Override
					public void execute() {
						setScreen(new HighScoreScreen());
					}
				});
		buttons.add(button);
		
		button = new ImageButton(140,40,new Vector2(width/2 + 20, height/2 -40 -60), 
				Art.buttons[Art.ACHIEVEMENTS][0], 
				new Event() {
					@Override
					public void execute() {
						LineGame.actionResolver.getAchievementsGPGS();
					}
				});
		buttons.add(button);
		
		button = new ImageButton(140,40,new Vector2(width/2 + 20, height/2 -40 -60 -60), 
				Art.buttons[Art.QUIT][0], 
				new Event() {
					@Override
					public void execute() {
						Gdx.app.exit();
					}
				});
		buttons.add(button);
	}
	
	
	@Override
	public void render() {
		spriteBatch.begin();
		
		// Draws tile rows from 25 up to twice the screen height in tiles, shifted down 480 pixels,
		// so that part of the level fills the background.
		for (int i=0; i<width/Tile.Width; ++i) {
			for (int j=25; j<(height*2)/Tile.Width; ++j) {
				Tile.drawTile(this, level.getTile(i, j), i*Tile.Width, j*Tile.Width - 480,
						level.getColor());
			}
		}
		
		spriteBatch.setColor(Color.BLACK);
		// Entities are tinted black, and the tint is reset to white so the title and buttons draw
		// normally.
		Entity[] entities = level.getEntities().values().toArray(new Entity[0]);
		if (entities != null) {
			for (int i=0; i<entities.length; ++i) {
				entities[i].render(this);
			}
		}
		spriteBatch.setColor(Color.WHITE);
		
		draw(Art.title[0][0], 120, height-130, 180, 115);
		
		for (Button button : buttons)
			button.render(this);
		
		spriteBatch.end();
	}
	
	@Override
	public void update(Input input) {
		
		// Iterates over a snapshot array, so changes to the entity map during updates do not
		// disturb this pass.
		Entity[] entities = level.getEntities().values().toArray(new Entity[0]);
		for (int i=0; i<entities.length; ++i) {
			entities[i].update();
		}
	}

	@Override
	public boolean keyDown(int keycode) { return false; }

	@Override
	public boolean keyUp(int keycode) { return false; }

	@Override
	public boolean keyTyped(char character) { return false; }

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) { 
		Vector3 touch = new Vector3(screenX, screenY, 0);
		camera.unproject(touch);
		// Stops at the first button that accepts the press, so a touch over overlapping buttons
		// reaches only one.
		for (Button b : buttons) {
			if (b.touchDown(touch.x, touch.y))
				return true;
		}
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) { 
		Vector3 touch = new Vector3(screenX, screenY, 0);
		camera.unproject(touch);
		for (Button b : buttons) {
			if (b.touchUp(touch.x, touch.y))
				return true;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }

	@Override
	public boolean mouseMoved(int screenX, int screenY) { return false; }

	@Override
	public boolean scrolled(float amountX, float amountY) { return false; }


	/**
	 * Returns a point within the screen bounds. The same randPos vector is reused and overwritten
	 * on every call, so callers that keep it see later values.
	 */
	public Vector2 getRandomPosition() {
		int randX = random.nextInt((int)width);
		
		int randY = random.nextInt((int)height);
		
		randPos.set(randX, randY);
		
		return randPos;
	}
}
