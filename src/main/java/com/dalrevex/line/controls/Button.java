/*
 * Clickable rectangle with a centred text label. touchDown tints it with the focus colour while a
 * press lands inside. touchUp restores the main colour and, for a release inside, plays the select
 * sound and runs the optional Event. touch() runs the same Event without any hit test or sound,
 * and Listview uses it to trigger a chosen row. While disabled, touch input is not consumed and
 * the box is drawn with the disabled tint.
 */
package com.dalrevex.line.controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.Art;
import com.dalrevex.line.Sounds;
import com.dalrevex.line.screens.Screen;

/**
 * Button takes in a text in which it will use as button label and handle the rendering of this
 * A click event is passed in as well for when the click occurs
 */
public class Button extends Control {

	String text;
	Event clickEvent;
	float textLength = 0;
	
	public Button(int width, int height, Vector2 position, String text) {
		super(width,height,position, false);
		this.text = text;
		// Label width is estimated at 7 pixels per character and used to centre the text; for
		// example, "Play" gives 28.
		textLength = text.length() * 7;
	}
	
	public Button(int width, int height, String text) {
		this(width, height,new Vector2(), text);
	}
	
	public Button(int width, int height, Vector2 position, String text, Event clickEvent) {
		this(width, height, position, text);
		setEvent(clickEvent);
	}
	
	public <T extends Event> void setEvent(T clickEvent) {
		this.clickEvent = clickEvent;
	}

	@Override
	public boolean touchDown(float x, float y) {
		boolean consumed = false;
		
		if(!disabled) {
			if(contains(x,y)) {
				color = focusColor;
				consumed = true;
			}
			else{
				color = mainColor;
			}
		}
		return consumed;
	}

	@Override
	public boolean touchUp(float x, float y) {
		boolean consumed = false;
		if(!disabled) {
			if( contains(x,y)) {
				color = mainColor;
				Sounds.select.play();
				if(clickEvent != null) 
		 			clickEvent.execute();
				consumed = true;
			}
			else{
				color = mainColor;
			}
		}
		
		return consumed;
	}
	
	public boolean touch(){
		if(clickEvent != null) 
			clickEvent.execute();
		
		return true;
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
	public void draw(Screen screen){
		draw(screen, position.x, position.y, width, height);
	}

	@Override
	public void draw(Screen screen, float x, float y, int w, int h) {
		if(disabled)
			screen.spriteBatch.setColor(disabledColor);
		else
			screen.spriteBatch.setColor(color);
		
		// The box is a white pixel stretched over the bounds and tinted by the colour set above;
		// the tint goes back to white before the label so the text is not tinted.
		screen.draw(Art.whitePixel,x,y,w,h);
		screen.spriteBatch.setColor(Color.WHITE);
		// Centres the label on half its estimated width; for example, w 100, x 0 and textLength 28
		// give a text x of 36.
		screen.drawString(text, w/2 + x - textLength/2, h/2 + y + 5);
	}

	

	

}
