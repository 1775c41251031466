/*
 * Base adapter whose items can report taps to an optional listener, passing the item's position,
 * the item itself and an integer mode.
 */
package app.base.list;

import app.list.widget.BaseRecyclerAdapter;

public abstract class ItemAdapter<T> extends BaseRecyclerAdapter<T> {
    public ItemClickListener<T> listener;

    public interface ItemClickListener<T> {
        void onItemClick(int position, T item, int mode);
    }
}
