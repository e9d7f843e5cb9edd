/*
 * Builds Level objects directly, without GameHost or a Robolectric runner. The tests check that a
 * level number always gives the same corridor, how canMove treats tiles, that a colour with no
 * entity types fails, and that getNew starts over from the constructor's settings.
 */
package com.dalrevex.line.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dalrevex.line.entities.EntityFactory;

import org.junit.Test;

import java.util.List;

/** Corridor generation and movement rules. */
public class LevelTest {

    /**
     * Uses a velocity modifier of 1 and the entity types listed for the colour.
     */
    static Level level(int number, Color color) {
        return new Level(number, 1, color, EntityFactory.getInstance().getEntitiesForColor(color));
    }

    @Test
    public void theSameNumberGivesTheSameCorridorClimbingFiveRowsAtATime() {
        Level one = level(3, Color.BLUE);
        Level two = level(3, Color.BLUE);
        for (int i = 0; i < 20; i++) {
            one.generateSegment();
            two.generateSegment();
        }
        // After 20 segments, two levels of the same number have equal paths and tiles. Consecutive
        // path points are 5 rows apart, each x lies inside the width, and maxY is the last point's
        // row.
        assertEquals(one.getPath(), two.getPath());
        assertEquals(one.getTiles(), two.getTiles());

        List<Vector2> path = one.getPath();
        for (int i = 1; i < path.size(); i++) {
            assertEquals(path.get(i - 1).y + 5, path.get(i).y, 0);
            assertTrue(path.get(i).x >= 0 && path.get(i).x < one.getWidth());
        }
        assertEquals((int) path.get(path.size() - 1).y, one.getMaxY());
    }

    @Test
    public void canMoveRefusesSolidTilesAndIgnoresTilesOutsideTheLevel() {
        Level level = level(0, Color.BLUE);
        level.generateSegment();
        // Only the second and third arguments change: pixel 16 (column 1) is solid after the first
        // segment while 160 is not, and points left of the level or at its top row do not block.
        assertTrue(level.canMove(null, 160, 96, 30, 30, 0, 1));
        assertFalse(level.canMove(null, 16, 96, 30, 30, 0, 1));
        assertTrue(level.canMove(null, -64, 96, 30, 30, 0, 1));
        assertTrue(level.canMove(null, 16, level.getMaxY() * 16, 30, 30, 0, 1));
    }

    @Test
    public void aColourWithoutEntityTypesFailsWhenAnEntityWouldBePlaced() {
        Level level = level(0, Color.WHITE);
        try {
            // fail() throws AssertionError, which this catch does not take, so the test fails if
            // 500 segments never place an entity.
            for (int i = 0; i < 500; i++) level.generateSegment();
            fail();
        } catch (GdxRuntimeException expected) {
            assertEquals("entityTypes is null", expected.getMessage());
        }
    }

    @Test
    public void getNewGivesAFreshLevelWithTheSameSettings() {
        Level level = new Level(7, 2, Color.RED, EntityFactory.getInstance().getEntitiesForColor(Color.RED));
        Level fresh = level.getNew();
        for (int i = 0; i < 10; i++) level.generateSegment();
        Level again = level.getNew();
        assertEquals(7, again.getLevelNumber());
        assertEquals(2, again.getVelocityModifier(), 0);
        assertEquals(Color.RED, again.getColor());
        // getNew ignores the 10 segments generated in between: its level equals one made before
        // them.
        assertEquals(fresh.getPath(), again.getPath());
        assertEquals(fresh.getTiles(), again.getTiles());
    }
}
