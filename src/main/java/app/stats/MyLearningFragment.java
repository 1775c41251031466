/*
 * Shows the user's learning statistics: a name, an avatar and seven counts, each count card
 * opening a detailed list. onActivityCreated fetches StatsViewModel, binds one CountObserver per
 * count LiveData plus an observer for the account name, then asks the view model to load each
 * value. onViewCreated loads the avatar and attaches a CategoryClickListener to each card. Both
 * read views through getCachedView, whose id-to-view map is emptied in onDestroyView so a
 * recreated view is never served old views.
 */
package app.stats;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import app.ViewIds;
import app.api.model.AccountInfo;
import app.ui.base.BaseFragment;

import com.ai.voa.R;
import com.ai.voa.widget.VectorSupportTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class MyLearningFragment extends BaseFragment {
        public static final MyLearningFragment.Companion Companion = new MyLearningFragment.Companion();
        /**
         * Null until onActivityCreated assigns it.
         */
        public StatsViewModel viewModel;

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);
                this.viewModel = (StatsViewModel)this.getViewModel(StatsViewModel.class, true);
                // Observers are bound to the view lifecycle owner, so they are removed when the
                // view is destroyed and a new set is attached for the next view. Each index must
                // match the CountObserver case that labels this count.
                this.viewModel.getRegisteredCourseCount().observe(this.getViewLifecycleOwner(), new CountObserver(0, this));
                this.viewModel.getViewedArticleCount().observe(this.getViewLifecycleOwner(), new CountObserver(1, this));
                this.viewModel.getViewedWebinarCount().observe(this.getViewLifecycleOwner(), new CountObserver(2, this));
                this.viewModel.getViewedLessonCount().observe(this.getViewLifecycleOwner(), new CountObserver(3, this));
                this.viewModel.getViewedTopicCount().observe(this.getViewLifecycleOwner(), new CountObserver(4, this));
                this.viewModel.getViewedLiveCount().observe(this.getViewLifecycleOwner(), new CountObserver(5, this));
                this.viewModel.getViewedTestCount().observe(this.getViewLifecycleOwner(), new CountObserver(6, this));
                // A null AccountInfo would throw when name is read.
                this.viewModel.getAccountInfo().observe(this.getViewLifecycleOwner(), new Observer<AccountInfo>() {
                        @Override
                        public final void onChanged(AccountInfo it) {
                                TextView view = (VectorSupportTextView)MyLearningFragment.this.getCachedView(ViewIds.tvName);
                                view.setText((CharSequence)it.name);
                        }
                });
                // Loads run after every observer is attached; results arrive through the LiveData
                // observed above.
                this.viewModel.loadAccountInfo();
                this.viewModel.loadRegisteredCourseCount();
                this.viewModel.loadViewedArticleCount();
                this.viewModel.loadViewedWebinarCount();
                this.viewModel.loadViewedLessonCount();
                this.viewModel.loadViewedTopicCount();
                this.viewModel.loadViewedLiveCount();
                this.viewModel.loadViewedTestCount();
        }

        @Override
        public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
                // attachToRoot is false because the fragment manager adds the returned view to the
                // container itself.
                return inflater.inflate(R.layout.fragment_my_learning, container, false);
        }

        @Override
        @SuppressLint({"SetJavaScriptEnabled"})
        public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                // RoundedCorners takes a radius in pixels, so the avatar's corners are 16 px at
                // any density. The card indices below are CategoryClickListener's cases, not
                // CountObserver's: cvLive is 1 here while tvLive is 5 there. cvThematic is cast to
                // LinearLayout, so the layout must keep that type.
                Glide.with(this).load(Integer.valueOf(R.drawable.ic_avatar)).apply(RequestOptions.bitmapTransform(new RoundedCorners(16))).into((ImageView)this.getCachedView(ViewIds.ivAvatar));
                ((CardView)this.getCachedView(ViewIds.cvMyCourse)).setOnClickListener(new CategoryClickListener(0, this));
                ((CardView)this.getCachedView(ViewIds.cvLive)).setOnClickListener(new CategoryClickListener(1, this));
                ((LinearLayout)this.getCachedView(ViewIds.cvThematic)).setOnClickListener(new CategoryClickListener(2, this));
                ((CardView)this.getCachedView(ViewIds.cvExam)).setOnClickListener(new CategoryClickListener(3, this));
                ((CardView)this.getCachedView(ViewIds.cvPost)).setOnClickListener(new CategoryClickListener(4, this));
                ((CardView)this.getCachedView(ViewIds.cvDocument)).setOnClickListener(new CategoryClickListener(5, this));
                ((CardView)this.getCachedView(ViewIds.cvSeminor)).setOnClickListener(new CategoryClickListener(6, this));
        }

        @Override
        public void onDestroyView() {
                super.onDestroyView();
                this.clearViewCache();
        }

        public HashMap viewCache;

        @Override
        public void clearViewCache() {
                // The map is created lazily on first lookup, so it may still be null here.
                HashMap cache = this.viewCache;
                if (cache != null) {
                        cache.clear();
                }

        }

        /**
         * Returns the cached view for resId, or finds it under the fragment's root and stores it.
         * With no root, before onCreateView or after onDestroyView, it returns null and caches
         * nothing. An id not found stores null, which is searched again on the next call.
         */
        public View getCachedView(int resId) {
                if (this.viewCache == null) {
                        this.viewCache = new HashMap();
                }

                View view = (View)this.viewCache.get(resId);
                View found;
                if (view == null) {
                        View root = this.getView();
                        found = null;
                        if (root != null) {
                                root = root.findViewById(resId);
                                this.viewCache.put(resId, root);
                                found = root;
                        }

                        view = found;
                }

                return view;
        }

        /**
         * Factory that sets the given bundle, null included, as the fragment's arguments.
         */
        public static final class Companion {
                @NotNull
                public final MyLearningFragment newInstance(@Nullable Bundle params) {
                        MyLearningFragment fragment = new MyLearningFragment();
                        fragment.setArguments(params);
                        return fragment;
                }

                private Companion() {
                }
        }
}
