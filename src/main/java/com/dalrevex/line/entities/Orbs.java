/*
 * Two small orbs, set on opposite sides of the position, circle it at 0.02 radians per update.
 * render draws each orb as a small circle, and collides checks each orb against the player's
 * circle, stopping at the first overlap.
 */
package com.dalrevex.line.entities;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.Art;
import com.dalrevex.line.screens.Screen;
import com.dalrevex.line.world.Level;

import java.util.ArrayList;
import java.util.List;

public class Orbs extends LiveEntity {

    private final int radius = 6;

    float angle = 0.0f;
    Circle circle = new Circle();
    List<Vector2> linePoints = new ArrayList<Vector2>();

    public Orbs(Vector2 position, Level level) {
        // Width 48 places each orb 24 units from the centre.
        super(position, 6 * 8, 6 * 8, "", level, 0);

            Vector2 left = new Vector2(position.x - width / 2, position.y);
            linePoints.add(left);
            Vector2 right = new Vector2(position.x + width / 2, position.y);
            linePoints.add(right);
    }

    @Override
    public void update() {

        // The angle is a per-update step, not a running total, because each point is rotated from
        // where it already is.
        angle = 0.02f;

        if (angle > 360) {
            angle = 0;
        }

        for (int i = 0; i < linePoints.size(); i++) {
            Vector2 point = linePoints.get(i);
            // Rotates about position, which is the vector passed to the constructor, so the orbit
            // centre follows any change to that vector.
            point.set(rotatePoint(point, position, angle));
        }
    }

    @Override
    public boolean collides(Dot player) {

        boolean hit = false;
        circle.set(0,0,0);

        for (int i = 0; i < linePoints.size(); i++) {


            Vector2 point = linePoints.get(i);
            // radius / 2 is integer division, giving a hit circle of radius 3 for the drawn
            // diameter of 6.
            circle.set(point.x, point.y, radius / 2);

            if (circle.overlaps(player.getCircle())) {
                hit = true;
                break;
            }
        }

        return hit;
    }

    @Override
    public void render(Screen screen) {
        for (int i = 0; i < linePoints.size(); i++) {

            Vector2 point = linePoints.get(i);
            screen.draw(Art.whiteCircle, point.x - radius / 2, point.y - radius / 2, radius, radius);
        }
    }
}
