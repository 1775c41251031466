package app.stats.ui;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Finishes the hosting activity when the toolbar's left button is clicked. */
public final class BackButtonListener extends Lambda implements Function1 {
  public final SingleContentFragment fragment;

  @Override
  public Object invoke(Object o) {
    // A null view throws. Without an activity, the click does nothing and a result is still
    // returned.
    if ((View) o == null) {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    } else {
      Activity activity = this.fragment.getActivity();
      if (activity != null) {
        activity.finish();
      }

      return Unit.INSTANCE;
    }
  }

  /**
   * The listener keeps the fragment so it can reach the activity at click time, not at creation.
   */
  public BackButtonListener(SingleContentFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
