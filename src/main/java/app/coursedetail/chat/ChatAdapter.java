/*
 * Binds chat messages into item_student_chat rows with the same ItemAdapter pattern as the comment
 * list. It uses one holder type, and each bind re-attaches a row click that passes the current
 * position and item to the adapter listener.
 */
package app.coursedetail.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.ChatMessage;
import app.base.list.ItemAdapter;

import com.ai.voa.R;

import i.v.w;

import org.jetbrains.annotations.NotNull;

public final class ChatAdapter extends ItemAdapter<ChatMessage> {
    @Override
    public @NotNull
    BaseViewHolder<ChatMessage> createViewHolder(View v, int viewType) {
        return new ChatViewHolder(v);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_student_chat;
    }

    @Override
    public void bindViewHolder(@NotNull BaseViewHolder<ChatMessage> holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is looked up at click time so it follows inserts and removals. A
            // NO_POSITION holder is detached from the data, and the click is ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                w.a(listener, index, getItem(index), 0, 4, null);
            }
        });
    }

    public final class ChatViewHolder extends BaseViewHolder<ChatMessage> {

        public ChatViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(@NotNull ChatMessage data) {
            // No item fields are bound.
        }
    }
}
