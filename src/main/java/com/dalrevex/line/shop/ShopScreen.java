/*
 * A shop screen built from two image buttons and four fixed items, drawn each frame and driven by
 * touch. The constructor refreshes the coin count first, then places the buttons along the bottom
 * right and the items in a row 120 units below the top. render greys out items the player cannot
 * afford or already owns. update maps a touch into world coordinates, asks for confirmation before
 * buying an affordable unowned item, and then offers the same touch to the buttons.
 */
package com.dalrevex.line.shop;

import com.badlogic.gdx.Gdx;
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
import com.dalrevex.line.helpers.IConfirmer;
import com.dalrevex.line.screens.LevelSelectScreen;
import com.dalrevex.line.screens.Screen;

import java.util.ArrayList;
import java.util.List;

public class ShopScreen extends Screen 
{
	List<ShopItem> shopItems = new ArrayList<ShopItem>();
	List<Button> buttons = new ArrayList<Button>();

	public ShopScreen()
	{
		LineGame.actionResolver.updateCoins();
		// Play sits at the right edge: x is width minus a 10 margin minus its own 80 width; Free
		// Coins is placed one more 80-wide button plus a 10 gap further left.
		ImageButton playButton = new ImageButton("Play", 80, 40, new Vector2(width - 10 - 80, 15), Art.whiteCircle, new Event()
		{
			@Override
			public void execute()
			{
				setScreen(new LevelSelectScreen());
			}
		});
		buttons.add(playButton);

		ImageButton freeCoinsButton = new ImageButton("Free Coins!", 80, 40, new Vector2(width - 10 - 80 - 10 - 80, 15), Art.whiteCircle, new Event()
		{
			@Override
			public void execute()
			{
				LineGame.actionResolver.showOfferWall();
			}
		});
		buttons.add(freeCoinsButton);


		// Each shell costs 500 with upgradeNumber 1 and maxUpgrades 1, so one purchase reaches the
		// cap and marks it owned; its event does nothing.
		ShopItem blueShell = new ShopItem("Blue Shell", 500, 1, 1, "blue_turtle", new Vector2(10, height - 120), 50, 50, new Event()
		{
			@Override
			public void execute()
			{
			}
		});
		shopItems.add(blueShell);
		
		ShopItem yellowShell = new ShopItem("Yellow Shell", 500, 1, 1, "yellow_turtle", new Vector2(80, height - 120), 50, 50, new Event()
		{
			@Override
			public void execute()
			{
			}
		});
		shopItems.add(yellowShell);
		
		ShopItem redShell = new ShopItem("Red Shell", 500, 1,  1,"red_turtle", new Vector2(160, height - 120), 50, 50, new Event()
		{
			@Override
			public void execute()
			{
			}
		});
		shopItems.add(redShell);

		ShopItem greenShell = new ShopItem("Green Shell", 500, 1, 1, "green_turtle", new Vector2(240, height - 120), 50, 50, new Event()
		{
			@Override
			public void execute()
			{
			}
		});
		shopItems.add(greenShell);
	}

	@Override
	public void render() 
	{
		Gdx.gl.glClearColor(0.3f, 0.3f, 0.3f, 1);
		spriteBatch.begin();

		// Buttons draw their labels in black; the colour is set back to white before the item text
		// and the header.
		font.setColor(Color.BLACK);
		for(Button button : buttons)
		{
			button.render(this);
		}
		font.setColor(Color.WHITE);

		for(ShopItem shopItem : shopItems)
		{
			if(shopItem.getPrice() > PlayerValues.coins || shopItem.getPurchased())
				spriteBatch.setColor(Color.DARK_GRAY);

			shopItem.render(this);

			// The tint is reset after every item so a greyed item does not darken the next one.
			spriteBatch.setColor(Color.WHITE);
		}

		drawString("Coins: " + PlayerValues.coins, 10, height - 30);
		drawString("Shop!", width / 2.0f - 15, height - 10);

		spriteBatch.end();
	}

	@Override
	public void update(Input input) 
	{
		if(Gdx.input.justTouched())
		{
			Vector3 touch = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Screen touch coordinates are mapped through the camera into the space that items and
			// buttons are placed in.
			camera.unproject(touch);

			for(final ShopItem shopItem : shopItems)
			{
				if(shopItem.contains(touch.x, touch.y))
				{
					if(shopItem.getPrice() <= PlayerValues.coins && !shopItem.getPurchased())
					{
						LineGame.actionResolver.showConfirm("Confirm " + shopItem.title + " purchase", "Are you sure you want to buy " + shopItem.title + " for " + shopItem.getPrice() + " coins?", new IConfirmer()
						{
							@Override
							public void yes() 
							{
								// The item may have been bought between showing the dialog and
								// answering it; in that case only its event runs and no coins are
								// charged.
								if(shopItem.getPurchased())
									shopItem.purchaseEvent.execute();
								else
									shopItem.purchase();

							}

							@Override
							public void no() 
							{
								// nothin cuz its a no
							}
						});

						// Only the first matching affordable item opens a dialog; the button loop
						// below still runs for the same touch.
						break;
					}
				}
			}

			for(Button button : buttons)
			{
				// Stops at the first button that reports it handled the touch.
				if(button.touchUp(touch.x, touch.y)) break;
			}
		}		
	}
}
