/*
 * View model for the chat list that answers every request with an empty list, without calling
 * either injected service.
 */
package app.coursedetail.chat;

import app.api.model.ChatMessage;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ChatListPresenter extends ListViewModel<List<? extends ChatMessage>> implements AppComponent.Injectable {

    @Override
    public void inject(@NotNull AppComponent appComponent) {
        ((AppComponentImpl) appComponent).chatPresenterMembersInjector.injectMembers(this);
    }

    @Override
    public void onResponse(@NotNull RequestParams requestParams) {
        // The request parameters are not read. A new empty list is posted each time, so any
        // observer sees the chat list cleared.
        ArrayList arrayList = new ArrayList();
        getLiveData().postValue(arrayList);
    }
}
