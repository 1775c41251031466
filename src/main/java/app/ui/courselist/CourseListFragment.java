/*
 * Shows the lessons of one course in a swipe-to-refresh list. onCreate reads the mode flag and
 * course id from the arguments, and onViewCreated wires the list, adapter, click handler and
 * refresh listener. onActivityCreated observes CourseDetailViewModel, so each arriving course
 * detail stores the course and refills the adapter. A pull to refresh asks the view model to load
 * the course again, and a reported error only hides loading.
 */
package app.ui.courselist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;
import app.api.ApiError;
import app.api.model.Course;
import app.api.model.CourseDetail;
import app.api.model.ExamResult;
import app.course.detail.CourseDetailViewModel;
import app.ui.base.BaseFragment;
import app.ui.base.BasePresenter;

import com.ai.voa.R;
import com.ai.voa.widget.GridRecyclerView;

import i.v.w;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

public final class CourseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
        public static final Companion Companion = new Companion();
        
        public CourseDetailViewModel viewModel;
        
        /**
         * Created with the fragment, so it outlives the view and is set on each new RecyclerView
         * in onViewCreated.
         */
        public LessonAdapter adapter = new LessonAdapter();
        /**
         * Read from the "type" argument; when true, CourseItemClickHandler skips the free-course
         * check.
         */
        public boolean showAllCourses;
        
        /**
         * -1 means no course; onRefresh then loads nothing.
         */
        public int courseId = -1;
        
        /**
         * Null until the first course detail arrives; the click handler treats null as not free.
         */
        public Course courseInfo;
        
        @Override
        @SuppressLint("SetTextI18n")
        public void onActivityCreated(@Nullable
        Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);
                this.viewModel = getViewModel(CourseDetailViewModel.class, true);
                BasePresenter presenter = this.viewModel;
                // Observers here are bound to the fragment's own lifecycle, not the view's, so
                // they stay attached across view recreation.
                presenter.getError().observe(this, new Observer<ApiError>() {
                        @Override
                        public void onChanged(ApiError it) {
                                onRequestError();
                        }
                });
                CourseDetailViewModel detailViewModel = this.viewModel;
                detailViewModel.getCourseLiveData().observe(this, new Observer<CourseDetail>() {
                        @Override
                        public void onChanged(CourseDetail detail) {
                                // The course is stored even when lessons are null; a null list
                                // leaves the adapter's current items in place.
                                courseInfo = detail.course;
                                List<ExamResult> list = detail.lessons;
                                if (list != null) {
                                        adapter.replaceItems(w.a(list));
                                }
                        }
                });
        }
        
        @Override
        public void onCreate(@Nullable
        Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                Bundle arguments = getArguments();
                // No arguments or no "type" key both give false, since Bundle.getBoolean defaults
                // to false.
                this.showAllCourses = (arguments != null ? arguments.getBoolean("type") : false);
                Bundle idArguments = getArguments();
                // Only missing arguments give -1; a bundle without an "id" key gives 0 from
                // getInt, which onRefresh treats as a course id.
                this.courseId = (idArguments != null ? idArguments.getInt("id") : -1);
        }
        
        
        @Override
        public View onCreateView(@NotNull
        LayoutInflater inflater, @Nullable
        ViewGroup container, @Nullable
        Bundle savedInstanceState) {
                return inflater.inflate(R.layout.content_swipable_recyclerview, container, false);
        }
        
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void onViewCreated(@NotNull
        View view, @Nullable
        Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                Context context = view.getContext();
                // The cast requires the layout's view_recyclerview to be a GridRecyclerView; later
                // lookups of the same id come from the cache.
                RecyclerView recyclerView = (GridRecyclerView) getCachedView(ViewIds.view_recyclerview);
                recyclerView.setAdapter(this.adapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                RecyclerView recyclerView_1 = (GridRecyclerView) getCachedView(ViewIds.view_recyclerview);
                recyclerView_1.setLayoutManager(linearLayoutManager);
                linearLayoutManager.setItemPrefetchEnabled(true);
                RecyclerView recyclerView_2 = (GridRecyclerView) getCachedView(ViewIds.view_recyclerview);
                // Fixed size lets adapter changes skip re-measuring the RecyclerView itself.
                recyclerView_2.setHasFixedSize(true);
                RecyclerView recyclerView_3 = (GridRecyclerView) getCachedView(ViewIds.view_recyclerview);
                recyclerView_3.setNestedScrollingEnabled(true);
                // A new handler is set on each view creation, holding this view's context for
                // starting activities.
                this.adapter.listener = new CourseItemClickHandler(this, context);
                ((SwipeRefreshLayout) getCachedView(ViewIds.swipe)).setOnRefreshListener(this);
        }
        
        @Override
        public void onDestroyView() {
                super.onDestroyView();
                clearViewCache();
        }
        
        @Override
        public void onRefresh() {
                SwipeRefreshLayout swipe = (SwipeRefreshLayout) getCachedView(ViewIds.swipe);
                // The spinner is stopped at once instead of when the load completes.
                swipe.setRefreshing(false);
                int id = this.courseId;
                if (id == -1)
                        return;
                CourseDetailViewModel it = this.viewModel;
                it.loadCourseDetail(id);
        }

        public HashMap viewCache;

        /** A failed load only ends the loading state; the list keeps what it shows. */
        public void onRequestError() {
                hideLoading();
        }

        @Override
        public void clearViewCache() {
                HashMap hashMap = this.viewCache;
                if (hashMap != null)
                        hashMap.clear();
        }

        /**
         * Unlike the other fragments' lookups, this returns early when there is no root. An id not
         * found still caches null and is searched again on the next call.
         */
        public View getCachedView(int resId) {
                if (this.viewCache == null)
                        this.viewCache = new HashMap();
                View view = (View) this.viewCache.get(resId);
                if (view == null) {
                        view = getView();
                        if (view == null)
                                return null;
                        view = view.findViewById(resId);
                        this.viewCache.put(resId, view);
                }
                return view;
        }
        /**
         * Factory that sets the given bundle as arguments; onCreate reads "type" and "id" from it.
         */
        public static final class Companion {
                public final CourseListFragment newInstance(Bundle bundle) {
                        CourseListFragment examListFragment = new CourseListFragment();
                        examListFragment.setArguments(bundle);
                        return examListFragment;
                }
                
                private Companion() {
                }
        }
}
