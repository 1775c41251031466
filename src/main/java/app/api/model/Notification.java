/*
 * Points at a target by id and type; targetType and status are nullable Integers.
 */
package app.api.model;

public class Notification {
    public int notificationId;
    public int targetId;
    public Integer targetType;
    public String title;
    public String description;
    public Integer status;
    public String webview;

    public String getTitle() {
        return title;
    }
}
