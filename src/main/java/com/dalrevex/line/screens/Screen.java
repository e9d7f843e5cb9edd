package com.dalrevex.line.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Align;
import com.dalrevex.line.Art;
import com.dalrevex.line.Input;
import com.dalrevex.line.LineGame;

import java.util.Random;

/**
 * Base for every screen. It owns a camera, batch and font, all set up in initialize and released
 * in removed.
 */
public abstract class Screen {
	/** Used to provide random numbers for the game */
	public static Random random = new Random();
	/** Uses a font to draw text characters */
	public BitmapFont font;
	/** The main instance of the game */
	public LineGame lineGame;
	/** Handles drawing sprites, or images */
	public SpriteBatch spriteBatch; 
	/** The default width of the screen in pixels */
	public float width = LineGame.GAME_WIDTH;
	/** The default height of the screen in pixels */
	public float height = LineGame.GAME_HEIGHT;
	/** Represents the camera object, used to remove the need for changing image coordinate systems */
	public OrthographicCamera camera = new OrthographicCamera();
	/** The transform matrix to use for any UI elements */
	Matrix4 transform = new Matrix4();
	
	/** Used to set up any variables that need initializing */
	public void initialize(LineGame game) {
		camera = new OrthographicCamera();
		camera.position.x = 0;
		camera.position.y = 0;
		// The camera looks at a fixed 320x480 area with y pointing up, so drawing coordinates do
		// not depend on the device's resolution.
		camera.setToOrtho(false, width, height);
		
		spriteBatch = new SpriteBatch();
		// The projection is set once here, so a change to the camera later on needs this call
		// again.
		spriteBatch.setProjectionMatrix(camera.combined);
		
		font = new BitmapFont();
		lineGame = game;
		
		camera.update();
		
		Art.load();
	}
	
	/**
	 * Once removed has run, the screen can no longer draw or unproject touches.
	 */
	public void removed() {
		camera = null;
		spriteBatch.dispose();
		font.dispose();
	}
	
	/** Called every frame, render any art or graphics every frame */
	public abstract void render();
	/** Handles input, and updates game screen */
	public abstract void update(Input input);
	/** Switches the game to the given screen */
	public void setScreen(Screen screen) {
		lineGame.setScreen(screen);
	}

	/**
	 * Draws a TextureRegion at its own size, with it's bottom-left
	 * corner at position (x,y).
	 */
	public void draw(TextureRegion textureRegion, float x, float y) {
		spriteBatch.draw(textureRegion, x, y, 
				textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
	}
	
	/**
	 * Draws a scalable TextureRegion, with it's bottom-left corner
	 * at (x,y), with a width and height of <b>scaledWidth</b> and <b>scaledHeight</b>.
	 */
	public void draw(TextureRegion textureRegion, float x, float y,
			float scaledWidth, float scaledHeight) {
		spriteBatch.draw(textureRegion, x, y, scaledWidth, scaledHeight);
	}
	
	/**
	 * Draws a scalable TextureRegion, with it's bottom-center
	 * point at (x,y), with a width and height of <b>scaledWidth</b> 
	 * and <b>scaledHeight</b>, rotated <b>angle</b> degrees.
	 */
	public void draw(TextureRegion textureRegion, float x, float y,
				float scaledWidth, float scaledHeight, float angle) {
		// The origin at half the width is measured from x - scaledWidth/2. Rotation turns around a
		// point halfway across, scaledWidth/2 up from the bottom edge.
		spriteBatch.draw(textureRegion, x - (scaledWidth/2), y,
				(scaledWidth/2), (scaledWidth/2), scaledWidth, scaledHeight, 1, 1, angle, true);
	}
	
	public void drawString(String string, float x, float y) {
		// Text wraps at the full screen width, measured from x.
		font.draw(spriteBatch, string, x, y, width, Align.left, true);
	}
	
	public void drawStringWrapped(String string, float x, float y, float w) {
		font.draw(spriteBatch, string, x, y, w, Align.left, true);
	}
	
	/**
	 * This call begins and ends the batch itself, so it must not be called between begin and end.
	 * It also leaves the batch using the UI transform.
	 */
	public void drawInterfaceTexture(TextureRegion textureRegion, float x, float y) {
		spriteBatch.setTransformMatrix(transform);
		spriteBatch.begin();
		draw(textureRegion, x, y);
		spriteBatch.end();
	}
	
	public void drawOnScreenController () {
		spriteBatch.setTransformMatrix(transform);
		spriteBatch.begin();
		spriteBatch.end();
	}
}
