/*
 * Extends the AppCompat text view so its four compound drawables, vector ones included, can be
 * drawn at a fixed square pixel size and tinted with one color. The constructor reads drawables,
 * sizes and tint from XML attributes and keeps the sizes and tint in fields.
 * setDrawablesFromResources reuses those fields when drawables are set from code later, and both
 * paths end in applyTint when a tint is stored. The size setters only store a value, so call them
 * before setDrawablesFromResources for a size to take effect.
 */
package com.ai.voa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.ai.voa.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class VectorSupportTextView extends AppCompatTextView {

    /**
     * Width and height in pixels for the start drawable, with -1 meaning its size is left alone;
     * the other three size fields work the same way for their sides.
     */
    public int drawableStartSize;
    public int drawableEndSize;
    public int drawableBottomSize;
    public int drawableTopSize;
    /**
     * ARGB color given to applyTint whenever drawables are installed; -1 means no tint.
     */
    public int tintColor;

    public VectorSupportTextView(Context context) {
        // Mask 6 has bits 2 and 4 set, so the delegate passes null attributes and default style 0.
        this(context, null, 0, 6, null);
    }

    public VectorSupportTextView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4: the attributes pass through and the default style becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public VectorSupportTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Every size and the tint start at -1 (not set); the attributes below may set them, and
        // later setDrawablesFromResources calls use what they set.
        drawableStartSize = -1;
        drawableEndSize = -1;
        drawableBottomSize = -1;
        drawableTopSize = -1;
        tintColor = -1;

        // Without attributes, as when the view is built from code, nothing is loaded and every
        // field stays -1.
        if (attributeSet != null) {
            TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.VectorSupportTextView);
            int currentApiVersion = Build.VERSION.SDK_INT;

            // Indices into the VectorSupportTextView styleable array; a missing drawable comes
            // back null and a missing size as the -1 default.
            Drawable drawableStart = typedArrayObtainStyledAttributes.getDrawable(4);
            Drawable drawableEnd = typedArrayObtainStyledAttributes.getDrawable(2);
            Drawable drawableBottom = typedArrayObtainStyledAttributes.getDrawable(0);
            Drawable drawableTop = typedArrayObtainStyledAttributes.getDrawable(7);

            drawableStartSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(5, -1);
            drawableEndSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(3, -1);
            drawableBottomSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(1, -1);
            drawableTopSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(8, -1);

            // A drawable gets square bounds only when both it and its size are present, so a size
            // of 48 gives bounds 0,0,48,48.
            if (!(this.drawableStartSize == -1 || drawableStart == null)) {
                drawableStart.setBounds(0, 0, this.drawableStartSize, this.drawableStartSize);
            }
            if (!(this.drawableEndSize == -1 || drawableEnd == null)) {
                drawableEnd.setBounds(0, 0, this.drawableEndSize, this.drawableEndSize);
            }
            if (!(drawableBottomSize == -1 || drawableBottom == null)) {
                drawableBottom.setBounds(0, 0, drawableBottomSize, drawableBottomSize);
            }
            if (!(this.drawableTopSize == -1 || drawableTop == null)) {
                drawableTop.setBounds(0, 0, this.drawableTopSize, this.drawableTopSize);
            }

            // If any side has a size, all four go through setCompoundDrawablesRelative, which
            // keeps the bounds each drawable already holds, so an unsized side is not given its
            // intrinsic size. With no sizes at all, the intrinsic-bounds variant sizes every
            // drawable itself.
            boolean customSize = this.drawableStartSize != -1 || this.drawableEndSize != -1 || drawableBottomSize != -1 || this.drawableTopSize != -1;
            if (!customSize) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
            } else {
                setCompoundDrawablesRelative(drawableStart, drawableTop, drawableEnd, drawableBottom);
            }

            // The tint is read after the drawables are installed because applyTint works on the
            // view's current compound drawables.
            tintColor = typedArrayObtainStyledAttributes.getColor(6, -1);
            if (tintColor != -1) {
                applyTint(tintColor);
            }

            typedArrayObtainStyledAttributes.recycle();
        }
    }

    public VectorSupportTextView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker marker) {
        // Each set bit in mask discards the matching argument: bit 2 drops the attributes and bit
        // 4 the default style; the marker is ignored.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    /**
     * Stores the size only; a drawable already shown keeps its bounds until
     * setDrawablesFromResources runs again.
     */
    public final void setDrawableStartSize(int size) {
        this.drawableStartSize = size;
    }

    public final void setDrawableEndSize(int size) {
        this.drawableEndSize = size;
    }

    public final void setDrawableBottomSize(int size) {
        this.drawableBottomSize = size;
    }

    public final void setDrawableTopSize(int size) {
        this.drawableTopSize = size;
    }

    /**
     * A resource id of 0 leaves that side empty. Drawables are loaded through AppCompatResources
     * so vector resources work, then sized and installed as in the constructor, and the stored
     * tint is applied again to the new drawables.
     */
    public final void setDrawablesFromResources(int startDrawableResourceId, int topDrawableResourceId, int endDrawableResourceId, int bottomDrawableResourceId) {
        Drawable drawableStart = startDrawableResourceId != 0 ? AppCompatResources.getDrawable(getContext(), startDrawableResourceId) : null;
        Drawable drawableEnd = endDrawableResourceId != 0 ? AppCompatResources.getDrawable(getContext(), endDrawableResourceId) : null;
        Drawable drawableBottom = bottomDrawableResourceId != 0 ? AppCompatResources.getDrawable(getContext(), bottomDrawableResourceId) : null;
        Drawable drawableTop = topDrawableResourceId != 0 ? AppCompatResources.getDrawable(getContext(), topDrawableResourceId) : null;

        if (!(this.drawableStartSize == -1 || drawableStart == null)) {
            drawableStart.setBounds(0, 0, this.drawableStartSize, this.drawableStartSize);
        }
        if (!(this.drawableEndSize == -1 || drawableEnd == null)) {
            drawableEnd.setBounds(0, 0, this.drawableEndSize, this.drawableEndSize);
        }
        if (!(drawableBottomSize == -1 || drawableBottom == null)) {
            drawableBottom.setBounds(0, 0, drawableBottomSize, drawableBottomSize);
        }
        if (!(drawableTopSize == -1 || drawableTop == null)) {
            drawableTop.setBounds(0, 0, drawableTopSize, drawableTopSize);
        }

        boolean customSize = this.drawableStartSize != -1 || this.drawableEndSize != -1 || drawableBottomSize != -1 || this.drawableTopSize != -1;
        if (!customSize) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
        } else {
            setCompoundDrawablesRelative(drawableStart, drawableTop, drawableEnd, drawableBottom);
        }

        if (tintColor != -1) {
            applyTint(tintColor);
        }
    }

    public final void applyTint(int color) {
        // Walks both the relative and the absolute drawable arrays, skipping empty slots, so a
        // drawable in either gets tinted; one present in both just gets the same tint twice.
        for (Drawable it : getCompoundDrawablesRelative()) {
            if (it != null) {
                int currentApiVersion = Build.VERSION.SDK_INT;
                it.setTint(color);
            }
        }

        for (Drawable it2 : getCompoundDrawables()) {
            if (it2 != null) {
                int currentApiVersion = Build.VERSION.SDK_INT;
                it2.setTint(color);
            }
        }
    }
}
