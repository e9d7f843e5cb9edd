/*
 * Button variant that draws a texture region stretched over its bounds instead of a tinted
 * rectangle, and keeps Button's touch handling, click Event and centred label. The constructors
 * without a text argument pass an empty label, so textLength is 0 and no label shows.
 */
package com.dalrevex.line.controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.screens.Screen;

/**
 * Image subclass of button that instead of using a text to draw, uses an Image
 */
public class ImageButton extends Button {
	
	TextureRegion textureRegion;

	public ImageButton(int width, int height, Vector2 position,
			TextureRegion textureRegion) {
		
		super(width, height, position, "");
		this.textureRegion = textureRegion;
	}
	
	public ImageButton(int width, int height, Vector2 position,
			TextureRegion textureRegion, Event clickEvent) {
		this(width, height, position, textureRegion);
		setEvent(clickEvent);
	}

	public ImageButton(String text, int width, int height, Vector2 position,
			TextureRegion textureRegion, Event event) {
		super(width, height, position, text);
		this.textureRegion = textureRegion;
		setEvent(event);
	}
	
	@Override
	public void draw(Screen screen, float x, float y, int w, int h){
		screen.draw(textureRegion,x,y,w,h);
		screen.drawString(text, w/2 + x - textLength/2, h/2 + y + 5);
		// Unlike Button, no disabled or focus tint is set before drawing here; the batch is set to
		// white only afterwards.
		screen.spriteBatch.setColor(Color.WHITE);
	}


}
