/*
 * Course detail screen that renders a course's HTML content in a WebView. onCreate reads the
 * course and notification ids from the arguments. onActivityCreated observes the view model, then
 * starts loading the course, records it and marks the notification as read. When the course
 * arrives its content is loaded as HTML, and once the page finishes, a stylesheet from assets is
 * injected through JavaScript. The register button opens the detail activity, and pull-to-refresh
 * reloads the course.
 */
package app.course.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ViewIds;
import app.api.model.Course;
import app.api.model.CourseDetail;
import app.ui.base.BaseFragment;
import app.ui.base.NotificationReader;

import com.ai.voa.R;
import com.ai.voa.ui.course.detail.CourseDetailActivity;

import i.v.w;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

public final class ProductDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Obtained in onActivityCreated; onRefresh uses it, so a refresh must not come before that.
     */
    public CourseDetailViewModel viewModel;
    /**
     * -1 means no course; loading and refreshing are skipped in that case.
     */
    public int courseId = -1;
    public int notificationId = -1;
    /**
     * Created lazily by findViewById and emptied by clearViewCache.
     */
    public HashMap viewCache;

    /**
     * Caches lookups by id. A null lookup result is stored but looked up again next time. Returns
     * null when the fragment has no view and nothing is cached.
     */
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache.get(id)) == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    /**
     * Shared factory; its private constructor means this is the only instance.
     */
    public static final Factory factory = new Factory();

    public static final class Factory {

        /**
         * The arguments are handed to setArguments(). Later, onCreate(Bundle) reads "id" and
         * "notification_id" from them.
         */
        public final ProductDetailFragment newInstance(Bundle params) {
            ProductDetailFragment fragment = new ProductDetailFragment();
            fragment.setArguments(params);
            return fragment;
        }

        private Factory() {
        }

    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.viewModel = (CourseDetailViewModel) this.obtainViewModel(CourseDetailViewModel.class, true);

        // Any error notification, including null, only hides the loading indicator.
        this.viewModel.getErrorData().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                ProductDetailFragment.this.hideLoading();
            }
        });

        // A null detail or a detail without a course still hides loading but renders nothing.
        this.viewModel.getCourseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                CourseDetail it = (CourseDetail) t;
                ProductDetailFragment.this.hideLoading();
                if (it != null) {
                    Course product = it.course;
                    if (product != null) {
                        bindProduct(ProductDetailFragment.this, product);
                        ProductDetailFragment.this.hideLoading();
                    }
                }
            }
        });

        // Any non-null Boolean, true or false, shows the fixed error message and hides loading.
        this.viewModel.getIntroductionLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                Boolean it = (Boolean) t;
                if (it != null) {
                    it.booleanValue();
                    ProductDetailFragment.this.showMessage("Có lỗi xảy ra, vui lòng thử lại!");
                    ProductDetailFragment.this.hideLoading();
                }

            }
        });

        // Example: arguments without "id" give courseId 0 (Bundle.getInt returns 0 for a missing
        // key), which passes this check and loads course 0. Only null arguments give -1.
        int id;
        if ((id = this.courseId) != -1) {
            this.viewModel.loadCourseDetail(id);

            this.viewModel.recordCourse(this.courseId);

            showLoading();
        }

        // A missing "notification_id" gives 0, which this check skips, as it does -1.
        if ((id = this.notificationId) > 0) {
            NotificationReader reader = this.viewModel;

            reader.markNotificationRead(id);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.courseId = args != null ? args.getInt("id") : -1;
        args = getArguments();
        this.notificationId = args != null ? args.getInt("notification_id") : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_detail, container, false);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the detail screen with "type" set to true, and finishes the host activity only
        // when getActivity() returns one.
        Button registerButton = (Button) this.findViewById(ViewIds.btnRegister);

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = it.getContext();
                Intent paymentIntent = new Intent(context, CourseDetailActivity.class);
                paymentIntent.putExtra("id", ProductDetailFragment.this.courseId);
                paymentIntent.putExtra("type", true);
                it.getContext().startActivity(paymentIntent);
                Activity activity = ProductDetailFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }

            }
        });
        // The cast requires the layout's swipe id to be a SwipeRefreshLayout.
        View swipe = this.findViewById(ViewIds.swipe);

        ((SwipeRefreshLayout) swipe).setOnRefreshListener(this);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public final void loadProductHtml(Course course) {
        // Empty or null content skips loading the page, but the WebView settings below are still applied.
        if (!TextUtils.isEmpty(course.content)) {
            // The first placeholder, the style block, is filled with an empty string; the styling
            // is injected later by injectCss.
            Object[] args = new Object[]{"", w.b(course.content)};
            String html = "<html><head><meta name=\"viewport\"/><style>%s</style></head><body>%s</body></html>";
            // Arrays.copyOf passes a copy of args as the varargs array for the two %s
            // placeholders.
            html = String.format(html, Arrays.copyOf(args, args.length));

            View webView = this.findViewById(ViewIds.view_webview);
            ((WebView) webView).loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "UTF-8", null);
        }

        View webView = this.findViewById(ViewIds.view_webview);
        WebSettings settings = ((WebView) webView).getSettings();
        // JavaScript must be enabled for the javascript: URL in injectCss to run.
        settings.setJavaScriptEnabled(true);
        int sdkInt = Build.VERSION.SDK_INT;
        webView = this.findViewById(ViewIds.view_webview);
        settings = ((WebView) webView).getSettings();
        // Allows a secure page to load some insecure subresources, such as images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView = this.findViewById(ViewIds.view_webview);
        ((WebView) webView).setNestedScrollingEnabled(true);
        webView = this.findViewById(ViewIds.view_webview);
        ((WebView) webView).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ProductDetailFragment.onPageLoaded(ProductDetailFragment.this);
                super.onPageFinished(view, url);
            }
        });
    }

    public final void injectCss() {
        try {
            Resources resources = this.getResources();
            InputStream stream = resources.getAssets().open("WebViewStyle.css");
            // The buffer is sized by available() and filled by a single read call.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks and fits inside the
            // single-quoted JavaScript string.
            String encoded = Base64.encodeToString(buffer, 2);
            View webView = this.findViewById(ViewIds.view_webview);
            // The script decodes the CSS with window.atob and appends it as a style element to the
            // page head.
            String script = "javascript:(function() {" + "var parent = document.getElementsByTagName('head').item(0);" + "var style = document.createElement('style');" + "style.type = 'text/css';" + "style.innerHTML = window.atob('" + encoded + "');" + "parent.appendChild(style)" + "})()";
            ((WebView) webView).loadUrl(script);
        } catch (Exception e) {
            // Any failure, such as a missing asset or a missing WebView, is only logged and leaves
            // the page unstyled.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        // After clearing, each findViewById call looks the view up again from the current view.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, not when the reload finishes, and no loading indicator
        // is shown.
        View swipe = this.findViewById(ViewIds.swipe);
        ((SwipeRefreshLayout) swipe).setRefreshing(false);
        int id;
        // Reloads only the course detail; unlike onActivityCreated, it does not record the course
        // again.
        if ((id = this.courseId) != -1) {
            this.viewModel.loadCourseDetail(id);
        }

    }

    /**
     * Called from the WebView client's onPageFinished.
     */
    public static final void onPageLoaded(ProductDetailFragment fragment) {
        fragment.injectCss();
    }

    /**
     * Called from the course observer with a non-null course.
     */
    public static final void bindProduct(ProductDetailFragment fragment, Course product) {
        fragment.loadProductHtml(product);
    }
}
