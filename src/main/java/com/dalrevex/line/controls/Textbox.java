/*
 * Single-line text field that collects typed characters in a StringBuilder. A touch inside shows
 * the on-screen keyboard and places a cursor, and a touch outside hides the keyboard. The cursor
 * is an offset from renderOffset, which is the x position given at construction, and uses the same
 * 7-pixels-per-character estimate as Button.
 */
package com.dalrevex.line.controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.dalrevex.line.Art;
import com.dalrevex.line.screens.Screen;

public class Textbox extends Control {

	/**
	 * Backspace control character; keyTyped removes the last character for it instead of appending
	 * it.
	 */
	private static final char BACKSPACE = 8;
	
	TextField.OnscreenKeyboard keyboard = new TextField.DefaultOnscreenKeyboard();
	int maxLength = 0;
	
	float cursor = 0, renderOffset = 0;
	
	StringBuilder stringBuilder = new StringBuilder();
	
	public Textbox(int width, int height, Vector2 position) {
		super(width,height,position, true);
		renderOffset = position.x;
	}



	@Override
	public boolean touchDown(float x, float y) {
		boolean consumed = true;
		
		if(contains(x,y)){
			int stringLength = stringBuilder.toString().length();
			// For non-empty text the loop leaves cursor at max(x, (len-1)*7) - renderOffset. For
			// example, "abc" with renderOffset 100 and x 110 gives 10, and the clamp below caps it
			// at 21. For empty text the loop does not run, and the clamp caps the old value at 0.
			for(int i = 0; i < stringLength; i++){
				cursor = Math.max(x, i * 7) - renderOffset;
			}
			
			keyboard.show(true);
			
			
			if(cursor > stringLength * 7){
				cursor = stringLength * 7; //Max length of cursor is the length of the characters
			}
			
			
		}
		else{
			keyboard.show(false);
			consumed = false;
		}
		
		return consumed;
	}
	
	@Override
	public boolean touchUp(float x, float y) {
		
		return false;
	}



	@Override
	public void draw(Screen screen) {
		draw(screen, position.x, position.y, width, height);
	}



	@Override
	public void draw(Screen screen, float x, float y, int w, int h) {
		screen.spriteBatch.setColor(Color.WHITE);
		screen.draw(Art.whitePixel,x,y,w,h);
		screen.font.setColor(Color.BLACK);
		screen.drawString(stringBuilder.toString(), 1 + x, h/2 + y + 5);
		screen.font.setColor(Color.WHITE);
		screen.spriteBatch.setColor(Color.GREEN);
		
		// The cursor bar is 2 pixels wide and h/2 + 7 tall, which is 22 for an h of 30.
		screen.draw(Art.whitePixel, renderOffset + cursor, y + 2, 2, h/2 + 7);
		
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
		if(character == BACKSPACE){
			if(stringBuilder.length() > 0)
				stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		}
		else{
			stringBuilder.append(character);
		}
		
		return false;
	}
	
	public void setMaxLength(int maxLength){
		this.maxLength = maxLength;
	}
	
	public int getMaxLength(){
		return maxLength;
	}

	

}
