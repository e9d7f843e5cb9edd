/*
 * Defines the byte codes stored in the level's tile map, the pixel size of one tile, and how each
 * code is drawn and whether it can be passed through. drawTile tints the solid and corner sprites
 * with the level colour and resets the batch colour to white afterwards, while empty cells are
 * drawn untinted. Nothing has no case and is not drawn.
 */
package com.dalrevex.line.world;

import com.badlogic.gdx.graphics.Color;
import com.dalrevex.line.Art;
import com.dalrevex.line.screens.Screen;

public class Tile
{
	public static final byte Empty = 0;
	public static final byte Solid = 1;
	public static final byte ULC = 2;
	public static final byte DLC = 3;
	public static final byte URC = 4;
	public static final byte DRC = 5;

	/**
	 * Returned for cells missing from the tile map; it matches no drawTile case.
	 */
	public static final byte Nothing = 120;

	public static final int Width = 16;

	public static void drawTile(Screen screen, byte tile, float x, float y, Color tileColor)
	{
		switch(tile)
		{
			case Tile.Solid:
				screen.spriteBatch.setColor(tileColor);
				screen.draw(Art.tiles[0][0], x, y, Tile.Width, Tile.Width);
				screen.spriteBatch.setColor(Color.WHITE);
				break;
			case Tile.DLC:
				screen.spriteBatch.setColor(tileColor);
				screen.draw(Art.tiles[0][3], x, y, Tile.Width, Tile.Width);
				screen.spriteBatch.setColor(Color.WHITE);
				break;
			case Tile.ULC:
				screen.spriteBatch.setColor(tileColor);
				screen.draw(Art.tiles[0][5], x, y, Tile.Width, Tile.Width);
				screen.spriteBatch.setColor(Color.WHITE);
				break;
			case Tile.DRC:
				screen.spriteBatch.setColor(tileColor);
				screen.draw(Art.tiles[0][2], x, y, Tile.Width, Tile.Width);
				screen.spriteBatch.setColor(Color.WHITE);
				break;
			case Tile.URC:
				screen.spriteBatch.setColor(tileColor);
				screen.draw(Art.tiles[0][4], x, y, Tile.Width, Tile.Width);
				screen.spriteBatch.setColor(Color.WHITE);
				break;
			case Tile.Empty:
				screen.draw(Art.tiles[0][1], x, y, Tile.Width, Tile.Width);
				break;
		}
	}

	/**
	 * Only Empty is passable; Solid, the corners and Nothing all block.
	 */
	public static boolean canMove(byte tile)
	{
		boolean canMove = false;

		switch(tile)
		{
			case Tile.Empty:
				canMove = true;
				break;
		}

		return canMove;
	}

}
