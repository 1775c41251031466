/*
 * Generic RecyclerView adapter that keeps its rows in a public list and leaves the layout and
 * holder choice to subclasses. onCreateViewHolder inflates the layout that getLayoutResId gives
 * for the view type and hands the view to createViewHolder. onBindViewHolder binds the item at
 * that position. The list-changing methods update items before notifying, so the counts the
 * RecyclerView reads match the data.
 */
package app.list.widget;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
   public List<T> items = new ArrayList();

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
      // The cast holds only because createViewHolder returns BaseViewHolder instances.
      bindViewHolder((BaseViewHolder) holder, i);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      int layoutResId = getLayoutResId(i);
      LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
      // Passing the parent with attachToRoot false gives the row the parent's layout params and
      // leaves attaching to the RecyclerView.
      View view = inflater.inflate(layoutResId, viewGroup, false);
      return createViewHolder(view, i);
   }

   public abstract BaseViewHolder<T> createViewHolder(View view, int i);

   public abstract int getLayoutResId(int i);

   public static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
      public BaseViewHolder(View view) {
         super(view);
      }

      public void bind(T t) {
      }
   }

   public void bindViewHolder(BaseViewHolder<T> baseViewHolder, int i) {
      baseViewHolder.bind(this.items.get(i));
   }

   public void replaceItems(List<? extends T> list) {
      this.items.clear();
      this.items.addAll(list);
      notifyDataSetChanged();
   }

   public void addItems(List<? extends T> list) {
      // The old size is the first inserted position: 3 items plus a list of 2 notifies positions 3
      // and 4.
      int size = this.items.size();
      this.items.addAll(list);
      notifyItemRangeInserted(size, list.size());
   }

   public void clearItems() {
      this.items.clear();
      notifyDataSetChanged();
   }

   public T getItem(int i) {
      return this.items.get(i);
   }

   public BaseRecyclerAdapter() {
      new SparseBooleanArray();
   }
}
