/*
 * Screen shell that sets up a toolbar and embeds a LessonFragment in its content area. The title
 * starts from the hosting activity's TITLE_EXTRA and is then replaced by each title posted to
 * LearningViewModel, for example when a web lesson is tapped. Toolbar button clicks go to
 * LearningOrientationLambda, built with codes 0, 1 and 2 for the left, right and second right
 * buttons. The fragment's own arguments are passed unchanged to the embedded LessonFragment.
 */
package app.learning.lesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ViewIds;
import app.learning.LearningViewModel;
import app.ui.base.BaseActionBarFragment;
import app.ui.base.SearchAware;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.LearningOrientationLambda;

public final class SingleContentFragment extends BaseActionBarFragment implements SearchAware {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;
    public LearningViewModel viewModel;
    /**
     * Empty until onViewCreated; posted titles go straight to the toolbar and do not update this
     * field.
     */
    public String title = "";

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final SingleContentFragment newInstance(Bundle bundle) {
            if (bundle != null) {
                SingleContentFragment singleContentFragment = new SingleContentFragment();
                singleContentFragment.setArguments(bundle);
                return singleContentFragment;
            }
            Intrinsics.checkNotNullParameter(null, "params");
            throw null;
        }
    }

    @Override
    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // marks the lifecycle callback as handled
        super.onActivityCreated(bundle);
        // Runs after onViewCreated in the fragment lifecycle, so the toolbar exists when the first
        // title arrives.
        this.viewModel = getViewModel(LearningViewModel.class, true);
        LearningViewModel learningViewModel = this.viewModel;
        if (learningViewModel != null) {
            learningViewModel.getTitle().observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    String s = (String) o;
                    // A null title is ignored, keeping the current toolbar text.
                    if (s != null) {
                        ((AppToolbar) SingleContentFragment.this.findCachedView(ViewIds.toolbar)).setCustomTitle(s);
                    }
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("learningViewModel");
            throw null;
        }
    }

    /**
     * Same id cache as LessonFragment: it returns null while there is no view, and stored null
     * results are looked up again.
     */
    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public int getLayoutResId() {
        // The layout must contain toolbar and view_main_content, because onViewCreated looks both
        // up and uses them without null checks.
        return R.layout.fragment_single_content;
    }

    @Override
    public void onDestroyView() {
        // Cleared after super so that a recreated view does not get cached views from the
        // destroyed hierarchy.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            super.onViewCreated(view, bundle);
            // A missing activity, intent or TITLE_EXTRA leaves the title as the empty string.
            Activity i = getActivity();
            String str = "";
            if (i != null) {
                Intent intent = i.getIntent();
                if (intent != null) {
                    String stringExtra = intent.getStringExtra("TITLE_EXTRA");
                    if (stringExtra != null) {
                        str = stringExtra;
                    }
                }
            }
            // The toolbar is then configured: the custom title starts as this intent title, and
            // the second right button gets an icon and a listener but is hidden at the end.
            this.title = str;
            ((AppToolbar) findCachedView(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
            ((AppToolbar) findCachedView(ViewIds.toolbar)).setLeftButtonIcon(R.drawable.ic_left_arrow);
            ((AppToolbar) findCachedView(ViewIds.toolbar)).setCustomTitle(this.title);
            ((AppToolbar) findCachedView(ViewIds.toolbar)).showCustomTitle(true);
            ((AppToolbar) findCachedView(ViewIds.toolbar)).setLeftButtonClickListener(new LearningOrientationLambda(0, this));
            ((AppToolbar) findCachedView(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
            ((AppToolbar) findCachedView(ViewIds.toolbar)).setRightButtonIcon(R.drawable.ic_list_lesson, 0);
            ((AppToolbar) findCachedView(ViewIds.toolbar)).setRight2ButtonRes(R.drawable.ic_baseline_screen_rotation_24);
            ((AppToolbar) findCachedView(ViewIds.toolbar)).setRightButtonClickListener(new LearningOrientationLambda(1, this));
            ((AppToolbar) findCachedView(ViewIds.toolbar)).setRight2ButtonClickListener(new LearningOrientationLambda(2, this));
            ((AppToolbar) findCachedView(ViewIds.toolbar)).showRight2Button(false);
            // The child fragment manager ties LessonFragment's lifecycle to this fragment; replace
            // removes any fragment already in view_main_content, so copies do not pile up when the
            // view is recreated.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            LessonFragment.Companion companion = LessonFragment.Companion;
            Bundle bundle2 = getArguments();
            // Missing arguments become an empty bundle because newInstance throws on null;
            // LessonFragment then reads id 0 and an empty URL.
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            transaction.replace(R.id.view_main_content, companion.newInstance(bundle2), null);
            // commit schedules the transaction, so the child is added after this method returns
            // rather than during it.
            transaction.commit();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }
}
