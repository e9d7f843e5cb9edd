package com.dalrevex.line.entities;

import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.screens.Screen;

/**
 * Anything placed in the world and drawn on a screen: a position, a size and the name of its
 * graphics.
 */
public abstract class DrawableThing {

    /**
     * getPosition hands out this same vector, so a caller that changes it moves the thing.
     */
    protected Vector2 position;
    protected float width;
    protected float height;
    protected String graphics;

    public Vector2 getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public abstract void render(Screen screen);
}
