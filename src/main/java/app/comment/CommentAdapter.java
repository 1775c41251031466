/*
 * Shows course comments in a RecyclerView. The base ItemAdapter inflates item_comment for every
 * view type, and createViewHolder wraps it in a CommentViewHolder. bindViewHolder fills the row
 * from the item list and wires its click to the adapter listener.
 */
package app.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.api.model.Comment;
import app.base.list.ItemAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.ai.voa.R;

import i.v.w;

import org.jetbrains.annotations.NotNull;

public final class CommentAdapter extends ItemAdapter<Comment> {

    @Override
    public @NotNull
    BaseViewHolder<Comment> createViewHolder(View v, int viewType) {
        return new CommentViewHolder(v);
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_comment;
    }

    @Override
    public void bindViewHolder(@NotNull BaseViewHolder<Comment> holder, int position) {
        holder.bind(items.get(position));
        // The position is read again when the click happens rather than captured at bind time,
        // because rows can move after binding. NO_POSITION means the holder no longer maps to an
        // item, so the click is dropped.
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            // Clicks do nothing while no listener is set on the adapter.
            if (listener != null) {
                w.a(listener, index, getItem(index), 0, 4, null);
            }
        });
    }

    public final class CommentViewHolder extends BaseViewHolder<Comment> {

        public CommentViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(@NotNull Comment data) {
            ((TextView) itemView.findViewById(ViewIds.tvName)).setText(data.name);
            ((TextView) itemView.findViewById(ViewIds.tvCreateTime)).setText(w.a(data.createTime));
            // The avatar is loaded from the fixed placeholder drawable and circle-cropped, with
            // the same drawable shown while loading and on error, so no field of the comment
            // affects it.
            Glide.with(itemView.getContext()).load(Integer.valueOf(R.drawable.avatar_placeholder)).apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder)).into((ImageView) itemView.findViewById(ViewIds.ivAvatar));
            ((TextView) itemView.findViewById(ViewIds.tvContent)).setText(data.content);
        }
    }
}
