/*
 * Binds live-stream ContentItem rows into a recycled layout: it fills two text fields, hides the
 * time label, and loads the avatar and thumbnail images with Glide. Each bound row gets its own
 * click listener. That listener reads the holder's position when the click happens and passes that
 * position and the item there to the adapter's listener, if one is set.
 */
package app.live.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.api.model.ContentItem;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportTextView;

import i.v.w;

public final class LiveStreamAdapter extends ItemAdapter<ContentItem> {

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_live_stream;
    }

    @Override
    public BaseViewHolder<ContentItem> createViewHolder(View v, int viewType) {
        return new LiveStreamViewHolder(v);
    }

    @Override
    public void bindViewHolder(final BaseViewHolder<ContentItem> holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is read at click time rather than taken from bind, so it stays
                // right after rows move. -1 means the holder is no longer in the adapter, and the
                // click is dropped.
                int pos = holder.getAdapterPosition();
                if (pos == -1) {
                    return;
                }
                LiveStreamAdapter adapter = LiveStreamAdapter.this;
                ItemAdapter.ItemClickListener<ContentItem> listener = adapter.listener;
                // The listener is null until a screen sets one, and until then clicks do nothing.
                if (listener != null) {
                    // Notifies the click listener of the item at this position
                    w.a(listener, pos, adapter.getItem(pos), 0, 4, null);
                }
            }
        });
    }


    /**
     * The holder keeps no view references of its own, so each bind looks its views up again with
     * findViewById.
     */
    public final class LiveStreamViewHolder extends BaseViewHolder<ContentItem> {
        public LiveStreamViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(ContentItem data) {
            View view = this.itemView;
            // A null value empties the text, so a recycled row shows nothing of the item before.
            if (data.getContent() != null) {
                TextView tvContent = (VectorSupportTextView) view.findViewById(ViewIds.tvContent);
                tvContent.setText(w.b(data.getContent()));
            } else {
                ((TextView) view.findViewById(ViewIds.tvContent)).setText("");
            }

            // This uses the same null rule as the content text, so a recycled row never keeps the
            // previous user's name.
            if (data.userName != null) {
                TextView tvUserName = (VectorSupportTextView) view.findViewById(ViewIds.tvUserName);
                tvUserName.setText(w.b(data.userName));
            } else {
                ((TextView) view.findViewById(ViewIds.tvUserName)).setText("");
            }

            TextView tvCommunityTime = (VectorSupportTextView) view.findViewById(ViewIds.tv_community_time);
            // The time label is hidden on every bind, so a live row never shows a time, even in a
            // recycled view.
            tvCommunityTime.setVisibility(View.GONE);

            // The avatar always loads the placeholder drawable itself, not anything from the item,
            // so every row shows the same avatar.
            Glide.with(view).load(Integer.valueOf(R.drawable.avatar_placeholder))
                    .apply(new RequestOptions().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                    .into((ImageView) view.findViewById(ViewIds.ivAvatar));

            RequestManager requestManager = Glide.with(view);
            // String.valueOf turns a null thumbnailUrl into the text "null" instead of passing
            // null to Glide. While the load is pending, or when it fails, the horizontal logo is
            // shown.
            String thumbnailModel = String.valueOf(data.thumbnailUrl);
            RequestBuilder<?> requestBuilder = requestManager.load(thumbnailModel);
            requestBuilder.apply(new RequestOptions().placeholder(R.drawable.ic_logo_horizontal).error(R.drawable.ic_logo_horizontal))
                    .into((ImageView) view.findViewById(ViewIds.ivLiveThumb));
        }
    }
}
