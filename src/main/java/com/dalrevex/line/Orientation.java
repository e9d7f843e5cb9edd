/*
 * The four directions a value can take: left, right, up or down.
 */
package com.dalrevex.line;

public enum Orientation{
	left, right, up, down
}
