/*
 * Holds one shared map of named Animation objects, created on the first getInstance call; names
 * are lowercased both when added and when looked up, so matching ignores case. dispose releases
 * every stored animation and drops the instance.
 */
package com.dalrevex.line.graphics;

import java.util.HashMap;
import java.util.Map;

public class AnimationManager {
    private static AnimationManager animationManager;
    Map<String, Animation> animations = new HashMap< String, Animation>();

    public static AnimationManager getInstance() {
        if (animationManager == null) {
            animationManager = new AnimationManager();
        }
        return animationManager;
    }

    private AnimationManager() {
    }

    public Animation getAnimationByName(String name) {
        String newName = name.toLowerCase();
        return animations.containsKey(newName) ? animations.get(newName) : null;
    }

    public void addAnimation(String name, Animation animation) {
        animations.put(name.toLowerCase(), animation);
    }

    public void dispose() {
        Animation[] disAnimations = animations.values().toArray(new Animation[0]);
        for (int i = 0; i < disAnimations.length; i++) {
            disAnimations[i].dispose();
        }
        animations.clear();
        // The disposed instance is left without a map, so later use must go through getInstance,
        // which builds a new one.
        animations = null;
        animationManager = null;
    }
}
