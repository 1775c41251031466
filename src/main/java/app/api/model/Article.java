/*
 * A post with text, creation time and two image URLs; only the thumbnail has a getter.
 */
package app.api.model;

public class Article {
    public long id;
    public String title;
    public String description;
    public String content;
    public String createTime;
    public String avatarUrl;
    public String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
