/*
 * A question's id, with its content and answers held in data.
 */
package app.api.model;

public class Question {
    public int id;
    public QuestionData data;
}
