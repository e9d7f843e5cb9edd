/*
 * Base for positioned world objects. It stores the size, graphics key and owning level, and gives
 * subclasses helpers for bounds, centre, proximity, direction, angle and rotation about a point.
 * Position, width and height are fields inherited from DrawableThing. Subclasses supply update and
 * a collision test against a Dot. The static comparator orders entities by x.
 */
package com.dalrevex.line.entities;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.dalrevex.line.Orientation;
import com.dalrevex.line.world.Level;

import java.util.Comparator;

public abstract class Entity extends DrawableThing {

    static Comparator<Entity> comparatorX = new Comparator<Entity>() {
        @Override
        public int compare(Entity o1, Entity o2) {

            // Compares x directly and returns 1, 0 or -1, so nothing is lost to float-to-int
            // truncation; x 3.2 against 3.7 gives -1.
            return (o1.getPosition().x > o2.getPosition().x ? 1 : (o1.getPosition().x == o2.getPosition().x ? 0 : -1));
        }
    };
    Orientation orientation;
    Rectangle bounds = new Rectangle();
    Vector2 center = new Vector2();
    protected Level level;

    public Entity(Vector2 position, float width, float height, String graphics, Level level) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.graphics = graphics;
        this.level = level;
    }

    public abstract void update();

    public abstract boolean collides(Dot player);

    public boolean contains(float x, float y) {
        return getBounds().contains(x, y);
    }

    public Rectangle getBounds() {
        // A new Rectangle is built on each call, with position as its lower-left corner; contains
        // uses it for the hit test.
        return new Rectangle(position.x, position.y, width, height);
    }

    public Vector2 getCenterPoint() {
        // Overwrites and returns the shared center vector, so a caller that needs to keep the
        // value must copy it before the next call.
        center.set(position.x + width / 2, position.y + height / 2);
        return center;
    }

    public boolean near(Vector2 locationToCheck, int distance) {
        return near(locationToCheck.x, locationToCheck.y, distance);
    }

    public boolean near(float x, float y, int distance) {
        // A square test: both axis gaps must be strictly under distance, so a gap of exactly 5
        // with distance 5 is not near.
        return Math.abs(position.x - x) < distance && Math.abs(position.y - y) < distance;
    }

    public static boolean near(Vector2 position, float x, float y, int distance) {
        return Math.abs(position.x - x) < distance && Math.abs(position.y - y) < distance;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public Vector2 getVectorToPoint(Vector2 targetLocation) {
        Vector2 directionVector = new Vector2();
        // Each axis is settled on its own: within 5 units gives 0, otherwise -1 or 1. The result
        // is a unit step per axis, not a normalized vector; from (0,0) to (3,20) it gives (0,1).
        if (near(new Vector2(targetLocation.x, position.y), 5)) {
            directionVector.x = 0.0f;

        } else {
            if (targetLocation.x < position.x) {
                directionVector.x = -1;

            } else if (targetLocation.x > position.x) {
                directionVector.x = 1;
            }
        }

        if (near(new Vector2(position.x, targetLocation.y), 5)) {
            directionVector.y = 0.0f;
        } else {
            if (targetLocation.y < position.y) {
                directionVector.y = -1;

            } else if (targetLocation.y > position.y) {
                directionVector.y = 1;
            }
        }
        return directionVector;
    }

    public static float getAngleToPoint(Vector3 from, Vector3 to) {
        // atan2 takes x first and y second, so 0 degrees points along +y and angles grow toward
        // +x; from (0,0) to (1,0) gives 90 and to (-1,0) gives -90, shifted to 270 below.
        float angle = (float) Math.toDegrees(Math.atan2(to.x - from.x, to.y - from.y));

        if (angle < 0) {
            angle += 360;
        }

        return angle;
    }

    public static float getAngleToPoint(Vector2 from, Vector2 to) {
        float angle = (float) Math.toDegrees(Math.atan2(to.x - from.x, to.y - from.y));

        if (angle < 0) {
            angle += 360;
        }

        return angle;
    }

    public static Comparator<Entity> getComparatorX() {
        return comparatorX;
    }

    public static Vector2 rotatePoint(Vector2 point, Vector2 center, float angle) {
        // The angle is in radians because it goes straight to cos and sin; the point is moved
        // relative to center, turned counterclockwise and moved back into a new vector.
        float cs = (float) Math.cos(angle);
        float sn = (float) Math.sin(angle);
        float newX = center.x + (point.x - center.x) * cs - (point.y - center.y) * sn;
        float newY = center.y + (point.x - center.x) * sn + (point.y - center.y) * cs;
        return new Vector2(newX, newY);
    }

    public static Vector3 rotatePoint(Vector3 point, Vector2 center, float angle) {
        float cs = (float) Math.cos(angle);
        float sn = (float) Math.sin(angle);
        float newX = center.x + (point.x - center.x) * cs - (point.y - center.y) * sn;
        float newY = center.y + (point.x - center.x) * sn + (point.y - center.y) * cs;
        // The input z is dropped, and the result always has z 0.
        return new Vector3(newX, newY, 0);
    }

}
