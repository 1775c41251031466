/*
 * A course record. price, paid and subscribed are boxed and may be null; getPaid() returns the
 * Boolean as it is, so callers that unbox it must handle null.
 */
package app.api.model;

public class Course {
    public int id;
    public String name;
    public String image;
    public String thumbnail;
    public String content;
    public Double price;
    public Boolean paid;
    public Boolean subscribed;
    public String createdAt;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Boolean getPaid() {
        return paid;
    }
}
