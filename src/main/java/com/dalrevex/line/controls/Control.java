package com.dalrevex.line.controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.screens.Screen;

/**
 * This is the main class in which all controls will extend from. It contains all the basic constructors, properties and abstract methods
 *
 */
public abstract class Control {

	int width, height;
	Vector2 position;
	boolean isTextInput;
	Color mainColor, focusColor, disabledColor, color;
	boolean disabled;
	
	public Control(int width, int height, Vector2 position, boolean isTextInput) {
		this.width = width;
		this.height = height;
		this.position = position;
		this.isTextInput = isTextInput;
		
		mainColor = new Color(0.5f,0.39215687f, 0.30f,1.0f); //Main color
		// Focus color starts with zero alpha, so unless replaced through setDownColor or
		// setFocusColor the pressed state draws fully transparent.
		focusColor = new Color(0,0.78431374f, 0,0.0f);
		disabledColor = new Color(Color.LIGHT_GRAY);
		disabledColor.a = 0.2f;
		// color is a copy, so changing mainColor later takes effect only on the next touch event
		// that assigns it.
		color = mainColor.cpy();
		disabled = false;
	}
	
	public boolean disabled(){
		return disabled;
	}
	
	public void setDisabled(boolean disabled){
		this.disabled = disabled;
	}
	
	public void setDownColor(Color c){
		focusColor = c;
	}
	
	/**
	 * Same field as setMainColor; the new color shows only after a touch resets color.
	 */
	public void setColor(Color c){
		mainColor = c;
	}
	
	public boolean isTextInput(){
		return isTextInput;
	}
	
	/**
	 * Default no-op for controls without a programmatic click; returns false as unhandled.
	 */
	public boolean touch(){
		return false;
	}
	
	 /** Called when a finger or the mouse was dragged.
	 * @param x The x-coordinate of the first touch in screen coordinates
	 * @param y The y-coordinate of the first touch in screen coordinates
	 * @return whether the input was processed */
		public boolean touchDragged (float x, float y) { 
			return false; 
		}
		
	
	public abstract boolean touchDown(float x, float y);
	
	public abstract boolean touchUp(float x, float y);
			
	 /** Called when a key is pressed.
	 * @param keycode one of the constants in {@link com.badlogic.gdx.Input.Keys}
	 * @return whether the input was processed */
		public abstract boolean keyDown (int keycode);

		/** Called when a key is released.
		 * @param keycode one of the constants in {@link com.badlogic.gdx.Input.Keys}
		 * @return whether the input was processed */
		public abstract boolean keyUp (int keycode);

		/** Called when a key was typed
		 * @param character The character
		 * @return whether the input was processed */
		public abstract boolean keyTyped (char character);
		
		/**All draw methods are defined under the control therefore it only needs to be passed a screen*/
		public void render(Screen screen){
			this.draw(screen);
		}
		
		/**
		 * abstract draw method that needs to be defined in extended classes
		 */
		public abstract void draw(Screen screen);
		
		public abstract void draw(Screen screen, float x, float y, int w, int h);
		
		
		/**
		 * Bounds are inclusive on all four edges; width and height are in the same units as the
		 * touch coordinates.
		 */
		public boolean contains(float x, float y) {
			return position.x <= x && position.x+width >= x 
					&& position.y <= y && position.y+height >= y;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		/**
		 * Returns the stored vector itself, so changing it moves the control.
		 */
		public Vector2 getPosition() {
			return position;
		}

		public void setPosition(Vector2 position) {
			this.position = position;
		}

		/**
		 * Color getters return copies, so editing the result does not change the control.
		 */
		public Color getMainColor() {
			return mainColor.cpy();
		}

		public void setMainColor(Color mainColor) {
			this.mainColor = mainColor;
		}

		public Color getFocusColor() {
			return focusColor.cpy();
		}

		public void setFocusColor(Color focusColor) {
			this.focusColor = focusColor;
		}

		public Color getColor() {
			return color.cpy();
		}
		
		
}
