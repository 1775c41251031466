package app.api.request;

/** What a list view model is asked to load. */
public class RequestParams {
}
