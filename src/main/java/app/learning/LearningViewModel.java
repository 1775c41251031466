/*
 * Shared view model holding two LiveData values that fragments observe: a finished flag and a
 * title string. Both are set with postValue, so a value can be set from any thread and observers
 * receive it on the main thread. Its service fields are filled by the members injector, reached
 * through the app component in inject.
 */
package app.learning;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.ui.base.NotificationReader;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class LearningViewModel extends NotificationReader implements AppComponent.Injectable {

    /**
     * Only ever posted as true here; LessonFragment's observer shows its lesson panel on any
     * change, whatever the value.
     */
    public MutableLiveData<Boolean> finished = new MutableLiveData<>();

    public MutableLiveData<String> title = new MutableLiveData<>();


    @Override
    public void inject(AppComponent appComponent) {
        // A null component throws before the cast to AppComponentImpl is tried.
        if (appComponent == null) {
            Intrinsics.checkNotNullParameter(null, "appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).learningViewModelMembersInjector.injectMembers(this);
    }

    /**
     * Called by LessonItemClickListener for web lessons; SingleContentFragment copies each posted
     * title into its toolbar.
     */
    public final void setTitle(String str) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        this.title.postValue(str);
    }

    public final MutableLiveData<Boolean> getFinished() {
        return this.finished;
    }

    public final MutableLiveData<String> getTitle() {
        return this.title;
    }

    /**
     * Posting true makes LessonFragment set its constrainLesson panel to visible.
     */
    public final void markFinished() {
        this.finished.postValue(true);
    }
}
