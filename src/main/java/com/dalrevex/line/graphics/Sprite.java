/*
 * Describes a sprite sheet as a name, scale, offset and a map of named animations. load reads a
 * text descriptor from scaffolds/<name>.scaffold and cuts sprites/<name>.png into equal frames of
 * the size the descriptor gives. It then fills the map with one Animation per descriptor entry,
 * each taking its frames from one row of that grid.
 */
package com.dalrevex.line.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;
import java.util.Map;

public class Sprite {
    private String name;
    private float scale;
    private int offsetX = 0, offsetY = 0;
    private final boolean isLoaded;
    private final Map<String, Animation> animations;

    public void dispose() {
        Animation[] anims = animations.values().toArray(new Animation[0]);
        for (int i = 0; i < anims.length; i++) {
            anims[i].dispose();
        }
    }

    public Sprite(String name, float scale) {
        this.name = name;
        this.scale = scale;
        isLoaded = false;
        offsetX = 0;
        offsetY = 0;
        animations = new HashMap<String, Animation>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public Map<String, Animation> getAnimations() {
        return animations;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Exact-key lookup, unlike the lowercased keys in AnimationManager; returns null when the name
     * is absent.
     */
    public Animation getAnimation(String name){
        return animations.get(name);
    }

    public static Sprite load(String name) {
        Sprite sprite = new Sprite(name, 1);
        // An empty name throws below; a null name fails earlier, at length().
        if (name.length() > 0) {
            String data = Gdx.files.internal("scaffolds/" + name + ".scaffold").readString();
            // The descriptor is split on '!'. Parts 1 and 2 each hold a value after a ':' that
            // becomes the frame width and height, and part 3 lists the animations.
            String[] splitValuesStrings = data.split("!");
            Gdx.app.log("width", splitValuesStrings[1]);
            int width = Integer.parseInt(splitValuesStrings[1].split(":")[1]);
            int height = Integer.parseInt(splitValuesStrings[2].split(":")[1]);
            Texture tex = new Texture(Gdx.files.internal("sprites/"+name+".png"));
            // Splits the texture into a grid of width-by-height regions, indexed by row and then
            // by column.
            TextureRegion[][] spriteRegions = TextureRegion.split(tex, width, height);

            String[] animationStrings = splitValuesStrings[3].split("-");
            // Starts at 1 because the text before the first '-' is not an animation entry. For an
            // entry such as run:a:6,b:3) the name is run, the length is 6 (the third field up to
            // its comma) and the row is 3 (the fourth field with its last character dropped).
            for (int i = 1; i < animationStrings.length; i++) {
                String[] animationData = animationStrings[i].split(":");
                String animationName = animationData[0];
                int length = Integer.parseInt(animationData[2].split(",")[0]);
                int row = Integer.parseInt(animationData[3].substring(0, animationData[3].length() - 1));
                Animation anim = new Animation(animationName, length, width, height);
                anim.setFrames(row,spriteRegions);
                sprite.getAnimations().put(anim.getName(),anim);
            }

        } else {
            throw new RuntimeException("tried to load sprite with empty name");
        }

        return sprite;
    }
}
