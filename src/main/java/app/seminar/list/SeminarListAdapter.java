/*
 * Shows Seminar items as item_live_stream rows. Each row has a title, a fixed user name, and an
 * avatar and thumbnail loaded with Glide, and row taps go to the adapter's listener.
 * bindViewHolder binds the item, then installs a click handler that finds the holder's position at
 * tap time.
 */
package app.seminar.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.api.model.Seminar;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportTextView;

import i.v.w;

public final class SeminarListAdapter extends ItemAdapter<Seminar> {
    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_live_stream;
    }

    @Override
    public BaseViewHolder<Seminar> createViewHolder(View v, int viewType) {
        return new SeminarViewHolder(v);
    }

    @Override
    public void bindViewHolder(final BaseViewHolder<Seminar> holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is read when the row is tapped, because rows shift after items are
                // inserted or removed. A value of -1 means the holder no longer has a position, so
                // nothing is sent.
                int itemPos = holder.getAdapterPosition();
                if (itemPos == -1) {
                    return;
                }
                SeminarListAdapter adapter = SeminarListAdapter.this;
                ItemAdapter.ItemClickListener<Seminar> listener = adapter.listener;
                if (listener != null) {
                    w.a(listener, itemPos, adapter.getItem(itemPos), 0, 4, null);
                }
            }
        });
    }

    public final class SeminarViewHolder extends BaseViewHolder<Seminar> {
        public SeminarViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(Seminar data) {
            View itemView = this.itemView;
            TextView tvContent = (VectorSupportTextView) itemView.findViewById(ViewIds.tvContent);
            tvContent.setText(data.getTitle());
            TextView tvUserName = (VectorSupportTextView) itemView.findViewById(ViewIds.tvUserName);
            // Every row shows this same user name, whatever the seminar.
            tvUserName.setText("Admin");
            // The avatar loads the placeholder drawable itself, with that same drawable as
            // placeholder and error image, so it always shows that drawable.
            Glide.with(itemView).load(Integer.valueOf(R.drawable.avatar_placeholder))
                    .apply(new RequestOptions().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                    .into((ImageView) itemView.findViewById(ViewIds.ivAvatar));
            // The seminar's thumbnailUrl is loaded, with the horizontal logo shown while it loads
            // and when the load fails.
            Glide.with(itemView).load(data.thumbnailUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_logo_horizontal).error(R.drawable.ic_logo_horizontal))
                    .into((ImageView) itemView.findViewById(ViewIds.ivLiveThumb));
        }
    }
}
