/*
 * A horizontal bar enemy that patrols between points 32 units left and right of its start, moving
 * half a unit per update, and is drawn as a 32 by 4 rectangle. Collision tests the bar's lower
 * edge as a segment against a circle around the player.
 */
package com.dalrevex.line.entities;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.Art;
import com.dalrevex.line.screens.Screen;
import com.dalrevex.line.world.Level;

public class Sideways extends LiveEntity {

    Vector2 leftPosition = new Vector2();
    Vector2 rightPosition = new Vector2();
    boolean goingLeft = false;

    public Sideways(Vector2 position, Level level) {
        super(position, 32, 4, "", level, 0);
        leftPosition.set(position.x - 32, position.y);
        rightPosition.set(position.x + 32, position.y);
    }

    @Override
    public boolean collides(Dot player) {
        // Only the line at position.y, from position to width to the right, is tested, not the
        // bar's 4-unit height.
        return Intersector.intersectSegmentCircle(new Vector2(position.x, position.y), new Vector2(position.x + width, position.y), player.getPosition(), player.width);
    }

    @Override
    public void update() {
        super.update();

        if (goingLeft) {
            velocity.x = -0.5f;
        } else {
            velocity.x = 0.5f;
        }

        // Direction flips within 10 units of an end point, measured from position, the bar's left
        // end.
        if (near(leftPosition, 10)) {
            goingLeft = false;
        } else if (near(rightPosition, 10)) {
            goingLeft = true;
        }

        position.x += velocity.x;
    }

    @Override
    public void render(Screen screen) {
        screen.draw(Art.whitePixel, position.x, position.y, width, height);
    }
}
