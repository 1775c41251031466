/*
 * An EditText that takes four compound drawables from XML attributes and can give each one a
 * square size. Drawable indices 4, 2, 0 and 6 pair with size indices 5, 3, 1 and 7. The drawables
 * are set through the relative compound-drawable methods, so the "left" one occupies the start
 * slot and the "right" one occupies the end slot.
 */
package com.ai.voa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.list.Styleables;

import com.ai.voa.R;

public class VectorSupportEditText extends AppCompatEditText {

    public VectorSupportEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views built in code with no attributes get no compound drawables.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.VectorSupportEditText);

            int sdkInt = Build.VERSION.SDK_INT;
            Drawable leftDrawable = ta.getDrawable(4);
            Drawable rightDrawable = ta.getDrawable(2);
            Drawable bottomDrawable = ta.getDrawable(0);
            Drawable topDrawable = ta.getDrawable(6);

            int leftWidth = ta.getDimensionPixelSize(5, -1);
            int rightWidth = ta.getDimensionPixelSize(3, -1);
            int bottomWidth = ta.getDimensionPixelSize(1, -1);
            int topWidth = ta.getDimensionPixelSize(7, -1);
            // A size of 24px gives bounds 0,0,24,24. Width and height are equal, so non-square
            // images are stretched.
            if (leftWidth != -1 && leftDrawable != null)
                leftDrawable.setBounds(0, 0, leftWidth, leftWidth);
            if (rightWidth != -1 && rightDrawable != null)
                rightDrawable.setBounds(0, 0, rightWidth, rightWidth);
            if (bottomWidth != -1 && bottomDrawable != null)
                bottomDrawable.setBounds(0, 0, bottomWidth, bottomWidth);
            if (topWidth != -1 && topDrawable != null)
                topDrawable.setBounds(0, 0, topWidth, topWidth);

            // Once any size is given, all four drawables are set with their current bounds. In
            // that case a drawable that had no size of its own is not given its intrinsic bounds
            // and keeps whatever bounds it already had.
            boolean hasSetWidth = leftWidth != -1 || rightWidth != -1 || bottomWidth != -1 || topWidth != -1;
            if (hasSetWidth) {
                // Argument order is start, top, end, bottom.
                setCompoundDrawablesRelative(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
            } else {
                setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable,
                        bottomDrawable);
            }
            ta.recycle();
        }
    }

    public VectorSupportEditText(Context context) {
        this(context, null);
    }

    public VectorSupportEditText(Context context, AttributeSet attrs) {
        // Passes the theme's editTextStyle as the default style, so the usual edit text look still
        // applies when only attributes are given.
        this(context, attrs, R.attr.editTextStyle);
    }
}
