/*
 * Wires the HTTP stack bottom-up. The application provider feeds the authenticator and the cache;
 * these and three interceptors feed two clients; each client feeds one Retrofit; each Retrofit
 * feeds one service. The two services then go to every member injector. The constructor creates
 * only provider objects and calls get() on none of them, so the services themselves are built when
 * first asked for.
 */
package app.di;

import android.app.Application;

import app.account.info.AccountFragmentInjector;
import app.account.info.ProfileFragmentInjector;
import app.api.AccountApi;
import app.api.ApiService;
import app.api.MobileApi;
import app.comment.CommentPresenterMembersInjector;
import app.course.detail.CourseDetailViewModel_MembersInjector;
import app.course.home.CourseListViewModel_MembersInjector;
import app.course.list.CategoryMembersInjector;
import app.course.list2.HomePresenterMembersInjector;
import app.course.list2.MyCoursesMembersInjector;
import app.exam.list.ExamListViewModel_MembersInjector;
import app.course.registration.CourseRegistrationLoader_MembersInjector;
import app.coursedetail.chat.ChatPresenterMembersInjector;
import app.di.courselist.ListParamsMembersInjector;
import app.forgotpassword.ForgotPasswordMembersInjector;
import app.learning.LearningViewModel_MembersInjector;
import app.lesson.list.LessonListPresenterInjector;
import app.library.LibraryViewModelMembersInjector;
import app.library.viewed.ViewedLibraryLoader_MembersInjector;
import app.live.list.LiveStreamViewModelInjector;
import app.live.viewed.ViewedLiveLoader_MembersInjector;
import app.notification.NotificationPresenter_MembersInjector;
import app.post.PostPresenterMembersInjector;
import app.register.RegisterPresenterInjector;
import app.search.SearchViewModel_MembersInjector;
import app.seminar.detail.SeminarDetailPresenterInjector;
import app.seminar.list.SeminarListPresenterInjector;
import app.stats.StatsViewModelMembersInjector;
import app.test.viewed.ViewedTestLoader_MembersInjector;
import app.thematic.ThematicPresenterInjector;
import app.thematic.list.ViewedThemesLoaderInjector;
import app.thematic.list2.ThematicPresenterMembersInjector;
import app.ui.login.LoginViewModel_MembersInjector;
import app.ui.main.MainViewModel_MembersInjector;
import app.ui.post.list.ViewedArtsLoaderInjector;
import app.ui.seminar.list.ViewedWorksLoaderInjector;
import app.voa.exam.ExamViewModelInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app's component: builds the HTTP graph of AppModule once (one authenticator, one cache, one
 * service of each kind) and an injector for each view model that fills in the two services.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * One injector per injectable class. Each class's inject() casts its AppComponent to
     * AppComponentImpl and reads its own field, as ExamListViewModel does with
     * examListViewModelInjector, so renaming a field here breaks that class.
     */
    public final LoginViewModel_MembersInjector loginViewModelInjector;
    public final MainViewModel_MembersInjector mainViewModelInjector;
    public final SeminarDetailPresenterInjector seminarDetailPresenterInjector;
    public final SeminarListPresenterInjector seminarListPresenterInjector;
    public final StatsViewModelMembersInjector statsViewModelInjector;
    public final NotificationPresenter_MembersInjector notificationPresenterMembersInjector;
    public final LibraryViewModelMembersInjector libraryViewModelInjector;
    public final RegisterPresenterInjector registerPresenterInjector;
    public final ForgotPasswordMembersInjector forgotPasswordMembersInjector;
    public final LiveStreamViewModelInjector liveStreamViewModelInjector;
    public final LessonListPresenterInjector lessonListPresenterInjector;
    public final CourseDetailViewModel_MembersInjector courseDetailViewModelInjector;
    public final MyCoursesMembersInjector myCoursesMembersInjector;
    public final HomePresenterMembersInjector homePresenterMembersInjector;
    public final CourseListViewModel_MembersInjector courseListViewModelInjector;
    public final LearningViewModel_MembersInjector learningViewModelMembersInjector;
    public final ThematicPresenterInjector thematicPresenterInjector;
    public final PostPresenterMembersInjector postListPresenterMembersInjector;
    public final ViewedArtsLoaderInjector viewedArtsLoaderInjector;
    public final ViewedWorksLoaderInjector viewedWorksLoaderInjector;
    public final ExamViewModelInjector examViewModelInjector;
    public final SearchViewModel_MembersInjector searchViewModelMembersInjector;
    public final AccountFragmentInjector accountFragmentInjector;
    public final ProfileFragmentInjector profileFragmentInjector;
    public final ChatPresenterMembersInjector chatPresenterMembersInjector;
    public final CategoryMembersInjector categoryPresenterInjector;
    public final ThematicPresenterMembersInjector thematicPresenterMembersInjector;
    public final ViewedThemesLoaderInjector viewedThemesLoaderInjector;
    public final ListParamsMembersInjector listParamsMembersInjector;
    public final CommentPresenterMembersInjector commentPresenterMembersInjector;
    public final CourseRegistrationLoader_MembersInjector courseRegistrationLoader;
    public final ViewedLibraryLoader_MembersInjector viewedLibraryLoader;
    public final ViewedLiveLoader_MembersInjector viewedLiveLoader;
    public final ViewedTestLoader_MembersInjector viewedTestLoader;
    public final ExamListViewModel_MembersInjector examListViewModelInjector;

    /**
     * The unchecked and raw-type warnings come from the raw Provider aliases further down.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AppComponentImpl(Builder builder, Object unused) {
        AppModule module = builder.appModule;
        Provider<Application> app = builder.contextModule.applicationProvider();
        // DoubleCheck memoizes: the authenticator and the cache are each built once, and the same
        // two instances go into both clients. Both clients therefore share one HTTP cache and one
        // token-refresh path.
        Provider<Authenticator> auth = DoubleCheck.provider(new ProvideAuthFactory(module, app));
        Provider<Cache> cache = DoubleCheck.provider(new ProvideHttpCacheFactory(module, app));
        // The three interceptors are not wrapped in DoubleCheck, so this graph does not memoize
        // them; both client factories receive the same provider objects.
        Provider<Interceptor> log = new ProvideLoggingInterceptorFactory(module);
        Provider<Interceptor> header = new ProvideHeaderInterceptorFactory(module);
        Provider<Interceptor> authHeader = new ProvideAuthHeaderInterceptorFactory(module);
        // Only authClient gets authHeader; plainClient lacks it. Both carry auth, so a 401 on
        // either path reaches the same authenticator.
        Provider<OkHttpClient> plainClient = new ProvideOkHttpClientFactory(module, auth, cache, log, header);
        Provider<OkHttpClient> authClient = new ProvideAuthOkHttpClientFactory(module, auth, cache, log, header, authHeader);
        // retrofit sits on authClient and retrofitNoAuth on plainClient. Neither is memoized here,
        // but each is read by only one memoized service provider below.
        Provider<Retrofit> retrofit = new ProvideRetrofitFactory(module, authClient);
        Provider<Retrofit> retrofitNoAuth = new ProvideRetrofitNoAuthFactory(module, plainClient);
        // Memoized, so every injector receives the same ApiService and the same NoAuth object.
        // auth is also handed to this factory; AuthCallFactory refreshes only once its public
        // authService field is non-null.
        Provider<ApiService> authService = DoubleCheck.provider(new ProvideAuthServiceFactory(module, retrofit, auth));
        Provider<ApiService.NoAuth> noAuthService = DoubleCheck.provider(new ProvideNoAuthServiceFactory(module, retrofitNoAuth));
        // The injectors take Provider<MobileApi> and Provider<AccountApi>. Java generics are
        // invariant, so Provider<ApiService> is neither of these even though ApiService extends
        // MobileApi; the raw type bridges that. Every injector takes authApi first and noAuthApi
        // second, and swapping the two would still compile.
        Provider authApi = authService;
        Provider noAuthApi = noAuthService;
        // Building an injector only stores the two providers, as ExamListViewModel_MembersInjector
        // shows. The first injectMembers call is what makes the memoized providers build the
        // services.
        loginViewModelInjector = new LoginViewModel_MembersInjector(authApi, noAuthApi);
        mainViewModelInjector = new MainViewModel_MembersInjector(authApi, noAuthApi);
        seminarDetailPresenterInjector = new SeminarDetailPresenterInjector(authApi, noAuthApi);
        seminarListPresenterInjector = new SeminarListPresenterInjector(authApi, noAuthApi);
        statsViewModelInjector = new StatsViewModelMembersInjector(authApi, noAuthApi);
        notificationPresenterMembersInjector = new NotificationPresenter_MembersInjector(authApi, noAuthApi);
        libraryViewModelInjector = new LibraryViewModelMembersInjector(authApi, noAuthApi);
        registerPresenterInjector = new RegisterPresenterInjector(authApi, noAuthApi);
        forgotPasswordMembersInjector = new ForgotPasswordMembersInjector(authApi, noAuthApi);
        liveStreamViewModelInjector = new LiveStreamViewModelInjector(authApi, noAuthApi);
        lessonListPresenterInjector = new LessonListPresenterInjector(authApi, noAuthApi);
        courseDetailViewModelInjector = new CourseDetailViewModel_MembersInjector(authApi, noAuthApi);
        myCoursesMembersInjector = new MyCoursesMembersInjector(authApi, noAuthApi);
        homePresenterMembersInjector = new HomePresenterMembersInjector(authApi, noAuthApi);
        courseListViewModelInjector = new CourseListViewModel_MembersInjector(authApi, noAuthApi);
        learningViewModelMembersInjector = new LearningViewModel_MembersInjector(authApi, noAuthApi);
        thematicPresenterInjector = new ThematicPresenterInjector(authApi, noAuthApi);
        postListPresenterMembersInjector = new PostPresenterMembersInjector(authApi, noAuthApi);
        viewedArtsLoaderInjector = new ViewedArtsLoaderInjector(authApi, noAuthApi);
        viewedWorksLoaderInjector = new ViewedWorksLoaderInjector(authApi, noAuthApi);
        examViewModelInjector = new ExamViewModelInjector(authApi, noAuthApi);
        searchViewModelMembersInjector = new SearchViewModel_MembersInjector(authApi, noAuthApi);
        accountFragmentInjector = new AccountFragmentInjector(authApi, noAuthApi);
        profileFragmentInjector = new ProfileFragmentInjector(authApi, noAuthApi);
        chatPresenterMembersInjector = new ChatPresenterMembersInjector(authApi, noAuthApi);
        categoryPresenterInjector = new CategoryMembersInjector(authApi, noAuthApi);
        thematicPresenterMembersInjector = new ThematicPresenterMembersInjector(authApi, noAuthApi);
        viewedThemesLoaderInjector = new ViewedThemesLoaderInjector(authApi, noAuthApi);
        listParamsMembersInjector = new ListParamsMembersInjector(authApi, noAuthApi);
        commentPresenterMembersInjector = new CommentPresenterMembersInjector(authApi, noAuthApi);
        courseRegistrationLoader = new CourseRegistrationLoader_MembersInjector(authApi, noAuthApi);
        viewedLibraryLoader = new ViewedLibraryLoader_MembersInjector(authApi, noAuthApi);
        viewedLiveLoader = new ViewedLiveLoader_MembersInjector(authApi, noAuthApi);
        viewedTestLoader = new ViewedTestLoader_MembersInjector(authApi, noAuthApi);
        examListViewModelInjector = new ExamListViewModel_MembersInjector(authApi, noAuthApi);
    }

    /** MyApp sets contextModule; appModule falls back to a new AppModule. */
    public static final class Builder {
        /**
         * Must be non-null when the component constructor runs, because applicationProvider() is
         * called on it at once; its application reaches the authenticator and cache factories.
         */
        public ContextModule contextModule;
        public AppModule appModule;

        public Builder(Object unused) {
        }
    }
}
