/*
 * One answer choice, kept in QuestionData's answers list.
 */
package app.api.model;

public class Answer {
    public String text;
    /** 1 once the user has chosen this answer, else 0. */
    public int selected;

    public int getSelected() {
        return selected;
    }
}
