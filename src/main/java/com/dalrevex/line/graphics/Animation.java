package com.dalrevex.line.graphics;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A named run of frames of one size, taken from one row of a sprite sheet.
 */
public class Animation {
    private final String name;
    private final TextureRegion[] frames;

    /**
     * width and height are the frame size, which the regions given to setFrames already carry.
     */
    public Animation(String name, int length, int width, int height) {
        // width and height are not kept; each region already has its own size.
        this.name = name;
        frames = new TextureRegion[length];
    }

    /**
     * Takes the first length regions of the given row.
     */
    public void setFrames(int row, TextureRegion[][] regions) {
        // The row must hold at least as many regions as the frame count, or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < frames.length; i++) {
            frames[i] = regions[row][i];
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Frame numbers past the last frame wrap around to the first.
     */
    public TextureRegion getKeyFrame(int frame) {
        // Needs frame >= 0, since a negative remainder is a negative index; with no frames the
        // modulo throws.
        return frames[frame % frames.length];
    }

    public void dispose() {
        // Frames cut from one sheet share a texture, so this releases the whole sheet for any
        // other holder of it too.
        if (frames.length > 0 && frames[0] != null) {
            frames[0].getTexture().dispose();
        }
    }
}
