/*
 * Shows Library items in a list, one item_library row each: createViewHolder makes an
 * ItemViewHolder, and bindViewHolder fills it and attaches a click handler that passes the clicked
 * item to the adapter's listener. Each row shows the title, a creation time and an image loaded
 * with Glide, with the logo drawable as both placeholder and error image.
 */
package app.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ViewIds;
import app.api.model.Library;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;

import com.ai.voa.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import i.v.w;

public final class LibraryAdapter extends ItemAdapter<Library> {

    @NonNull
    @Override
    public BaseViewHolder<Library> createViewHolder(@NonNull View v, int viewType) {
        return new ItemViewHolder(v);
    }

    @Override
    public void bindViewHolder(@NonNull final BaseViewHolder<Library> holder, int position) {
        // Binding sets a new click listener each time, so a recycled row's earlier listener is
        // replaced rather than kept alongside.
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the row was bound, because
                // rows can move after binding; -1 means the holder has no adapter position any
                // more, so the click is dropped.
                int position = holder.getAdapterPosition();
                if (position == -1) {
                    return;
                }
                ItemClickListener<Library> listener = LibraryAdapter.this.listener;
                if (listener != null)
                    w.a(listener, position, getItem(position), 0, 4, null);
            }
        });
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_library;
    }

    public final class ItemViewHolder extends BaseViewHolder<Library> {

        public ItemViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void bind(@NonNull Library data) {
            View itemView = this.itemView;

            TextView tvTitle = itemView.findViewById(ViewIds.tvTitle);
            tvTitle.setText(data.title);

            TextView tvCreateTime = itemView.findViewById(ViewIds.tvCreateTime);
            String createTime = data.createTime;
            // An empty string is shown when createTime is null or w.a gives null for it, so a
            // recycled row never keeps the previous row's time.
            if (createTime == null || (createTime = w.a(createTime)) == null) {
                createTime = "";
            }
            tvCreateTime.setText(createTime);

            RequestManager glide = Glide.with(itemView);
            String url = String.valueOf(data.id);
            RequestBuilder<?> loader = glide.load(url);
            loader.apply(new RequestOptions().placeholder(R.drawable.ic_logo_horizontal).error(R.drawable.ic_logo_horizontal))
                    .into(((ImageView) itemView.findViewById(ViewIds.ivLiveThumb)));
        }
    }
}
