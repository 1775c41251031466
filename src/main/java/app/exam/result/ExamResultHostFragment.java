/*
 * Fills three text views from its arguments through formatted string resources, under a custom
 * toolbar title in white.
 */
package app.exam.result;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseActionBarFragment;

import com.ai.voa.R;
import com.ai.voa.widget.AppToolbar;

import kotlin.Unit;

/**
 * The result of a submitted exam: its title, how many questions were answered and the time taken,
 * as ExamActivity hands them over; the toolbar's back button closes it.
 */
public final class ExamResultHostFragment extends BaseActionBarFragment {
    /**
     * A static holder, so callers create the fragment with Companion.newInstance and pass the
     * Bundle as its arguments.
     */
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_exam_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws IllegalStateException when no arguments were set. The keys read below are
        // TITLE_EXTRA and time as strings, and answered and total as ints; a missing int shows as
        // 0.
        Bundle args = requireArguments();
        AppToolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitleColor(R.color.md_white_1000);
        toolbar.setCustomTitle(getString(R.string.exam_result));
        toolbar.showCustomTitle(true);
        toolbar.setLeftButtonIcon(R.drawable.ic_left_arrow);
        // The listener is a Kotlin function type, hence the Unit.INSTANCE return. finish() closes
        // the whole activity, not only this fragment.
        toolbar.setLeftButtonClickListener(v -> {
            requireActivity().finish();
            return Unit.INSTANCE;
        });
        ((TextView) view.findViewById(R.id.tvName)).setText(args.getString("TITLE_EXTRA"));
        ((TextView) view.findViewById(R.id.tvContent)).setText(getString(R.string.exam_answered, args.getInt("answered"), args.getInt("total")));
        ((TextView) view.findViewById(R.id.tvTime)).setText(getString(R.string.exam_time, args.getString("time")));
    }

    public static final class Companion {
        public ExamResultHostFragment newInstance(Bundle params) {
            ExamResultHostFragment fragment = new ExamResultHostFragment();
            fragment.setArguments(params);
            return fragment;
        }
    }
}
