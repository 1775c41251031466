/*
 * Binds bulletin board items to a RecyclerView list, choosing one of seven layouts and holders
 * from each item's viewType. getItemViewType reads the type from the item, getLayoutResId and
 * createViewHolder turn it into a layout and a holder, and bindViewHolder fills the holder and
 * routes clicks to the listener inherited from ItemAdapter. The inner holders follow one pattern:
 * they look up views by ViewIds, write titles, dates and descriptions with null fallbacks, show a
 * fixed "Admin" author, and load images with Glide using logo or avatar drawables as placeholder
 * and error images.
 */
package app.course.list2;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.api.model.BulletinBoardItem;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter.BaseViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportTextView;

import i.v.w;

import kotlin.text.StringsKt;

public final class HomeAdapter extends ItemAdapter<BulletinBoardItem> {

    @Override
    public int getLayoutResId(int viewType) {
        // Types 0 and 6 share the live stream layout but get different holders in createViewHolder
        // (LiveStreamHolder and LiveThumbHolder), so both holders must find their views in that
        // one layout. Any type outside 0 to 6 falls to item_course_home.
        switch (viewType) {
            case 0:
            case 6:
                return R.layout.item_live_stream;
            case 1:
                return R.layout.item_course;
            case 2:
                return R.layout.item_thematic;
            case 3:
                return R.layout.item_exam;
            case 4:
                return R.layout.item_library;
            case 5:
                return R.layout.item_post;
            default:
                return R.layout.item_course_home;
        }
    }

    @Override
    public BaseViewHolder<BulletinBoardItem> createViewHolder(View v, final int viewType) {
        BaseViewHolder<BulletinBoardItem> holder;
        // Must stay in step with getLayoutResId, because each holder looks up view ids from the
        // layout chosen there. Unknown types get a CourseHolder, so item_course_home must provide
        // the ids CourseHolder binds, such as iv_thumb, tvPrice and tvLike.
        switch (viewType) {
            case 0:
                holder = new LiveStreamHolder(v);
                break;
            case 1:
                holder = new CourseHolder(v);
                break;
            case 2:
                holder = new ThematicHolder(v);
                break;
            case 3:
                holder = new ExamHolder(v);
                break;
            case 4:
                holder = new LibraryHolder(v);
                break;
            case 5:
                holder = new PostHolder(v);
                break;
            case 6:
                holder = new LiveThumbHolder(v);
                break;
            default:
                holder = new CourseHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A missing viewType counts as 1, so an item whose viewType is null gets item_course and a
        // CourseHolder.
        Integer viewType = items.get(position).viewType;
        return viewType == null ? 1 : viewType;
    }

    @Override
    public void bindViewHolder(final BaseViewHolder<BulletinBoardItem> holder, int position) {
        // Binding runs again each time a holder is reused, so every bind must reset each view it
        // touches, and the new click listener replaces the one set for the previous item.
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The position is read at click time rather than captured in bind, since the row
                // may have moved; -1 is RecyclerView.NO_POSITION, returned when the holder no
                // longer maps to an item, and such clicks are dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == -1) {
                    return;
                }
                HomeAdapter adapter = HomeAdapter.this;
                // The listener is read when the click happens, so one set after binding still
                // receives clicks, and nothing is called while it is null.
                ItemAdapter.ItemClickListener<BulletinBoardItem> listener = adapter.listener;
                if (listener != null) {
                    // notifies the listener, leaving the remaining arguments at their defaults
                    w.a(listener, adapterPosition, adapter.getItem(adapterPosition), 0, 4, null);
                }
            }
        });
    }

    /**
     * Fills a course row: rounded thumbnail, avatar, title, creator, date and price, with the like
     * and student counts hidden.
     */
    public final class CourseHolder extends BaseViewHolder<BulletinBoardItem> {

        public CourseHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BulletinBoardItem data) {
            // RoundedCorners(16) rounds the thumbnail corners with a 16 pixel radius; the
            // horizontal logo shows while loading and when the load fails.
            Glide.with(itemView.getContext())
                .load(data.imageUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(16))
                    .placeholder(R.drawable.ic_logo_horizontal)
                    .error(R.drawable.ic_logo_horizontal))
                .into((ImageView) itemView.findViewById(ViewIds.iv_thumb));
            // The avatar is always the local placeholder drawable, loaded through Glide only so
            // the circle crop is applied.
            Glide.with(itemView.getContext())
                .load(Integer.valueOf(R.drawable.avatar_placeholder))
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                .into((ImageView) itemView.findViewById(ViewIds.ivAvatar));

            TextView textView = (TextView) itemView.findViewById(ViewIds.tvName);
            String title = data.title;
            if (title == null)
                title = "";
            textView.setText(title);

            TextView courseCreatedUser = (TextView) itemView.findViewById(ViewIds.tvUserCreated);
            courseCreatedUser.setText("Admin");

            TextView tvCreateTime = (TextView) itemView.findViewById(ViewIds.tvCreateTime);
            String str = data.createTime;
            // A null createTime clears the text; otherwise the text shown is the result of w.a for
            // the raw value.
            tvCreateTime.setText(str != null ? w.a(str) : null);

            TextView tvLike = (VectorSupportTextView) itemView.findViewById(ViewIds.tvLike);
            // Hidden on every bind, so these counts never appear in course rows.
            tvLike.setVisibility(View.GONE);

            TextView tvCountStudent = (VectorSupportTextView) itemView.findViewById(ViewIds.tvCountStudent);
            tvCountStudent.setVisibility(View.GONE);

            TextView tvPrice = (VectorSupportTextView) itemView.findViewById(ViewIds.tvPrice);
            // w.a(data.price) is evaluated up to three times. When it yields "0 VNĐ" or an empty
            // string the label reads "Miễn phí"; any other result, for example "150.000 VNĐ", is
            // shown unchanged.
            tvPrice.setText("0 VNĐ".equals(w.a(data.price)) || w.a(data.price).length() == 0 ?
                    "Miễn phí" :  w.a(data.price));
        }
    }

    /**
     * Fills the type 6 row in the live stream layout: the title as content text, "Admin" as
     * author, a circle-cropped placeholder avatar, and the item image in ivLiveThumb without
     * rounding.
     */
    public final class LiveThumbHolder extends BaseViewHolder<BulletinBoardItem> {

        public LiveThumbHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BulletinBoardItem data) {
            TextView tvContent = (VectorSupportTextView) itemView.findViewById(ViewIds.tvContent);
            tvContent.setText(data.title);

            TextView tvUserName = (VectorSupportTextView) itemView.findViewById(ViewIds.tvUserName);
            tvUserName.setText("Admin");

            // Glide.with(itemView) ties the request to the lifecycle of the fragment or activity
            // holding the view, unlike the context-based requests in CourseHolder.
            Glide.with(itemView)
                    .load(Integer.valueOf(R.drawable.avatar_placeholder))
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                    .into((ImageView) itemView.findViewById(ViewIds.ivAvatar));

            Glide.with(itemView)
                    .load(data.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_logo_horizontal).
                            error(R.drawable.ic_logo_horizontal))
                    .into((ImageView) itemView.findViewById(ViewIds.ivLiveThumb));
        }
    }

    /**
     * Fills the type 0 row: unlike LiveThumbHolder it shows the description instead of the title
     * and hides the community time view.
     */
    public final class LiveStreamHolder extends BaseViewHolder<BulletinBoardItem> {

        public LiveStreamHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BulletinBoardItem data) {
            TextView tvContent = (VectorSupportTextView) itemView.findViewById(ViewIds.tvContent);
            String desc = data.description;
            // The description passes through w.b into a Spanned, and Kotlin's trim then drops
            // leading and trailing whitespace; a null description, or a null result from w.b,
            // clears the text.
            Spanned spanned = desc != null ? w.b(desc) : null;
            tvContent.setText(spanned != null ? StringsKt.trim(spanned) : null);

            TextView tvUserName = (VectorSupportTextView) itemView.findViewById(ViewIds.tvUserName);
            tvUserName.setText("Admin");

            TextView tvCommunityTime = (VectorSupportTextView) itemView.findViewById(ViewIds.tv_community_time);
            // Hidden on each bind, so this row type never shows a time.
            tvCommunityTime.setVisibility(View.GONE);

            Glide.with(itemView)
                    .load(Integer.valueOf(R.drawable.avatar_placeholder))
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                    .into((ImageView) itemView.findViewById(ViewIds.ivAvatar));

            RequestManager requestManager = Glide.with(itemView);
            // String.valueOf hands Glide the text "null" when imageUrl is null, rather than a null
            // model.
            String imageUrl = String.valueOf(data.imageUrl);
            RequestBuilder request = requestManager.load(imageUrl);
            request.apply(RequestOptions.placeholderOf(R.drawable.ic_logo_horizontal).
                            error(R.drawable.ic_logo_horizontal))
                    .into((ImageView) itemView.findViewById(ViewIds.ivLiveThumb));
        }
    }

    /**
     * Fills a post row: author, date, avatar, an optional thumbnail, title and description.
     */
    public final class PostHolder extends BaseViewHolder<BulletinBoardItem> {

        public PostHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BulletinBoardItem data) {

            TextView tvCourseCreatedUser = (VectorSupportTextView) itemView.findViewById(ViewIds.tvUserName);
            tvCourseCreatedUser.setText("Admin");

            TextView tvCreateTime = (TextView) itemView.findViewById(ViewIds.tvCreateTime);
            String str = data.createTime;
            tvCreateTime.setText(str != null ? w.a(str) : null);


            Glide.with(itemView)
                .load(Integer.valueOf(R.drawable.avatar_placeholder))
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                .into((ImageView) itemView.findViewById(ViewIds.ivAvatar));

            // The thumbnail shows only when imageUrl has text. Visibility is set in both branches
            // because holders are reused: after a post without an image hides ivThumb, the next
            // post with an image must make it visible again.
            if (data.imageUrl == null || data.imageUrl.length() <= 0) {
                ImageView mImageView = (ImageView) itemView.findViewById(ViewIds.ivThumb);
                mImageView.setVisibility(View.GONE);
            } else {
                ImageView mImageView = (ImageView) itemView.findViewById(ViewIds.ivThumb);
                mImageView.setVisibility(View.VISIBLE);
                Glide.with(itemView)
                        .load(data.imageUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_logo_horizontal)
                                .error(R.drawable.ic_logo_horizontal))
                        .into((ImageView) itemView.findViewById(ViewIds.ivThumb));
            }


            TextView tvTitle = (VectorSupportTextView) itemView.findViewById(ViewIds.tvTitle);
            tvTitle.setText(data.title);

            TextView tvDes = (VectorSupportTextView) itemView.findViewById(ViewIds.tvDescription);
            String desc = data.description;

            // Same handling as the live stream row: parsed by w.b, trimmed, and cleared when the
            // description or the parse result is null.
            Spanned spanned = desc != null ? w.b(desc) : null;
            tvDes.setText(spanned != null ? StringsKt.trim(spanned) : null);
        }
    }

    /**
     * Fills an exam row with thumbnail, name and time; unlike the other rows it shows no author or
     * avatar.
     */
    public final class ExamHolder extends BaseViewHolder<BulletinBoardItem> {

        public ExamHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BulletinBoardItem data) {
            RequestManager requestManager = Glide.with(itemView.getContext());
            String imageUrl = String.valueOf(data.imageUrl);
            RequestBuilder request = requestManager.load(imageUrl);
            request.apply(RequestOptions.placeholderOf(R.drawable.ic_logo_horizontal).error(R.drawable.ic_logo_horizontal))
                    .into((ImageView) itemView.findViewById(ViewIds.iv_thumb));


            TextView tvExamName = (TextView) itemView.findViewById(ViewIds.tvName);
            String str = data.title;
            if (str == null)
                str = "";
            tvExamName.setText(str);

            TextView createTime = (TextView) itemView.findViewById(ViewIds.tvTime);
            String t = data.createTime;
            // The assignment inside the condition runs only when createTime is non-null, so the
            // empty fallback covers both a null createTime and a null result from w.a.
            if (t == null || (t = w.a(t)) == null)
                t = "";
            createTime.setText(t);

        }
    }

    /**
     * Fills a library row with title, date and an image placed in ivLiveThumb.
     */
    public final class LibraryHolder extends BaseViewHolder<BulletinBoardItem> {

        public LibraryHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BulletinBoardItem data) {

            TextView tvTitle = (VectorSupportTextView) itemView.findViewById(ViewIds.tvTitle);
            String title = data.title;
            if (title == null)
                title = "";

            tvTitle.setText(title);

            TextView tvCreateTime = (TextView) itemView.findViewById(ViewIds.tvCreateTime);
            String str = data.createTime;
            // Same fallback as the exam row: an empty string when createTime or the result of w.a
            // is null.
            if (str == null || (str = w.a(str)) == null)
                str = "";
            tvCreateTime.setText(str);

            RequestManager requestManager = Glide.with(itemView);
            String imageUrl = String.valueOf(data.imageUrl);
            RequestBuilder request = requestManager.load(imageUrl);
            request.apply(RequestOptions.placeholderOf(R.drawable.ic_logo_horizontal).error(R.drawable.ic_logo_horizontal))
                    .into((ImageView) itemView.findViewById(ViewIds.ivLiveThumb));
        }
    }

    /**
     * Fills a thematic row: title, "Admin" author, trimmed description, avatar, and an image whose
     * URL is a base plus imageUrl.
     */
    public final class ThematicHolder extends BaseViewHolder<BulletinBoardItem> {

        public ThematicHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BulletinBoardItem data) {
            TextView tvThematicName = (VectorSupportTextView) itemView.findViewById(ViewIds.tvTitle);
            String str = data.title;
            if (str == null)
                str = "";
            tvThematicName.setText(str);

            TextView tvUserName = (VectorSupportTextView) itemView.findViewById(ViewIds.tvUserName);
            tvUserName.setText("Admin");

            TextView tvDescription = (VectorSupportTextView) itemView.findViewById(ViewIds.tvDescription);
            String des = data.description;
            Spanned spanned = des != null ? w.b(des) : null;
            tvDescription.setText(spanned != null ? StringsKt.trim(spanned) : null);

            Glide.with(itemView)
                    .load(Integer.valueOf(R.drawable.avatar_placeholder))
                    .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar_placeholder).error(R.drawable.avatar_placeholder))
                    .into((ImageView) itemView.findViewById(ViewIds.ivAvatar));

            // Only this holder treats imageUrl as a path: it is appended to the base read from the
            // voa.image.url system property, or to a built-in default when that property is unset,
            // and the property is read again on every bind.
            Glide.with(itemView)
                    .load(System.getProperty("voa.image.url", "https://learning.example") + data.imageUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_logo_horizontal).
                            error(R.drawable.ic_logo_horizontal))
                    .into((ImageView) itemView.findViewById(ViewIds.ivLiveThumb));

        }
    }
}
