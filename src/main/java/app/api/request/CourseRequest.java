package app.api.request;

/** Asks MainViewModel for the menu's course categories. */
public class CourseRequest extends RequestParams {
}
