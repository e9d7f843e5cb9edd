/*
 * A drifting, fading, growing circle of one color, used for effects, that never collides. The
 * constructor picks a random size, lifetime, opacity and velocity. Each update moves, ages, fades
 * and grows it until its age limit or zero alpha marks it Dead, after which update does nothing.
 * render tints the batch with the particle's color and then restores white.
 */
package com.dalrevex.line.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.Art;
import com.dalrevex.line.screens.Screen;
import com.dalrevex.line.world.Level;

public class Particle extends Entity {

    public static final int DEFAULT_LIFETIME = 100;
    public static final float MAX_SPEED = 0.07f;
    public static final float MAX_DIMENSION = 30.0f;
    int age = 0;
    int maxAge = 0;

    Vector2 velocity = new Vector2();
    Color color;
    ParticleState particleState;

    public Particle(Vector2 position, Level level, Color color) {
        // The position is copied, so moving the particle leaves the caller's vector unchanged.
        super(position.cpy(), 0, 0, "", level);
        // Width falls from 0 up to 60, twice MAX_DIMENSION, and height matches it so the circle
        // stays round.
        width = (Screen.random.nextFloat() * 2.0f) * MAX_DIMENSION;
        height = width;
        // Lifetime limit is from 30 to 129.
        maxAge = Screen.random.nextInt(DEFAULT_LIFETIME) + 30;
        this.color = color.cpy();
        this.color.a = Screen.random.nextFloat();
        this.particleState = ParticleState.Alive;
        // Each axis is the difference of two values from 0 to 3, so it runs from -3 to 3 steps of
        // MAX_SPEED (at most 0.21 per update), with values near 0 the most likely.
        velocity.set((Screen.random.nextInt(4) - Screen.random.nextInt(4)) * MAX_SPEED,
                (Screen.random.nextInt(4) - Screen.random.nextInt(4)) * MAX_SPEED);
    }

    public ParticleState getState() {
        return particleState;
    }

    /**
     * Returns a uniform value from min up to, but not including, max.
     */
    static float roundFloat(float min, float max) {
        return (float) (min + (max - min) * Math.random());
    }

    public enum ParticleState {
        Alive,
        Dead
    }

    @Override
    public void render(Screen screen) {
        screen.spriteBatch.setColor(color);
        screen.draw(Art.whiteCircle, position.x - width / 2, position.y - height / 2, width, height);
        // Restoring white keeps later draws in the same batch untinted.
        screen.spriteBatch.setColor(Color.WHITE);
    }

    @Override
    public void update() {

        if (particleState == ParticleState.Dead) {
            return;
        }

        position.x += velocity.x;
        position.y += velocity.y;
        age++;
        if (age >= maxAge) {
            particleState = ParticleState.Dead;
        }

        if (color != null) {
            // Alpha drops 0.009 per update, so a particle that starts at 0.9 fades out after 100
            // updates unless its age limit ends it first.
            color.a -= 0.009f;
            if (color.a <= 0 ){
                particleState = ParticleState.Dead;
                return;
            }
        }
        age++;
        width *= 1.01f;
        height = width;
    }

    @Override
    public boolean collides(Dot player){return false;}
}
