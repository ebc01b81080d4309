/*
 * Shows a help image, sized through Lib against the screen size, with a close button. The activity
 * also keeps background music in step with its lifecycle: resume restarts the music and pause
 * stops it. Music is handled only when MusicPlayer reports Christmas time and the "music"
 * preference is true. Leaving by back or by the close button sets a flag that makes the next
 * onPause skip a single pause, so the music keeps playing on the screen being returned to.
 */
package com.rennenia.zyczenia.gui.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rennenia.zyczenia.MusicPlayer;
import com.rennenia.zyczenia.R;
import com.rennenia.zyczenia.operations.Lib;

public class HelpActivity extends Activity implements View.OnClickListener{

	private Lib lib;
	private int screenWidth;
	private int screenHeight;
	private Resources res;
	private ImageView helpImage;
	private ImageView closeButton;
	private RelativeLayout layout;
	/**
	 * Set just before the activity leaves by back or close, and cleared by the onPause that it
	 * suppresses.
	 */
	private boolean shouldntPauseMusic;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_layout);
		// initLib must run first, because initializeButtons uses the lib and res fields that it
		// sets.
		initLib();
		initializeButtons();
	}
	
	@Override
    protected void onResume() {
    	MusicPlayer mp = MusicPlayer.getInstance(this);
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    	if(mp.isChristmasTime() && sp.getBoolean("music", false) && !mp.isPlayingMusic())
			mp.resumeMusic();
    	
        super.onResume();
    }
    
    @Override
    protected void onPause() {
    	MusicPlayer mp = MusicPlayer.getInstance(this);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    	if(mp.isChristmasTime() && sp.getBoolean("music", false)){
    		if(shouldntPauseMusic){
    			shouldntPauseMusic = false;
    		}
    		else
    			mp.pauseMusic();
    	}
        super.onPause();
    }
    
    @Override
    public void onBackPressed() {
    	
    	shouldntPauseMusic = true;
    	super.onBackPressed();
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.help_close_button:
			shouldntPauseMusic = true;
			finish();
			break;

		default:
			break;
		}
		
	}
	
	private void initializeButtons(){
		helpImage = (ImageView)findViewById(R.id.help_image);
		lib.fitView(res, helpImage, 0.6, R.drawable.help_bg, false, false, false);
		closeButton = (ImageButton)findViewById(R.id.help_close_button);
		closeButton.setOnClickListener(this);
	}
	
	private void initLib(){
		lib = new Lib();
		// The fields passed in are still 0 at this point; the sizes come from the returned array.
		int[] screenSizeWH = lib.getDisplaySize(this, screenWidth, screenHeight);
		screenWidth = screenSizeWH[0];
		screenHeight = screenSizeWH[1];
		res = getResources();
	}
	
}
