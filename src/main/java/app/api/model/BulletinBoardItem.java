/*
 * A board entry with an optional price. contentType() falls back to 1 when viewType is null, for
 * example for an item that has no viewType.
 */
package app.api.model;

/** An item of the home board; viewType 0-6 names the kind of content it points at. */
public class BulletinBoardItem {
    public int id;
    public Integer viewType;
    public String title;
    public String description;
    public String imageUrl;
    public String createTime;
    public Double price;

    public int contentType() {
        return viewType == null ? 1 : viewType;
    }
}
