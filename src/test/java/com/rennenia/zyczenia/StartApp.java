/*
 * Prints a plain-text summary of the start screen from a Robolectric-built MainActivity instead of
 * asserting anything. The media stub gives every source an hour-long duration so the seasonal
 * music can start. The theme name is taken from MainActivity's static flags in a fixed priority
 * order, and collectButtons walks the visible view tree to list the button labels.
 */
package com.rennenia.zyczenia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start (README): runs MainActivity in Robolectric, its host, and prints what the start
 * screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Every media source reports a duration of 3,600,000 ms (one hour) and a preparation delay
        // of 0 ms, so playback can start without real audio files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The flags are tested in this order, so if several were set the earlier one would name
        // the theme.
        String theme = MainActivity.christmas ? "Christmas" : MainActivity.easter ? "Easter"
                : MainActivity.newyear ? "New Year" : MainActivity.valentines ? "Valentine's" : "default";
        System.out.println("Życzenia, start screen");
        System.out.println("  theme:    " + theme + (MusicPlayer.getInstance(activity).isPlayingMusic() ? " (music playing)" : ""));
        System.out.println("  date:     " + text(activity, R.id.name_day_date));
        System.out.println("  name day: " + text(activity, R.id.name_day_title) + " " + text(activity, R.id.name_day_value));
        StringBuilder buttons = new StringBuilder();
        collectButtons(activity.findViewById(R.id.main_activity_parent), buttons);
        System.out.println("  buttons: " + buttons);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    private static void collectButtons(View view, StringBuilder out) {
        // A hidden view ends the walk for its whole subtree, so buttons inside a gone container
        // are never listed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof Button)
            out.append(" [").append(((Button) view).getText()).append("]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectButtons(((ViewGroup) view).getChildAt(i), out);
    }
}
