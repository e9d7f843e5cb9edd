/*
 * A plain JUnit test of the entity code, run without Robolectric or GameHost. EntityFactory maps
 * each colour constant to an array of EntityTypes that grows by one type per colour, and it builds
 * the class that matches each type. The other tests drive single entities through update() and
 * check their movement and collides() against Dots.
 */
package com.dalrevex.line.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.dalrevex.line.entities.EntityFactory.EntityType;
import com.dalrevex.line.world.Level;

import org.junit.Test;

import java.util.List;

/** Entity types per colour, and how each entity moves and collides. */
public class EntitiesTest {

    final EntityFactory factory = EntityFactory.getInstance();
    /**
     * One blue level that every entity below is built with.
     */
    final Level level = new Level(0, 1, Color.BLUE, factory.getEntitiesForColor(Color.BLUE));

    @Test
    public void eachColourAddsOneTypeAndOnlyTheConstantsMatch() {
        // Blue gives Sideways, green adds Orbs, red puts Windmill third and cyan puts Hinge
        // fourth. Black holds all five types; it is sorted through a TreeSet because enums sort by
        // their ordinal.
        assertArrayEquals(new EntityType[] { EntityType.Sideways }, factory.getEntitiesForColor(Color.BLUE));
        assertArrayEquals(new EntityType[] { EntityType.Sideways, EntityType.Orbs }, factory.getEntitiesForColor(Color.GREEN));
        assertEquals(EntityType.Windmill, factory.getEntitiesForColor(Color.RED)[2]);
        assertEquals(EntityType.Hinge, factory.getEntitiesForColor(Color.CYAN)[3]);
        assertArrayEquals(EntityType.values(), new java.util.TreeSet<>(java.util.Arrays.asList(factory.getEntitiesForColor(Color.BLACK))).toArray());
        // A copy of BLUE has the same components but is expected to get no types at all.
        assertEquals(0, factory.getEntitiesForColor(Color.BLUE.cpy()).length);

        // This array is indexed by ordinal, so it must follow the order of EntityType's constants.
        Class<?>[] classes = { Windmill.class, Sideways.class, Orbs.class, Hinge.class, Seeker.class };
        for (EntityType type : EntityType.values()) {
            assertEquals(classes[type.ordinal()], factory.getEntity(type, new Vector2(100, 100), level).getClass());
        }
    }

    @Test
    public void sidewaysPatrolsBetweenItsEnds() {
        // Over 300 updates, a bar that starts at x 160 must reach about 137 and about 183, within
        // 2 units, which is roughly 23 on each side.
        Sideways bar = new Sideways(new Vector2(160, 96), level);
        float min = 160, max = 160;
        for (int i = 0; i < 300; i++) {
            bar.update();
            min = Math.min(min, bar.getPosition().x);
            max = Math.max(max, bar.getPosition().x);
        }
        assertEquals(137, min, 2);
        assertEquals(183, max, 2);
    }

    @Test
    public void spinningEntitiesTurnTheirPointsAndHitADotOnThem() {
        LiveEntity[] spinners = { new Windmill(new Vector2(100, 100), level), new Orbs(new Vector2(100, 100), level),
                new Hinge(new Vector2(100, 100), level) };
        List<?>[] points = { ((Windmill) spinners[0]).linePoints, ((Orbs) spinners[1]).linePoints, ((Hinge) spinners[2]).linePoints };
        for (int i = 0; i < spinners.length; i++) {
            // The point is copied because the entity's list holds the same point after the
            // updates, and it may have been changed in place.
            Vector2 first = ((Vector2) points[i].get(0)).cpy();
            for (int t = 0; t < 20; t++) spinners[i].update();
            Vector2 point = (Vector2) points[i].get(0);
            assertNotEquals(first, point);
            // A size-6 dot 5 units above the moved point must collide, while one far off at (300,
            // 300) must not.
            assertTrue(spinners[i].collides(new Dot(new Vector2(point.x, point.y + 5), 6, level, 1)));
            assertFalse(spinners[i].collides(new Dot(new Vector2(300, 300), 6, level, 1)));
        }

        Hinge hinge = (Hinge) spinners[2];
        // After 150 updates in all, the hinge's first point is expected to lie above 100 plus its
        // height, and a dot placed right on it must still collide.
        for (int t = 0; t < 130; t++) hinge.update();
        Vector2 end = hinge.linePoints.get(0);
        assertTrue(end.y > 100 + hinge.height);
        assertTrue(hinge.collides(new Dot(end.cpy(), 6, level, 1)));
    }

    @Test
    public void seekerHeadsForItsTarget() {
        // Seeking from (100, 100) towards (50, 150), one update is expected to move one unit on
        // each axis, to (99, 101).
        Seeker seeker = new Seeker(new Vector2(100, 100), level);
        seeker.target.set(50, 150);
        seeker.update();
        assertEquals(new Vector2(99, 101), seeker.getPosition());
        // A dot 10 units to the right is still expected to collide with the seeker.
        assertTrue(seeker.collides(new Dot(new Vector2(110, 100), 6, level, 1)));
    }

    @Test
    public void particlesDieOfAgeOrFading() {
        // With maxAge 4, the particle is expected to be alive after two updates and dead after the
        // third.
        Particle old = new Particle(new Vector2(0, 0), level, Color.WHITE);
        old.color.a = 1;
        old.maxAge = 4;
        old.update();
        old.update();
        assertEquals(Particle.ParticleState.Alive, old.getState());
        old.update();
        assertEquals(Particle.ParticleState.Dead, old.getState());

        Particle faded = new Particle(new Vector2(0, 0), level, Color.WHITE);
        // An alpha of 0.005 is expected to fade out on the first update, long before the age limit
        // of 100.
        faded.color.a = 0.005f;
        faded.maxAge = 100;
        faded.update();
        assertEquals(Particle.ParticleState.Dead, faded.getState());
    }
}
