/*
 * A recording: a title plus a file string.
 */
package app.api.model;

public class Recording {
    public String title;
    public String file;
}
