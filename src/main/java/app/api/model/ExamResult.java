/*
 * A lesson entry. json holds exam questions as text to be parsed separately; kind and depth travel
 * with it.
 */
package app.api.model;

/** A lesson of a course: type 1 or 9 video, 2 exam, 4 web page. */
public class ExamResult {
    public int id;
    public String title;
    public int type;
    public String url;
    public int kind;
    public int depth;
    public int order;
    /** An exam lesson's questions: a JSON list of Question. */
    public String json;

    public int getOrder() {
        return order;
    }
}
