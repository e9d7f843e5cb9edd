/*
 * A lazily created single instance that builds enemy entities by type and maps a color to the
 * enemy types it allows. getEntity constructs the concrete class at the given position in the
 * given level. getEntitiesForColor returns a growing set, from one type for blue up to all five
 * for black.
 */
package com.dalrevex.line.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.dalrevex.line.world.Level;

public class EntityFactory {
    private static EntityFactory entityFactory;

    public static EntityFactory getInstance(){
        // Built on first use; every later call returns the same object.
        if (entityFactory==null){
            entityFactory = new EntityFactory();
        }
        return entityFactory;
    }

    private EntityFactory(){

    }


    public enum EntityType{
        Windmill, Sideways, Orbs, Hinge, Seeker
    }

    public Entity getEntity(EntityType type, Vector2 position, Level level){

        Entity entity;

        switch (type){
            case Windmill:
                entity = new Windmill(position, level);
                break;

            case Sideways:
                entity = new Sideways(position, level);
                break;

            case Orbs:
                entity = new Orbs(position, level);
                break;
            case Hinge:
                entity = new Hinge(position, level);
                break;
            case Seeker:
                entity = new Seeker(position, level);
                break;

            default:
                // Reached only by an enum constant without a case here; the five current constants
                // all have one.
                throw new GdxRuntimeException("Null getEntity in GetEntityFactory()");

        }

        return entity;
    }

    public EntityType[] getEntitiesForColor(Color color){

        // Colors are compared by reference, so only the exact Color constants match; a separate
        // Color with equal components falls through to the empty array.
        if (color == Color.BLUE){
            return new EntityType[]{EntityType.Sideways};
        }
        else if (color == Color.GREEN){
            return new EntityType[]{EntityType.Sideways, EntityType.Orbs};
        }
        else if (color == Color.RED){
            return new EntityType[]{EntityType.Sideways, EntityType.Orbs, EntityType.Windmill};
        }
        else if (color == Color.CYAN){
            return new EntityType[]{EntityType.Sideways, EntityType.Orbs, EntityType.Windmill, EntityType.Hinge};
        }
        else if (color == Color.BLACK){
            return new EntityType[]{EntityType.Sideways, EntityType.Orbs, EntityType.Windmill, EntityType.Hinge, EntityType.Seeker};
        }
        else {
            // Any other color yields an empty array rather than null, so a loop over the result
            // simply does nothing.
            return new EntityType[]{};
        }
    }

}
