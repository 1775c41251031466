/*
 * Retrofit interface for the app's content service: workshop events, menu, articles, courses,
 * comments, notifications, bulletin board, library, live meetings, thematics, test subjects,
 * device tokens, logout, token refresh, and per-user view counts and view history. Every call
 * returns an Observable of an AjaxResponse envelope; ApiObserver strips only that outer layer, so
 * handleData receives the inner type, which for many calls is a further ApiResponse or
 * AjaxResponse wrapper. Most calls take query parameters as a map whose keys the caller chooses;
 * only token refresh and device token saving send a RequestBody.
 */
package app.api;

import app.api.model.AccountInfo;
import app.api.model.AjaxResponse;
import app.api.model.ApiResponse;
import app.api.model.Article;
import app.api.model.BulletinBoardItem;
import app.api.model.CategoryItem;
import app.api.model.Comment;
import app.api.model.ContentItem;
import app.api.model.Course;
import app.api.model.CourseDetail;
import app.api.model.Exam;
import app.api.model.Library;
import app.api.model.ListItem;
import app.api.model.Notification;
import app.api.model.Recording;
import app.api.model.Seminar;
import app.api.model.Thematic;
import app.api.model.ThematicItem;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MobileApi {

    // App.WorkshopEvent
    @GET("/api/services/app/WorkshopEvents/GetWorkshopEvents")
    Observable<AjaxResponse<ApiResponse<List<Seminar>>>> getWorkshopEvents(@QueryMap Map<String, Object> params);

    /**
     * Returns a single Seminar directly as data, not wrapped in ApiResponse like the list call
     * above.
     */
    @GET("/api/services/app/WorkshopEvents/GetById")
    Observable<AjaxResponse<Seminar>> getWorkshopEventById(@QueryMap Map<String, Object> params);

    /**
     * Recordings arrive as a bare List with no ApiResponse layer.
     */
    @GET("/api/services/app/WorkshopEvents/GetRecordings")
    Observable<AjaxResponse<List<Recording>>> getWorkshopRecordings(@QueryMap Map<String, Object> params);

    // Menu
    @GET("/api/services/app/Menu/GetAll")
    Observable<AjaxResponse<ApiResponse<List<CategoryItem>>>> getMenu();

    // Article
    @GET("/api/services/app/Articles/GetArticles")
    Observable<AjaxResponse<ApiResponse<List<Article>>>> getArticles(@QueryMap Map<String, Object> params);

    /**
     * A single article comes directly as data, while the article list is wrapped in ApiResponse.
     */
    @GET("/api/services/app/Articles/GetById")
    Observable<AjaxResponse<Article>> getArticleById(@QueryMap Map<String, Object> params);

    // Course
    @GET("/api/services/app/MobileApplicationApi/GetCourses")
    Observable<AjaxResponse<ApiResponse<ApiResponse<List<Course>>>>> getCourses(@QueryMap Map<String, Object> params);

    /**
     * One ApiResponse level here, unlike getCourses, which nests ApiResponse twice, so handleData
     * gets ApiResponse<List<Course>> for this call.
     */
    @GET("/api/services/app/MobileApplicationApi/GetCourseByUserId")
    Observable<AjaxResponse<ApiResponse<List<Course>>>> getCourseByUserId(@QueryMap Map<String, Object> params);

    /**
     * Course detail is wrapped once in ApiResponse.
     */
    @GET("/api/services/app/MobileApplicationApi/GetCourseDetail")
    Observable<AjaxResponse<ApiResponse<CourseDetail>>> getCourseDetail(@QueryMap Map<String, Object> params);

    /**
     * The data is itself an AjaxResponse, so after ApiObserver unwraps the outer envelope the
     * handler must read the inner envelope's data again.
     */
    @GET("/api/services/app/MobileApplicationApi/GetCourseForClientPage")
    Observable<AjaxResponse<AjaxResponse<ApiResponse<List<Course>>>>> getCourseForClientPage(@QueryMap Map<String, Object> params);

    // Comment
    @GET("/api/services/app/MobileApplicationApi/GetCommentByCourseId")
    Observable<AjaxResponse<ApiResponse<List<Comment>>>> getCourseComments(@QueryMap Map<String, Object> params);

    // Notification
    @GET("/api/services/app/NotificationMessageRead/GetTotalUnread")
    Observable<AjaxResponse<Integer>> getTotalUnreadNotifications(@QueryMap Map<String, Object> params);

    /**
     * Notifications come as a list in one ApiResponse layer; the unread total is a separate
     * Integer call.
     */
    @GET("/api/services/app/NotificationMessage/GetAllByUserId")
    Observable<AjaxResponse<ApiResponse<List<Notification>>>> getNotificationMessages(@QueryMap Map<String, Object> params);

    /**
     * POST that carries only query parameters and no body; the data is a Boolean.
     */
    @POST("/api/services/app/NotificationMessageRead/MarkAsRead")
    Observable<AjaxResponse<Boolean>> markNotificationAsRead(@QueryMap Map<String, Object> params);

    // Bulletin Board
    @GET("/api/services/app/MobileApplicationApi/GetBulletinBoardItems")
    Observable<AjaxResponse<ApiResponse<ApiResponse<List<BulletinBoardItem>>>>> getBulletinBoardItems(@QueryMap Map<String, Object> params);

    // Library
    @GET("/api/services/app/Library/GetLibraryPagedDataResult")
    Observable<AjaxResponse<ApiResponse<ApiResponse<List<Library>>>>> getLibraryPagedData(@QueryMap Map<String, Object> params);

    /**
     * Retrofit sends the path exactly as written, including the MobileApplicationAPI casing also
     * used by the device token routes.
     */
    @GET("/api/services/app/MobileApplicationAPI/LibraryGetById")
    Observable<AjaxResponse<ApiResponse<Library>>> getLibraryById(@QueryMap Map<String, Object> params);

    // Device Token
    @GET("/api/services/app/MobileApplicationAPI/RemoveDeviceToken")
    Observable<AjaxResponse<Boolean>> removeDeviceToken(@QueryMap Map<String, Object> params);

    // Logout
    @GET("/api/TokenAuth/LogOut")
    Observable<AjaxResponse<AccountInfo>> logOut();

    // TokenAuth
    @POST("/api/TokenAuth/RefreshToken")
    Observable<AjaxResponse<AccountInfo>> refreshToken(@Body RequestBody body);

    // SessionURL
    @GET("/api/services/app/LiveMeeting/GetUrlJoinMeeting")
    Observable<AjaxResponse<String>> getLiveMeetingUrl(@QueryMap Map<String, Object> params);

    // Profile
    @GET("/api/services/app/Profile/GetCurrentUserProfileForEdit")
    Observable<AjaxResponse<AccountInfo>> getCurrentUserProfileForEdit();

    // LiveMeeting
    @GET("/api/services/app/LiveMeeting/GetLiveMeetings")
    Observable<AjaxResponse<ApiResponse<List<ContentItem>>>> getLiveMeetings(@QueryMap Map<String, Object> params);

    /**
     * A single live meeting comes as ContentItem, the same type the viewed live streamings list
     * wraps.
     */
    @GET("/api/services/app/LiveMeeting/GetById")
    Observable<AjaxResponse<ContentItem>> getLiveMeetingById(@QueryMap Map<String, Object> params);

    // Thematic
    @GET("/api/services/app/Thematic/GetThematics")
    Observable<AjaxResponse<ApiResponse<List<Thematic>>>> getThematics(@QueryMap Map<String, Object> params);

    // ThematicItem
    @GET("/api/services/app/ThematicItem/GetByThematicId")
    Observable<AjaxResponse<List<ThematicItem>>> getThematicItems(@QueryMap Map<String, Object> params);

    // Count Viewed Items
    @GET("/api/services/app/MobileApplicationApi/CountViewedWorkshops")
    Observable<AjaxResponse<AjaxResponse<Integer>>> countViewedWorkshops(@QueryMap Map<String, Object> params);

    /**
     * Each Count call nests AjaxResponse twice, so the number sits at data.data: ApiObserver
     * removes the outer layer and the handler reads the inner one.
     */
    @GET("/api/services/app/MobileApplicationApi/CountViewedTestSubjects")
    Observable<AjaxResponse<AjaxResponse<Integer>>> countViewedTestSubjects(@QueryMap Map<String, Object> params);

    @GET("/api/services/app/MobileApplicationApi/CountViewedLibraries")
    Observable<AjaxResponse<AjaxResponse<Integer>>> countViewedLibraries(@QueryMap Map<String, Object> params);

    @GET("/api/services/app/MobileApplicationApi/CountViewedThematics")
    Observable<AjaxResponse<AjaxResponse<Integer>>> countViewedThematics(@QueryMap Map<String, Object> params);

    @GET("/api/services/app/MobileApplicationApi/CountViewedArticles")
    Observable<AjaxResponse<AjaxResponse<Integer>>> countViewedArticles(@QueryMap Map<String, Object> params);

    @GET("/api/services/app/MobileApplicationApi/CountViewedLiveStreamings")
    Observable<AjaxResponse<AjaxResponse<Integer>>> countViewedLiveStreamings(@QueryMap Map<String, Object> params);

    /**
     * Registered courses use the same nested Integer shape as the view counts.
     */
    @GET("/api/services/app/MobileApplicationApi/CountRegisteredCourses")
    Observable<AjaxResponse<AjaxResponse<Integer>>> countRegisteredCourses(@QueryMap Map<String, Object> params);

    // Get Viewed Items
    @GET("/api/services/app/MobileApplicationApi/GetViewedLibraries")
    Observable<AjaxResponse<AjaxResponse<ApiResponse<List<ListItem<Library>>>>>> getViewedLibraries(@QueryMap Map<String, Object> params);

    /**
     * Viewed lists nest AjaxResponse, then ApiResponse, then a List of ListItem wrappers around
     * the domain type, for example ListItem<Seminar> here.
     */
    @GET("/api/services/app/MobileApplicationApi/GetViewedWorkshops")
    Observable<AjaxResponse<AjaxResponse<ApiResponse<List<ListItem<Seminar>>>>>> getViewedWorkshops(@QueryMap Map<String, Object> params);

    @GET("/api/services/app/MobileApplicationApi/GetViewedTestSubjects")
    Observable<AjaxResponse<AjaxResponse<ApiResponse<List<ListItem<Exam>>>>>> getViewedTestSubjects(@QueryMap Map<String, Object> params);

    @GET("/api/services/app/MobileApplicationApi/GetViewedArticles")
    Observable<AjaxResponse<AjaxResponse<ApiResponse<List<ListItem<Article>>>>>> getViewedArticles(@QueryMap Map<String, Object> params);

    @GET("/api/services/app/MobileApplicationApi/GetViewedLiveStreamings")
    Observable<AjaxResponse<AjaxResponse<ApiResponse<List<ListItem<ContentItem>>>>>> getViewedLiveStreamings(@QueryMap Map<String, Object> params);

    @GET("/api/services/app/MobileApplicationApi/GetViewedThematics")
    Observable<AjaxResponse<AjaxResponse<ApiResponse<List<ListItem<Thematic>>>>>> getViewedThematics(@QueryMap Map<String, Object> params);

    // Record Item Views
    @POST("/api/services/app/MobileApplicationApi/RecordWorkshopView")
    Observable<AjaxResponse<Object>> recordWorkshopView(@QueryMap Map<String, Object> params);

    /**
     * Record calls POST query parameters with no body, and their data is typed Object rather than
     * a specific model.
     */
    @POST("/api/services/app/MobileApplicationApi/RecordLibraryView")
    Observable<AjaxResponse<Object>> recordLibraryView(@QueryMap Map<String, Object> params);

    @POST("/api/services/app/MobileApplicationApi/RecordTestSubjectView")
    Observable<AjaxResponse<Object>> recordTestSubjectView(@QueryMap Map<String, Object> params);

    @POST("/api/services/app/MobileApplicationApi/RecordArticleView")
    Observable<AjaxResponse<Object>> recordArticleView(@QueryMap Map<String, Object> params);

    @POST("/api/services/app/MobileApplicationApi/RecordLiveStreamingView")
    Observable<AjaxResponse<Object>> recordLiveStreamingView(@QueryMap Map<String, Object> params);

    @POST("/api/services/app/MobileApplicationApi/RecordCourseView")
    Observable<AjaxResponse<Object>> recordCourseView(@QueryMap Map<String, Object> params);

    @POST("/api/services/app/MobileApplicationApi/RecordThematicView")
    Observable<AjaxResponse<Object>> recordThematicView(@QueryMap Map<String, Object> params);

    // Save Device Token
    @POST("/api/services/app/MobileApplicationAPI/SaveDeviceToken")
    Observable<AjaxResponse<Boolean>> saveDeviceToken(@Body RequestBody body);

    // TestSubject
    @GET("/api/services/app/MobileApplicationApi/TestSubjectGetPagedDataResult")
    Observable<AjaxResponse<ApiResponse<ApiResponse<List<Exam>>>>> getTestSubjectPagedData(@QueryMap Map<String, Object> params);

    /**
     * A single test subject is wrapped once in ApiResponse, while the paged call nests ApiResponse
     * twice.
     */
    @GET("/api/services/app/MobileApplicationApi/TestSubjectGetById")
    Observable<AjaxResponse<ApiResponse<Exam>>> getTestSubjectById(@QueryMap Map<String, Object> params);
}
