/*
 * Parses the lesson from the "json" intent extra, then its own json field into the question list
 * that the pager, the five-column quick grid and the answer counter all share. Answer events from
 * the view model write selection flags straight into those Question objects, so countAnswered, the
 * title and the submit extras all read the same state. A one-second tick on the main looper counts
 * seconds up from -1; startTimer begins it, and submitExam and onDestroy remove it. Back before
 * the start leaves at once; after it, a dialog comes first.
 */
package com.ai.voa.ui.exam;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.model.Answer;
import app.api.model.ExamResult;
import app.api.model.Question;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.voa.exam.BackPressHandler;
import app.voa.exam.DismissListener;
import app.voa.exam.ExamPagerAdapter;
import app.voa.exam.ExamViewModel;
import app.voa.exam.ExitConfirmListener;
import app.voa.exam.PageChangeListener;
import app.voa.exam.PagerSelectListener;
import app.voa.exam.QuickQuestionAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ai.voa.R;
import com.ai.voa.ui.exam.result.ResultExamActivity;
import com.ai.voa.widget.AppToolbar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ExamNavClickListener;

/**
 * Taking the exam of a type-2 lesson (its "json" extra): the intro, then start runs the timer and
 * shows one page per question; each answer counts in the title, the quick panel jumps to a
 * question, and the submit opens the result.
 */
public final class ExamActivity extends BaseActivity {
    /**
     * Starts empty so sizes and counts are 0, not a crash, when the extra carries no question
     * json.
     */
    public List<Question> questions = new ArrayList<>();
    public ExamResult lesson;
    public ExamViewModel viewModel;
    public final QuickQuestionAdapter quickAdapter = new QuickQuestionAdapter(0.0F, 0.0F, 3);
    public final Handler timerHandler = new Handler(Looper.getMainLooper());
    /** Seconds since start; -1 before the exam starts. */
    public int seconds = -1;
    /**
     * View lookups by id, filled by findCachedView on first use.
     */
    public final HashMap<Integer, View> viewCache = new HashMap<>();

    /**
     * Each run adds a second, shows it and posts itself again 1000 ms later; the first run from
     * startTimer lifts seconds from -1 to 0, so "00:00" shows at once.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            ((TextView) findCachedView(R.id.tvTime)).setText(elapsedTime());
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        // Gson returns null for a missing extra, so lesson may be null; every later read of its
        // title falls back to "".
        lesson = AppUtils.getGson().fromJson(getIntent().getStringExtra("json"), ExamResult.class);
        if (lesson != null && lesson.json != null) {
            // Left as the empty list when lesson or its json is missing.
            questions = AppUtils.getGson().fromJson(lesson.json, new TypeToken<List<Question>>() { }.getType());
        }
        viewModel = getViewModel(ExamViewModel.class);

        AppToolbar toolbar = (AppToolbar) findCachedView(R.id.toolbar);
        toolbar.setTitleColor(R.color.md_white_1000);
        toolbar.setLeftButtonIcon(R.drawable.ic_left_arrow);
        toolbar.setLeftButtonClickListener(new BackPressHandler(this));
        toolbar.setCustomTitle(lesson != null ? lesson.title : "");
        toolbar.showCustomTitle(true);
        ((TextView) findCachedView(R.id.tvName)).setText(lesson != null ? lesson.title : "");
        ((TextView) findCachedView(R.id.tvDescription)).setText(getString(R.string.exam_question_count, questions.size()));

        findCachedView(R.id.imb_preview).setOnClickListener(new ExamNavClickListener(0, this));
        findCachedView(R.id.imb_next).setOnClickListener(new ExamNavClickListener(1, this));
        findCachedView(R.id.imbQuestionQuick).setOnClickListener(new ExamNavClickListener(2, this));
        findCachedView(R.id.btnStart).setOnClickListener(new ExamNavClickListener(3, this));

        ViewPager viewPager = (ViewPager) findCachedView(R.id.viewPager);
        viewPager.setAdapter(new ExamPagerAdapter(getSupportFragmentManager(), questions, String.valueOf(System.currentTimeMillis())));
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Called by hand because the pager raises no selection event for the page it opens on, so
        // the first page's state would otherwise be left unset.
        pageChangeListener.onPageSelected(0);

        RecyclerView quickList = (RecyclerView) findCachedView(R.id.rvQuestionQuick);
        quickList.setLayoutManager(new GridLayoutManager(this, 5));
        quickList.setAdapter(quickAdapter);
        quickAdapter.listener = new PagerSelectListener(this);
        // The quick grid gets the same Question objects, so the selection flags set below show in
        // it after notifyDataSetChanged.
        quickAdapter.replaceItems(questions);

        // The page's answer list reports the chosen position; it is kept on the shown question.
        viewModel.getAnswerLiveData().observe(this, answer -> {
            // The chosen position comes from the index LiveData, not the answer value, and is
            // applied to whichever question is on screen: index 2 over four answers sets 0,0,1,0,
            // and a null index clears them all, so a question never holds more than one selection.
            Integer index = viewModel.getIndexLiveData().getValue();
            List<Answer> answers = questions.get(viewPager.getCurrentItem()).data.answers;
            for (int i = 0; i < answers.size(); i++) {
                answers.get(i).selected = index != null && index == i ? 1 : 0;
            }
            quickAdapter.notifyDataSetChanged();
            // The title becomes the answered count against the total after every change.
            toolbar.setCustomTitle(getString(R.string.exam_answered, countAnswered(), questions.size()));
        });
    }

    /**
     * A missing id stores null, and null is looked up again on the next call, so only found views
     * are served from the cache.
     */
    public View findCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** Questions with a chosen answer. */
    public int countAnswered() {
        // Counts questions, not answers: the break stops at the first selected answer, so 10
        // questions with 3 having a selection give 3.
        int count = 0;
        for (Question question : questions) {
            for (Answer answer : question.data.answers) {
                if (answer.selected == 1) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * With no questions this is true, as 0 equals 0.
     */
    public boolean isAllAnswered() {
        return countAnswered() == questions.size();
    }

    public void hideQuestionPanel() {
        ((LinearLayout) findCachedView(R.id.layoutQuestionQuick)).setVisibility(View.GONE);
        ((ImageButton) findCachedView(R.id.imbQuestionQuick)).setScaleY(1.0f);
    }

    /** Asks before submitting while questions are left unanswered. */
    public void confirmSubmit() {
        // The message carries the unanswered count, total minus countAnswered, e.g. 10 - 7 = 3.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.exam_submit))
                .content(getString(R.string.exam_confirm_submit, questions.size() - countAnswered()))
                .positiveText(getString(R.string.exam_submit))
                .negativeText(getString(R.string.exam_cancel))
                .onPositive(new ExitConfirmListener(this))
                .onNegative(DismissListener.INSTANCE)
                .show();
    }

    /** Leaving a started exam submits it, after a confirmation. */
    @Override
    public void onBackPressed() {
        // seconds stays -1 until the first tick, so before the start the screen closes without a
        // dialog.
        if (seconds < 0) {
            super.onBackPressed();
            return;
        }
        new MaterialDialog.Builder(this)
                .title(getString(R.string.exam_exit))
                .content(getString(R.string.exam_confirm_exit))
                .positiveText(getString(R.string.exam_submit))
                .negativeText(getString(R.string.exam_cancel))
                .onPositive(new ExitConfirmListener(this))
                .onNegative(DismissListener.INSTANCE)
                .show();
    }

    public String elapsedTime() {
        // Locale.ROOT keeps ASCII digits; minutes are not wrapped into hours, so 3725 seconds show
        // as "62:05".
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static void startTimer(ExamActivity activity) {
        // Removing first keeps a second call from running two tick chains; seconds is not reset,
        // so the count carries on.
        activity.timerHandler.removeCallbacks(activity.tick);
        activity.tick.run();
    }

    /** Stops the timer and shows the result in ResultExamActivity in place of this screen. */
    public static void submitExam(ExamActivity activity) {
        // Stopped first so no tick runs against the finished screen.
        activity.timerHandler.removeCallbacks(activity.tick);
        Intent intent = new Intent(activity, ResultExamActivity.class);
        intent.putExtra("TITLE_EXTRA", activity.lesson != null ? activity.lesson.title : "");
        intent.putExtra("answered", activity.countAnswered());
        intent.putExtra("total", activity.questions.size());
        intent.putExtra("time", activity.elapsedTime());
        activity.startActivity(intent);
        // finish removes this screen, so back from the result does not return to the exam.
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // The pending tick holds this activity through the main-looper handler; removing it ends
        // the chain once the screen is gone.
        timerHandler.removeCallbacks(tick);
        super.onDestroy();
    }
}
