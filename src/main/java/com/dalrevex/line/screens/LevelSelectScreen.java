/*
 * Builds and runs the level-select menu: a horizontal carousel of 15 colored level cards, side
 * arrows that scroll it, a dot-size upgrade button and a Shop button. The constructor reads saved
 * player data and creates every card's Level and its click handler. render() places each card from
 * currentIndex every frame and draws lock and cost labels for locked levels. Touches are ignored
 * until update() has run past the wait timer. A purchase sets refreshScreen, and the next render()
 * then replaces this screen with a freshly built one so the new state is read back in.
 */
package com.dalrevex.line.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dalrevex.line.Art;
import com.dalrevex.line.Input;
import com.dalrevex.line.LineGame;
import com.dalrevex.line.PlayerValues;
import com.dalrevex.line.Sounds;
import com.dalrevex.line.controls.Button;
import com.dalrevex.line.controls.Event;
import com.dalrevex.line.controls.ImageButton;
import com.dalrevex.line.entities.EntityFactory;
import com.dalrevex.line.helpers.IConfirmer;
import com.dalrevex.line.shop.ShopScreen;
import com.dalrevex.line.world.Level;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectScreen extends Screen implements InputProcessor {
	/**
	 * Each color covers three consecutive levels, so level i uses colors[i / 3]; five colors give
	 * 15 levels.
	 */
	static final Color[] colors = { Color.BLUE, Color.GREEN, Color.RED, Color.CYAN, Color.BLACK };
	
	static int MAX_INDEX = colors.length*3-1;
	
	boolean refreshScreen=false;
	
	/**
	 * Counts update() calls; touches only become selectable once waitTimer exceeds waitTimerMax,
	 * which happens on the 26th call.
	 */
	int waitTimer = 0, waitTimerMax = 25;
	boolean canSelect = false;
	
	/**
	 * Index of the card drawn at the carousel's left slot (x = 80); the arrow buttons keep it
	 * within 0 to MAX_LEVEL-1.
	 */
	int currentIndex = 0;
	float dotWidth=0, dotWidthMax=0;
	
	int MAX_LEVEL;
	
	List<Button> buttons;
	List<Button> uibuttons;
	List<Level> levels;
	
	public LevelSelectScreen() {
		PlayerValues.load();
		
		// A larger purchased dotSize gives a smaller preview circle: width is (dotSizeMAX -
		// dotSize) + 8 pixels.
		float dotSize = (PlayerValues.dotSizeMAX - PlayerValues.dotSize);
		dotWidth = (1*dotSize+8);
		
		dotWidthMax = 9;
		
		Gdx.input.setInputProcessor(this);
		
		MAX_LEVEL = colors.length * 3;
		
		buttons = new ArrayList<Button>();
		uibuttons = new ArrayList<Button>();
		levels = new ArrayList<Level>();
		
		int y=0;
		int x=0;
		
		for (int i=0; i<MAX_LEVEL; ++i) {
			final int ind = i;
			
			final Color color = colors[i / 3];
			// Resets x at the start of each group of three, so x + 1 is the level's number within
			// its color. For example, i = 4 gives y = 63, x = 1, label "2" and color GREEN.
			if ((i/3 * 63) != y) {
				x=0;
				y=(i/3 * 63);
			}
			
			final Level level = new Level(ind, (x + 1), color.cpy(), EntityFactory.getInstance().getEntitiesForColor(color));
			
			levels.add(level);
			
			// The grid position given here is replaced on the first render() by the carousel
			// position.
			ImageButton ib = new ImageButton("" + (x + 1), 160, 160, 
					new Vector2(x * 63 + 70, height - 120 - y), Art.square,
				new Event() {
					@Override
					public void execute() {
						// An unlocked level switches input to the game's processor before changing
						// screen; a locked one offers a purchase instead.
						boolean unlocked = PlayerValues.levelsUnlocked.get(ind);
						if (unlocked) {
							Gdx.input.setInputProcessor(LineGame.input);
							setScreen(new GameScreen(level));
						} else {
							// Unlock cost grows with the square of the index, e.g. index 2 costs
							// 1663 * 4 = 6652 coins. render() uses the same formula for its label.
							final int cost = (int) (1663*Math.pow(ind,2));
							Gdx.app.log("Cost", "cost: " + cost);
							LineGame.actionResolver.showConfirm("Purchase", "Unlock this level for " + cost + " coins?",
									new IConfirmer() {
										@Override
										public void yes() {
											if (PlayerValues.coins >= cost) {
												PlayerValues.coins -= cost;
												PlayerValues.levelsUnlocked.put(ind, true);
												PlayerValues.save();
												// Coins and unlock state are saved first; the flag
												// makes render() rebuild this screen so the new
												// state is shown.
												refreshScreen = true;
												Sounds.powerup.play();
											} else {
												LineGame.actionResolver.showToast("You don't have enough coins");
											}
										}
										@Override
										public void no() {}
							});
						}
				}
			});
			buttons.add(ib);
			
			++x;
		}
		
		ImageButton uiButton = new ImageButton(64,128, 
				new Vector2(0, height/2), 
				Art.sideButtons[0][0],
				new Event() {
					@Override
					public void execute() {
						if (currentIndex > 0) {
							currentIndex--;
						}
					}
				});
		uibuttons.add(uiButton);
		uiButton = new ImageButton(64,128, new Vector2(width-64, height/2), 
				Art.sideButtons[0][1],
				new Event() {
					@Override
					public void execute() {
						if (currentIndex < MAX_LEVEL-1) {
							currentIndex++;
						}
					}
				});
		uibuttons.add(uiButton);
		
		uiButton = new ImageButton(140,40, 
				new Vector2(width/2 + 20, 55), 
				Art.buttons[Art.SMALLER_DOT][0],
				new Event() {
					@Override
					public void execute() {
						// Upgrades stop once dotSize reaches 30; below that, a confirmed purchase
						// raises dotSize by one and saves.
						if (PlayerValues.dotSize < 30) {
							final int cost = (1563*(PlayerValues.dotSize+1) * (PlayerValues.dotSize+2) ^ 16)/2;
							
							for (int i=0; i<30; ++i) {
								Gdx.app.log("Dot prices", "" + ((563*(i+1) * (i+2) ^ 16))/2);
							}
							
							LineGame.actionResolver.showConfirm("Purchase", 
									"Upgrade to smaller Dot size for " + cost + " coins?",
								new IConfirmer() {
									@Override
									public void yes() {
										if (PlayerValues.coins >= cost) {
											PlayerValues.coins -= cost;
											PlayerValues.dotSize++;
											PlayerValues.save();
											refreshScreen = true;
											Sounds.powerup.play();
										} else {
											LineGame.actionResolver.showToast("You don't have enough coins");
										}
									}
									@Override
									public void no() {}
									
								});
						}
						else {
							LineGame.actionResolver.showToast("You've already purchased all Dot upgrades");
						}
					}
				});
		uibuttons.add(uiButton);
		
		// A plain text button that switches input to the game's processor and opens the shop.
		uibuttons.add(new Button(80, 40, new Vector2(10, 55), "Shop",
				new Event() {
					@Override
					public void execute() {
						Gdx.input.setInputProcessor(LineGame.input);
						setScreen(new ShopScreen());
					}
				}));
	}
	
	@Override
	public void render() {
		Gdx.gl.glClearColor(0.3f, 0.3f, 0.3f, 1);
		
		spriteBatch.begin();
		
		int x;
		float y;
		for (int i=0; i<MAX_LEVEL; ++i) {
			Button b = buttons.get(i);
			// Cards are 160 wide, spaced 161 apart, and shifted left by currentIndex cards. With
			// currentIndex 2, card 3 is at 3*161 + 80 - 322 = 241. The stored position is updated
			// so it matches where the card is drawn.
			x= i*161+80-currentIndex*161;
			y= height/2;
			b.getPosition().set(x, y);
			spriteBatch.setColor(levels.get(i).getColor());
			b.draw(this, x, y, 160, 160);
			spriteBatch.setColor(Color.WHITE);
			int cost = (int) (1663*Math.pow(i,2));
			// Level 0 never shows a lock or cost; its cost would be 0.
			if (i>0) {
				if (!PlayerValues.levelsUnlocked.get(i)) {
					x=i*161+144-currentIndex*161;
					y= 80+height/2;
					draw(Art.lock, x, y, 30, 50);
					font.setColor(Color.YELLOW);
					drawString("Cost: " + cost, x-10, height/2 + 30);
					font.setColor(Color.WHITE);
				}
			}
		}
		
		for (Button b : uibuttons)
			b.render(this);
		
		drawString("Your dot: ", width/2 + 20,  40);
		spriteBatch.setColor(Color.RED);
		// Raising the y position by dotWidthMax - dotWidth keeps smaller dots visually centred
		// near the label.
		draw(Art.whiteCircle, 90 + width/2, dotWidthMax-dotWidth + 35, dotWidth, dotWidth);
		spriteBatch.setColor(Color.WHITE);
		
		drawString("Coins: " + (PlayerValues.coins), 15, height/2 - 40);
		
		font.getData().setScale(2.f);
		drawString("Level Select", 25, height - 25);
		font.getData().setScale(1.f);
		
		spriteBatch.end();
		
		// The rebuild happens after spriteBatch.end(), so the batch is closed before the screen is
		// replaced.
		if (refreshScreen) {
			setScreen(new LevelSelectScreen());
		}
	}
	
	@Override
	public void update(Input input) {
		++waitTimer;
		if (waitTimer > waitTimerMax)
			canSelect = true;
	}

	@Override
	public boolean keyDown(int keycode) { return false; }

	@Override
	public boolean keyUp(int keycode) {
		// Only the Back key is handled; it returns to the title screen.
		boolean handled=false;
		switch (keycode) {
		case Keys.BACK:
			setScreen(new TitleScreen());
			handled = true;
			break;
		}
		return handled;
	}

	@Override
	public boolean keyTyped(char character) { return false; }

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) { 
		boolean handled = false;
		// Presses are passed only to the level cards, and stop at the first card that accepts one.
		if (canSelect) {
			Vector3 touch = new Vector3(screenX, screenY, 0);
			camera.unproject(touch);
			for (Button b : buttons) {
				if (b.touchDown(touch.x, touch.y)) {
					handled = true;
					break;
				}
			}
		}
		return handled;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean handled = false;
		if (canSelect) {
			Vector3 touch = new Vector3(screenX, screenY, 0);
			camera.unproject(touch);
			// Releases go to the UI buttons before the level cards, so an arrow or upgrade button
			// takes priority where it overlaps a card.
			for (Button b : uibuttons) {
				if (b.touchUp(touch.x, touch.y))
					return true;
			}
			for (int i=0; i<buttons.size(); ++i) {
				Button b = buttons.get(i);
				if (b.touchUp(touch.x, touch.y))
					return true;
			}
		}
		return handled;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }

	@Override
	public boolean mouseMoved(int screenX, int screenY) { return false; }

	@Override
	public boolean scrolled(float amountX, float amountY) { return false; }

}
