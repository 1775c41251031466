/*
 * One comment: the author's name, the text and the creation time, all as strings.
 */
package app.api.model;

public class Comment {
    public String name;
    public String content;
    public String createTime;
}
