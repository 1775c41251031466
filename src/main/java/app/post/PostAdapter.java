/*
 * Recycler adapter that shows Article items as post rows inflated from item_post. createViewHolder
 * wraps each row in a PostViewHolder, and bindViewHolder fills it from items and attaches a click
 * listener that reports the clicked article to the adapter's listener. Every row shows the fixed
 * author name Admin, and the thumbnail image is shown only when the article has a non-empty
 * thumbnail URL.
 */
package app.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.api.model.Article;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import i.v.w;

import kotlin.jvm.internal.Intrinsics;

public final class PostAdapter extends ItemAdapter<Article> {

    /**
     * Looks each child view up by id on every bind rather than keeping references to them.
     */
    public final class PostViewHolder extends BaseViewHolder {

        @Override
        public void bind(Object obj) {
            Article data = (Article) obj;
            if (data == null) {
                Intrinsics.checkNotNullParameter(null, "data");
                throw null;
            } else {
                View itemView = this.itemView;
                TextView tvUserName = (VectorSupportTextView) itemView.findViewById(ViewIds.tvUserName);
                Intrinsics.checkExpressionValueIsNotNull(tvUserName, "tvUserName");
                tvUserName.setText("Admin");

                TextView tvCreateTime = (VectorSupportTextView) itemView.findViewById(ViewIds.tvCreateTime);
                Intrinsics.checkExpressionValueIsNotNull(tvCreateTime, "tvCreateTime");
                String str = data.createTime;
                // createTime goes through w.a only when it is non-null; a null time sets null
                // text.
                tvCreateTime.setText(str != null ? w.a(str) : null);

                // The avatar placeholder stands in while loading and again when the load fails.
                Glide.with(itemView).load(data.avatarUrl).apply(new RequestOptions().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder)).into((ImageView)itemView.findViewById(ViewIds.ivAvatar));
                CharSequence thumbnail = data.getThumbnailUrl();
                // The length test makes an empty URL behave like null, so both hide the thumbnail.
                if (thumbnail != null && ((thumbnail.length() > 0 ? 1:0) == 1)) {
                    ImageView ivThumb = (ImageView)itemView.findViewById(ViewIds.ivThumb);
                    Intrinsics.checkExpressionValueIsNotNull(ivThumb, "ivThumb");
                    // 0 is View.VISIBLE; setting it explicitly matters because a recycled row may
                    // have been hidden by the else branch.
                    ivThumb.setVisibility(0);

                    Glide.with(itemView).load(data.getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_logo_horizontal).error(R.drawable.ic_logo_horizontal)).into((ImageView)itemView.findViewById(ViewIds.ivThumb));
                } else {
                    ImageView ivThumb = (ImageView)itemView.findViewById(ViewIds.ivThumb);
                    // 8 is View.GONE, so the hidden thumbnail takes no space in the row.
                    ivThumb.setVisibility(8);
                }

                TextView tvTitle = (VectorSupportTextView)itemView.findViewById(ViewIds.tvTitle);
                Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
                tvTitle.setText(data.title);

                TextView tvDescription = (VectorSupportTextView)itemView.findViewById(ViewIds.tvDescription);
                Intrinsics.checkExpressionValueIsNotNull(tvDescription, "tvDescription");
                tvDescription.setText(data.description);
            }
        }

        public PostViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(null, "view");
                throw null;
            }
        }
    }

    @Override
    public int getLayoutResId(int viewType) {
        // One layout serves every view type.
        return R.layout.item_post;
    }

    @Override
    public BaseViewHolder<Article> createViewHolder(View view, int viewType) {
        if (view != null) {
            return new PostViewHolder(view);
        }
        Intrinsics.checkNotNullParameter(null, "v");
        throw null;
    }

    @Override
    public void bindViewHolder(BaseViewHolder<Article> viewHolder, int position) {
        if (viewHolder != null) {
            BaseViewHolder<Article> holder = viewHolder;
            // Binds the item at the given position; the click listener below reads the position
            // again at click time.
            viewHolder.bind(items.get(position));
            // A new listener replaces the previous one on each bind, so a recycled row never
            // reports the item it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int adapterPosition = holder.getAdapterPosition();
                    // -1: the holder is no longer bound to an item
                    if (adapterPosition == -1) {
                        return;
                    }
                    PostAdapter adapter = PostAdapter.this;
                    ItemAdapter.ItemClickListener<Article> listener = adapter.listener;
                    if (listener != null) {
                        // The listener is notified only when one is set, and the item is fetched
                        // at the holder's current adapter position rather than the position it was
                        // bound at, so an item that moved since binding is still the one reported.
                        w.a(listener, adapterPosition, adapter.getItem(adapterPosition), 0, 4, null);
                    }
                }
            });
            return;
        }
        Intrinsics.checkNotNullParameter(null, "holder");
        throw null;
    }
}
