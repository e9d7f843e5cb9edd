/*
 * Adds health, velocity and optional world collision to an entity. update calls tryMove. If the
 * entity ignores the world, tryMove applies velocity freely; otherwise it asks the level about the
 * x step and then the y step, so a blocked axis does not stop the other. Raised health is capped
 * at the maximum, and the entity counts as dead at zero or below.
 */
package com.dalrevex.line.entities;

import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.world.Level;

public abstract class LiveEntity extends Entity {

    /**
     * When false, tryMove skips the level checks entirely.
     */
    boolean interactsWithWorld = true;
    Vector2 velocity = new Vector2();

    //Does nothing atm.
    Vector2 acceleration = new Vector2();

    boolean moved = false;
    int healthMax;
    int health;

    public LiveEntity(Vector2 position, float width, float height, String graphics, Level level, int health) {
        super(position, width, height, graphics, level);
        // The starting health also becomes the cap; with 0, isDead is true from the start.
        this.healthMax = health;
        this.health = health;
        interactsWithWorld = true;
    }

    public void affectHealth(int amount) {
        // Negative amounts lower health with no floor; only the top is clamped, so 8 of 10 plus 5
        // gives 10.
        health += amount;
        if (health > healthMax) health = healthMax;
    }

    public boolean isDead() {
        return health <= 0;
    }


    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getHealthMax() {
        return healthMax;
    }

    public void setHealthMax(int healthMax) {
        this.healthMax = healthMax;
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector2 velocity) {
        this.velocity = velocity;
    }

    public void update() {
        tryMove();
    }

    protected void tryMove() {
        moved = false;
        if (!interactsWithWorld) {
            position.x += velocity.x;
            position.y += velocity.y;
            moved = true;
        } else {
            Level level = this.level;
            // X is tried at the current y, then y at the possibly updated x, so one axis can still
            // move when the other is refused.
            if (level.canMove(this, position.x + velocity.x, position.y, width, height, 1, 0)) {
                position.x += velocity.x;
                moved = true;
            }
            if (level.canMove(this, position.x, position.y + velocity.y, width, height, 0, 1)) {
                position.y += velocity.y;
                moved = true;
            }
        }
    }

    public boolean isInteractsWithWorld() {
        return interactsWithWorld;
    }

    public void setInteractsWithWorld(boolean interactsWithWorld) {
        this.interactsWithWorld = interactsWithWorld;
    }

    public boolean isMoving() {
        // True only when both velocity components are zero and the last tryMove moved nothing.
        return velocity.x == 0 && velocity.y == 0 && !moved;
    }

    public Vector2 getAcceleration() {
        return acceleration;
    }

    public void setAcceleration(Vector2 acceleration) {
        this.acceleration = acceleration;
    }
}
