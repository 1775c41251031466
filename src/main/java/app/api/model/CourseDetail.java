/*
 * A course together with its lessons, each typed as ExamResult.
 */
package app.api.model;

import java.util.List;

public class CourseDetail {
    public Course course;
    public List<ExamResult> lessons;
}
