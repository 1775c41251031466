package app.list.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Decorates the layout with a spacing given by a dimension resource id with
 * an extra option of means of including vertical and/or horizontal edge spacing.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   public int spacing;
   public boolean includeVerticalEdges;
   public boolean includeHorizontalEdges;

   public SpacingItemDecoration(Context context, int spacingResId, boolean includeVerticalEdges, boolean includeHorizontalEdges,
       int defaults) {
      super();

      // Bits of the defaults mask select the default value for the edge flags
      if ((defaults & 4) != 0) {
         includeVerticalEdges = true;
      }

      if ((defaults & 8) != 0) {
         includeHorizontalEdges = true;
      }

      this.spacing = context.getResources().getDimensionPixelSize(spacingResId);
      this.includeVerticalEdges = includeVerticalEdges;
      this.includeHorizontalEdges = includeHorizontalEdges;
   }

   /** Spacing on all edges: the call with both edge flags left at their default. */
   public SpacingItemDecoration(Context context, int spacingResId) {
      this(context, spacingResId, false, false, 12);
   }

   @Override
   public void getItemOffsets(Rect outRect, View view,
       RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      int horizontalSpacing = this.includeHorizontalEdges ? spacing : 0;
      int verticalSpacing = this.includeVerticalEdges ? spacing : 0;
      // Each item gets spacing on both of its sides, so neighbouring items end up twice the
      // spacing apart, e.g. 8px spacing gives 16px between items.
      outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
   }
}
