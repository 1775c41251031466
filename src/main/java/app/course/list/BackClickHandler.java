/*
 * Click handler for the toolbar's left button of CategoryFragment, built as a one-argument Kotlin
 * function; it finishes the activity hosting that fragment.
 */
package app.course.list;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BackClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
  public final CategoryFragment fragment;

  public BackClickHandler(CategoryFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Unit invoke(View v) {
    // getActivity is null once the fragment is detached, and then the click does nothing.
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.finish();
    }
    return Unit.INSTANCE;
  }

}
