/*
 * List view model for category courses whose dependencies come from the app component's
 * categoryPresenterInjector.
 */
package app.course.list;

import app.api.model.Course;
import app.api.request.RequestParams;
import app.base.list.ListViewModel;
import app.di.AppComponent;
import app.di.AppComponentImpl;

import java.util.ArrayList;
import java.util.List;

public final class CategoryPresenter extends ListViewModel<List<? extends Course>>
    implements AppComponent.Injectable {

  /**
   * inject needs the concrete AppComponentImpl, and any other AppComponent fails the cast with
   * ClassCastException.
   */
  @Override
  public void inject(AppComponent appComponent) {
    ((AppComponentImpl) appComponent).categoryPresenterInjector.injectMembers(this);
  }

  @Override
  public void onResponse(RequestParams request) {
    // Ignores the request and publishes a new empty list, so observers get no courses.
    List<Course> data = new ArrayList<>();
    getLiveData().setValue(data);
  }
}
