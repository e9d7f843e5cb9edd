/*
 * Loads two short sound effects and the background music from internal game files and releases all
 * three in dispose; load must run before any of them is used.
 */
package com.dalrevex.line;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sounds {
	public static Sound select;
	public static Sound powerup;
	public static Music bgMusic;
	
	public static void load() {
		select = Gdx.audio.newSound(Gdx.files.internal("select.ogg"));
		powerup = Gdx.audio.newSound(Gdx.files.internal("powerup.ogg"));
		bgMusic = Gdx.audio.newMusic(Gdx.files.internal("bgMusic.ogg"));
	}
	
	public static void dispose() {
		select.dispose();
		powerup.dispose();
		bgMusic.dispose();
	}
}
