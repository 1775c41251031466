/*
 * View model that holds the last chosen answer and its position as LiveData; its inherited service
 * fields are set by ExamViewModelInjector through the app component.
 */
package app.voa.exam;

import app.api.model.Answer;
import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.ui.base.NotificationReader;

import androidx.lifecycle.MutableLiveData;

public final class ExamViewModel extends NotificationReader implements AppComponent.Injectable {
    public MutableLiveData<Answer> answerLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> indexLiveData = new MutableLiveData<>();

    @Override
    public void inject(AppComponent appComponent) {
        ((AppComponentImpl) appComponent).examViewModelInjector.injectMembers(this);
    }


    public final MutableLiveData<Integer> getIndexLiveData() {
        return indexLiveData;
    }

    public final MutableLiveData<Answer> getAnswerLiveData() {
        return answerLiveData;
    }

    /**
     * postValue may be called off the main thread; index and answer arrive as two separate
     * updates, and a value posted twice before dispatch delivers only the latest.
     */
    public final void submitAnswer(int pos, Answer answer) {
        indexLiveData.postValue(pos);
        answerLiveData.postValue(answer);
    }
}
