/*
 * A RecyclerView that supplies grid cell positions to layout animations when a GridLayoutManager
 * is attached. Android calls attachLayoutAnimationParameters for each child during layout. The
 * method fills in row, column and size details that a GridLayoutAnimationController needs;
 * otherwise it hands the child to the default handling.
 */
package com.ai.voa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        this(context, null);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params,
                                                int index, int count) {
        LayoutManager mgr = getLayoutManager();
        if (getAdapter() != null && mgr instanceof GridLayoutManager) {
            // Without layout params there is nowhere to store the animation data, so the child is
            // skipped.
            if (params == null) return;
            //noinspection ConstantConditions
            GridLayoutAnimationController.AnimationParameters animParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // The params object is reused across layouts, so the animation parameters are created
            // only once and then overwritten on later calls.
            if (animParams == null) {
                animParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animParams;
            }
            animParams.count = count;
            animParams.index = index;

            final int columns = ((GridLayoutManager) mgr).getSpanCount();
            animParams.columnsCount = columns;
            // Integer division: with count 9 and 3 columns this gives 3 rows.
            animParams.rowsCount = count / columns;

            // Positions are counted back from the last item so that it always lands in the
            // bottom-right cell. With count 9, columns 3 and index 4: invertedIndex 4, column 2 -
            // 1 = 1, row 3 - 1 - 1 = 1, the centre cell; index 0 gives invertedIndex 8, column 0,
            // row 0.
            final int invertedIndex = count - 1 - index;
            animParams.column = columns - 1 - (invertedIndex % columns);
            animParams.row = animParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            // Used for linear or other layout managers, or before an adapter is set.
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
