/*
 * Caches Sprite objects by name in a lazily created singleton, loading a sprite from its files the
 * first time getSprite asks for a name it lacks. The static dispose releases every cached sprite
 * and drops the instance, so a later getInstance starts empty.
 */
package com.dalrevex.line.graphics;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpriteManager {
    private static SpriteManager spriteManager;
    private final Map<String, Sprite> sprites;
    private final List<String> spriteNames;

    private SpriteManager() {
        sprites = new HashMap<String, Sprite>();
        spriteNames = new ArrayList<String>();
    }

    public static SpriteManager getInstance() {
        if (spriteManager == null) {
            spriteManager = new SpriteManager();
        }
        return spriteManager;
    }

    public static void dispose() {
        if (spriteManager != null) {
            if (spriteManager.sprites != null) {
                Sprite[] spr = spriteManager.sprites.values().toArray(new Sprite[0]);
                for (int i = 0; i < spr.length; i++) {
                    spr[i].dispose();
                }
                spriteManager.sprites.clear();
            }
            spriteManager = null;
        }
    }

    /**
     * Case-sensitive, and true only for sprites already cached; it never triggers a load.
     */
    public boolean contains(String name) {
        return sprites.containsKey(name);
    }

    public Sprite getSprite(String name) {
        Sprite sprite = null;
        if (!sprites.containsKey(name)) {
            Gdx.app.log("sprite name", name);
            sprite = Sprite.load(name);
            // Cached under the sprite's own name, which Sprite.load sets to the requested name, so
            // the next call for it is a map hit.
            addSprite(sprite);
        } else {
            sprite = sprites.get(name);
        }
        return sprite;
    }

    public void addSprite(Sprite sprite) {
        sprites.put(sprite.getName(), sprite);
    }

    public List<String> getSpriteNames() {
        return spriteNames;
    }

}
