package com.dalrevex.line;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;

/**
 * Class to manage the input from multiple sources. This class sets a boolean
 * array for walking up/down/left right, attack and jump. Local key bindings and
 * touch screen inputs are mapped to the boolean values.
 * 
 */
public class Input implements InputProcessor
{

	/**
	 * The boolean array of key inputs. This array is used to determine what
	 * actions have been commanded by the player.
	 */
	public boolean[] buttons = new boolean[64];

	/**
	 * A similar boolean array to {@link #buttons} but this copy stores the
	 * previous iteration's state. This is used to test for key-pressed and
	 * key-released events.
	 */
	public boolean[] oldButtons = new boolean[64];

	/**
	 * Integer values for the various inputs.
	 */
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	public static final int ATTACK = 4;
	public static final int JUMP = 5;
	public static final int ESCAPE = 6;

	/**
	 * For the touch screen users. This is the location of the last touch
	 * processed.
	 */
	public Vector2 touchedLocation = new Vector2(0, 0);

	/**
	 * Map the key. The arrow keys and the W, A, S and D keys are mapped to
	 * up/left/down/right toggles.
	 * 
	 * @param key
	 *            The key code to map to an input.
	 * @param isPressed
	 *            whether the key has been pressed down.
	 */
	public void set(int key, boolean isPressed)
	{
		// -1 marks a key with no binding, so the final check leaves the array untouched.
		int button = -1;
		if (key == Keys.DPAD_UP || key == Keys.W)
		{
			button = UP;
		}

		if (key == Keys.DPAD_LEFT || key == Keys.A)
		{
			button = LEFT;
		}

		if (key == Keys.DPAD_DOWN || key == Keys.S)
		{
			button = DOWN;
		}

		if (key == Keys.DPAD_RIGHT || key == Keys.D)
		{
			button = RIGHT;
		}

		if (key == Keys.SPACE)
		{
			button = JUMP;
		}

		if (key == Keys.CONTROL_RIGHT)
		{
			button = ATTACK;
		}

		if (key == Keys.ESCAPE || key == Keys.MENU)
		{
			button = ESCAPE;
		}

		if (button >= 0)
		{
			buttons[button] = isPressed;
		}
	}

	/**
	 * Update the touch screen input. The current values of {@link #buttons}
	 * are copied into {@link #oldButtons} before the touches are mapped.
	 * 
	 */
	public void update()
	{
		// The copy is taken before touches are mapped, so oldButtons holds the previous tick's
		// state for pressed and released tests.
		for (int i = 0; i < buttons.length; i++)
		{
			oldButtons[i] = buttons[i];
		}

		boolean left = false;
		boolean right = false;
		boolean up = false;
		boolean down = false;
		boolean jump = false;
		boolean attack = false;

		// Only the first two touch pointers are read.
		for (int i = 0; i < 2; i++)
		{
			int x = convertToXGUI(Gdx.input.getX(i));

			int y = convertToYGUI(Gdx.input.getY(i));

			if (Gdx.input.isTouched(i))
			{
				touchedLocation.x = x;
				touchedLocation.y = y;

				// Regions are in virtual 320x480 coordinates with the origin at the bottom left.
				// Bounds are exclusive, so a touch exactly on 40 or 80 hits no region.
				if (x < 40 && (y > 40 && y < 80))
				{
					set(Keys.DPAD_LEFT, true);
					left = true;
				}

				if (x > 80 && x < 128 && (y > 40 && y < 80))
				{
					set(Keys.DPAD_RIGHT, true);
					right = true;
				}

				if ((x > 40 && x < 80) && y < 40)
				{
					set(Keys.DPAD_DOWN, true);
					down = true;
				}

				if ((x > 40 && x < 80) && y > 80 && y < 128)
				{
					set(Keys.DPAD_UP, true);
					up = true;
				}

				if (x > 240 && y < 80)
				{
					set(Keys.SPACE, true);
					jump = true;
				}

				if (x > 160 && x < 240 && y < 80)
				{
					set(Keys.CONTROL_RIGHT, true);
					attack = true;
				}

				// The flags live outside the pointer loop. A second pointer therefore does not
				// release a region the first pointer is holding.
				if (!left)
				{
					set(Keys.DPAD_LEFT, false);
				}
				if (!right)
				{
					set(Keys.DPAD_RIGHT, false);
				}
				if (!down)
				{
					set(Keys.DPAD_DOWN, false);
				}
				if (!up)
				{
					set(Keys.DPAD_UP, false);
				}
				if (!jump)
				{
					set(Keys.SPACE, false);
				}
				if (!attack)
				{
					set(Keys.CONTROL_RIGHT, false);
				}
			}
		}
	}

	/**
	 * Convert the screen X co-ordinate to a virtual X co-ordinate.
	 * 
	 * @param x
	 *            the screen co-ordinate
	 * @return the virtual co-ordinate
	 */
	private int convertToXGUI(final float x)
	{
		// Example: x=540 on a 1080-wide screen gives 540/1080*320 = 160.
		return (int) (x / Gdx.graphics.getWidth() * LineGame.GAME_WIDTH);
	}

	/**
	 * Convert the screen Y co-ordinate to a virtual Y co-ordinate.
	 * 
	 * @param y
	 *            the screen co-ordinate
	 * @return the virtual co-ordinate
	 */
	private int convertToYGUI(final float y)
	{

		// Flips the axis so that screen y=0 (top) gives 480 and the bottom edge gives 0.
		return (int) (LineGame.GAME_HEIGHT - y / Gdx.graphics.getHeight() * LineGame.GAME_HEIGHT);
	}

	/**
	 * To stop some keys getting stuck in Android when switching to another app
	 * or activity.
	 */
	public void releaseAllKeys()
	{
		for (int i = 0; i < buttons.length; i++)
		{
			buttons[i] = false;
		}
	}

	@Override
	public boolean keyDown(int keycode)
	{
		set(keycode, true);
		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		set(keycode, false);
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		// Any touch release clears every button, including ones held from the keyboard.
		releaseAllKeys();
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y)
	{
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY)
	{
		return false;
	}

}
