/*
 * Runs the main screen: eight list pages in a swipe-locked ViewPager, tab layouts that pick the
 * page, a toolbar of menu buttons, a category list and two policy links. onCreate wires the views,
 * then registers observers on MainViewModel for categories, session loss, unread count and
 * notification count before asking it to refresh the token and fetch categories. selectTab moves
 * the pager and swaps tab icons. onBackPressed pops fragments, or on an empty back stack needs two
 * presses within 1.5 seconds to exit. All view lookups go through findCachedViewById, which
 * memoizes findViewById results.
 */
package com.ai.voa.ui.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.api.request.CourseRequest;
import app.ui.base.BaseActivity;
import app.list.widget.BaseFragmentPagerAdapter;
import app.prefs.PreferenceStore;
import app.account.info.AccountInfoFragment;
import app.course.list.CategoryAdapter;
import app.course.home.CourseTabFragment;
import app.exam.list.ExamListFragment;
import app.course.list2.HomeListFragment;
import app.library.LibraryListFragment;
import app.live.list.LiveStreamListFragment;
import app.ui.main.CategoryItemClickListener;
import app.ui.main.FcmTokenCompleteListener;
import app.ui.main.MainViewModel;
import app.post.PostListFragment;
import app.seminar.list.SeminarListFragment;
import app.thematic.ThematicListFragment;

import com.ai.voa.R;
import com.ai.voa.ui.login.LoginActivity;
import com.ai.voa.widget.AppToolbar;
import com.ai.voa.widget.VectorSupportTextView;
import com.ai.voa.widget.ViewPagerNonSwipe;
import com.google.firebase.iid.FirebaseInstanceId;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.MainClickListener;
import unnamed.MainMenuClickLambda;

public final class MainActivity extends BaseActivity {

    /**
     * Assigned in onCreate from getViewModel; onCreate and onResume both check it and throw
     * UninitializedPropertyAccessException if it is still null.
     */
    public MainViewModel viewModel;

    /**
     * Built once in onCreate from the support FragmentManager and set on the pager; the page
     * indices selectTab passes to setCurrentItem depend on its getItem order.
     */
    public MainPagerAdapter pagerAdapter;

    /**
     * Created with the activity so it can be attached to rv_categories in onCreate; the categories
     * observer fills it and a CategoryItemClickListener is set as its listener.
     */
    public CategoryAdapter categoryAdapter = new CategoryAdapter();

    /**
     * Holds the latest non-null unread count, written by the kind-0 ValueObserver.
     */
    public int badgeCount;
    /**
     * Back-press state for an empty back stack: 1 means no press is pending and 2 means the next
     * press exits; resetBackPress returns it to 1.
     */
    public int backPressCount = 1;
    /**
     * Lazy map from view id to looked-up view, created on the first findCachedViewById call.
     */
    public HashMap viewCache;

    /**
     * Takes the tapped tab layout. It first restores the inactive icon on every tab except the
     * tapped one, then leaves an AccountInfoFragment if one fills frame_main_content, then selects
     * the matching pager page and sets the active icon. For example, tapping view_exam_layout
     * resets the other seven icons, selects page 4 and shows ic_exam_active.
     */
    public final void selectTab(View viewID) {
        if (viewID.getId() != R.id.view_home_layout) ((ImageView) findCachedViewById(ViewIds.iv_home)).setImageDrawable(getResources().getDrawable(R.drawable.ic_home));
        if (viewID.getId() != R.id.view_live_layout) ((ImageView) findCachedViewById(ViewIds.iv_live)).setImageDrawable(getResources().getDrawable(R.drawable.ic_live));
        if (viewID.getId() != R.id.view_course_layout) ((ImageView) findCachedViewById(ViewIds.iv_course)).setImageDrawable(getResources().getDrawable(R.drawable.ic_course));
        if (viewID.getId() != R.id.view_thematic_layout) ((ImageView) findCachedViewById(ViewIds.iv_thematic)).setImageDrawable(getResources().getDrawable(R.drawable.ic_thematic));
        if (viewID.getId() != R.id.view_seminor_layout) ((ImageView) findCachedViewById(ViewIds.iv_seminor)).setImageDrawable(getResources().getDrawable(R.drawable.ic_seminor));
        if (viewID.getId() != R.id.view_exam_layout) ((ImageView) findCachedViewById(ViewIds.iv_exam)).setImageDrawable(getResources().getDrawable(R.drawable.ic_exam));
        if (viewID.getId() != R.id.view_post_layout) ((ImageView) findCachedViewById(ViewIds.iv_post)).setImageDrawable(getResources().getDrawable(R.drawable.ic_post));

        if (viewID.getId() != R.id.view_document_layout)
            ((ImageView) findCachedViewById(ViewIds.iv_document)).setImageDrawable(getResources().getDrawable(R.drawable.ic_document));
        // Popping only when AccountInfoFragment is the current content lets a tab tap close the
        // account screen; a failure in the lookup or pop is logged and the tab switch still goes
        // ahead.
        try {
            if ((getSupportFragmentManager().findFragmentById(R.id.frame_main_content) instanceof AccountInfoFragment)) {
                getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            Log.e("MainActivity", e.toString());
        }

        // Page indices follow MainPagerAdapter.getItem: 0 home, 1 live, 2 course, 3 thematic, 4
        // exam, 5 library for the document tab, 6 post and 7 seminar.
        switch (viewID.getId()) {
            case R.id.view_course_layout: {
                ViewPagerNonSwipe viewPager = (ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                viewPager.setCurrentItem(2);
                ((ImageView) findCachedViewById(ViewIds.iv_course)).setImageDrawable(getResources().getDrawable(R.drawable.ic_course_active));
                break;
            }
            case R.id.view_live_layout: {
                ViewPagerNonSwipe viewPager = (ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                viewPager.setCurrentItem(1);
                ((ImageView) findCachedViewById(ViewIds.iv_live)).setImageDrawable(getResources().getDrawable(R.drawable.ic_live_active));
                break;
            }
            case R.id.view_home_layout: {
                ViewPagerNonSwipe viewPager = (ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                viewPager.setCurrentItem(0);
                // Only the home tab forces its icon visible, and its early return skips hiding
                // constrainChallenges.
                ImageView homeIcon = (ImageView) findCachedViewById(ViewIds.iv_home);
                Intrinsics.checkExpressionValueIsNotNull(homeIcon, "iv_home");
                homeIcon.setVisibility(View.VISIBLE);
                ((ImageView) findCachedViewById(ViewIds.iv_home)).setImageDrawable(getResources().getDrawable(R.drawable.ic_home_active));
                // The home tab keeps the challenges panel as it is
                return;
            }
            case R.id.view_thematic_layout: {
                ViewPagerNonSwipe viewPager = (ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                viewPager.setCurrentItem(3);
                ((ImageView) findCachedViewById(ViewIds.iv_thematic)).setImageDrawable(getResources().getDrawable(R.drawable.ic_thematic_active));
                break;
            }
            case R.id.view_seminor_layout: {
                ViewPagerNonSwipe viewPager = (ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                viewPager.setCurrentItem(7);
                ((ImageView) findCachedViewById(ViewIds.iv_seminor)).setImageDrawable(getResources().getDrawable(R.drawable.ic_seminor_active));
                break;
            }
            case R.id.view_exam_layout: {
                ViewPagerNonSwipe viewPager = (ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                viewPager.setCurrentItem(4);
                ((ImageView) findCachedViewById(ViewIds.iv_exam)).setImageDrawable(getResources().getDrawable(R.drawable.ic_exam_active));
                break;
            }

            case R.id.view_document_layout: {
                ViewPagerNonSwipe viewPager = (ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                viewPager.setCurrentItem(5);
                ((ImageView) findCachedViewById(ViewIds.iv_document)).setImageDrawable(getResources().getDrawable(R.drawable.ic_document_active));
                break;
            }
            case R.id.view_post_layout: {
                ViewPagerNonSwipe viewPager = (ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager);
                Intrinsics.checkExpressionValueIsNotNull(viewPager, "viewPager");
                viewPager.setCurrentItem(6);
                ((ImageView) findCachedViewById(ViewIds.iv_post)).setImageDrawable(getResources().getDrawable(R.drawable.ic_post_active));
                break;
            }
            // An id that matches no tab returns here without moving the pager; by this point the
            // loop of icon resets has already set every tab icon to its inactive drawable.
            default:
                return;
        }
        // Reached by every known tab except home, so switching away from home hides
        // constrainChallenges; selectTab never makes it visible again.
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(ViewIds.constrainChallenges);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "constrainChallenges");
        constraintLayout.setVisibility(View.GONE);
    }
    /**
     * Posted 1500 ms after a first back press; it drops backPressCount back to 1 so a late second
     * press starts over instead of exiting.
     */
    public final Runnable resetBackPress = new Runnable() {
        @Override
        public final void run() {
            backPressCount = 1;
        }
    };

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // With an empty back stack, the first press moves backPressCount from 1 to 2, schedules
        // resetBackPress after 1500 ms and shows a toast asking for one more press. A second press
        // before the reset sees 2 and calls AppExit.exit(). Each first press posts its own reset
        // on a new Handler, and earlier posts are not cancelled.
        int size = supportFragmentManager.getBackStackEntryCount();
        if (size == 0) {
            int count = this.backPressCount;
            if (count == 2) {
                AppExit.exit();
                return;
            }
            this.backPressCount = count + 1;
            new Handler().postDelayed(resetBackPress, 1500);
            Toast.makeText(this, "Ấn back một lần nữa để thoát ứng dụng !", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // A non-empty back stack sends the press to popBackStack(), and it never counts toward exit.
            getSupportFragmentManager().popBackStack();
        }

    }
    /**
     * The layout must be set before any findCachedViewById call, since every lookup searches it.
     * The setup then runs inside nested null checks on pagerAdapter and viewModel, and each else
     * branch throws.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // FLAG_FULLSCREEN hides the status bar. The toolbar calls that follow set the title colour
        // and five button icons, give each button its own MainMenuClickLambda with indices 0 to 4
        // (left, left2, right2, right, right3), and then call setSwipeLocked(true) on the pager.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setButtonsVisible(true);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonIcon(R.drawable.ic_baseline_menu_24);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeft2Button(R.drawable.ic_my_learning, 0);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setRightButton(R.drawable.ic_baseline_person_pin_24, 0);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setRight2ButtonRes(R.drawable.ic_baseline_search_24);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setRight3Button(R.drawable.ic_baseline_notifications_24, 0);
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeftButtonClickListener(new MainMenuClickLambda(0, this));
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setLeft2ButtonClickListener(new MainMenuClickLambda(1, this));
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setRight2ButtonClickListener(new MainMenuClickLambda(2, this));
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setRightButtonClickListener(new MainMenuClickLambda(3, this));
        ((AppToolbar) findCachedViewById(ViewIds.toolbar)).setRight3ButtonClickListener(new MainMenuClickLambda(4, this));
        ((ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager)).setSwipeLocked(true);
        ViewPagerNonSwipe mainViewpager = (ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(mainViewpager, "viewPager");
        // The pager keeps pages within eight positions of the current one. With eight pages no
        // page is more than seven positions away, so once a page is built it is never destroyed
        // when tabs switch.
        mainViewpager.setOffscreenPageLimit(8);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // The adapter has to exist before setAdapter; the final else branch throws for a null
        // pagerAdapter.
        this.pagerAdapter = new MainPagerAdapter(supportFragmentManager);
        ViewPagerNonSwipe viewPagerNonSwipe = (ViewPagerNonSwipe) findCachedViewById(ViewIds.viewPager);
        Intrinsics.checkExpressionValueIsNotNull(viewPagerNonSwipe, "viewPager");
        MainPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            // Each of the eight tab layouts then gets a MainClickListener carrying its own index
            // from 0 to 7 and this activity.
            viewPagerNonSwipe.setAdapter(pagerAdapter);
            ((ConstraintLayout) findCachedViewById(ViewIds.view_home_layout)).setOnClickListener(new MainClickListener(0, this));
            ((ConstraintLayout) findCachedViewById(ViewIds.view_live_layout)).setOnClickListener(new MainClickListener(1, this));
            ((ConstraintLayout) findCachedViewById(ViewIds.view_course_layout)).setOnClickListener(new MainClickListener(2, this));
            ((ConstraintLayout) findCachedViewById(ViewIds.view_thematic_layout)).setOnClickListener(new MainClickListener(3, this));
            ((ConstraintLayout) findCachedViewById(ViewIds.view_seminor_layout)).setOnClickListener(new MainClickListener(4, this));
            ((ConstraintLayout) findCachedViewById(ViewIds.view_exam_layout)).setOnClickListener(new MainClickListener(5, this));
            ((ConstraintLayout) findCachedViewById(ViewIds.view_post_layout)).setOnClickListener(new MainClickListener(6, this));
            ((ConstraintLayout) findCachedViewById(ViewIds.view_document_layout)).setOnClickListener(new MainClickListener(7, this));
            // The category list uses a vertical LinearLayoutManager with auto-measure, a fixed
            // size and nested scrolling. Its item clicks are handled by a listener set on the
            // adapter, not on the RecyclerView.
            RecyclerView recycleVview = (RecyclerView) findCachedViewById(ViewIds.rv_categories);
            Intrinsics.checkExpressionValueIsNotNull(recycleVview, "rv_categories");
            recycleVview.setAdapter(this.categoryAdapter);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.rv_categories);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rv_categories");
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setAutoMeasureEnabled(true);
            ((RecyclerView) findCachedViewById(ViewIds.rv_categories)).setHasFixedSize(true);
            RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(ViewIds.rv_categories);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rv_categories");
            recyclerView2.setNestedScrollingEnabled(true);
            this.categoryAdapter.listener = new CategoryItemClickListener(this);
            VectorSupportTextView view_info_version = (VectorSupportTextView) findCachedViewById(ViewIds.view_info_version);
            Intrinsics.checkExpressionValueIsNotNull(view_info_version, "view_info_version");
            // The version label is a fixed string set here, not read from the installed package.
            view_info_version.setText("Phiên bản: 1.0.4");
            // Every later step sits inside a chain of checks on viewModel. If getViewModel
            // returned null, the outermost else would throw and no observer would be registered.
            this.viewModel = getViewModel(MainViewModel.class);
            MainViewModel mainViewModel = this.viewModel;
            if (mainViewModel != null) {
                // A null list emission is ignored; a non-null one replaces all of the adapter's
                // items.
                mainViewModel.getCategories().observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        List list = (List) o;
                        if (list != null) {
                            MainActivity.this.categoryAdapter.replaceItems(list);
                        }
                    }
                });
                MainViewModel mainViewModel2 = this.viewModel;
                if (mainViewModel2 != null) {
                    // Session expired: clear the stored account and go back to login
                    mainViewModel2.getLoginStatus().observe(this, new Observer() {
                        @Override
                        public void onChanged(Object o) {
                            // Any emission starts the logout, whatever value it carries. A toast
                            // appears, seven stored account keys are removed, and LoginActivity
                            // opens.
                            Toast.makeText(MainActivity.this,
                                    "Phiên làm việc đã hết, vui lòng đăng nhập lại.",
                                    Toast.LENGTH_SHORT).show();
                            // PreferenceStore.prefs must be initialised before this observer
                            // fires; if it is null, the observer throws before any key is removed.
                            SharedPreferences pref = PreferenceStore.prefs;
                            if (pref == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pref");
                                throw null;
                            }
                            SharedPreferences.Editor editor = pref.edit();
                            editor.remove("access_token");
                            editor.remove("user_avatar");
                            editor.remove("user_id");
                            editor.remove("user_phone");
                            editor.remove("user_name");
                            editor.remove("user_device");
                            editor.remove("skip_update");
                            // apply() updates the in-memory preferences at once and writes to disk
                            // asynchronously, so the keys are already gone when LoginActivity
                            // starts.
                            editor.apply();
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK clears the current task, this
                            // activity included, before LoginActivity starts, so Back cannot
                            // return to the main screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            MainActivity.this.startActivity(intent);
                        }
                    });
                    MainViewModel mainViewModel3 = this.viewModel;
                    if (mainViewModel3 != null) {
                        // Kind 0 copies each unread count into badgeCount; the kind-1 observer
                        // below pushes the notification count onto the toolbar's right3 button.
                        mainViewModel3.getUnreadCount().observe(this, new ValueObserver(0, this));
                        MainViewModel mainViewModel4 = this.viewModel;
                        if (mainViewModel4 != null) {
                            mainViewModel4.getNotificationCount().observe(this, new ValueObserver(1, this));
                            MainViewModel mainViewModel5 = this.viewModel;
                            if (mainViewModel5 != null) {
                                // refreshToken and fetchCategories run only after all four
                                // observers are registered. fetchCategories receives a freshly
                                // built CourseRequest with no fields set here.
                                mainViewModel5.refreshToken();
                                CourseRequest courseRequest = new CourseRequest();
                                MainViewModel mainViewModel6 = this.viewModel;
                                if (mainViewModel6 != null) {
                                    mainViewModel6.fetchCategories(courseRequest);
                                    // The Firebase instance-id task reports its completion to
                                    // FcmTokenCompleteListener; this method does not read the
                                    // result itself.
                                    FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
                                    Intrinsics.checkExpressionValueIsNotNull(firebaseInstanceId, "FirebaseInstanceId.getInstance()");
                                    (firebaseInstanceId.getInstanceId()).addOnCompleteListener(new FcmTokenCompleteListener(this));

                                    ((VectorSupportTextView) findCachedViewById(ViewIds.tvPolicy)).setOnClickListener(PolicyTermsClickListener.privacyPolicy);
                                    ((VectorSupportTextView) findCachedViewById(ViewIds.tvTerms)).setOnClickListener(PolicyTermsClickListener.termsOfUse);
                                    // Normal completion returns here, after the policy and terms
                                    // links get their shared PolicyTermsClickListener instances.
                                    // The throws that follow are the else branches of the
                                    // viewModel checks, innermost first.
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
    }


    /**
     * Static entry point that forwards a tapped view to selectTab.
     */
    public static final void handleTabClick(MainActivity mainActivity, View view) {
        mainActivity.selectTab(view);
    }
    /**
     * Returns the view for viewId: the first call searches the layout and later calls are served
     * from viewCache. A miss is stored as null, and because map.get then returns null again, an id
     * absent from the layout is searched on every call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view;
        HashMap map = this.viewCache;
        if (map.get(viewId) == null) {
            view = findViewById(viewId);
            map.put(viewId, view);
        } else {
            view = (View) map.get(viewId);
        }
        return view;
    }

    /**
     * Asks for a fresh notification count on every resume; the kind-1 ValueObserver shows that
     * LiveData on the toolbar. viewModel is set in onCreate, which runs before the first onResume,
     * so the check passes after a normal start.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainViewModel mainViewModel = this.viewModel;
        if (mainViewModel != null) {
            mainViewModel.fetchNotificationCount();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Supplies the pager's fragments by position; selectTab's page numbers must match this
     * ordering.
     */
    public final class MainPagerAdapter extends BaseFragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm, 8);
            if (fm == null) {
                Intrinsics.checkNotNullParameter(null, "fm");
                throw null;
            }
        }
        /**
         * Each call builds a new fragment. Positions 0 to 7 map to the eight list screens, and any
         * other position gets an empty Fragment; for example, page 4 from the exam tab gives
         * ExamListFragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new HomeListFragment();
            }
            if (position == 1) {
                return new LiveStreamListFragment();
            }
            if (position == 2) {
                return new CourseTabFragment();
            }
            switch (position) {
                case 3:
                    return new ThematicListFragment();
                case 4:
                    return new ExamListFragment();
                case 5:
                    return new LibraryListFragment();
                case 6:
                    return new PostListFragment();
                case 7:
                    return new SeminarListFragment();
            }
            return new Fragment();
        }
    }

}
