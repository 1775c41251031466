// Stand-in for AHBottomNavigation's AHBottomNavigationItem (com.aurelhubert:ahbottomnavigation):
// one item of the bottom bar, a title with an icon (the colour is for the coloured mode, not stood in).
package com.aurelhubert.ahbottomnavigation;

import android.graphics.drawable.Drawable;

/**
 * The color argument is dropped, and there is no getColor.
 */
public class AHBottomNavigationItem {
    private final String title;
    private final Drawable drawable;

    public AHBottomNavigationItem(String title, Drawable drawable, int color) {
        this.title = title;
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
