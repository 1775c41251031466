// Placeholder for src/main/java/app/lesson/list/LessonListAdapter.java while that file is not in the
// build (build-tools/prepare-android.sh links it only then): the recordings of a seminar by title.
package app.lesson.list;

import android.view.View;
import android.widget.TextView;

import app.ViewIds;
import app.api.model.Recording;
import app.base.list.ItemAdapter;
import app.list.widget.BaseRecyclerAdapter;

import com.ai.voa.R;

public final class LessonListAdapter extends ItemAdapter<Recording> {
    @Override
    public int getLayoutResId(int viewType) {
        return R.layout.item_lesson;
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder<Recording> createViewHolder(View view, int viewType) {
        return new BaseRecyclerAdapter.BaseViewHolder<Recording>(view) {
            @Override
            public void bind(Recording data) {
                ((TextView) itemView.findViewById(ViewIds.tvName)).setText(data.title);
                itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition(), data, 0);
                    }
                });
            }
        };
    }
}
