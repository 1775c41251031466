/*
 * A theme record: a numeric id, a title and a description.
 */
package app.api.model;

public class Thematic {
    public int id;
    public String title;
    public String description;
}
