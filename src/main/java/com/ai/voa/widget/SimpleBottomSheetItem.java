/*
 * A bottom sheet row made of an icon and a text label. The constructor inflates the row layout
 * into this LinearLayout and reads the text and the optional icon from styled attributes. It then
 * applies the theme's selectable-item background so the row shows touch feedback. Child views are
 * found through findCachedView, which stores each lookup in a lazily created map.
 */
package com.ai.voa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import app.list.Styleables;
import app.ViewIds;

import com.ai.voa.R;

import java.util.HashMap;

public final class SimpleBottomSheetItem extends LinearLayout {

    public SimpleBottomSheetItem(Context context) {
        this(context, null);
    }

    public SimpleBottomSheetItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleBottomSheetItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.widget_bottom_sheet_item, this);

        // Index 1 of this styleable holds the label text and index 0 holds the icon resource.
        final TypedArray ta =
                getContext().obtainStyledAttributes(attrs, Styleables.SimpleBottomSheetItem, defStyleAttr, 0);
        text = ta.getString(1);

        final TextView textView = (TextView) findCachedView(ViewIds.view_text);
        textView.setText(text);
        if (ta.hasValue(0)) {
            // If the attribute is set but is not a resource reference, this yields the -1 default
            // and the icon is left unchanged.
            final int iconResId = ta.getResourceId(0, defaultIconResId);
            if (iconResId != -1) {
                Drawable icon = AppCompatResources.getDrawable(getContext(), iconResId);
                if (icon != null) {
                    ((ImageView) findCachedView(ViewIds.view_icon)).setImageDrawable(icon);
                }
            }
        }
        // The TypedArray must be recycled only after its last read, since its values are no longer
        // available afterwards.
        ta.recycle();

        final TypedValue v = new TypedValue();
        // Passing true resolves theme references, so resourceId names the actual drawable. The
        // row's own background is replaced by it.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, v, true);
        setBackgroundResource(v.resourceId);
    }

    /**
     * Holds only the text read from attributes; setText updates the label but does not change this
     * field.
     */
    public String text;
    public int defaultIconResId = -1;

    public final void setText(CharSequence text) {
        ((TextView) findCachedView(ViewIds.view_text)).setText(text);
    }

    /**
     * A resource that fails to load leaves the current image in place.
     */
    public final void setIcon(int iconResId) {
        Drawable icon = AppCompatResources.getDrawable(getContext(), iconResId);
        if (icon != null) {
            ((ImageView) findCachedView(ViewIds.view_icon)).setImageDrawable(icon);
        }
    }

    public HashMap viewCache;

    /**
     * Keys are boxed view ids. A null result is stored too, but because get then returns null
     * again, a missing view is looked up afresh on every call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
