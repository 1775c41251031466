/*
 * Inflates its own layout as direct children of a vertical LinearLayout and looks up the eight
 * child views once. Every public setter funnels into three helpers: show sets an icon and reveals
 * the button, visible switches between VISIBLE and GONE, and onClick turns a Kotlin function into
 * a click listener. Several setters are synonyms acting on the same view, so the last call on that
 * view wins. Click actions are set per button and replace any earlier one.
 */
package com.ai.voa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ai.voa.R;

import kotlin.jvm.functions.Function1;

/**
 * The screens' title bar: a title between two buttons on the left (back or menu, and a second
 * one) and three on the right, the third with a count badge, over an optional divider.
 */
public class AppToolbar extends LinearLayout {
    private final ImageView left;
    private final ImageView left2;
    private final ImageView right;
    private final ImageView right2;
    private final ImageView right3;
    private final TextView badge;
    private final TextView title;
    private final View divider;

    public AppToolbar(Context context) {
        this(context, null);
    }

    /**
     * The layout must hold all eight ids; a missing one leaves its final field null and the first
     * setter on it throws NullPointerException.
     */
    public AppToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_app_toolbar, this, true);
        left = findViewById(R.id.toolbar_left);
        left2 = findViewById(R.id.toolbar_left2);
        right = findViewById(R.id.toolbar_right);
        right2 = findViewById(R.id.toolbar_right2);
        right3 = findViewById(R.id.toolbar_right3);
        badge = findViewById(R.id.toolbar_badge);
        title = findViewById(R.id.toolbar_title);
        divider = findViewById(R.id.toolbar_divider);
    }

    /**
     * Setting an icon always makes the button visible, even one hidden earlier by
     * setButtonsVisible(false) or a visibility setter.
     */
    private static void show(ImageView button, int drawableRes) {
        button.setImageResource(drawableRes);
        button.setVisibility(VISIBLE);
    }

    /**
     * A null action clears the listener; otherwise the function's return value is dropped.
     */
    private static void onClick(View button, Function1<? super View, ?> action) {
        button.setOnClickListener(action == null ? null : action::invoke);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view takes no room in the layout.
     */
    private static void visible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getTitleView() {
        return title;
    }

    public void setCustomTitle(String text) {
        title.setText(text);
    }

    public void showCustomTitle(boolean visible) {
        visible(title, visible);
    }

    public void setTitleColor(int colorRes) {
        title.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setBackgroundToolbarDrawable(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    /**
     * Acts on the five buttons only; the badge and title keep their state, so a shown badge stays
     * shown when the buttons are hidden.
     */
    public void setButtonsVisible(boolean visible) {
        for (View button : new View[]{left, left2, right, right2, right3}) {
            visible(button, visible);
        }
    }

    /**
     * setDividerVisible, setDividerEnabled and setIsBorderBottom all toggle the same divider.
     */
    public void setDividerVisible(boolean visible) {
        visible(divider, visible);
    }

    public void setDividerEnabled(boolean enabled) {
        visible(divider, enabled);
    }

    public void setIsBorderBottom(boolean border) {
        visible(divider, border);
    }

    /**
     * Only enables or disables the title view; its visibility and text are untouched.
     */
    public void setSearchBarEnable(boolean enabled) {
        title.setEnabled(enabled);
    }

    public void setLeftButtonIcon(int drawableRes) {
        show(left, drawableRes);
    }

    public void setLeftButtonRes(int drawableRes) {
        show(left, drawableRes);
    }

    /**
     * setLeftButtonVisible, showLeftButton and setShowBackButton all toggle the same left button.
     */
    public void setLeftButtonVisible(boolean visible) {
        visible(left, visible);
    }

    public void showLeftButton(boolean visible) {
        visible(left, visible);
    }

    public void setShowBackButton(boolean visible) {
        visible(left, visible);
    }

    public void setLeftButtonEnabled(boolean enabled) {
        left.setEnabled(enabled);
    }

    public void setLeft2Button(int drawableRes, int unused) {
        show(left2, drawableRes);
    }

    public void setRightButton(int drawableRes, int unused) {
        show(right, drawableRes);
    }

    public void setRightButtonIcon(int drawableRes, int unused) {
        show(right, drawableRes);
    }

    public void setRightButtonVisible(boolean visible) {
        visible(right, visible);
    }

    public void showRightButton(boolean visible) {
        visible(right, visible);
    }

    public void showRightIcon(boolean visible) {
        visible(right, visible);
    }

    public void setRight2ButtonRes(int drawableRes) {
        show(right2, drawableRes);
    }

    public void showRight2Button(boolean visible) {
        visible(right2, visible);
    }

    /** The third right button with a count badge; a count of 0 hides the badge. */
    public void setRight3Button(int drawableRes, int count) {
        // The badge text is set even while hidden; a count of 3 shows "3", and 0 or any negative
        // count hides the badge.
        show(right3, drawableRes);
        badge.setText(String.valueOf(count));
        visible(badge, count > 0);
    }

    public void setLeftButtonClickListener(Function1<? super View, ?> action) {
        onClick(left, action);
    }

    public void setLeft2ButtonClickListener(Function1<? super View, ?> action) {
        onClick(left2, action);
    }

    public void setRightButtonClickListener(Function1<? super View, ?> action) {
        onClick(right, action);
    }

    public void setRight2ButtonClickListener(Function1<? super View, ?> action) {
        onClick(right2, action);
    }

    public void setRight3ButtonClickListener(Function1<? super View, ?> action) {
        onClick(right3, action);
    }
}
