/*
 * A tree node: each category may hold child categories and courses, plus separate horizontal lists
 * of both, nested to any depth.
 */
package app.api.model;

import java.util.List;

public class CategoryItem {
    public int id;
    public String name;
    public int type;
    public List<CategoryItem> childCategory;
    public List<Course> childCourse;
    public List<CategoryItem> horizontalCategory;
    public List<Course> horizontalCourse;

    public int getType() {
        return type;
    }
}
