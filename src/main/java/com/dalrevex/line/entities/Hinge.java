/*
 * A swinging arm enemy: a vertical column of points, one per unit of its 50-unit height, rotates
 * back and forth about a pivot at its top. update turns every point by a small angle and reverses
 * once an accumulated counter passes its limit or drops below zero. render draws each point as a
 * small circle, and collides tests each point against the player's circle.
 */
package com.dalrevex.line.entities;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.Art;
import com.dalrevex.line.screens.Screen;
import com.dalrevex.line.world.Level;

import java.util.ArrayList;
import java.util.List;

public class Hinge extends LiveEntity{

    /**
     * Drawn diameter of each point; collision uses radius / 2, which integer division makes 3.
     */
    int radius = 6;

    float angle = 0.005f;
    float angleCounter = 0;
    /**
     * Limit for angleCounter, which moves 1.8 per update (0.018 times 100), so a swing lasts about
     * 150 updates before it turns back.
     */
    float angleMax = 275;
    boolean angledIn = false;

    Vector2 tl = new Vector2();
    Circle circle = new Circle();

    List<Vector2> linePoints = new ArrayList<Vector2>();

    public Hinge(Vector2 position, Level level) {
        super(position, 50, 50, "", level, 0);
        tl.set(position.x, position.y + height / 2 );

        // One point per unit of height, from half the height below position up to just under the
        // pivot tl.
        for (int i = 0; i < height; i++) {


            Vector2 point = new Vector2(position.x, position.y - height / 2 + i);


            linePoints.add(point);
        }
    }

    @Override
    public boolean collides(Dot player) {
        boolean hit = false;

        // Cheap rejection before testing every point: each point stays within height of the pivot tl.
        if (tl.dst(player.getPosition()) > height + radius + player.width) {
            return false;
        }

        circle.set(0,0,0);

        for (int i = 0; i < linePoints.size(); i++) {

            Vector2 point = linePoints.get(i);
            circle.set(point.x, point.y, radius / 2);
            if (circle.overlaps(player.getCircle())) {
                hit = true;
                break;
            }
        }

        return hit;
    }

    @Override
    public void update() {
        if(angledIn){
            // The step sign is taken from the current direction before the flag is checked, so the
            // update that flips the flag still moves one step the old way.
            angle = -0.018f;

            if(angleCounter < 0){
                angledIn = false;
            }

        } else {
            angle = 0.018f;

            if(angleCounter > angleMax){
                angledIn = true;
            }
        }

        angleCounter += angle * 100;

        for (int i = 0; i < linePoints.size(); i++) {
            Vector2 point = linePoints.get(i);
            // Points are rotated in place from their stored spot, so each position carries every
            // earlier step rather than being rebuilt from a base angle.
            point.set(rotatePoint(point, tl, angle));
        }

    }

    @Override
    public void render(Screen screen) {
        for (int i = 0; i < linePoints.size(); i++) {

            Vector2 point = linePoints.get(i);
            screen.draw(Art.whiteCircle, point.x - radius / 2, point.y - radius / 2, radius, radius);
        }
    }
}
