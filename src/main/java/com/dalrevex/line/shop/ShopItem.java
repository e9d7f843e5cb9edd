/*
 * A single buyable shop entry: it holds a base price and an upgrade counter, charges coins through
 * purchase(), and draws its sprite, price and title inside a fixed rectangle that contains() uses
 * for hit tests. The constructor registers the sprite's animation under the graphics name, and
 * render looks it up by that same name, so the sprite manager must know that name before an item
 * is built.
 */
package com.dalrevex.line.shop;

import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.LineGame;
import com.dalrevex.line.PlayerValues;
import com.dalrevex.line.controls.Event;
import com.dalrevex.line.screens.Screen;

public class ShopItem
{
	String title = "";

	int priceBase = 0;
	int upgradeNumber = 0;
	int maxUpgrades = 1;

	String graphics = "";
	Vector2 position = new Vector2();

	int width = 0;
	int height = 0;

	boolean purchased = false;

	Event purchaseEvent;

	public ShopItem(String title, int priceBase, int upgradeNumber, int maxUpgrades, String graphics, Vector2 position, int width, int height, Event purchaseEvent)
	{
		this.title = title;
		this.priceBase = priceBase;
		this.upgradeNumber = upgradeNumber;
		this.maxUpgrades = maxUpgrades;
		this.graphics = graphics;
		this.position = position;
		this.width = width;
		this.height = height;
		this.purchaseEvent = purchaseEvent;
		// The sprite named by graphics is loaded once; its animation of the same name is what render draws.
		LineGame.animationManager.addAnimation(graphics, LineGame.spriteManager.getSprite(graphics).getAnimation(graphics));
	}

	/**
	 * Price scales with the upgrade counter: with priceBase 500 and upgradeNumber 1 it is 500, and
	 * one more upgrade would make it 1000.
	 */
	public int getPrice()
	{
		return priceBase * upgradeNumber;
	}

	public boolean getPurchased()
	{
		return purchased;
	}

	/**
	 * Returns false and changes nothing when coins are short; otherwise it raises the counter,
	 * runs the purchase event, then spends the coins.
	 */
	public boolean purchase()
	{
		boolean success = true;

		if(PlayerValues.coins >= getPrice())
		{
			// Charge the price shown before this upgrade
			int price = getPrice();
			upgradeNumber++;
			purchaseEvent.execute();
			LineGame.actionResolver.spendCoins(price);
			
			// Clamps at maxUpgrades and marks the item purchased, so later purchase() calls stay
			// charged at the capped price.
			if(upgradeNumber >= maxUpgrades)
			{
				upgradeNumber = maxUpgrades;
				purchased = true;
			}
		}
		else
		{
			success = false;
		}

		return success;
	}

	public void render(Screen screen)
	{
		screen.font.getData().setScale(0.75f);
		screen.draw(LineGame.animationManager.getAnimationByName(graphics).getKeyFrame(0), position.x, position.y, width, height);
		// The price is drawn 10 units below the icon's lower edge and the title 10 units above its
		// upper edge, both at three-quarter font scale.
		screen.drawString("" + getPrice(), position.x + 14, position.y - 10);
		screen.drawString(title, position.x, position.y + height + 10);
		screen.font.getData().setScale(1.0f);
	}

	/**
	 * Edges count as inside; the rectangle runs from position to position plus width and height,
	 * in the same coordinates render draws with.
	 */
	public boolean contains(float x, float y)
	{
		if(x < position.x) return false;
		if(x > position.x + width) return false;
		if(y < position.y) return false;
		if(y > position.y + height) return false;

		return true;
	}
}
