/*
 * Binds Notification items into rows of the item_notification layout for a RecyclerView and
 * forwards row taps to the adapter's item click listener. ItemAdapter supplies the items list and
 * the listener. createViewHolder wraps each inflated row in a ViewHolder. bindViewHolder fills
 * that holder and attaches a click handler, which resolves the tapped item from the holder's
 * current position at click time rather than at bind time.
 */
package app.notification;

import android.view.View;

import app.ViewIds;
import app.api.model.Notification;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportTextView;

import i.v.w;

public final class NotificationAdapter extends ItemAdapter<Notification> {


    /**
     * Holds one row; bind copies the item's title and description into the row and sets the title
     * weight from the item's status.
     */
    public final class ViewHolder extends BaseRecyclerAdapter.BaseViewHolder<Notification> {
        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Notification data) {
            View itemView = this.itemView;
            ((VectorSupportTextView) itemView.findViewById(ViewIds.tvTitle)).setText(data.getTitle());
            ((VectorSupportTextView) itemView.findViewById(ViewIds.tvDescription)).setText(data.description);
            // Typeface style 0 is Typeface.NORMAL and 1 is Typeface.BOLD. The bold branch keeps
            // the current typeface family and changes only its style. Both branches are needed
            // because a recycled row would otherwise keep the weight of the item it showed before.
            Integer status = data.status;
            // Unread notifications (status other than 1) get a bold title
            if (status != null && status.intValue() == 1) {
                ((VectorSupportTextView) itemView.findViewById(ViewIds.tvTitle)).setTypeface(null, 0);
            } else {
                ((VectorSupportTextView) itemView.findViewById(ViewIds.tvTitle)).setTypeface(((VectorSupportTextView) itemView.findViewById(ViewIds.tvTitle)).getTypeface(), 1);
            }
        }
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder<Notification> createViewHolder(View v, int viewType) {
        return new ViewHolder(v);
    }

    @Override
    public void bindViewHolder(BaseRecyclerAdapter.BaseViewHolder<Notification> holder, int position) {
        Notification item = (Notification) this.items.get(position);
        holder.bind(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is read when the tap happens, not captured from bindViewHolder's
                // argument, so a row that moved after binding still reports the item it now shows.
                int adapterPosition = holder.getAdapterPosition();
                // -1: the holder is no longer bound to a position
                if (adapterPosition == -1) {
                    return;
                }
                NotificationAdapter adapter = NotificationAdapter.this;
                ItemAdapter.ItemClickListener<Notification> listener = adapter.listener;
                if (listener != null) {
                    w.a(listener, adapterPosition, adapter.getItem(adapterPosition), 0, 4, null);
                }
            }
        });
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.item_notification;
    }
}
