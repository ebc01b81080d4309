/*
 * Single shared holder of one looping MediaPlayer for the raw jingle_bells track, together with
 * the Christmas-time flag and a one-shot pause skip that screens read and set. getInstance creates
 * the holder on its first call and keeps that first context; contexts passed later are ignored.
 */
package com.rennenia.zyczenia;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer {

	private static MusicPlayer musicPlayer;
	private boolean isChristmasTime;
	private MediaPlayer mediaPlayer;
	private Context context;
	private boolean shouldntPause;
	
	private MusicPlayer(Context context) {
		this.context = context;
	}
	
	public static MusicPlayer getInstance(Context context) {
		if (musicPlayer == null) {
			musicPlayer = new MusicPlayer(context);
		}
		return musicPlayer;
	}
	
	public boolean shouldntPause() {
		return shouldntPause;
	}
	
	public void setShouldntPause(boolean shouldntPause) {
		this.shouldntPause = shouldntPause;
	}
	
	public void setIsChristmasTime(boolean isChristmasTime) {
		this.isChristmasTime = isChristmasTime;
	}
	
	public boolean isChristmasTime() {
		return isChristmasTime;
	}
	
	/**
	 * False whenever no player exists, as after stopMusic.
	 */
	public boolean isPlayingMusic() {
		return (mediaPlayer != null && mediaPlayer.isPlaying());
	}
	
	/**
	 * Creates a fresh player on each call and starts it looping from the beginning.
	 */
	public void playMusic() {
		mediaPlayer = MediaPlayer.create(context, R.raw.jingle_bells);
		mediaPlayer.setLooping(true);
		try {
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaPlayer.start();
	}
	
	public void resumeMusic() {
		if (mediaPlayer == null) {
			playMusic();
		} else {
			mediaPlayer.start();
		}
	}
	
	/**
	 * A set skip is used up by one call and the track keeps playing; without a player, nothing
	 * happens.
	 */
	public void pauseMusic() {
		if (shouldntPause) {
			shouldntPause = false;
		} else {
			if(mediaPlayer != null){
				mediaPlayer.pause();
			}
		}
	}
	
	/**
	 * A stopped player cannot start again, so it is released and the next resume plays anew.
	 */
	public void stopMusic() {
		if(mediaPlayer != null){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
