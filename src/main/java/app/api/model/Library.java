/*
 * A library entry whose type is a string, not an int.
 */
package app.api.model;

public class Library {
    public int id;
    public String title;
    public String createTime;
    public String type;
    public String url;

    public String getType() {
        return type;
    }
}
