/*
 * Exercises the API layer through its view models against the test server. The login and course
 * list view models are injected from the app component, and their LiveData is polled for either a
 * result or an error. The tests cover a successful sign-in, a wrong password, paging of stored
 * courses with a saved token, and a call made with no token.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import app.api.model.AccountInfo;
import app.api.model.Course;
import app.api.request.PageRequest;
import app.course.home.CourseListViewModel;
import app.prefs.PreferenceStore;
import app.testing.ServerTest;
import app.ui.login.LoginViewModel;

import java.util.List;

import org.junit.Test;

public class ApiLayerTest extends ServerTest {

    private LoginViewModel login(String user, String password) {
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.inject(app().getAppComponent());
        viewModel.login(user, password);
        return viewModel;
    }

    private List<Course> coursePage(int page) {
        CourseListViewModel viewModel = new CourseListViewModel();
        viewModel.inject(app().getAppComponent());
        PageRequest request = new PageRequest();
        request.maxResultCount = 20;
        request.currentPage = page;
        viewModel.loadCourses(request);
        // Waits for either outcome so that a failed page does not hang. The list is then read, and
        // it is null if the error arrived instead.
        return await(() -> viewModel.getCoursesLiveData().getValue() != null || viewModel.getError().getValue() != null)
                ? viewModel.getCoursesLiveData().getValue() : null;
    }

    @Test
    public void signInWithAStoredUserReturnsItsTokens() {
        AccountInfo account = await(login("student", "secret123").getLoginResult()::getValue);
        assertEquals(Long.valueOf(1), account.userId);
        assertFalse(account.accessToken.isEmpty());
        assertNotEquals(account.accessToken, account.refreshToken);
    }

    @Test
    public void wrongPasswordComesBackAsApiError() {
        LoginViewModel viewModel = login("student", "wrong-password");
        ApiError error = await(viewModel.getError()::getValue);
        // The server's error code arrives in ApiError.statusCode, and no login result is posted
        // alongside it.
        assertEquals(102, error.statusCode);
        assertNull(viewModel.getLoginResult().getValue());
    }

    @Test
    public void authenticatedListCallPagesTheStoredItems() {
        AccountInfo account = await(login("student", "secret123").getLoginResult()::getValue);
        // The course call takes its token from preferences, so the token is stored before any page
        // loads.
        PreferenceStore.prefs.edit().putString("access_token", account.accessToken).apply();
        List<Course> first = coursePage(1);
        List<Course> second = coursePage(2);
        // With a page size of 20, page 1 holds ids 1–20 and page 2 the remaining 6 starting at id
        // 21, so 26 courses are stored in all.
        assertEquals(20, first.size());
        assertEquals(6, second.size());
        assertEquals(1, first.get(0).id);
        assertEquals(21, second.get(0).id);
    }

    @Test
    public void callWithoutTokenIsRefused() {
        // Nothing stores a token in this test, so the list call goes out without one.
        CourseListViewModel viewModel = new CourseListViewModel();
        viewModel.inject(app().getAppComponent());
        PageRequest request = new PageRequest();
        request.maxResultCount = 20;
        request.currentPage = 1;
        viewModel.loadCourses(request);
        assertEquals(100, await(viewModel.getError()::getValue).statusCode);
        assertNull(viewModel.getCoursesLiveData().getValue());
    }
}
