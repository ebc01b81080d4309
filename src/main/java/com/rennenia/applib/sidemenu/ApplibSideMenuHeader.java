/*
 * Holds display settings for a side-menu header (icon, text, background color and text color),
 * created only through the nested Builder because both constructors are private. Builder starts
 * from a black background and white text, takes the icon and text either as resource ids resolved
 * through a context or as ready objects, and build copies its current values into a new header.
 */
package com.rennenia.applib.sidemenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class ApplibSideMenuHeader {

    Drawable itemIcon;
    String itemText;
    int backgroundColor;
    int itemTextColor;

    private ApplibSideMenuHeader() {
    }

    private ApplibSideMenuHeader(int backgroundColor, int itemTextColor, String itemText, Drawable itemIcon) {
        this.backgroundColor = backgroundColor;
        this.itemTextColor = itemTextColor;
        this.itemText = itemText;
        this.itemIcon = itemIcon;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public String getItemText() {
        return itemText;
    }

    public Drawable getItemIcon() {
        return itemIcon;
    }

    public static class Builder {

        private Drawable icon;
        private String text;
        private int bgColor = Color.BLACK;
        private int textColor = Color.WHITE;

        /**
         * Resolves both resource ids at once, so the context is needed only while the builder is
         * constructed.
         */
        public Builder(Context context, int icon, int text) {
            this.icon = context.getResources().getDrawable(icon);
            this.text = context.getResources().getString(text);
        }

        public Builder(Drawable icon, String text) {
            this.icon = icon;
            this.text = text;
        }

        public Builder setBackgroundColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        /**
         * Changes the held drawable itself with SRC_IN, tinting its opaque pixels; an icon given
         * to the other constructor is the caller's instance, so the caller sees the tint too.
         */
        public Builder setIconColorFilter(int color) {
            this.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public ApplibSideMenuHeader build() {
            return new ApplibSideMenuHeader(bgColor, textColor, text, icon);
        }
    }
}
