/*
 * Generates and stores a scrolling tunnel level on a 20-column grid, with tiles and entities both
 * keyed by width * y + x. The constructor fills a 20 by 30 solid block, seeds the random generator
 * with the level number, and carves a starting area. Each generateSegment call drops old path
 * points and tiles, picks the next path point five rows higher, carves a corridor along the new
 * segment, may place one entity, and reshapes wall corners up to the new maxY. canMove tests an
 * entity's box against solid tiles in that grid.
 */
package com.dalrevex.line.world;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dalrevex.line.entities.Entity;
import com.dalrevex.line.entities.EntityFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Level
{
	int width = 0;
	int height = 0;
	int maxY = 0;
	int maxSegmentLength = 15;
	int minSegmentLength = 2;
	int levelNumber = 0;
	float velocityModifier = 0;
	int score = 0;

	EntityFactory.EntityType[] entityTypes;

	Color color;

	List<Vector2> path;
	Random random;

	/**
	 * Sparse map: any key missing from it reads as Tile.Nothing through getTile.
	 */
	Map<Integer, Byte> tiles;
	Map<Integer, Entity> entities;

	boolean lastPointWasDown = false;

	public Level(int levelNumber, float velocityModifier, Color color, EntityFactory.EntityType[] entityTypes)
	{
		this.velocityModifier = velocityModifier;
		this.levelNumber = levelNumber;
		this.entityTypes = entityTypes;
		this.color = color;

		this.width = 20;
		this.height = 30;

		path = new ArrayList<Vector2>();
		// A given levelNumber always yields the same random sequence, so segment choices repeat
		// for a level rebuilt by getNew.
		random = new Random(levelNumber);
		maxY = height;

		tiles = new HashMap<Integer, Byte>();

		for(int x = 0; x < width; x++)
		{
			for(int y = 0; y < height; y++)
			{
				setTile(x, y, Tile.Solid);
			}
		}

		entities = new HashMap<Integer, Entity>();

		generateLevel();

		score = 0;
	}

	public void generateLevel()
	{
		path.add(new Vector2(10, 12));
		setTile(10, 208, Tile.Empty);

		addStartingArea();
	}

	public void generateSegment()
	{
		removeSegmentsUnder(maxY - 60);

		Vector2 lastPoint = path.get(path.size() - 1);

		// Direction is a coin flip: values 501 to 999 go right, and 0 to 500 go left.
		int xCheck = random.nextInt(1000);
		// Length falls between minSegmentLength and maxSegmentLength - 1, which is 2 to 14 with
		// the defaults.
		int xDistance = random.nextInt(maxSegmentLength - minSegmentLength) + minSegmentLength;

		float x;

		if(xCheck > 500)
			x = xDistance; 
		else
			x = xDistance * -1;

		x += lastPoint.x;

		// Clamped to columns 0 through width - 1; for example, lastPoint.x 3 and a left step of 8
		// gives -5, which is stored as 0.
		if(x < 0)
			x = 0;
		if(x > width - 1)
			x = width - 1;

		float y = lastPoint.y + 5;

		Vector2 newPoint = new Vector2(x, y);

		int checkX;
		int checkY;

		// Rows from the previous point up to just below the new one are reset to solid before
		// carving.
		for(checkX = 0; checkX < width; checkX++)
		{
			for(checkY = (int)lastPoint.y; checkY < newPoint.y; checkY++)
			{
				setTile(checkX, checkY, Tile.Solid);
			}
		}

		boolean entityPlaced = false;

		for(checkX = 0; checkX < width; checkX++)
		{
			for(checkY = (int)newPoint.y; checkY >= lastPoint.y; checkY--)
			{
				// Any cell within radius 3 of the segment is carved, together with its left and
				// right neighbours, which widens the corridor by one cell on each side.
				if(Intersector.intersectSegmentCircle(lastPoint, newPoint, new Vector2(checkX, checkY), 3.0f))
				{
					if(!entityPlaced)
					{
						// A 9-in-1000 chance per carved cell (values 991 to 999), with at most one
						// entity per segment.
						if(random.nextInt(1000) > 990)
						{
							placeRandomEntity(checkX, checkY);
							entityPlaced = true;
						}
					}

					setTile(checkX, checkY, Tile.Empty);

					if(checkX > 0)
						setTile(checkX - 1, checkY, Tile.Empty);
					if(checkX < width - 1)
						setTile(checkX + 1, checkY, Tile.Empty);
				}
			}
		}

		maxY = (int)y;
		path.add(newPoint);

		// Runs after all carving, so each wall cell sees its final empty neighbours when choosing
		// a corner shape.
		for(checkX = 0; checkX < width; checkX++)
		{
			for(checkY = maxY; checkY >= 0; checkY--)
			{
				setTileBasedOnNearby(checkX, checkY);
			}
		}
	}

	public void removeSegmentsUnder(float y)
	{
		for(int i = 0; i < path.size(); i++)
		{
			Vector2 point = path.get(i);
			if(point.y < y)
			{
				// The index steps back so that the element shifted into slot i is also checked.
				path.remove(i--);
			}
		}

		// Keys are row-major, so this drops the rows beneath y; with width 20 and y 40 it removes
		// keys 0 to 818, rows 0 to 39 plus row 40 columns 0 to 18.
		for(int i = 0; i < (width - 1 + (width * y)); i++)
		{
			if(tiles.containsKey(i))
			{
				tiles.remove(i);
			}
		}
	}

	/**
	 * Only wall tiles change. A wall with empty cells on all four sides becomes empty, and one
	 * with empty cells on exactly one horizontal and one vertical side becomes a corner; for
	 * example, empty cells to the right and above give DLC. Any other pattern leaves the tile as
	 * it is.
	 */
	private void setTileBasedOnNearby(int x, int y)
	{
		byte tile = getTile(x, y);

		if(tile != Tile.Nothing && tile != Tile.Empty)
		{
			boolean left = false;
			boolean up = false;
			boolean right = false;
			boolean down = false;

			if(x > 0 && getTile(x - 1, y) == Tile.Empty)
			{
				left = true;
			}
			if(x < width - 1 && getTile(x + 1, y) == Tile.Empty)
			{
				right = true;
			}
			if(y > 0 && getTile(x, y - 1) == Tile.Empty)
			{
				down = true;
			}
			// The upper neighbour is only checked below maxY, the top row generated so far.
			if(y < maxY && getTile(x, y + 1) == Tile.Empty)
			{
				up = true;
			}

			if(left && up && right && down)
			{
				setTile(x, y, Tile.Empty);
			}
			else if(right && !left)
			{
				if(up && !down)
				{
					setTile(x, y, Tile.DLC);
				}
				else
				{
					if(down && !up)
					{
						setTile(x, y, Tile.ULC);

					}
				}
			}
			else if(left && !right)
			{
				if(up && !down)
				{
					setTile(x, y, Tile.DRC);
				}
				else
				{
					if(down && !up)
					{
						setTile(x, y, Tile.URC);

					}
				}
			}
		}
	}

	public List<Vector2> getPath()
	{
		return path;
	}

	public Map<Integer, Byte> getTiles()
	{
		return tiles;
	}

	public byte getTile(int x, int y)
	{
		// Cells never set, or removed by removeSegmentsUnder, read as Nothing.
		return (tiles.containsKey(width * y + x)) ? tiles.get(width * y + x) : Tile.Nothing;
	}

	public void setTile(int x, int y, byte tile)
	{
		tiles.put(width * y + x, tile);
	}

	public Map<Integer, Entity> getEntities()
	{
		return entities;
	}

	public Entity getEntity(int x, int y)
	{
		return entities.containsKey(width * y + x) ? entities.get(width * y + x) : null;
	}

	public void addEntity(int x, int y, Entity entity)
	{
		entities.put(width * y + x, entity);
	}

	public boolean canMove(Entity entity, float x, float y, float w, float h, float xa, float ya)
	{
		// Pixel positions become tile indices by dividing by Tile.Width. The box tested is a third
		// of w and h, shrunk by e so that an edge lying exactly on a tile boundary does not reach
		// the next tile; for example, x 32 and w 48 give x0 = 2 and x1 = (32 + 16 - 0.1) / 16 = 2.
		int x0 = (int)(x / Tile.Width);
		int y0 = (int)(y / Tile.Width);

		float e = 0.1f;
		int x1 = (int)((x + (w / 3) - e) / Tile.Width);
		int y1 = (int)((y + (h / 3) - e) / Tile.Width);

		boolean canMove = true;

		for(int _x = x0; _x <= x1; _x++)
		{
			for(int _y = y0; _y <= y1; _y++)
			{
				// Tiles outside the level bounds are ignored
				if(_x >= 0 && _x < width && _y >= 0 && _y < maxY)
				{
					byte tile = getTile(_x, _y);

					if(Tile.canMove(tile) == false && tile == Tile.Solid)
					{
						return false;
					}
				}
			}
		}

		return canMove;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public int getMaxY()
	{
		return maxY;
	}

	private void addStartingArea()
	{
		// Empties a 12 by 12 block centred on the middle column; with width 20 that is columns 4
		// to 15 and rows 0 to 11.
		for(int y = 0; y < 12; y++)
		{
			for(int x = 0; x < 12; x++)
			{
				setTile(width / 2 - 6 + x, y, Tile.Empty);
			}
		}
	}

	private void placeRandomEntity(int x, int y)
	{
		if(entityTypes != null && entityTypes.length > 0)
		{
			Vector2 position = new Vector2(x * Tile.Width, y * Tile.Width);
			// Dividing nextInt(length * 100) by 100 gives each type an equal chance; for example,
			// three types give 0 to 299, which map to index 0, 1 or 2.
			int entityTypeCheck = random.nextInt(entityTypes.length * 100);
			Entity entity = EntityFactory.getInstance().getEntity(entityTypes[entityTypeCheck / 100], position, this);

			addEntity(x, y, entity);
		}
		else
		{
			throw new GdxRuntimeException("entityTypes is null");
		}
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color color)
	{
		this.color = color;
	}

	public int getLevelNumber()
	{
		return levelNumber;
	}

	public void setLevelNumber(int levelNumber)
	{
		this.levelNumber = levelNumber;
	}

	public float getVelocityModifier()
	{
		return velocityModifier;
	}

	public void setVelocityModifier(float velocityModifier)
	{
		this.velocityModifier = velocityModifier;
	}

	/**
	 * Builds a fresh level from the same seed and settings, so score, path and entities start
	 * over.
	 */
	public Level getNew()
	{
		return new Level(levelNumber, velocityModifier, color, entityTypes);
	}

	public int getScore()
	{
		return score;
	}

	public void setScore(int score)
	{
		this.score = score;
	}
}
