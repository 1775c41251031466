/*
 * Hosts one list screen under a styled toolbar, with the screen chosen by an integer "type" in the
 * fragment's arguments. onCreate stores the type. onViewCreated styles the toolbar and sets the
 * title for that type. Unless a child was already restored, it then adds the matching child list
 * fragment, built from the same arguments. Toolbar lookups go through getCachedView, a per-id view
 * cache that onDestroyView empties, and the nested Factory creates instances carrying a given
 * arguments Bundle.
 */
package app.stats.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ViewIds;
import app.course.registration.CourseListFragment;
import app.test.viewed.ExamListFragment;
import app.library.viewed.LibraryListFragment;
import app.live.viewed.ViewedLiveFragment;
import app.ui.post.list.PostListFragment;
import app.ui.seminar.list.SeminarListFragment;
import app.thematic.list.ThematicListFragment;
import app.ui.base.BaseActionBarFragment;
import app.ui.base.SearchAware;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleContentFragment
    extends BaseActionBarFragment
    implements SearchAware {
  /**
   * Shared factory instance; its constructor ignores the null marker argument.
   */
  public static final Factory factory = new Factory(null);
  public HashMap viewCache;
  /**
   * The default 3 applies until onCreate reads the arguments. Values 0 to 6 each select a screen;
   * any other value gets no custom title and an empty child.
   */
  public int contentType = 3;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (view == null) {
      Intrinsics.checkNotNullParameter(null, "view");
      throw null;
    } else {
      super.onViewCreated(view, savedInstanceState);
      ((AppToolbar)this.getCachedView(ViewIds.toolbar)).setTitleColor(R.color.md_white_1000);
      ((AppToolbar)this.getCachedView(ViewIds.toolbar)).setRightButtonVisible(false);
      ((AppToolbar)this.getCachedView(ViewIds.toolbar)).setLeftButtonVisible(true);
      AppToolbar toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
      toolbar.setLeftButtonIcon(R.drawable.ic_left_arrow);
      ((AppToolbar)this.getCachedView(ViewIds.toolbar)).setBackgroundToolbarDrawable(R.color.colorPrimaryDark);
      ((AppToolbar)this.getCachedView(ViewIds.toolbar))
          .setLeftButtonClickListener(new BackButtonListener(this));
      // Each type maps to a fixed title string, and a type outside 0 to 6 matches no case, leaving
      // the toolbar's existing title. The title is set before the restore check below, so a
      // recreated view still receives it.
      switch(this.contentType) {
        case 0:
          toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
          toolbar.setCustomTitle("Trực tiếp đã tham gia");
          break;
        case 1:
          toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
          toolbar.setCustomTitle("Danh sách khoá đang học");
          break;
        case 2:
          toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
          toolbar.setCustomTitle("Chuyên đề đã xem");
          break;
        case 3:
          toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
          toolbar.setCustomTitle("Bài thi đã xem");
          break;
        case 4:
          toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
          toolbar.setCustomTitle("Tài liệu đã xem");
          break;
        case 5:
          toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
          toolbar.setCustomTitle("Bài viết đã xem");
          break;
        case 6:
          toolbar = (AppToolbar)this.getCachedView(ViewIds.toolbar);
          toolbar.setCustomTitle("Hội thảo đã dự");
      }

      if (hasRestoredChild()) {
        return; // the child the manager restored with the view is kept
      }
      // A child is added only when none was restored. For example, type 4 builds a
      // LibraryListFragment from the arguments, while type 9 falls through to the default and adds
      // an empty Fragment.
      FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
      Fragment fragmentToDisplay;
      Bundle args;
      switch(this.contentType) {
        case 0:
          ViewedLiveFragment.Companion liveFactory = ViewedLiveFragment.FACTORY;
          // The arguments Bundle is passed to the child unchanged. A new empty Bundle is used only
          // when the arguments are null.
          args = this.getArguments();
          if (args == null) {
            args = new Bundle();
          }

          fragmentToDisplay = liveFactory.newInstance(args);
          break;
        case 1:
          CourseListFragment.Companion courseFactory = CourseListFragment.Companion;
          args = this.getArguments();
          if (args == null) {
            args = new Bundle();
          }

          fragmentToDisplay = courseFactory.newInstance(args);
          break;
        case 2:
          ThematicListFragment.Companion thematicFactory = ThematicListFragment.Companion;
          args = this.getArguments();
          if (args == null) {
            args = new Bundle();
          }

          fragmentToDisplay = thematicFactory.newInstance(args);
          break;
        case 3:
          ExamListFragment.Companion examFactory = ExamListFragment.Companion;
          args = this.getArguments();
          if (args == null) {
            args = new Bundle();
          }

          fragmentToDisplay = examFactory.newInstance(args);
          break;
        case 4:
          LibraryListFragment.Companion libraryFactory = LibraryListFragment.Companion;
          args = this.getArguments();
          if (args == null) {
            args = new Bundle();
          }

          fragmentToDisplay = libraryFactory.newInstance(args);
          break;
        case 5:
          PostListFragment.Companion postFactory = PostListFragment.Companion;
          args = this.getArguments();
          if (args == null) {
            args = new Bundle();
          }

          fragmentToDisplay = postFactory.newInstance(args);
          break;
        case 6:
          SeminarListFragment.Companion seminarFactory = SeminarListFragment.Companion;
          args = this.getArguments();
          if (args == null) {
            args = new Bundle();
          }

          fragmentToDisplay = seminarFactory.newInstance(args);
          break;
        default:
          fragmentToDisplay = new Fragment();
      }

      // The child goes into view_main_content without a tag. commit schedules the transaction
      // instead of running it immediately.
      transaction.add(R.id.view_main_content, fragmentToDisplay, null);
      transaction.commit();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = this.getArguments();
    // The type is read here so that onViewCreated sees the requested type. No bundle or a missing
    // "type" key gives 3.
    this.contentType = args != null ? args.getInt("type", 3) : 3;
  }

  /**
   * The layout must provide both the ViewIds.toolbar view and view_main_content, because
   * onViewCreated uses both.
   */
  @Override
  public int getLayoutResId() {
    return R.layout.fragment_single_content;
  }

  /** Looks up a view of the fragment's root by id, caching the result. */
  public View getCachedView(int id) {
    // The map is created on first use and is never discarded; onDestroyView only clears it.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // Ids are boxed to Integer keys. A null stored from an earlier findViewById is not treated as
    // a hit, so that id is looked up again on the next call.
    View view = (View)this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      // With no view, nothing is cached and null is returned. Callers that cast the result to
      // AppToolbar then get null.
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the cache once the view is destroyed stops getCachedView from returning views of
    // the old hierarchy after a new view is created.
    this.clearViewCache();
  }

  @Override
  public void clearViewCache() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  public static final class Factory {
    /**
     * A null Bundle throws. Otherwise the Bundle becomes the arguments: onCreate reads their
     * "type" key, and onViewCreated passes them on to the child.
     */
    public final SingleContentFragment newInstance(Bundle params) {
      if (params == null) {
        Intrinsics.checkNotNullParameter(null, "params");
        throw null;
      } else {
        SingleContentFragment fragment = new SingleContentFragment();
        fragment.setArguments(params);
        return fragment;
      }
    }

    /**
     * The marker parameter is not used.
     */
    public Factory(DefaultConstructorMarker marker) {
    }
  }
}
