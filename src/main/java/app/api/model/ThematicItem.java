/*
 * A theme entry that carries both a name and a title, plus a url.
 */
package app.api.model;

public class ThematicItem {
    public int id;
    public String name;
    public String title;
    public String url;

    public String getName() {
        return name;
    }
}
