/*
 * A round entity with health, drawn as a white circle centred on its position; it never reports a
 * collision with another dot.
 */
package com.dalrevex.line.entities;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.Art;
import com.dalrevex.line.screens.Screen;
import com.dalrevex.line.world.Level;

public class Dot extends LiveEntity  {

    Circle circle = new Circle();

    public Dot(Vector2 position, float width, Level level, int health) {
        super(position, width, width, "", level, health);
    }

    @Override
    public void render(Screen screen) {
        screen.draw(Art.whiteCircle, position.x - width / 2, position.y - width / 2, width, width);
    }

    public Circle getCircle() {
        // The one circle is refreshed from the current position on every call, so a caller holding
        // the returned object sees it change on the next call.
        circle.set(position, width / 2);
        return circle;
    }

    @Override
    public boolean collides(Dot player) {
        return false;
    }
}
