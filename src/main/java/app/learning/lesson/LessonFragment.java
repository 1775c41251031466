/*
 * Fragment that shows a web page together with a list of a course's lessons. onCreate reads the
 * course id and page URL from the arguments; onViewCreated sets up the list and web view and loads
 * that URL; onActivityCreated binds to two view models, filling the list from the course detail
 * and showing the lesson panel whenever the finished flag changes. Taps on list rows go to
 * LessonItemClickListener, which reads findCachedView and learningViewModel back from this
 * fragment. The view lookup cache is emptied in onDestroyView so that a recreated view is not
 * served views from the old one.
 */
package app.learning.lesson;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.api.model.CourseDetail;
import app.api.model.ExamResult;
import app.course.detail.CourseDetailViewModel;
import app.learning.LearningViewModel;
import app.ui.base.BaseFragment;
import app.ui.courselist.LessonAdapter;

import com.ai.voa.R;

import androidx.lifecycle.Observer;
import i.v.w;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LessonFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;
    /**
     * Created with the fragment, so it outlives each view; onViewCreated attaches it to every new
     * RecyclerView.
     */
    public LessonAdapter adapter = new LessonAdapter();
    /**
     * Stays -1 only when there are no arguments; onCreate overwrites it before the load in
     * onActivityCreated uses it.
     */
    public int lessonId = -1;
    public CourseDetailViewModel lessonViewModel;
    public LearningViewModel learningViewModel;
    /**
     * Empty until onCreate; onViewCreated loads this into the web view.
     */
    public String url = "";

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * A null bundle throws; otherwise the bundle becomes the fragment's arguments, which
         * onCreate reads.
         */
        public final LessonFragment newInstance(Bundle bundle) {
            if (bundle != null) {
                LessonFragment lessonFragment = new LessonFragment();
                lessonFragment.setArguments(bundle);
                return lessonFragment;
            }
            Intrinsics.checkNotNullParameter(null, "params");
            throw null;
        }
    }

    @Override
    public void clearViewCache() {
        // The map is created lazily on the first lookup, so before that there is nothing to clear.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onActivityCreated(Bundle bundle) {
        // marks the lifecycle callback as handled
        super.onActivityCreated(bundle);
        // Assigned before any observer is added; LessonItemClickListener reads this field on
        // web-lesson taps and throws if it is still null.
        this.learningViewModel = getViewModel(LearningViewModel.class, true);
        LearningViewModel learningViewModel2 = this.learningViewModel;
        if (learningViewModel2 != null) {
            // Bound to this fragment's lifecycle, so updates stop once the fragment is destroyed.
            learningViewModel2.getFinished().observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    // The Boolean is not inspected: a posted false would also make the panel
                    // visible.
                    Boolean finished = (Boolean) o;
                    ViewGroup group = (ConstraintLayout) LessonFragment.this.findCachedView(ViewIds.constrainLesson);
                    Intrinsics.checkExpressionValueIsNotNull((Object) group, "constrainLesson");
                    group.setVisibility(View.VISIBLE);
                }
            });
            // Course data comes from CourseDetailViewModel, whose course LiveData fills the lesson
            // list.
            this.lessonViewModel = getViewModel(CourseDetailViewModel.class, false);
            CourseDetailViewModel courseDetailViewModel = this.lessonViewModel;
            if (courseDetailViewModel != null) {
                courseDetailViewModel.getCourseLiveData().observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        CourseDetail courseDetail = (CourseDetail) o;
                        // A null detail or a null lesson list leaves the adapter's current items
                        // untouched.
                        if (courseDetail != null) {
                            List<ExamResult> lessons = courseDetail.lessons;
                            if (lessons != null) {
                                LessonFragment.this.adapter.replaceItems(w.a(lessons));
                            }
                        }
                    }
                });
                CourseDetailViewModel courseDetailViewModel2 = this.lessonViewModel;
                if (courseDetailViewModel2 != null) {
                    // Loads with whatever lessonId onCreate read, so this may be -1 or 0.
                    courseDetailViewModel2.loadCourseDetail(this.lessonId);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                // Reached only when getViewModel returned null, as the field is assigned just
                // above.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("learningViewModel");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        String str;
        int i;
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        // Reads the id and URL from the arguments. onCreate must run before onActivityCreated and before
        // the view is created, which use them.
        if (bundle2 != null) {
            // getInt returns 0 for a missing key, so a bundle without id gives 0, while no bundle
            // at all gives -1.
            i = bundle2.getInt("id");
        } else {
            i = -1;
        }
        this.lessonId = i;
        Bundle bundle3 = getArguments();
        // A missing bundle and a missing URL_EXTRA both fall back to the empty string, which
        // onViewCreated still passes to loadUrl.
        if (bundle3 == null || (str = bundle3.getString("URL_EXTRA")) == null) {
            str = "";
        }
        this.url = str;
    }

    /**
     * Caches view lookups by id. It returns null while there is no view. A null lookup is
     * stored, but a null value is never reused, so that lookup repeats.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // Before onCreateView and after onDestroyView there is no view; the call then returns null
        // and leaves the cache unchanged.
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // Passing the container with attachToRoot false gives the root layout params from the
            // parent while the fragment manager does the attaching.
            return layoutInflater.inflate(R.layout.fragment_player_webview, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        // Cleared after super: cached entries belong to the destroyed view hierarchy and would
        // otherwise be returned for the next view.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle bundle) {
        // A null view throws before any setup.
        if (view != null) {
            super.onViewCreated(view, bundle);
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "view.context");
            // rvLesson is looked up several times below; after this first call each lookup is a
            // cache hit.
            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rvLesson);
            Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "rvLesson");
            recyclerView.setAdapter(this.adapter);
            // Vertical and not reversed, so lessons are listed top to bottom in list order.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rvLesson);
            Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView2, "rvLesson");
            recyclerView2.setLayoutManager(layoutManager);
            layoutManager.setItemPrefetchEnabled(true);
            ((RecyclerView) findCachedView(ViewIds.rvLesson)).setHasFixedSize(true);
            RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.rvLesson);
            Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView3, "rvLesson");
            recyclerView3.setNestedScrollingEnabled(true);
            // The listener keeps this fragment and the view's context: the context starts
            // activities, the fragment is used for web lessons.
            this.adapter.listener = new LessonItemClickListener(this, context);
            WebView webView = (WebView) findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull((Object) webView, "view_webview");
            WebSettings settings = webView.getSettings();
            Intrinsics.checkExpressionValueIsNotNull((Object) settings, "view_webview.settings");
            // This fixed user-agent string replaces the WebView default for every request made by
            // this view.
            settings.setUserAgentString("Mozilla/5.0 (Linux; Android 7.0; SM-G925T Build/NRD90M; en-us) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.135 Mobile Safari/537.36 Puffin/6.1.4.16005AP");
            WebView webView2 = (WebView) findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull((Object) webView2, "view_webview");
            WebSettings settings2 = webView2.getSettings();
            Intrinsics.checkExpressionValueIsNotNull((Object) settings2, "view_webview.settings");
            // JavaScript is switched on for the loaded pages.
            settings2.setJavaScriptEnabled(true);
            WebView webView3 = (WebView) findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull((Object) webView3, "view_webview");
            WebSettings settings3 = webView3.getSettings();
            Intrinsics.checkExpressionValueIsNotNull((Object) settings3, "view_webview.settings");
            // Together with overview mode below, pages that declare a wide viewport are laid out
            // at that width and zoomed out to fit the screen.
            settings3.setUseWideViewPort(true);
            WebView webView4 = (WebView) findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull((Object) webView4, "view_webview");
            WebSettings settings4 = webView4.getSettings();
            Intrinsics.checkExpressionValueIsNotNull((Object) settings4, "view_webview.settings");
            settings4.setLoadWithOverviewMode(true);
            WebView webView5 = (WebView) findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull((Object) webView5, "view_webview");
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // the URL to another app.
            webView5.setWebViewClient(new WebViewClient());
            WebView webView6 = (WebView) findCachedView(ViewIds.view_webview);
            Intrinsics.checkExpressionValueIsNotNull((Object) webView6, "view_webview");
            // After this, the web view gets layer type 2 (View.LAYER_TYPE_HARDWARE) and loads url,
            // which may be the empty string from onCreate; the hide button's click handler is set
            // last.
            webView6.setWebChromeClient(new WebChromeClient());
            ((WebView) findCachedView(ViewIds.view_webview)).setLayerType(2, null);
            ((WebView) findCachedView(ViewIds.view_webview)).loadUrl(this.url);
            ((ImageView) findCachedView(ViewIds.ivHide)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // GONE removes the panel from layout as well as from sight; only the finished
                    // observer makes it visible again.
                    ViewGroup group = (ConstraintLayout) LessonFragment.this.findCachedView(ViewIds.constrainLesson);
                    Intrinsics.checkExpressionValueIsNotNull((Object) group, "constrainLesson");
                    group.setVisibility(View.GONE);
                }
            });
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }
}
