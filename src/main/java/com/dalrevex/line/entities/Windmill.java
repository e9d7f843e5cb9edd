/*
 * A spinning cross enemy: a horizontal and a vertical line of points, each 48 long and crossing at
 * the position, turn together about that position by 0.005 radians per update. render draws each
 * point as a small circle. collides first rejects players outside a box around the cross, then
 * checks each point's circle against the player's.
 */
package com.dalrevex.line.entities;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.Art;
import com.dalrevex.line.screens.Screen;
import com.dalrevex.line.world.Level;

import java.util.ArrayList;
import java.util.List;

public class Windmill extends LiveEntity {

    private final int radius = 6;

    float angle = 0.0f;
    Circle circle = new Circle();
    List<Vector2> linePoints = new ArrayList<Vector2>();

    public Windmill(Vector2 position, Level level) {
        super(position, 6 * 8, 6 * 8, "", level, 0);

        // One point per unit along each arm, 96 in all; the arms meet at the position when i is
        // 24.
        for (int i = 0; i < width; i++) {
            Vector2 point = new Vector2(position.x - width / 2 + i, position.y);
            linePoints.add(point);
        }

        for (int i = 0; i < height; i++) {
            Vector2 point = new Vector2(position.x, position.y - height / 2 + i);
            linePoints.add(point);
        }
    }

    @Override
    public void render(Screen screen) {

        for (int i = 0; i < linePoints.size(); i++) {

            Vector2 point = linePoints.get(i);
            screen.draw(Art.whiteCircle, point.x - radius / 2, point.y - radius / 2, radius, radius);

        }
    }



    @Override
    public void update() {

        angle = 0.005f;

        if (angle > 360) {
            angle = 0;
        }

        for (int i = 0; i < linePoints.size(); i++) {
            Vector2 point = linePoints.get(i);
            // Points are rotated in place from their current spot, so angle is a per-update step
            // rather than a total.
            point.set(rotatePoint(point, position, angle));
        }

    }

    @Override
    public boolean collides(Dot player) {

        boolean hit = false;

        // The box reaches width and height from the centre, beyond the arm tips, which stay 24
        // away at any rotation.
        if (position.x + width < player.getPosition().x || position.x - width > player.getPosition().x || position.y - height > player.getPosition().y || position.y + height < player.getPosition().y) {
            return false;
        }

        circle.set(0,0,0);

        for (int i = 0; i < linePoints.size(); i++) {


            Vector2 point = linePoints.get(i);
            // Integer division gives a collision radius of 3, half the drawn size.
            circle.set(point.x, point.y, radius / 2);

            if (circle.overlaps(player.getCircle())) {
                hit = true;
                break;
            }
        }

        return hit;

    }
}
