package app.seminar.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.api.model.Seminar;
import app.base.list.ItemAdapter;
import app.list.widget.BaseViewHolder;

import b.e.a.t.f;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportTextView;

import i.v.w;

/**
 * Every row uses item_live_stream, whatever the view type.
 */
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
    public void onBindViewHolder(final BaseViewHolder<Seminar> holder, int position) {
        holder.bind(items.get(position));
        // The listener is set again on every bind and replaces the one from the row's previous
        // item, so a recycled row reports its current item.
        holder.b_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int itemPos = holder.c();
                // A click that reports position -1 is dropped, and the listener is never called
                // with it.
                if (itemPos == -1) {
                    return;
                }
                // The item is looked up again when the click happens, not captured at bind time,
                // so the listener gets whatever sits at that position now.
                SeminarListAdapter adapter = SeminarListAdapter.this;
                ItemAdapter.OnItemClickListener<Seminar> listener = adapter.listener;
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
            View itemView = this.b_4;
            TextView tvContent = (VectorSupportTextView) itemView.findViewById(ViewIds.tvContent);
            tvContent.setText(data.getTitle());
            TextView tvUserName = (VectorSupportTextView) itemView.findViewById(ViewIds.tvUserName);
            // The author name is fixed text and no Seminar field feeds it.
            tvUserName.setText("Admin");
            // The avatar loads the placeholder drawable itself, so every row shows the same
            // avatar.
            b.e.a.b_2.a(itemView).a(Integer.valueOf(R.drawable.avatar_placeholder))
                    .a(((f) f.g().b(R.drawable.avatar_placeholder)).a(R.drawable.avatar_placeholder))
                    .a((ImageView) itemView.findViewById(ViewIds.ivAvatar));
            // The thumbnail comes from thumbnailUrl. ic_logo_horizontal is the only other drawable
            // this load is given.
            b.e.a.b_2.b(itemView.getContext()).a(itemView).a(data.thumbnailUrl)
                    .a(((f) new f().b(R.drawable.ic_logo_horizontal)).a(R.drawable.ic_logo_horizontal))
                    .a((ImageView) itemView.findViewById(ViewIds.ivLiveThumb));
        }
    }
}
