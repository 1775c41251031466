/*
 * Handles taps on lesson rows, choosing an action from the tapped item's type. Video and exam
 * items start another activity with the item's data in extras and then finish the hosting
 * activity; web items load into the fragment's web view and post their title to LearningViewModel,
 * whose title SingleContentFragment shows in its toolbar. Any other type does nothing.
 */
package app.learning.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import app.ViewIds;
import app.api.model.ExamResult;
import app.base.list.ItemAdapter;
import app.learning.LearningViewModel;
import app.util.AppUtils;

import com.ai.voa.ui.exam.ExamActivity;
import com.ai.voa.ui.learning.video.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LessonItemClickListener implements ItemAdapter.ItemClickListener {
    public final LessonFragment fragment;

    public final Context context;

    /**
     * Only the data object is used; both int arguments are ignored.
     */
    @Override
    public void onItemClick(int i, Object obj, int i2) {
        // The cast comes before the null check, so an item that is not an ExamResult throws
        // ClassCastException.
        ExamResult examResult = (ExamResult) obj;
        if (examResult != null) {
            Activity activity;
            Intent intent;
            Context context = this.context;
            // 1 opens the video player, 2 the exam, 4 loads the page in the web view
            switch (examResult.type) {
                case 1:
                // Type 9 takes the same video path as type 1.
                case 9:
                    intent = new Intent(context, PlayerActivity.class);
                    // URL_EXTRA and TITLE_EXTRA are the same keys LessonFragment and
                    // SingleContentFragment read from their arguments and intent.
                    intent.putExtra("AUTO_PLAY", true);
                    intent.putExtra("URL_EXTRA", examResult.url);
                    intent.putExtra("TITLE_EXTRA", examResult.title);
                    intent.putExtra("TYPE_EXTRA", 0);
                    intent.putExtra("id", examResult.id);
                    context.startActivity(intent);
                    // A fragment with no activity returns here, so the player is still started but
                    // nothing is finished.
                    activity = this.fragment.getActivity();
                    if (activity == null) {
                        return;
                    }
                    break;
                case 2:
                    intent = new Intent(context, ExamActivity.class);
                    // The whole item travels as one JSON string made by the shared Gson instance.
                    intent.putExtra("json", AppUtils.getGson().toJson(examResult));
                    context.startActivity(intent);
                    activity = this.fragment.getActivity();
                    if (activity == null) {
                        return;
                    }
                    break;
                // Web items stay on this screen: the page replaces what the web view shows, and no
                // activity is finished.
                case 4:
                    ((WebView) this.fragment.findCachedView(ViewIds.view_webview)).loadUrl(examResult.url);
                    // Throws if the fragment's onActivityCreated has not yet assigned the view
                    // model.
                    LearningViewModel learningViewModel = this.fragment.learningViewModel;
                    if (learningViewModel != null) {
                        learningViewModel.setTitle(examResult.title);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("learningViewModel");
                        throw null;
                    }
                default:
                    return;
            }
            // Only the player and exam cases reach this, each with a non-null activity.
            activity.finish();
            return;
        }
        Intrinsics.checkNotNullParameter(null, "data");
        throw null;
    }

    public LessonItemClickListener(LessonFragment lessonFragment, Context context) {
        this.fragment = lessonFragment;
        this.context = context;
    }
}
