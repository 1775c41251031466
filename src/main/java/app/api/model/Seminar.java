/*
 * A seminar record; getTitle() is its only accessor.
 */
package app.api.model;

public class Seminar {
    public long id;
    public String title;
    public String thumbnailUrl;
    public String content;

    public String getTitle() {
        return title;
    }
}
