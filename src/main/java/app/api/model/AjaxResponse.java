/*
 * A generic holder; AuthCallFactory treats null data as a failed refresh.
 */
package app.api.model;

/** The server's envelope around every answer: {"data": ..., "success": true}. */
public class AjaxResponse<T> {
    public T data;
    public boolean success;
}
