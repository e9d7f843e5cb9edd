/*
 * A circle enemy that wanders by choosing a random target up to 49 units away on each axis and
 * stepping toward it. Once within 10 units of the target, it spends that update choosing the next
 * one instead of moving. The target starts at the origin, so the first moves head there. Collision
 * is a box rejection followed by a circle overlap.
 */
package com.dalrevex.line.entities;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.Art;
import com.dalrevex.line.screens.Screen;
import com.dalrevex.line.world.Level;

public class Seeker extends LiveEntity {

    float distance = 0;
    int maxDistance = 50;

    float vel = 0.4f;

    Vector2 target = new Vector2();
    Circle circle = new Circle();

    public Seeker(Vector2 position, Level level) {
        super(position, 30, 30, "", level, 0);
    }

    @Override
    public void update() {
        if (near(target, 10)) {
            boolean positive;

            // Draws of 501 to 999 count as positive, a chance just under half.
            if (Screen.random.nextInt(1000) > 500) {
                positive = true;
            } else {
                positive = false;
            }


            // The offset size is 0 to 49, and its sign comes from the draw above.
            int randX = Screen.random.nextInt(maxDistance);

            if (!positive) {
                randX *= -1;
            }


            if (Screen.random.nextInt(1000) > 500) {
                positive = true;
            } else {
                positive = false;
            }
            int randY = Screen.random.nextInt(maxDistance);

            if (!positive) {
                randY *= -1;
            }

            target.set(position.x + randX, position.y + randY);

        } else {
            // getVectorToPoint yields -1, 0 or 1 per axis, so the Seeker moves one unit per axis
            // each update.
            velocity = getVectorToPoint(target);
            position.x += velocity.x;
            position.y += velocity.y;

        }
    }

    @Override
    public boolean collides(Dot player) {
        boolean hit = false;
        // Skips the circle test when the player lies outside a box reaching width and height from
        // the position on each side.
        if (position.x + width < player.getPosition().x || position.x - width > player.getPosition().x || position.y - height > player.getPosition().y || position.y + height < player.getPosition().y) {
            return false;
        }

        // The hit circle is centred on position with half the width as radius, matching what
        // render draws.
        circle.set(position.x, position.y, width / 2);
        hit = circle.overlaps(player.getCircle());

        return hit;
    }


    @Override
    public void render(Screen screen) {
        screen.draw(Art.whiteCircle, position.x - width / 2, position.y - width / 2, width, width);
    }
}
