package app.voa.exam;

import app.api.model.Answer;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.ui.base.NotificationReader;

import i.o.p_2;

/**
 * Holds the latest answer picked on an exam page and that page's position.
 */
public final class ExamViewModel extends NotificationReader implements AppComponent.Injectable {
    public p_2<Answer> answerLiveData = new p_2<>();
    public p_2<Integer> indexLiveData = new p_2<>();

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).examViewModelInjector.injectMembers(this);
    }


    public final p_2<Integer> getIndexLiveData() {
        return indexLiveData;
    }

    public final p_2<Answer> getAnswerLiveData() {
        return answerLiveData;
    }

    /**
     * The position is written first and the answer second; keep this order if observers pair the
     * two.
     */
    public final void submitAnswer(int pos, Answer answer) {
        indexLiveData.a(pos);
        answerLiveData.a(answer);
    }
}
