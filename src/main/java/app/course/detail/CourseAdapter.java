/*
 * Adapter for course cards. createViewHolder can resize each card from the screen size read at
 * construction, and bindViewHolder fills the card and forwards taps to the inherited listener with
 * mode 0. A card shows the course image with rounded corners, a placeholder avatar, the name, a
 * fixed creator label, the formatted creation time and the price, and shows the paid marker only
 * for paid courses.
 */
package app.course.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.api.model.Course;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter;
import app.prefs.PreferenceStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportTextView;

import i.v.w;

public final class CourseAdapter extends ItemAdapter<Course> {
    /**
     * Screen height read once in the constructor; it serves as the base for heightRatio.
     */
    public int itemHeight;
    public int itemWidth;
    /**
     * A positive value scales itemHeight to give the card height. 0 or -1 leaves the layout's own
     * height.
     */
    public float heightRatio;
    public float widthRatio;

    /**
     * Example: with widthRatio 0.5 and a screen width of 1080, the card width becomes (int)(1080 ×
     * 0.5) = 540. The default constructor sets both ratios to -1, so both checks fail and the
     * layout size is kept.
     */
    @Override
    public BaseRecyclerAdapter.BaseViewHolder<Course> createViewHolder(View v, int viewType) {
        CourseViewHolder productHolder = new CourseAdapter.CourseViewHolder(v);
        ViewGroup.LayoutParams layoutParams = productHolder.itemView.getLayoutParams();
        if (this.widthRatio > 0.0F) {
            layoutParams.width = (int) ((float) this.itemWidth * this.widthRatio);
        }

        if (this.heightRatio > (float) 0) {
            layoutParams.height = (int) ((float) this.itemHeight * this.heightRatio);
        }

        return productHolder;
    }

    @Override
    public void bindViewHolder(final BaseRecyclerAdapter.BaseViewHolder<Course> holder, final int position) {
        holder.bind(this.items.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The position is read at click time, not the one captured at bind time, because
                // items may have moved since binding.
                final int pos = holder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, meaning the holder is no longer tied to an item,
                // so the tap is dropped.
                if (pos == -1) return;

                final ItemAdapter.ItemClickListener<Course> listener = CourseAdapter.this.listener;

                // Nothing happens when no listener has been set.
                if (listener != null) w.a(listener, pos, CourseAdapter.this.getItem(pos), 0, 4, null);
            }
        });
    }

    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_course;
    }

    /** Cards keeping the item layout's size. */
    public CourseAdapter() {
        this(0.0F, 0.0F, 3);
    }

    // Bits 1 and 2 of defaultsMask replace the matching ratio with -1 (no resizing)
    public CourseAdapter(float widthRatio, float heightRatio, int defaultsMask) {
        // For example, defaultsMask 3 sets both ratios to -1, and defaultsMask 0 keeps both given
        // ratios.
        widthRatio = (defaultsMask & 1) != 0 ? -1.0F : widthRatio;
        heightRatio = (defaultsMask & 2) != 0 ? -1.0F : heightRatio;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        // The screen size is read once at construction, so later changes to the stored values do
        // not affect this adapter.
        this.itemWidth = PreferenceStore.screenWidth;
        this.itemHeight = PreferenceStore.screenHeight;
    }

    public final class CourseViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        @Override
        public void bind(Object data) {
            Course product = (Course) data;
            View itemView = this.itemView;
            Glide.with(itemView.getContext()).load(product.getImage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(16)).placeholder(R.drawable.ic_logo_horizontal).error(R.drawable.ic_logo_horizontal))
                    .into((ImageView) itemView.findViewById(ViewIds.iv_thumb));

            // The avatar is always the local placeholder drawable, cropped to a circle; no
            // per-course image is loaded.
            Glide.with(this.itemView.getContext()).load(Integer.valueOf(R.drawable.avatar_placeholder))
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                    .into((ImageView) itemView.findViewById(ViewIds.ivAvatar));

            TextView textView = (TextView) itemView.findViewById(ViewIds.tvName);
            textView.setText(product.getName());
            textView = (TextView) itemView.findViewById(ViewIds.tvUserCreated);
            textView.setText("Admin");
            textView = (TextView) itemView.findViewById(ViewIds.tvCreateTime);
            String createdAt = product.createdAt;
            // A null creation time leaves the field empty.
            textView.setText(createdAt != null ? w.a(createdAt) : null);
            textView = (VectorSupportTextView) itemView.findViewById(ViewIds.tvLike);
            // Like and student-count views are always hidden on this card.
            textView.setVisibility(View.GONE);
            textView = (VectorSupportTextView) itemView.findViewById(ViewIds.tvCountStudent);
            textView.setVisibility(View.GONE);
            textView = (VectorSupportTextView) itemView.findViewById(ViewIds.tvPrice);
            // The formatted price is shown unless it equals "0 VNĐ" or is empty; in either of
            // those cases the fallback label is shown.
            textView.setText(!"0 VNĐ".equals(w.a(product.price)) && w.a(product.price).length() != 0 ? w.a(product.price) : "Miễn phí");

            // A null or false paid flag hides the marker with INVISIBLE, so it still takes up its
            // space in the layout.
            if (Boolean.TRUE.equals(product.getPaid())) {
                textView = (VectorSupportTextView) itemView.findViewById(ViewIds.tvCreditCard);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView = (VectorSupportTextView) itemView.findViewById(ViewIds.tvCreditCard);
                textView.setVisibility(View.INVISIBLE);
            }

        }

        public CourseViewHolder(View view) {
            super(view);
        }
    }
}
