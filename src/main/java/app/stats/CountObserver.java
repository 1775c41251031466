/*
 * Writes one count into one label of MyLearningFragment whenever an observed LiveData changes. The
 * index chosen at construction picks both the label view and its fixed text, and the value is
 * appended in parentheses. Each index must therefore match the LiveData it observes in
 * MyLearningFragment.onActivityCreated.
 */
package app.stats;

import androidx.lifecycle.Observer;

import app.ViewIds;

import com.ai.voa.widget.VectorSupportTextView;

public final class CountObserver<T> implements Observer<T> {

        @Override
        public final void onChanged(T t) {
                // The new value must be an Integer or the cast throws; a null value becomes the
                // text "null" through string concatenation. For example, index 0 with value 3 sets
                // tvMyCourse to its label followed by " (3)".
                switch(this.index) {
                        case 0:
                                Integer it = (Integer)t;
                                // getCachedView returns null when the fragment has no view, so
                                // this relies on the observer being bound to the view lifecycle,
                                // which stops deliveries once the view is destroyed.
                                VectorSupportTextView view = (VectorSupportTextView)((MyLearningFragment)this.fragment).getCachedView(ViewIds.tvMyCourse);
                                view.setText((CharSequence)("Khoá đang học (" + it + ')'));
                                return;
                        case 1:
                                it = (Integer)t;
                                view = (VectorSupportTextView)((MyLearningFragment)this.fragment).getCachedView(ViewIds.tvPost);
                                view.setText((CharSequence)("Bài viết đã xem (" + it + ')'));
                                return;
                        case 2:
                                it = (Integer)t;
                                view = (VectorSupportTextView)((MyLearningFragment)this.fragment).getCachedView(ViewIds.tvSeminor);
                                view.setText((CharSequence)("Hội thảo đã dự (" + it + ')'));
                                return;
                        case 3:
                                it = (Integer)t;
                                view = (VectorSupportTextView)((MyLearningFragment)this.fragment).getCachedView(ViewIds.tvDocument);
                                view.setText((CharSequence)("Tài liệu (" + it + ')'));
                                return;
                        case 4:
                                it = (Integer)t;
                                view = (VectorSupportTextView)((MyLearningFragment)this.fragment).getCachedView(ViewIds.tvThematic);
                                view.setText((CharSequence)("Chuyên đề đã xem (" + it + ')'));
                                return;
                        case 5:
                                it = (Integer)t;
                                view = (VectorSupportTextView)((MyLearningFragment)this.fragment).getCachedView(ViewIds.tvLive);
                                view.setText((CharSequence)("Trực tiếp (" + it + ')'));
                                return;
                        case 6:
                                it = (Integer)t;
                                view = (VectorSupportTextView)((MyLearningFragment)this.fragment).getCachedView(ViewIds.tvExam);
                                view.setText((CharSequence)("Đề thi đã xem (" + it + ')'));
                                return;
                        default:
                                // An index other than 0 to 6 throws NullPointerException on the
                                // first change rather than at construction.
                                throw new NullPointerException();
                }
        }

        public CountObserver(int index, Object fragment) {
                this.index = index;
                this.fragment = fragment;
        }

        /**
         * Set once in the constructor; fragment is cast to MyLearningFragment on every change.
         */
        public final int index;
        public final Object fragment;
}
