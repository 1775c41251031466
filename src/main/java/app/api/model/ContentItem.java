/*
 * Meeting data with an owner name and a thumbnail; getContent() exposes its text.
 */
package app.api.model;

/** A live meeting. */
public class ContentItem {
    public long id;
    public String name;
    public String content;
    public String userName;
    public String thumbnailUrl;

    public String getContent() {
        return content;
    }
}
