/*
 * ExamListViewModel nests it twice for exam pages and reads data.data.
 */
package app.api.model;

/** A page of a list: {"data": ..., "totalCount": n}. */
public class ApiResponse<T> {
    public T data;
    public int totalCount;
}
