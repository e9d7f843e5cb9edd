package com.dalrevex.line.controls;

/**
 * Second component of the simple controls system
 * One event is used for one click (runs its code when clicked)
 *
 */
public abstract class Event {
	/**
	 * Runs once per completed click, on the input thread.
	 */
	public abstract void execute();
}
