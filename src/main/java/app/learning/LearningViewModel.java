package app.learning;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.ui.base.NotificationReader;

import i.o.p_2;

import n.k.b.d;

/**
 * Holds lesson state. LessonItemClickListener writes title, and SingleContentFragment observes
 * title to update its toolbar.
 */
public final class LearningViewModel extends NotificationReader implements AppComponent.Injectable {

    public p_2<Boolean> finished = new p_2<>();

    public p_2<String> title = new p_2<>();


    @Override
    public void inject(AppComponent appComponent) {
        // A null component throws here, before the cast below.
        if (appComponent == null) {
            d.a("appComponent");
            throw null;
        }
        ((AppComponentImpl) appComponent).learningViewModelMembersInjector.a(this);
    }

    public final void setTitle(String str) {
        if (str == null) {
            d.a("title");
            throw null;
        }
        this.title.a(str);
    }

    public final p_2<Boolean> getFinished() {
        return this.finished;
    }

    public final p_2<String> getTitle() {
        return this.title;
    }

    /**
     * LessonFragment shows its lesson panel on any posted value, true or false.
     */
    public final void markFinished() {
        this.finished.a(true);
    }
}
