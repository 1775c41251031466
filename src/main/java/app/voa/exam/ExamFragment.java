/*
 * Shows one exam question: its text, an optional image loaded with Glide, and its answers in an
 * AnswerAdapter list. The question arrives as Gson JSON in the "json" argument, which
 * ExamPagerAdapter fills through Companion.newInstance. A chosen answer goes from the adapter's
 * listener to the view model's submitAnswer. Views are looked up through findCachedView, and that
 * cache is cleared when the view is destroyed.
 */
package app.voa.exam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.api.model.Answer;
import app.api.model.QuestionData;
import app.base.list.ItemAdapter;
import app.ui.base.BaseFragment;
import app.util.AppUtils;

import com.ai.voa.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExamFragment extends BaseFragment {

    public static final Companion COMPANION = new Companion(null);

    public final AnswerAdapter answerAdapter = new AnswerAdapter();
    public QuestionData question;

    public ExamViewModel viewModel;
    /**
     * Maps view ids to views found under getView(); it is built lazily and emptied in
     * onDestroyView so no view from a destroyed hierarchy is returned.
     */
    public HashMap viewCache;

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so viewModel is still null when the answer listener is
        // built; the listener reads the field only when clicked.
        this.viewModel = obtainViewModel(ExamViewModel.class, true);
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before a view exists or after it is destroyed, lookups give null and nothing is
            // cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null result is stored too, but get then returns null again, so the lookup is
            // retried next time.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exam, container, false);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments or no "json" string Gson is given null and returns null, so the view
        // is left unfilled.
        this.question = AppUtils.getGson()
                .fromJson(arguments != null ? arguments.getString("json") : null, QuestionData.class);
        // "rid" and "position" are read but not used.
        Bundle arguments1 = getArguments();
        if (arguments1 != null) {
            arguments1.getString("rid");
        }
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            arguments2.getInt("position");
        }

        QuestionData data = this.question;

        if (data != null) {
            TextView tvQuestion = (TextView) this.findCachedView(ViewIds.tvQuestion);
            tvQuestion.setText(data.content);
            // An empty image string hides the image view; any other value is passed to Glide as
            // the load source.
            boolean url = data.image.length() > 0;

            ImageView ivQuestion;
            if (url) {
                ivQuestion = (ImageView) this.findCachedView(ViewIds.ivQuestion);
                ivQuestion.setVisibility(View.VISIBLE);
                ivQuestion = (ImageView) this.findCachedView(ViewIds.ivQuestion);
                Glide.with(ivQuestion.getContext()).load(data.image)
                        .into((ImageView) this.findCachedView(ViewIds.ivQuestion));
            } else {
                ivQuestion = (ImageView) this.findCachedView(ViewIds.ivQuestion);
                ivQuestion.setVisibility(View.GONE);
            }

            RecyclerView rvAnswer = (RecyclerView) this.findCachedView(ViewIds.rvAnswer);
            rvAnswer.setAdapter(answerAdapter);
            rvAnswer = (RecyclerView) this.findCachedView(ViewIds.rvAnswer);
            RecyclerView rvAnswer1 = (RecyclerView) this.findCachedView(ViewIds.rvAnswer);
            rvAnswer.setLayoutManager(new LinearLayoutManager(rvAnswer1.getContext(), RecyclerView.VERTICAL, false));
            QuestionData current = this.question;
            List<Answer> answers;
            // A missing answer list becomes an empty one, so the adapter always gets a list.
            if (current == null || (answers = current.answers) == null) {
                answers = new ArrayList<>();
            }
            this.answerAdapter.replaceItems(answers);
            this.answerAdapter.listener = new ItemAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position, Object item, int type) {
                    // The item is cast to Answer; position and answer go to submitAnswer, and type
                    // is ignored.
                    Answer answer = (Answer) item;
                    ExamViewModel viewModel = ExamFragment.this.viewModel;
                    viewModel.submitAnswer(position, answer);
                }
            };
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy being destroyed, so they are dropped here.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final ExamFragment newInstance(Bundle bundle) {
            // Arguments are set before the fragment is attached, and onViewCreated reads them
            // back.
            ExamFragment fragment = new ExamFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
