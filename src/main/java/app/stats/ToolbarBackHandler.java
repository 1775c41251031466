/*
 * Kotlin one-argument function used as the toolbar's left-button listener; it ignores its argument
 * and finishes the host's activity.
 */
package app.stats;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToolbarBackHandler extends Lambda implements Function1 {

        @Override
        public Object invoke(Object view) {
                Activity activity = this.host.getActivity();
                // A host no longer attached to an activity makes this a no-op.
                if (activity != null) {
                        activity.finish();
                }

                return Unit.INSTANCE;
        }

        public ToolbarBackHandler(MyLearningHostFragment host) {
                super(1);
                this.host = host;
        }

        public final MyLearningHostFragment host;
}
