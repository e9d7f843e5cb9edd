/*
 * Three drawing layers, declared in order Bottom, Middle, Top.
 */
package com.dalrevex.line.graphics;

public enum Layer {
    Bottom,
    Middle,
    Top,
}
