/*
 * The question text, an optional image and the list of answer choices.
 */
package app.api.model;

import java.util.List;

public class QuestionData {
    public String content;
    public String image;
    public List<Answer> answers;
}
