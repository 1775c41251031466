/*
 * An exam record with a file url and an extension; id() and extension() are plain accessors.
 */
package app.api.model;

public class Exam {
    public int id;
    public String title;
    public String url;
    public String extension;

    public int id() {
        return id;
    }

    public String extension() {
        return extension;
    }
}
