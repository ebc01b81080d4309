/*
 * Describes one side-menu row (icon, text, text color and whether a divider follows it), which
 * ApplibSideMenuAdapter reads through the package-private fields when binding a row. Instances
 * come only from Builder, whose text color defaults to an opaque ARGB value and whose separator
 * flag defaults to false.
 */
package com.rennenia.applib.sidemenu;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class ApplibSideMenuItem {

    Drawable itemIcon;
    String itemText;
    int itemTextColor;
    boolean itemHasSeparatorBelow;

    private ApplibSideMenuItem() {
    }

    private ApplibSideMenuItem(Drawable itemIcon, String itemText, int itemTextColor, boolean itemHasSeparatorBelow) {
        this.itemIcon = itemIcon;
        this.itemText = itemText;
        this.itemHasSeparatorBelow = itemHasSeparatorBelow;
        this.itemTextColor = itemTextColor;
    }

    public static class Builder {

        private Drawable icon;
        private String text;
        private int textColor = 0xFF212121;
        private boolean hasSeparator;

        public Builder(Context context, int icon, int text) {
            this.icon = context.getResources().getDrawable(icon);
            this.text = context.getResources().getString(text);
        }

        public Builder(Drawable icon, String text) {
            this.icon = icon;
            this.text = text;
        }

        public Builder setHasSeparatorBelow(boolean hasSeparator) {
            this.hasSeparator = hasSeparator;
            return this;
        }

        /**
         * Tints the held drawable in place with SRC_IN, so a drawable supplied by the caller is
         * altered wherever else it is used.
         */
        public Builder setIconColorFilter(int color) {
            this.icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public ApplibSideMenuItem build() {
            return new ApplibSideMenuItem(icon, text, textColor, hasSeparator);
        }
    }
}
