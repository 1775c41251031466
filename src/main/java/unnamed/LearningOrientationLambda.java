/*
 * Runs one toolbar action of a lesson SingleContentFragment per kind, as a Kotlin one-argument
 * callback that receives the clicked view. Each branch needs a non-null view and returns Unit. The
 * branches that need the host activity do nothing when getActivity is null, for example after the
 * fragment is detached.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import app.learning.LearningViewModel;
import app.learning.lesson.SingleContentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Toolbar click handlers of {@link SingleContentFragment}: {@code kind} 0 closes the
 * screen, 1 marks the lesson as finished, 2 toggles between portrait and landscape.
 */
public final class LearningOrientationLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke and is fixed at construction.
     */
    public final int kind;
    /**
     * Cast to SingleContentFragment on every call.
     */
    public final Object target;

    public LearningOrientationLambda(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object o) {
        // A null view passes this cast and reaches checkNotNullParameter, which throws a
        // NullPointerException naming it. The throw null that follows each of those calls is never
        // reached.
        View view = (View) o;
        switch (kind) {
            case 0:
                if (view != null) {
                    Activity activity = ((SingleContentFragment) target).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            case 1:
                if (view != null) {
                    // This reads the fragment's field directly, so it must be assigned before the
                    // button is used.
                    LearningViewModel viewModel = ((SingleContentFragment) target).viewModel;
                    if (viewModel != null) {
                        viewModel.markFinished();
                        return Unit.INSTANCE;
                    }
                    // An unassigned view model raises UninitializedPropertyAccessException naming
                    // learningViewModel rather than a bare null error.
                    Intrinsics.throwUninitializedPropertyAccessException("learningViewModel");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            case 2:
                if (view != null) {
                    Activity activity = ((SingleContentFragment) target).getActivity();
                    Resources resources;
                    Configuration configuration;
                    // Orientation 1 is portrait. Landscape, undefined, or a missing activity,
                    // resources or configuration all fall to the else branch, which asks for
                    // portrait.
                    if (activity != null && (resources = activity.getResources()) != null
                            && (configuration = resources.getConfiguration()) != null
                            && configuration.orientation == 1) {
                        // Portrait: switch to landscape
                        Activity current = ((SingleContentFragment) target).getActivity();
                        if (current != null) {
                            // Requested orientation 0 is landscape and 1 below is portrait. A
                            // phone held upright reports 1, so a click locks landscape, and the
                            // next click sees 2 and locks portrait.
                            current.setRequestedOrientation(0);
                        }
                    } else {
                        Activity current = ((SingleContentFragment) target).getActivity();
                        if (current != null) {
                            current.setRequestedOrientation(1);
                        }
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.checkNotNullParameter(null, "it");
                throw null;
            // Any kind other than 0, 1 or 2 throws a NullPointerException.
            default:
                throw null;
        }
    }
}
