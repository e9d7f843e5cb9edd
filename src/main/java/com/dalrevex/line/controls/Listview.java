package com.dalrevex.line.controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.Art;
import com.dalrevex.line.screens.Screen;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows for a scrolling list of objects to be displayed in a table.
 *
 * @param <T> type of the controls shown as list items
 */
public class Listview<T extends Control> extends Control {
	
	float listPosition = 0;
	Vector2 lastPoint = new Vector2();
	boolean dragged = false;
	
	int selectedItem = -1;
	
	List<T> items = new ArrayList<>();
	int itemHeight = 45;
	/**
	 * This is the very focusColor object of the control, so the 0.5 alpha set in the constructor
	 * also changes the focus color.
	 */
	Color selectedColor = focusColor;
	
	public Listview(int width, int height, Vector2 position) {
		super(width, height, position, false);
		selectedColor.a = 0.5f;
	}
	
	public int size(){
		return items.size();
	}
	
	public void add(T t){
		items.add(t);
	}
	

	public void remove(int i){
		if(i >= 0 && i < items.size()){
			items.remove(i);
		}
	}

	@Override
	public boolean touchDragged(float x, float y){
		boolean consumed = true;
		
		if(contains(x,y)){
			dragged = true;
			// Scroll follows the finger's vertical movement since the last point, set by touchDown
			// or the previous drag.
			float delta = y - lastPoint.y;
			listPosition += delta;

			// Upper bound is the height of items that do not fit, e.g. 10 items, height 180, 45
			// each gives (10-4)*45 = 270; with fewer items than fit, this is negative and the zero
			// clamp after it keeps the list at 0.
			if(listPosition > (items.size() - (height/itemHeight)) * itemHeight)
				listPosition = (items.size() - (height/itemHeight)) * itemHeight;
			if(listPosition < 0)
				listPosition = 0;
			
			lastPoint.set(x, y);
		}
		else
			consumed = super.touchDragged(x, y);
		
		return consumed;
	}
	
	public List<T> getItems(){
		return items;
	}
	
	@Override
	public boolean touchDown(float x, float y) {
		// A new press clears the drag flag so a tap without movement counts as a selection on
		// release.
		dragged = false;
		lastPoint.set(x, y);
		return false;
	}

	@Override
	public boolean touchUp(float x, float y) {
		if(!dragged){
			selectedItem = -1;
			if(x > position.x && x < position.x + width) {
				// Rows count down from the top edge after the first drawn row, e.g. position.y 0,
				// height 180, scroll 0, y 100 gives 0 + -(100-0-180)/45 = 1.
				int itemIndex = (int) (listPosition/itemHeight) + (int) -((y - position.y - height)/itemHeight);
				if(itemIndex >= 0 && items.size() > itemIndex){
					selectedItem = itemIndex;
					T item = items.get(itemIndex);
					item.touch();
					return true;
				}
			}
		}
		
		return false;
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
	
	public void draw(Screen screen){
		draw(screen, getPosition().x, getPosition().y, width, height);
	}

	@Override
	public void draw(Screen screen, float x, float y, int w, int h) {
		if(items.size() > 0){
			int counter = 0;
			// Only rows between the scroll offset and scroll plus height are visited; counter
			// places each from the top edge downward.
			for(int i = (int) (listPosition/itemHeight); i < (int) ((listPosition + h)/itemHeight); i++){
				counter++;
				if(i < items.size() && i >= 0){
					T item = items.get(i);
					
					item.draw(screen, x, h + y - itemHeight * counter, w, itemHeight);
					
					if(i == selectedItem){
						screen.spriteBatch.setColor(selectedColor);
						screen.draw(Art.whitePixel, x, h + y - itemHeight * counter, w, itemHeight);
						screen.spriteBatch.setColor(Color.WHITE);
					}
					
					
				}
				
			}
			
		}
		
		screen.spriteBatch.setColor(Color.WHITE);
	}
	
	

}
