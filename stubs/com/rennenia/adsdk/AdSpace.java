/* Stand-in for the publisher's house-ad SDK view (com.rennenia.adsdk): a hidden frame holding one plain "Reklama" placeholder, shown on request. */
package com.rennenia.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennenia.adsdk.internal.AdSpaceListener;

public class AdSpace extends FrameLayout {
    private AdSpaceListener listener;
    private boolean paused;
    private boolean showPending;

    public AdSpace(Context context) {
        this(context, null);
    }

    public AdSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView placeholder = new TextView(context);
        placeholder.setText("Reklama");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x00, 0x4D, 0x4D));
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setAdSpaceListener(AdSpaceListener adSpaceListener) {
        listener = adSpaceListener;
    }

    public void showAd() {
        if (paused) {
            showPending = true;
            return;
        }
        showPending = false;
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onAdDisplayed();
        }
    }

    public void hideAd() {
        showPending = false;
        setVisibility(GONE);
    }

    public void onResumeAd() {
        paused = false;
        if (showPending) {
            showAd();
        }
    }

    public void onPauseAd() {
        paused = true;
    }
}
